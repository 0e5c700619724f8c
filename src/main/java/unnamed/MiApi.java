package unnamed;

import android.app.Activity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import kuma.LingoCards.Global.AllFunction;

/** Speech to text: sends a recording to the helper server's /stt and returns what it heard. */
public class MiApi {
    public final Activity activity;
    public final String server;

    public MiApi(Activity activity, String server) {
        this.activity = activity;
        this.server = server;
    }

    public String recognize(File recording) throws IOException {
        byte[] audio = recording.exists() ? AllFunction.readAll(new FileInputStream(recording)) : new byte[0];
        return new String(AllFunction.httpPost(server + "/stt", "audio/3gpp", audio), "UTF-8");
    }
}
