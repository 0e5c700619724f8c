/*
 * Hosts the card list screen for one language. onCreate reads the language, level and
 * temporary-unlock flag from the launching intent, loads the cards from a hashed asset path and
 * works out how many are open. It then builds the card fragment, the ad area and both toolbars.
 * Taps reach playSingle, which opens an options or shop dialog for a locked card, speaks the word
 * through text-to-speech, or plays its audio on whichever of two media players is free; a repeat
 * tap opens PlayActivity. Score, level and unlock state are written to the "Score" preferences on
 * every pause, resume and destroy, and uiHandler and playHandler must exist before the fragment is
 * built or playAll posts to them.
 */
package kuma.LingoCards;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kuma.LingoCards.Global.AllFunction;
import kuma.LingoCards.Global.GlobalClass;
import kuma.LingoCards.RecyclerCode.MultipleHeaderBottomFragment;
import kuma.lingocards.indonesian.R;

import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.AdView;
import unnamed.AppToolbar;
import unnamed.BottomMenuClickListener;
import unnamed.CardItem;
import unnamed.ContentKeys;
import unnamed.ErrorLog;
import unnamed.FinishedHandler;
import unnamed.HomeClickListener;
import unnamed.JsonListParser;
import unnamed.LockClickListener;
import unnamed.LockLockedClickListener;
import unnamed.LockModeRunnable;
import unnamed.LongDelayRunnable;
import unnamed.OptionsClickListener;
import unnamed.PlayAllClickListener;
import unnamed.PlayAllHandler;
import unnamed.PlayAllLockedClickListener;
import unnamed.PurchaseRules;
import unnamed.ScoreManager;
import unnamed.ShopState;
import unnamed.ShortDelayRunnable;
import unnamed.TopMenuClickListener;
import unnamed.UiHandler;
import unnamed.UnlockClickListener;

public class LanguageActivity extends FragmentActivity {

    /**
     * Name of the preferences file that Saved writes to; MotherLanguageActivity writes the chosen
     * language into the same "Score" file.
     */
    public static String prefsName = "Score";


    /**
     * tmpUnlock comes from the launching intent and switches displayCount to items.size() divided
     * by pendingAdMode instead of the level-based count; purchased is sent back to the caller as
     * the Purchase_Signal extra.
     */
    public boolean purchased = false, tmpUnlock = false;

    /**
     * Number of cards treated as open; PurchaseRules.isLocked checks a tapped index against it,
     * and it is passed to the fragment and to PlayActivity.
     */
    public int displayCount = 0;
    public List<CardItem> items;
    public AppToolbar topToolbar;
    public AppToolbar bottomToolbar;
    public double level = 0;
    public MediaPlayer mediaPlayer;

    /**
     * At playStep 0 a tap plays audio, and at 1 a tap on lastIndex opens PlayActivity; playSingle
     * advances it once a media player starts, and onActivityResult resets it to 0.
     */
    public int playStep = 0, lastIndex = 0;
    /**
     * Index of the card last tapped; it starts at 10000 so the first tap on any card counts as a
     * new card and plays at normal speed.
     */
    public int lastPlayed = 10000;
    /**
     * normalSpeed flips on each repeat tap of the same card, choosing rate 1 or 0.6; levelUp holds
     * the last ScoreManager.addPoint result and, while true, stops playSingle from opening
     * PlayActivity.
     */
    public boolean normalSpeed = true, levelUp = false;
    public List<Float> levels;

    /**
     * delayedTask is only scheduled in lock mode: onResume posts it and onPause removes it.
     */
    public Handler delayHandler = new Handler();
    public Runnable delayedTask = new LockModeRunnable(this);

    public String itemType;

    public AdView adView;
    public TextView wordView;

    /**
     * uiHandler and playHandler are built by handlerSetup; finishedHandler is built once in
     * onCreate and registered with globalClass on every resume.
     */
    public Handler playHandler, uiHandler, finishedHandler;
    public GlobalClass globalClass;
    /**
     * The second player lets a tap start audio while mediaPlayer is still busy; both are created
     * in onCreate and released in onDestroy.
     */
    public MediaPlayer secondMediaPlayer;

    public Activity activity;

    /**
     * Replaced by a new instance on each RecyclerView_Set_Refresh call.
     */
    public MultipleHeaderBottomFragment fragment = null;

