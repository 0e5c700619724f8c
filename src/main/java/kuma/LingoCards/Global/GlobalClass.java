/*
 * Application-wide state that every screen reaches through AllFunction.Initialization. initGlobal
 * reloads score, level, unlock key and full-version flag from the "Score" preferences and opens
 * "Settings", which the getters and setters read and write with commit. Text-to-speech is created
 * once; onInit sets the source locale and a progress listener, and speakWords does nothing until
 * then. Finished utterances are passed to activityContext when it implements
 * OnUtteranceCompletedListener, and a purchase updates the unlock state, saves it and signals
 * finishedHandler.
 */
package kuma.LingoCards.Global;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kuma.lingocards.indonesian.R;

import unnamed.BillingHelper;
import unnamed.ErrorLog;
import unnamed.InterstitialAd;
import unnamed.JsonListParser;
import unnamed.LanguageEntry;
import unnamed.ScoreManager;
import unnamed.ShopState;

/**
 * Application state shared by every screen: the saved language and score, the settings, screen
 * metrics, text-to-speech, the ad and billing objects and the shop.
 */
public class GlobalClass extends Application implements TextToSpeech.OnInitListener {
    /**
     * The product ID that ConnectedStartTask checks and dialog_shop offers for purchase.
     */
    public static final String FULL_VERSION_SKU = "full_version";
    /**
     * The request code passed to launchPurchaseFlow.
     */
    public static final int PURCHASE_REQUEST = 10001;

    public int savedDate, savedMonth;
    public boolean initialized = false;
    public String savedLanguage;
    public int screenWidth, screenHeight, screenWidthDp, densityDpi;
    /**
     * Set to 1 when the full version is bought or found owned; saved under "key".
     */
    public int unlockKey = 0;
    /** Divisor of the item count for a temporary unlock. */
    public int pendingAdMode = 2;
    public int adRetryCount = 0;
    public InterstitialAd interstitialAd;
    public BillingHelper billingHelper;
    public ShopState shopState;
    /**
     * The activity most recently passed to initGlobal; it receives utterance completions.
     */
    public Context activityContext;

    public boolean fullVersion = false;
    public SharedPreferences settings;
    public TextToSpeech tts;
    /**
     * ttsSpeaking is set by speakWords and cleared when an utterance finishes or fails.
     */
    public boolean ttsReady = false, ttsSpeaking = false;
    public Handler finishedHandler;
    public List<LanguageEntry> languages;

    /**
     * Also the CardItem key under which each card's word is stored.
     */
    public static String languageSourceCode() {
        return "id";
    }

    public static String languageSourcePath() {
        return "indonesian";
    }

    public void initGlobal(Activity activity, int from) {
        // The "Score" keys read here are written by MainAfterActivity ("language") and dialog_shop
        // ("key", "complete").
        SharedPreferences prefs = getSharedPreferences("Score", MODE_PRIVATE);
        savedLanguage = prefs.getString("language", null);
        ScoreManager.score = prefs.getInt("score", 0);
        ScoreManager.totalScore = prefs.getInt("total_score", 0);
        // A first run starts at level 1.
        ScoreManager.level = prefs.getFloat("level", 1);
        unlockKey = prefs.getInt("key", 0);
        fullVersion = prefs.getBoolean("complete", false);
        settings = getSharedPreferences("Settings", MODE_PRIVATE);
        // Each screen's call replaces this, so utterance callbacks go to the newest screen.
        activityContext = activity;
        // Created only once per process although initGlobal runs on every screen; this object is
        // the init listener, so onInit arrives here.
        if (tts == null) tts = new TextToSpeech(this, this);
        if (billingHelper == null) billingHelper = new BillingHelper(this);
        initialized = true;
    }

    public void setMetrics(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        densityDpi = metrics.densityDpi;
        // Truncated pixel width over density: 1080 px at density 2.625 gives 411.
        screenWidthDp = (int) (metrics.widthPixels / metrics.density);
    }

    public List<LanguageEntry> getLanguages() {
        // Parsed lazily once; after a read failure the empty list is kept, and loading is not
        // tried again.
        if (languages == null) {
            JsonListParser<LanguageEntry> parser = new JsonListParser<LanguageEntry>();
            parser.setItemPrototype(new LanguageEntry());
            try {
                languages = parser.parse(getAssets().open("languages.json"), null, null);
            } catch (IOException e) {
                ErrorLog.log(e.getMessage());
                languages = new ArrayList<LanguageEntry>();
            }
        }
        return languages;
    }

    public String getS(int id) {
        return getString(id);
    }

    public String levelBuild() {
        // The level is truncated: 2.7 gives "Level 2".
        return "Level " + (int) ScoreManager.getLevel();
    }

    /** 1: level mode (points, levels, cards open by level); 0: free mode. */
    public int getModeContent() {
        // Defaults to level mode when unset; settings exists only after initGlobal, so every
        // settings accessor needs it to have run.
        return settings.getInt("mode_content", 1);
    }

    public void setModeContent(int mode) {
        // commit writes synchronously, so the value is on disk before the next read.
        settings.edit().putInt("mode_content", mode).commit();
    }

