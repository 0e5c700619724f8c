package unnamed;

import android.os.Handler;
import android.os.Message;

import kuma.LingoCards.MotherLanguageActivity;

/** Takes the tapped language: saved on a first run (a "mother" extra), else handed back. */
public class LanguageSelectHandler extends Handler {
    public final MotherLanguageActivity activity;

    public LanguageSelectHandler(MotherLanguageActivity activity) {
        super(activity.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        String code = activity.otherLanguages.get(msg.arg1).get("code");
        if (activity.mother != null) activity.saveLanguage(code);
        else activity.returnWithLanguage(code);
    }
}
