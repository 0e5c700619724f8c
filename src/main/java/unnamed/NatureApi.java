/*
 * Posts the text as UTF-8 to the server's /tts path, writes the returned bytes to answer.wav in
 * the cache folder and returns that file.
 */
package unnamed;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kuma.LingoCards.Global.AllFunction;

/** Text to voice: the helper server's /tts audio, kept in the cache folder. */
public class NatureApi {
    public final Activity activity;
    public final String server;

    public NatureApi(Activity activity, String server) {
        this.activity = activity;
        this.server = server;
    }

    public File speak(String text) throws IOException {
        byte[] audio = AllFunction.httpPost(server + "/tts", "text/plain; charset=utf-8", text.getBytes("UTF-8"));
        // Every call uses the same file name, so each answer overwrites the one before it.
        File voice = new File(activity.getCacheDir(), "answer.wav");
        FileOutputStream out = new FileOutputStream(voice);
        out.write(audio);
        out.close();
        return voice;
    }
}