    public boolean getModeLock() {
        return settings.getBoolean("mode_lock", false);
    }

    public void setModeLock(boolean lock) {
        settings.edit().putBoolean("mode_lock", lock).commit();
    }

    public boolean getHelper() {
        return settings.getBoolean("helper", false);
    }

    public void setHelper(boolean helper) {
        settings.edit().putBoolean("helper", helper).commit();
    }

    public boolean getAdNotShow() {
        return settings.getBoolean("ad_not_show", false);
    }

    public boolean getFullVersion() {
        return fullVersion;
    }

    /** Base URL of the helper and log server; by default this machine. */
    public String getEnvServer() {
        // Used by sendDebugLog when no server has been saved in settings.
        return settings.getString("env_server", "http://localhost:8080");
    }

    public Locale sourceLocale() {
        return new Locale(languageSourceCode());
    }

    @Override
    public void onInit(int status) {
        // On failure ttsReady stays false, so speakWords does nothing and ttsEnableToPlay returns
        // false.
        if (status != TextToSpeech.SUCCESS) return;
        tts.setLanguage(sourceLocale());
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                ttsSpeaking = false;
                // Forwards the finished utterance ID, "words" for speakWords, to the current
                // screen.
                if (activityContext instanceof TextToSpeech.OnUtteranceCompletedListener)
                    ((TextToSpeech.OnUtteranceCompletedListener) activityContext).onUtteranceCompleted(utteranceId);
            }

            @Override
            public void onError(String utteranceId) {
                ttsSpeaking = false;
            }
        });
        ttsReady = true;
    }

    public boolean ttsEnableToPlay(Activity activity) {
        // True once the engine is ready and the source locale is at least LANG_AVAILABLE; missing
        // data or an unsupported language gives a negative result and false.
        return ttsReady && tts.isLanguageAvailable(sourceLocale()) >= TextToSpeech.LANG_AVAILABLE;
    }

    public boolean ttsIsSpeaking() {
        return ttsSpeaking;
    }

    public void speakWords(String text) {
        if (!ttsReady) return;
        ttsSpeaking = true;
        // QUEUE_FLUSH drops anything still queued or speaking before this text.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "words");
    }

    public void define_finished_listener(Handler handler) {
        finishedHandler = handler;
    }

    public void sendDebugLog(String tag, String message, Map<String, Object> data) {
        // Posts to the "/log" path under the configured server.
        final String url = getEnvServer() + "/log";
        final byte[] body;
        try {
            // The body is built on the calling thread; if that fails, the error is logged and
            // nothing is sent.
            body = new JSONObject().put("tag", tag).put("message", message)
                    .put("data", new JSONObject(data)).toString().getBytes("UTF-8");
        } catch (Exception e) {
            ErrorLog.log(e.getMessage());
            return;
        }
        // Android forbids network access on the main thread, so the post runs on its own thread;
        // errors are only logged, and the caller gets no result.
        new Thread(() -> {
            try {
                AllFunction.httpPost(url, "application/json", body);
            } catch (IOException e) {
                ErrorLog.log(e.getMessage());
            }
        }).start();
    }

    /** Content mode and helper on/off; with lockedNotice it first says why the card is closed. */
    public void dialog_options(Activity activity, boolean lockedNotice) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_options, null);
        // The notice is shown only when the dialog opens for a closed card.
        view.findViewById(R.id.locked_notice).setVisibility(lockedNotice ? View.VISIBLE : View.GONE);
        final CheckBox modeContent = view.findViewById(R.id.mode_content);
        final CheckBox helper = view.findViewById(R.id.helper);
        // A checked box means level mode (1), an unchecked box free mode (0).
        modeContent.setChecked(getModeContent() == 1);
        helper.setChecked(getHelper());
        new AlertDialog.Builder(activity).setView(view)
                .setPositiveButton(R.string.NSLS_OK, (dialog, which) -> {
                    setModeContent(modeContent.isChecked() ? 1 : 0);
                    setHelper(helper.isChecked());
                })
                .setNegativeButton(R.string.NSLS_CANCEL, null).show();
    }

    /** Offers the full version through billingHelper; a purchase opens everything. */
    public void dialog_shop(final Activity activity) {
        new AlertDialog.Builder(activity).setMessage(R.string.shop_offer)
                .setPositiveButton(R.string.shop_buy, (dialog, which) ->
                        billingHelper.launchPurchaseFlow(activity, FULL_VERSION_SKU, PURCHASE_REQUEST, success -> {
                            // A failed purchase shows a toast and changes nothing.
                            if (!success) {
                                Toast.makeText(activity, R.string.shop_failed, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            unlockKey = 1;
                            fullVersion = true;
                            // Saved under the "Score" keys so initGlobal restores the full version
                            // on the next start.
                            getSharedPreferences("Score", 0).edit().putInt("key", unlockKey).putBoolean("complete", true).commit();
                            // finishedHandler is set through define_finished_listener; without
                            // one, the current screen is not rebuilt.
                            if (finishedHandler != null) finishedHandler.sendEmptyMessage(0);
                        }))
                .setNegativeButton(R.string.NSLS_CANCEL, null).show();
    }
}
