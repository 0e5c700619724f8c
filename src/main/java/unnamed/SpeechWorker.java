package unnamed;

import java.io.File;
import java.io.IOException;

import kuma.LingoCards.Global.GlobalClass;
import kuma.LingoCards.PlayActivity;

/**
 * The helper's turn, off the main thread: the recording to text (MiApi), a question about the
 * current card (OpenAiApi), the answer's voice (NatureApi); the results go to playHandler.
 */
public class SpeechWorker implements Runnable {
    public final PlayActivity activity;
    /** false: the assist button asks about the card without a recording. */
    public final boolean listen;

    public SpeechWorker(PlayActivity activity) {
        this(activity, true);
    }

    public SpeechWorker(PlayActivity activity, boolean listen) {
        this.activity = activity;
        this.listen = listen;
    }

    @Override
    public void run() {
        try {
            String card = activity.visibleItems.get(activity.pager.getCurrentItem()).get(GlobalClass.languageSourceCode());
            String heard = listen ? activity.miApi.recognize(activity.sttAudioRecorder.file) : "";
            String answer = activity.openaiApi.ask(heard, card);
            File voice = activity.natureApi.speak(answer);
            PlayActivity.playHandler.obtainMessage(PlayHandler.HELPER_ANSWER, new Object[]{heard, answer, voice}).sendToTarget();
        } catch (IOException e) {
            PlayActivity.playHandler.obtainMessage(PlayHandler.HELPER_ERROR, e.toString()).sendToTarget();
        }
    }
}