    /**
     * Play-all and lock get working listeners only with full access; otherwise they are dimmed to
     * 0.25 and get the locked listeners. The unlock button gets UnlockClickListener either way and
     * is also dimmed without full access.
     */
    public void CreateBottomToolbar() {
        bottomToolbar = new AppToolbar(activity, 7, globalClass, R.id.toolbar_bottom);
        bottomToolbar.homeButton.setAlpha(0.75F);
        bottomToolbar.optionsButton.setOnClickListener(new OptionsClickListener(this));
        bottomToolbar.menuButton.setOnClickListener(new BottomMenuClickListener(this));
        if (PurchaseRules.hasFullAccess(globalClass)) {
            bottomToolbar.playAllButton.setOnClickListener(new PlayAllClickListener(this));
            bottomToolbar.lockButton.setOnClickListener(new LockClickListener(this));
        } else {
            bottomToolbar.playAllButton.setAlpha(0.25F);
            bottomToolbar.playAllButton.setOnClickListener(new PlayAllLockedClickListener(this));
            bottomToolbar.lockButton.setAlpha(0.25F);
            bottomToolbar.lockButton.setOnClickListener(new LockLockedClickListener(this));
            bottomToolbar.unlockButton.setAlpha(0.25F);
        }
        bottomToolbar.unlockButton.setOnClickListener(new UnlockClickListener(this));
    }

    /**
     * Progress bar and level text are visible only in content mode 1, the only mode in which
     * playSingle awards points.
     */
    public void CreateTopToolbar() {
        topToolbar = new AppToolbar(activity, 2, globalClass);
        int visibility = globalClass.getModeContent() == 1 ? View.VISIBLE : View.INVISIBLE;
        topToolbar.progressBar.setVisibility(visibility);
        topToolbar.levelText.setVisibility(visibility);
        topToolbar.homeButton.setOnClickListener(new HomeClickListener(this));
        topToolbar.menuButton.setOnClickListener(new TopMenuClickListener(this));
    }


