package kuma.LingoCards;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.Locale;

import kuma.LingoCards.Global.GlobalClass;
import kuma.lingocards.indonesian.R;

/**
 * The host's part that Robolectric leaves out: every clip plays for CLIP_MS, the Indonesian voice
 * is installed, the speech engine reports ready; and the next screen is opened from the intent
 * the current one started, as Android would.
 */
public class Host {
    public static final int CLIP_MS = 600;

    public static void prepare() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(CLIP_MS, 0));
        ShadowTextToSpeech.addLanguageAvailability(new Locale("id"));
    }

    public static void ttsReady(GlobalClass globalClass) {
        shadowOf(globalClass.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(screen.getName()))
            throw new AssertionError("expected " + screen.getSimpleName() + ", got " + intent);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(from);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A run after the first: the mother tongue is saved. */
    public static void savedLanguage(String code) {
        RuntimeEnvironment.getApplication().getSharedPreferences("Score", Context.MODE_PRIVATE).edit().putString("language", code).commit();
    }

    /** The main menu, as the start opens it, then a tap on one of its categories. */
    public static LanguageActivity openCategory(int position) {
        savedLanguage("en");
        MainAfterActivity menu = Robolectric.buildActivity(MainAfterActivity.class).setup().get();
        ttsReady(menu.globalClass);
        ((ListView) menu.findViewById(R.id.category_list)).performItemClick(null, position, 0);
        return next(menu, LanguageActivity.class);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