    public void RecyclerView_Set_Refresh() {

        // Builds a new fragment from the current items, displayCount, level and tmpUnlock, so it
        // must be called again after any of these change, as onActivityResult does; attach hands
        // it uiHandler, which handlerSetup must have set first.
        fragment = MultipleHeaderBottomFragment.newInstance(globalClass, 2, itemType, items, displayCount, level, tmpUnlock);
        fragment.attach(this, uiHandler);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, fragment);
        // commit schedules the replace on the main thread instead of running it at once.
        ft.commit();
    }


    /**
     * Writes score, total score, unlock key, level and the full-version flag from ScoreManager and
     * globalClass; commit writes synchronously, so the values are stored before the calling
     * lifecycle method goes on.
     */
    public void Saved() {
        SharedPreferences.Editor editor = getSharedPreferences(prefsName, MODE_PRIVATE).edit();

        editor.putInt("score", ScoreManager.getScore());
        editor.putInt("total_score", ScoreManager.getTotalScore());

        editor.putInt("key", globalClass.unlockKey);
        editor.putFloat("level", ScoreManager.getLevel());
        editor.putBoolean("complete", globalClass.getFullVersion());

        editor.commit();
    }


    /**
     * The banner shows only when online, ads are allowed and lock mode is off; in every other case
     * the word view takes its place, so exactly one of the two is visible.
     */
    public void controlAdView() {
        if (AllFunction.isConnectedtoInternet(this) && !globalClass.getAdNotShow() && !globalClass.getModeLock()) {
            wordView.setVisibility(View.INVISIBLE);
            adView.setVisibility(View.VISIBLE);
        } else {
            wordView.setVisibility(View.VISIBLE);
            adView.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * With a loaded ad the counter goes 0 (show), 1, 2, 3, then back to 0, so calls 1, 5, 9 show
     * it. If the ad has not loaded when the counter is 0, the counter stays at 0 and the next call
     * tries again.
     */
    public void displayInterstitial() {
        // Show the interstitial on every fourth call, once it has loaded.
        if (globalClass.interstitialAd != null) {
            if (globalClass.adRetryCount == 0) {
                if (globalClass.interstitialAd.isLoaded()) {
                    // increasing counter
                    globalClass.adRetryCount++;
                    // display ads
                    globalClass.interstitialAd.show();

                }
            } else if (globalClass.adRetryCount < 3) {
                // increasing
                globalClass.adRetryCount++;
            } else {
                // reset
                globalClass.adRetryCount = 0;
            }
        }
    }


    /**
     * Returns an AssetFileDescriptor for the card's audio, or null. ocategory and ouid override
     * category and uid when present and non-empty. A file from shopState is tried first, then the
     * bundled .m4a, then the bundled .mp3; a null result makes playSingle speak the word instead.
     */
    public Object getFileDescriptor(CardItem listItem) {
        Object mediaFilePath = null;
        try {
            String category = listItem.get("ocategory");
            if (category == null || category.equals(""))
                category = listItem.get("category");

            String uid = listItem.get("ouid");
            if (uid == null || uid.equals(""))
                uid = listItem.get("uid");

            // A non-null file means shopState has a local copy for this uid, and its whole length
            // is wrapped in a read-only descriptor.
            File fileName = globalClass.shopState.getLocalFile(uid);

            AssetManager assetManager = getBaseContext().getAssets();
            try {
                if (fileName != null) {
                    mediaFilePath = new AssetFileDescriptor(ParcelFileDescriptor.open(fileName, ParcelFileDescriptor.MODE_READ_ONLY), 0, fileName.length());
                } else {
                    // Asset names are the md5 of the source path, filed under a folder named by
                    // the hash's first character, so a hash h is opened as h[0]/h.
                    String fileMD5Name = AllFunction.md5(GlobalClass.languageSourcePath() + "/" + category + "/" + uid + ".m4a");
                    mediaFilePath = assetManager.openFd(fileMD5Name.substring(0, 1) + "/" + fileMD5Name);
                }

            } catch (FileNotFoundException e) {
                // ParcelFileDescriptor.open also throws FileNotFoundException, so a missing local
                // file lands here too and is retried as a bundled .mp3.
                ErrorLog.log(e.getMessage());
                try {
                    String fileMD5Name = AllFunction.md5(GlobalClass.languageSourcePath() + "/" + category + "/" + uid + ".mp3");
                    mediaFilePath = assetManager.openFd(fileMD5Name.substring(0, 1) + "/" + fileMD5Name);
                } catch (FileNotFoundException e1) {
                    // When text-to-speech can play the word, a missing .mp3 is expected, so it is
                    // logged only when text-to-speech is unavailable.
                    if (!globalClass.ttsEnableToPlay(activity))
                        ErrorLog.log(e1.getMessage());
                } catch (Exception e1) {
                    ErrorLog.log(e1.getMessage());
                }
            } catch (Exception e) {
                ErrorLog.log(e.getMessage());
            }
        } catch (Exception e) {
            // Only failures outside the inner try reach here, such as reading the card keys or
            // asking shopState for the local file; when online, uid, category, mode, level and XP
            // go to sendDebugLog, and the method returns null.
            if (AllFunction.isConnectedtoInternet(activity)) {
                String category = listItem.get("ocategory");
                if (category == null || category.equals(""))
                    category = listItem.get("category");

                String uid = listItem.get("ouid");
                if (uid == null || uid.equals(""))
                    uid = listItem.get("uid");

                Map<String, Object> eventsData = new HashMap<String, Object>();
                eventsData.put("function", "getFileDescriptor");
                eventsData.put("uid", uid);
                eventsData.put("category", category);
                eventsData.put("line", 675 + 88);
                eventsData.put("mode", globalClass.getModeContent());
                eventsData.put("level", ScoreManager.getLevel());
                eventsData.put("XP", ScoreManager.getTotalScore());
                eventsData.put("appVersion", "2.6.3");

                globalClass.sendDebugLog(LanguageActivity.class.getSimpleName(), e.toString(), eventsData);
            }
        }
        return mediaFilePath;
    }


    @SuppressLint("HandlerLeak")
    public void handlerSetup() {
        // Both handlers are recreated on each call, so callers must register the new uiHandler
        // with ScoreManager afterwards, as onCreate and onActivityResult do.
        uiHandler = new UiHandler(this, this);
        /* Receives the play-all requests sent by playAll() */
        playHandler = new PlayAllHandler(this, this);
    }


    /**
     * Parses the card list for language from the hashed 0.json under languageSourcePath and
     * retries the same file under main. If both opens or parses throw IOException, items is left
     * unchanged.
     */
    public void loadSetLanguageItems(String language) {
        AssetManager assetMgr = getAssets();

        // Same naming as the audio assets: the md5 of the path, filed under its first character.
        final String fileNameMainMD5 = AllFunction.md5(GlobalClass.languageSourcePath() + "/" + language + "/0.json");
        final String fileNameMain = fileNameMainMD5.substring(0, 1) + "/" + fileNameMainMD5;
        JsonListParser<CardItem> jsonParser = new JsonListParser<CardItem>();
        jsonParser.setItemPrototype(new CardItem());
        try {
            InputStream assetsFileInputStream = assetMgr.open(fileNameMain);
            this.items = jsonParser.parse(
                    assetsFileInputStream,
                    globalClass.savedLanguage,
                    null
            );
        } catch (IOException e) {
            /* Fall back to the list under "main" */
            try {
                final String fileNameFallbackMD5 = AllFunction.md5("main/" + language + "/0.json");
                final String fileNameFallback = fileNameFallbackMD5.substring(0, 1) + "/" + fileNameFallbackMD5;
                InputStream assetsFileInputStream = assetMgr.open(fileNameFallback);
                this.items = jsonParser.parse(
                        assetsFileInputStream,
                        globalClass.savedLanguage,
                        null
                );
            } catch (IOException exception) {

                    System.out.println(exception);
            }
        }
    }


    /**
     * Only posts message 1 with the start index under "Index"; PlayAllHandler does the playing, so
     * handlerSetup must have run first.
     */
    public void playAll(final int index) {
        Message fillMessage = new Message();
        fillMessage.what = 1;
        Bundle itemBundle = new Bundle();
        itemBundle.putInt("Index", index);
        fillMessage.setData(itemBundle);
        playHandler.sendMessage(fillMessage);
    }



    /**
     * Lock mode shows the unlock button and hides the lock button, and the reverse otherwise, so
     * only one of them is visible.
     */
    public void updateLockButtons() {
        if (globalClass.getModeLock()) {
            bottomToolbar.lockButton.setVisibility(View.INVISIBLE);
            bottomToolbar.unlockButton.setVisibility(View.VISIBLE);
        } else {
            bottomToolbar.unlockButton.setVisibility(View.INVISIBLE);
            bottomToolbar.lockButton.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Runs when PlayActivity or a billing flow returns; the lock buttons are refreshed first
        // in both cases.
        super.onActivityResult(requestCode, resultCode, result);
        System.out.println("L:onActivityResult");
        updateLockButtons();

        // Pass on the activity result to the helper for handling
        if (globalClass.billingHelper == null || !globalClass.billingHelper.handleActivityResult(requestCode, resultCode, result)) {
            // not handled, so handle it ourselves
            levelUp = false;
            playStep = 0;
            globalClass.setMetrics(this);
            handlerSetup();
            ScoreManager.setHandler(uiHandler);
            topToolbar.progressBar.setProgress(ScoreManager.getScore());
            topToolbar.refresh();
            topToolbar.levelText.setText(globalClass.levelBuild());
            // Same formula as onCreate: with tmpUnlock, 40 cards and pendingAdMode 4 give 40 / 4 =
            // 10 open cards by integer division; otherwise AllFunction.displayCal works from
            // levels and level.
            displayCount = tmpUnlock ? items.size() / globalClass.pendingAdMode : AllFunction.displayCal(items, levels, items.size(), level);

            // Rebuilds the fragment so it sees the new displayCount and the handler created just
            // above.
            RecyclerView_Set_Refresh();
        } else {
            System.out.println("onActivityResult handled by IABUtil.");
        }
    }


    @SuppressLint("HandlerLeak")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("L:onCreate");

        ErrorLog.init();
        activity = this;
        // globalClass must exist before anything else here, since setMetrics, the open-card count,
        // the ads and the toolbars all read it.
        globalClass = AllFunction.Initialization(this, 2);
        finishedHandler = new FinishedHandler(this, this);

        globalClass.setMetrics(this);
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras; Language names the asset folder of the card
        // list.
        String language = extras.getString("Language");

        level = extras.getDouble("Level");

        tmpUnlock = extras.getBoolean("TmpUnlock", false);
        loadSetLanguageItems(language);

        // levels and displayCount need items, so the list is loaded first.
        this.levels = AllFunction.AllLevel(this.items, level);
        this.displayCount = tmpUnlock ? this.items.size() / globalClass.pendingAdMode : AllFunction.displayCal(this.items, this.levels, this.items.size(), this.level);

        /* Titles, questions and sentences all count as "sentence"; stop at the first other type */
        for (int counter = 0; counter < this.items.size(); counter++) {
            // For types title, sentence, word in that order, itemType ends as word; a list of only
            // title, question or sentence ends as sentence, and an empty list leaves it null.
            itemType = this.items.get(counter).get("type");
            if (!itemType.equals("title") &&
                    !itemType.equals("question") &&
                    !itemType.equals("sentence"))
                break;
            itemType = "sentence";
        }

        setContentView(R.layout.activity_language);

        // getFileDescriptor reads shopState for downloaded audio;
        // sendIntentBackToMainAfterActivity clears it again.
        globalClass.shopState = new ShopState(activity, globalClass.getEnvServer(), GlobalClass.languageSourceCode(), language, ContentKeys.secondaryKey, ContentKeys.primaryKey);

        handlerSetup();
        ScoreManager.setHandler(uiHandler);

        // ButterKnife.bind needs the layout set above.
        ButterKnife.bind(this);

        // Runs after handlerSetup so the fragment gets a live uiHandler.
        RecyclerView_Set_Refresh();

        // The AdView is created even offline so onPause, onResume and onDestroy can call it
        // unconditionally; it is added to the layout and loaded only when online with ads allowed.
        adView = new AdView(this);

        if (AllFunction.isConnectedtoInternet(this) && !globalClass.getAdNotShow()) {

            FrameLayout layout = findViewById(R.id.adView_layout);
            adView.setAdUnitId(globalClass.getS(R.string.pubid));
            adView.setAdSize(AdSize.g);
            AdRequest adRequest = new AdRequest.Builder().build();
            layout.addView(adView);
            adView.loadAd(adRequest);
        }

        wordView = findViewById(R.id.LingoCard_Word);
        // Landscape uses a twenty-fourth of the width in dp and portrait a twelfth, so a 360 dp
        // portrait width gives 30.
        wordView.setTextSize((globalClass.screenWidth > globalClass.screenHeight) ? globalClass.screenWidthDp / 24 : globalClass.screenWidthDp / 12);
        wordView.setText(R.string.company);
        // Needs both wordView and adView, so it runs after both exist.
        controlAdView();

        mediaPlayer = new MediaPlayer();
        secondMediaPlayer = new MediaPlayer();

        // Toolbars come last; onActivityResult and playSingle write to topToolbar's progress bar
        // and level text.
        CreateTopToolbar();
        CreateBottomToolbar();
    }


    @Override
    public void onDestroy() {
        System.out.println("L:onDestroy");

        // State is saved before the ad and players are released.
        Saved();
        adView.destroy();
        mediaPlayer.release();
        secondMediaPlayer.release();

        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed; outside lock mode it returns to MainAfterActivity, and in lock
        // mode it does nothing.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (!globalClass.getModeLock())
                sendIntentBackToMainAfterActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPause() {
        System.out.println("L:onPause");
        Saved();
        controlAdView();
        adView.pause();

        // Stops the lock-mode task so it does not run while the screen is paused.
        delayHandler.removeCallbacks(delayedTask);

        super.onPause();

    }


    @Override
    public void onResume() {
        System.out.println("L:onResume");
        Saved();
        controlAdView();
        adView.resume();

        // finishedHandler is registered again on every resume.
        globalClass.define_finished_listener(finishedHandler);

        if (globalClass.getModeLock()) {
            // Removing before posting keeps a single pending copy when onResume runs again.
            delayHandler.removeCallbacks(delayedTask);
            delayHandler.post(delayedTask);
        }

        super.onResume();

    }


    @Override
    public void onStart() {
        System.out.println("L:onStart");
        super.onStart();
    }


    @Override
    public void onStop() {
        System.out.println("L:onStop");
        super.onStop();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The immersive flags need KitKat and are reapplied on every focus change, not only when
        // focus is gained.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The layout flags let content draw behind the hidden bars, and sticky immersive mode
            // shows the bars only briefly after a swipe.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }
        super.onWindowFocusChanged(hasFocus);
    }


    /**
     * Locked cards open a dialog unless lock mode is on: options in content mode 1, the shop
     * otherwise. Open cards follow playStep: at 0 the word is played, and at 1 a repeat tap on the
     * same card opens PlayActivity.
     */
    public void playSingle(int index) {

        if (PurchaseRules.isLocked(PurchaseRules.getUnlockState(globalClass), globalClass.getModeContent(), displayCount, index)) {
            if (!globalClass.getModeLock()) {
                if (globalClass.getModeContent() == 1) {
                    globalClass.dialog_options(activity, true);
                } else {
                    globalClass.dialog_shop(activity);
                }
            }
        } else {
            final Handler handler = new Handler();
            final ShortDelayRunnable playRunnable = new ShortDelayRunnable(this);
            final LongDelayRunnable stopRunnable = new LongDelayRunnable(this);

            String target;
            final CardItem listItem = items.get(index);

            // A new card resets to normal speed; tapping the same card again toggles it, so taps
            // alternate between rate 1 and 0.6.
            if (lastPlayed != index) {
                lastPlayed = index;
                normalSpeed = true;
            } else normalSpeed = !normalSpeed;
            target = listItem.get(GlobalClass.languageSourceCode());

            if (target.equals("") || listItem == null) {
                return;
            } else {
                // Check if play flow needs to start at Step0
                if (playStep == 0) {
                    // Play this word and increase "counter"
                    final Object fileStream = getFileDescriptor(listItem);

                    // Without an audio file the word is spoken by text-to-speech, with a point in
                    // content mode 1; nothing happens while it is already speaking. playStep stays
                    // 0, so a repeat tap speaks again instead of opening PlayActivity.
                    if (fileStream == null) {
                        if (!globalClass.ttsIsSpeaking()) {
                            if (globalClass.getModeContent() == 1) {
                                levelUp = ScoreManager.addPoint();
                                topToolbar.progressBar.setProgress(ScoreManager.getScore());
                                topToolbar.levelText.setText(globalClass.levelBuild());
                            }
                            globalClass.speakWords(listItem.get(GlobalClass.languageSourceCode()));
                        }
                        return;
                    }

                    // use the first media player when it is free
                    if (!this.mediaPlayer.isPlaying()) {
                        if (globalClass.getModeContent() == 1) {
                            levelUp = ScoreManager.addPoint();
                            topToolbar.progressBar.setProgress(ScoreManager.getScore());
                            topToolbar.levelText.setText(globalClass.levelBuild());
                        }
                        AllFunction.mediaPlayerSetup(this.mediaPlayer, fileStream, normalSpeed ? 1 : 0.6f);
                    }
                    else {
                        // if first media player is already busy, check second
                        if (!secondMediaPlayer.isPlaying()) {
                            if (globalClass.getModeContent() == 1) {
                                levelUp = ScoreManager.addPoint();
                                topToolbar.progressBar.setProgress(ScoreManager.getScore());
                                topToolbar.levelText.setText(globalClass.levelBuild());
                            }
                            AllFunction.mediaPlayerSetup(secondMediaPlayer, fileStream, normalSpeed ? 1 : 0.6f);
                        } else return;
                    }

                    // Only a started playback records the card and advances to step 1.
                    lastIndex = index;
                    this.playStep++;

                    // ShortDelayRunnable runs after 300 ms and LongDelayRunnable after 1000 ms,
                    // both on the handler created at the top of this branch.
                    handler.postDelayed(playRunnable, 300);

                    handler.postDelayed(stopRunnable, 1000);
                } else if (playStep == 1) {
                    // a second tap on the same item opens it in PlayActivity
                    if (!(lastIndex == index))
                        return;
                    // PlayActivity is not opened while the last addPoint returned true.
                    if (!levelUp)
                        sendIntentToPlayActivity(index, 1);
                } else {
                    if (playStep == 2)
                        System.out.println("counter == 2");
                }
            }
        }
    }


    /**
     * The interstitial is tried only when online with ads allowed; both players are stopped and
     * shopState cleared before finish.
     */
    public void sendIntentBackToMainAfterActivity() {

        if (AllFunction.isConnectedtoInternet(activity) && !globalClass.getAdNotShow())
            displayInterstitial();

        Intent mainAfterActivity = new Intent(this, MainAfterActivity.class);
        mainAfterActivity.putExtra("Purchase_Signal", purchased);
        setResult(RESULT_OK, mainAfterActivity);
        if (mediaPlayer != null) mediaPlayer.stop();
        if (secondMediaPlayer != null) secondMediaPlayer.stop();

        globalClass.shopState = null;

        finish();
    }


    public void sendIntentToPlayActivity(int index, int action) {
        Intent playActivity = new Intent(this, PlayActivity.class);
        Bundle toplayItemsBundle = new Bundle();
        // The cast requires items to be an ArrayList.
        toplayItemsBundle.putSerializable("Items", (ArrayList<CardItem>) items);
        toplayItemsBundle.putDouble("Level", this.level);
        playActivity.putExtra("Number", index);
        playActivity.putExtra("Display", displayCount);
        playActivity.putExtra("Action", action);
        playActivity.putExtra("TmpUnlock", tmpUnlock);
        playActivity.putExtras(toplayItemsBundle);
        // Request code 1 comes back through onActivityResult, which reloads this screen.
        startActivityForResult(playActivity, 1);
    }
}
