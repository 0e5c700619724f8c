/*
 * Shows a swipeable deck of language cards passed in through the starting intent, plays each
 * card's audio from a downloaded file, a hashed asset or text to speech, and keeps a score in
 * shared preferences. onCreate reads the intent extras and decides how many cards are visible
 * under the access rules. It then builds one inflated page per visible card for the pager adapter,
 * starts a worker thread for the play-all task, and builds the toolbars whose listeners call back
 * into playSingle, playAll, setToolbar and feedback. The media player is released in onPause and
 * recreated in onResume, so the code checks it for null before use.
 */
package kuma.LingoCards;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog.Builder;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.ParcelFileDescriptor;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import kuma.LingoCards.Global.AllFunction;
import kuma.LingoCards.Global.GlobalClass;
import kuma.lingocards.indonesian.R;

import unnamed.AudioRecorder;
import unnamed.BottomHomeClickListener;
import unnamed.CardItem;
import unnamed.ErrorLog;
import unnamed.FeedbackCancelListener;
import unnamed.FeedbackClickListener;
import unnamed.FeedbackOkListener;
import unnamed.FinishedHandler;
import unnamed.HelperAssistClickListener;
import unnamed.HelperHomeClickListener;
import unnamed.HelperModeClickListener;
import unnamed.AdRequest;
import unnamed.JsonRecord;
import unnamed.AdSize;
import unnamed.AdView;
import unnamed.LockClickListener;
import unnamed.MiApi;
import unnamed.ModeLockCheckTask;
import unnamed.NatureApi;
import unnamed.OpenAiApi;
import unnamed.PageChangeListener;
import unnamed.PlayAllClickListener;
import unnamed.PlayAllLockedClickListener;
import unnamed.PlayAllTask;
import unnamed.PlayHandler;
import unnamed.PlayPagerAdapter;
import unnamed.AppToolbar;
import unnamed.RecordTouchListener;
import unnamed.PurchaseRules;
import unnamed.ScoreManager;
import unnamed.SentenceModeClickListener;
import unnamed.ContentKeys;
import unnamed.ShopState;
import unnamed.SpeechWorker;
import unnamed.StopClickListener;
import unnamed.StopLockedClickListener;
import unnamed.TopHomeClickListener;
import unnamed.TtsHelper;
import unnamed.UtteranceDoneTask;
import unnamed.WordModeClickListener;

@SuppressWarnings("deprecation")
public class PlayActivity extends FragmentActivity implements TextToSpeech.OnUtteranceCompletedListener{
	/**
	 * Name of the SharedPreferences file that Saved writes the score, total score, unlock key and
	 * level into.
	 */
	public static String prefsName = "Score";
	public GlobalClass globalClass;
	public PlayActivity playActivity;
	public ViewPager pager;
	public PlayPagerAdapter pagerAdapter;
	public List<View> pageViews;
	/**
	 * allItems holds every card from the intent; visibleItems is either all of it or a leading
	 * subList of it, and pageViews is built index-aligned with visibleItems, which playSingle
	 * relies on.
	 */
	public List<CardItem> allItems, visibleItems;
	/**
	 * Null between onPause and the next onResume, so every use first checks for null.
	 */
	public MediaPlayer mediaPlayer = null;
	/**
	 * Number of visible cards, chosen in onCreate from the access rules.
	 */
	public int pageCount = 0;
	public boolean sentenceMode = false;
	public Resources resources;
	public AdView adView;
	public RelativeLayout viewpagerLayout;
	public int pageIndex = 0;
	public double level = 0;
	public TextView wordTextView;
	/**
	 * Registered with globalClass again on every resume through define_finished_listener.
	 */
	public Handler finished_handler = null;
	/**
	 * Bound to audioThread's looper, so playAllTask posted here runs off the UI thread.
	 */
	public Handler workerHandler;
	public PlayAllTask playAllTask;
	public boolean speakEnabled = true;
	public MiApi miApi;
	public NatureApi natureApi;
	public OpenAiApi openaiApi;
	public AppToolbar bottomToolbar;
	public AppToolbar topToolbar;

	/* Helper */
	public List<Float> level_set;
	/**
	 * Created on the thread that constructs the activity and used only to post and cancel the
	 * mode-lock check.
	 */
	public Handler uiHandler = new Handler();
	public Runnable retry_check_word_mode_lock = new ModeLockCheckTask(this);
	public EditText feedback_msg;
	public String CATEGORY_ID;
	/**
	 * When true and full access is missing, only allItems.size() / pendingAdMode cards are shown.
	 */
	public boolean tmpUnlock = false;
	/**
	 * Result of the item scan in onCreate; passed to both pager adapters.
	 */
	public String type;
	
	// ----------------- Audio recording ---------------> 
	public static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;
	public boolean permissionToRecordAccepted = false;
	public String[] permissions = {Manifest.permission.RECORD_AUDIO};
  	public AudioRecorder sttAudioRecorder;
	public TtsHelper ttsHelper;
	/**
	 * Static, so handlerSetup replaces it on each onCreate, and ScoreManager, TtsHelper and the
	 * pager adapters all receive this one instance.
	 */
	public static Handler playHandler;
  	public HandlerThread audioThread;
	public Thread speechThread;

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode){
			case REQUEST_RECORD_AUDIO_PERMISSION:
				// Accepted only when the first result is granted; an empty result array, as from
				// an interrupted request, counts as denied.
				permissionToRecordAccepted  = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
				break;
		}
		// Finishes whenever the flag is false afterwards; for another request code the flag keeps
		// its earlier value, so the activity also closes if recording was never granted.
		if (!permissionToRecordAccepted ) finish();
    }

	@Override
	public void onUtteranceCompleted(String utteranceId){
		// Posted with runOnUiThread so the completion task runs on the UI thread whichever thread
		// the speech engine calls back on.
		runOnUiThread(new UtteranceDoneTask(this));
    }

	@SuppressLint("HandlerLeak")
    public void handlerSetup(){
        // set up the handler for playback messages
        playHandler = new PlayHandler(this, this);
        // create worker thread to run the playback tasks
        audioThread = new HandlerThread("play_audio");
        // The thread must be started before getLooper can return its looper; generalBack and
        // onDestroy quit it.
        audioThread.start();
        workerHandler = new Handler(audioThread.getLooper());
        // task that the worker thread executes for playing voice
        playAllTask = new PlayAllTask(this);
    }
    /**
	 * controlAdView - Control ad view and word display
	 */
	public void controlAdView(){
		// Exactly one of the word text and the ad is visible: the ad appears only when online, ads
		// are not disabled and the mode is not locked.
		if (AllFunction.isConnectedtoInternet(this) && !globalClass.getAdNotShow() && !globalClass.getModeLock()) {
			wordTextView.setVisibility(TextView.INVISIBLE);
			adView.setVisibility(AdView.VISIBLE);
		}else {
			wordTextView.setVisibility(TextView.VISIBLE);
			adView.setVisibility(AdView.INVISIBLE);
		}
	}

	/**
	 * generalBack - Stop playback, set the result and finish the activity.
	 */
	public void generalBack() {		
        // The result intent names LanguageActivity and carries no extras.
        Intent intent = new Intent(PlayActivity.this,LanguageActivity.class);
        setResult(RESULT_OK, intent);
		if(mediaPlayer != null){
			mediaPlayer.stop();
		}
		// Quitting the looper drops any queued play-all runs.
		audioThread.quit();
        finish();
	}
	
	/**
	 * addScore - Add ScoreNote
	 */
	public void addScore(boolean calledBySystem){
		// Points are added only in content mode 1 and for system-driven plays; the progress bar
		// and level text are refreshed from ScoreManager after the increment.
		if (globalClass.getModeContent() == 1 && calledBySystem){
			ScoreManager.addPoint();
			topToolbar.progressBar.setProgress(ScoreManager.getScore());
			topToolbar.levelText.setText(globalClass.levelBuild());
		}
	}
	
	/**
	 * Saved - Save all score setting.
	 */
	public void Saved(){
		SharedPreferences settings = getSharedPreferences(prefsName, MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putInt("score", ScoreManager.getScore());
		editor.putInt("total_score", ScoreManager.getTotalScore());
		editor.putInt("key", globalClass.unlockKey);
		editor.putFloat("level", ScoreManager.getLevel());
    	// commit writes synchronously; this runs on every resume, pause and destroy.
    	editor.commit();     
	}
	
	@Override
    public void onWindowFocusChanged(boolean hasFocus) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			// Immersive sticky flags are reapplied on every focus change, so the bars are hidden
			// again after a dialog or the system shows them.
			playActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
				    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
		super.onWindowFocusChanged(hasFocus);
    }

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onResume() {
		Saved();
		adView.resume();
		// Re-registers the finished handler with globalClass on every return to the foreground.
		globalClass.define_finished_listener(finished_handler);
		// onPause releases the player, so a fresh player is created here on each resume.
		if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
		controlAdView();
		// Removing before posting leaves at most one pending mode-lock check.
		if (globalClass.getModeLock()){
			uiHandler.removeCallbacks(retry_check_word_mode_lock);
			uiHandler.post(retry_check_word_mode_lock);
		}
		super.onResume();
	}
	
	@Override
	public void onPause() {		
		Saved();
		// Released and then nulled, so playSingle and playAll skip the player until onResume
		// creates a new one.
		if (mediaPlayer != null) mediaPlayer.release();
		mediaPlayer = null;
		adView.pause();
		controlAdView();
		// The mode-lock check is cancelled while paused and reposted on resume if the mode is
		// still locked.
		uiHandler.removeCallbacks(retry_check_word_mode_lock);
		super.onPause();
	}

	@Override
	public void onDestroy(){
		Saved();
		adView.destroy();
		audioThread.quit();
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back stops playback and finishes through generalBack, and the event is still passed on
		// to super.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			generalBack();
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.resources = getResources();
		globalClass = AllFunction.Initialization(this, 3);

		// Create Handler
		finished_handler = new FinishedHandler(this, this);

		setContentView(R.layout.activity_play);
		viewpagerLayout = findViewById(R.id.layout_viewpager);
		pager = findViewById(R.id.viewpager);
		globalClass.setMetrics(this);
		
		final Intent play_Intent = getIntent();
		Bundle extras = play_Intent.getExtras();
		// Number is the starting page (default 0); Action 3 selects sentence mode, 2 starts
		// play-all at the end of onCreate, and the default is 1.
		int seekTo = play_Intent.getIntExtra("Number", 0);
		int action = play_Intent.getIntExtra("Action", 1);
		if (action == 3) sentenceMode = true;
		// Level feeds AllLevel and displayCal when choosing the visible count.
		level = play_Intent.getDoubleExtra("Level", 0);
		tmpUnlock = play_Intent.getBooleanExtra("TmpUnlock",false);
		if (extras != null){
			allItems = (List<CardItem>) extras.getSerializable("Items");
			level_set = AllFunction.AllLevel(allItems, level);
			// Without full access there are three cases: with the temporary unlock the count is
			// the integer division of size by pendingAdMode, e.g. 40 cards with pendingAdMode 4
			// gives 10 pages; a content mode other than 1 shows every card; mode 1 shows the count
			// displayCal returns. Full access always shows every card.
			if (!PurchaseRules.hasFullAccess(globalClass)){
				if (tmpUnlock){
					pageCount = allItems.size() / globalClass.pendingAdMode;
					// subList is a view on allItems, not a copy, so both lists share the same
					// items.
					visibleItems = allItems.subList(0, pageCount);
				}
				else if (globalClass.getModeContent() != 1 ){
					pageCount = allItems.size();
					visibleItems = allItems;
				}
				else{						
					pageCount = AllFunction.displayCal(allItems, level_set, allItems.size(), level);
					visibleItems = allItems.subList(0, pageCount);
				}
			}
			else{
				pageCount = allItems.size();
				visibleItems = allItems;
			}
		}
		
		// Records each card's type and category and stops at the first card that is not a title,
		// question or sentence. For [title, sentence, vocabulary], type ends as "vocabulary" with
		// the third card's category; if every card is one of those three types, type is "sentence"
		// and the category is the last card's.
		for (int i = 0 ; i < allItems.size(); i++){
			CardItem item = allItems.get(i);			
				type = item.get("type");
				CATEGORY_ID = item.get("category");
				if (!(type.equals("title") || type.equals("question") || type.equals("sentence"))){
					break;
				}
				else{
					type = "sentence";
				}		
		}

		// Must be set before the helper APIs, shop state and toolbars receive it;
		// onWindowFocusChanged also goes through it.
		playActivity = this;

		// -------------------- Begin AI Assistance -------------------- >
		if (globalClass.getHelper()){
			miApi = new MiApi(playActivity, globalClass.getEnvServer());
			natureApi = new NatureApi(playActivity, globalClass.getEnvServer());
			openaiApi = new OpenAiApi(playActivity, globalClass.getEnvServer());

			RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) (viewpagerLayout.getLayoutParams());
			param.addRule(RelativeLayout.ABOVE, R.id.toolbar_bottom);
			viewpagerLayout.setLayoutParams(param);
		}
   		// <-------------------------------------------------------------
		
		// Create the shop state once
		if (globalClass.shopState == null) globalClass.shopState = new ShopState(playActivity, globalClass.getEnvServer(),GlobalClass.languageSourceCode(), CATEGORY_ID, ContentKeys.secondaryKey, ContentKeys.primaryKey);

		// Must run before ScoreManager.setHandler and pagerAdapterCreation, which read
		// playHandler; otherwise they would get null or the previous instance's static handler.
		handlerSetup();

		ScoreManager.setHandler(playHandler);
		
		pagerAdapterCreation();

		pager.setAdapter(pagerAdapter);
		// The start page is applied only after the adapter is set, so the pager has pages to seek
		// to.
		pager.setCurrentItem(seekTo);
		// Always created, so the lifecycle calls in onResume, onPause and onDestroy have an
		// object; it is only attached and loaded when online and ads are not disabled.
		adView = new AdView(this);
		if (AllFunction.isConnectedtoInternet(this) && !globalClass.getAdNotShow()) {
			// Showing Ad
			FrameLayout adLayout = findViewById(R.id.adView_layout);
			adView.setAdUnitId(resources.getString(R.string.pubid));
			adView.setAdSize(AdSize.g);
			AdRequest adRequest = new AdRequest.Builder().build();
			adLayout.addView(adView);
			adView.loadAd(adRequest);
		}

		wordTextView = findViewById(R.id.LingoCard_Word);
		// Text size is a twelfth of the screen width in dp, e.g. 360 dp gives 30.
		wordTextView.setTextSize(globalClass.screenWidthDp / 12.0F);
		wordTextView.setText(R.string.company);
		
		// Needs both wordTextView and adView, so it runs after both exist.
		controlAdView();

    	// ---------------------- Begin Speech Audio Assistance -------------------------- >
    	// Set up the background speech thread
    	// The thread is only created here, not started.
    	speechThread = new Thread(new SpeechWorker(this));
    	// <-- -------------------------------------------------------------------------

		createToolbar();
		pager.setOnPageChangeListener(new PageChangeListener(this));
		
		// Action 2 starts play-all from page 0 as soon as the screen is built.
		if (action ==2){
			playAll(true);
		}	
	}

	/**
	 * createToolbar - Create the toolbars and set the actions executed when clicked.
	 */
	@SuppressLint("ClickableViewAccessibility")
    public void createToolbar(){
		topToolbar = new AppToolbar(playActivity, 3, globalClass);

		// Home button
		topToolbar.homeButton.setOnClickListener(new TopHomeClickListener(this));

		// Specific visibility for the top toolbar
		int progressBarVisible = (globalClass.getModeContent() == 1)? View.VISIBLE:View.INVISIBLE;	
		topToolbar.progressBar.setVisibility(progressBarVisible);
		topToolbar.levelText.setVisibility(progressBarVisible);

		// Lock button
		topToolbar.modeButton.setOnClickListener(new LockClickListener(this));

 		if (globalClass.getHelper()){
			bottomToolbar = new AppToolbar(playActivity, AppToolbar.HELPER, globalClass, R.id.toolbar_bottom);

			// A denial finishes the activity through onRequestPermissionsResult; the recorder
			// works in the external cache directory.
			ActivityCompat.requestPermissions(this, permissions, REQUEST_RECORD_AUDIO_PERMISSION);
			sttAudioRecorder = new AudioRecorder(getExternalCacheDir().getAbsolutePath());
			ttsHelper = new TtsHelper(playHandler);
		
			bottomToolbar.actionButton.setOnTouchListener(new RecordTouchListener(this));

			bottomToolbar.modeButton.setOnClickListener(new HelperModeClickListener(this));

			bottomToolbar.homeButton.setOnClickListener(new HelperHomeClickListener(this));

			bottomToolbar.assistButton.setOnClickListener(new HelperAssistClickListener(this));
		}else{
			bottomToolbar = new AppToolbar(playActivity, 7, globalClass, R.id.toolbar_bottom);
			
			// Home button
			bottomToolbar.homeButton.setOnClickListener(new BottomHomeClickListener(this));

			// Navigator Handler
			if (sentenceMode){
				bottomToolbar.wordModeButton.setAlpha(0.5f);
				bottomToolbar.modeButton.setAlpha(0.75f);
			} else {
				bottomToolbar.wordModeButton.setAlpha(0.75f);
				bottomToolbar.modeButton.setAlpha(0.5f);
			}

			bottomToolbar.wordModeButton.setOnClickListener(new WordModeClickListener(this));

			bottomToolbar.modeButton.setOnClickListener(new SentenceModeClickListener(this));	

			// With full access, stop and play-all get working listeners; otherwise both are dimmed
			// to 0.25 and get locked listeners, and feedback is dimmed but keeps its normal
			// listener.
			if (PurchaseRules.hasFullAccess(globalClass)){
				// Stop button
				bottomToolbar.actionButton.setOnClickListener(new StopClickListener(this));

				// Play all button
				bottomToolbar.playAllButton.setOnClickListener(new PlayAllClickListener(this));	
			}else{
				// Disable stop
				bottomToolbar.actionButton.setAlpha(0.25f);
				bottomToolbar.actionButton.setOnClickListener(new StopLockedClickListener(this));

				// Disable play all
				bottomToolbar.playAllButton.setAlpha(0.25f);
				bottomToolbar.playAllButton.setOnClickListener(new PlayAllLockedClickListener(this));
	
				bottomToolbar.feedbackButton.setAlpha(0.25f);
			}

			// Feedback button
			bottomToolbar.feedbackButton.setOnClickListener(new FeedbackClickListener(this));
		}

	}
	
   /**
	* pagerAdapterCreation - Pager Adapter is created,
	*/
	public void pagerAdapterCreation(){
		// One page view per visible card, in the same order as visibleItems.
		pageViews = new ArrayList<View>();
		LayoutInflater inflater = LayoutInflater.from(this);
		
		for (int i = 0; i < visibleItems.size(); i++) {
			JsonRecord page = visibleItems.get(i);
			String type = page.get("type");
			View pageView;
			// Alphabet cards get the alphabet layout, vocabulary and title cards the vocabulary
			// layout, and any other type the sentence layout.
			if (type.equals("alphabet")){
				pageView = inflater.inflate(R.layout.page_view_alphabet, null);
			} else if(type.equals("vocabulary") || type.equals("title")){
				pageView = inflater.inflate(R.layout.page_view_vocabulary, null);
			} else{
				pageView = inflater.inflate(R.layout.page_view_sentence, null);
			}
			pageViews.add(pageView);
		}
		// Passes the type field found by the scan in onCreate, not the per-card local of the loop.
		pagerAdapter = new PlayPagerAdapter(this, pageViews, visibleItems,sentenceMode, globalClass.screenWidth,globalClass.screenHeight,globalClass.densityDpi,playHandler, type, globalClass.activityContext);
	}
	
	/**
	 * viewpager_refresh - Refresh viewpager after delete
	 */
	public void viewpager_refresh(){
		pager.removeAllViews();
		// Rebuilds the adapter over allItems with the existing page views, returns to page 0 and
		// swaps in a fresh media player.
		pagerAdapter = new PlayPagerAdapter(playActivity, pageViews, allItems, sentenceMode, globalClass.screenWidth,globalClass.screenHeight,globalClass.densityDpi,playHandler, type, globalClass.activityContext);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(0);
		// The old player is released before being replaced.
		if (mediaPlayer != null) mediaPlayer.release();
		mediaPlayer = new MediaPlayer();
	}

	/**
	 * playSingle - Choose and Play MediaPlayer
	 */
	public void playSingle(int number, boolean calledBySystem){
		// number indexes both visibleItems and pageViews.
		CardItem item = visibleItems.get(number);
		boolean play = false;

		if (item != null){
			// A null descriptor means text to speech, which starts only when nothing is already
			// speaking; otherwise the player starts only if it exists and is idle. Points are
			// added and text revealed only when playback actually started.
			Object desc = getFileDescriptor(item);
			if (desc == null) {
				if (!globalClass.ttsIsSpeaking()) {
					play = true;
					addScore(calledBySystem);
					// Speaks the card's field keyed by the source language code.
					globalClass.speakWords(item.get(GlobalClass.languageSourceCode()));
				}
			}else{
				if (mediaPlayer != null && !mediaPlayer.isPlaying() ){
					play = true;
					AllFunction.mediaPlayerSetup(mediaPlayer, desc, 1);
					addScore(calledBySystem);
				}
			}
		}

		if (play){
			/** Reveal the texts of the page that is played */
			View pageView = pageViews.get(number);
			
			TextView wordView;
			TextView word2View;
			TextView pronounView;
			TextView exampleView;
			TextView example2View;
			ImageView background_play;
			ImageView transparent;
			ImageView transparent_vertical;
			ImageView speaker;

			pronounView = pageView.findViewById(R.id.pronoun);
			
			// Word mode only reveals the pronunciation. Sentence mode treats the page's content
			// description as a toggle: "false" reveals the texts and hides the speaker; any other
			// value is set to "false", so a page described "true" reveals on its second play.
			if (!sentenceMode) {
				pronounView.setVisibility(TextView.VISIBLE);
			}
			else{    			
				wordView = pageView.findViewById(R.id.word);
				word2View = pageView.findViewById(R.id.word2);
				exampleView = pageView.findViewById(R.id.example);
				example2View = pageView.findViewById(R.id.example2);
				background_play = pageView.findViewById(R.id.background_play);
				transparent = pageView.findViewById(R.id.transparent);
				transparent_vertical = pageView.findViewById(R.id.transparent_vertical);
				
				speaker = pageView.findViewById(R.id.speaker);
				String description = pageView.getContentDescription().toString();
				System.out.println("Mode: " + description);
				
				if (description.equals("false")){
					wordView.setVisibility(TextView.VISIBLE);
					word2View.setVisibility(TextView.INVISIBLE);
					exampleView.setVisibility(TextView.VISIBLE);
					example2View.setVisibility(TextView.INVISIBLE);
					pronounView.setVisibility(TextView.VISIBLE);
					background_play.setVisibility(TextView.VISIBLE);
					transparent.setVisibility(TextView.VISIBLE);
					transparent_vertical.setVisibility(TextView.VISIBLE);
					speaker.setVisibility(TextView.INVISIBLE);
				}
				else{
					pageView.setContentDescription("false");
				}
			}
		}
	}
	
	/**
	 * get Local file descriptor
	 * @param selectItem	item whose audio is looked up
	 * @return	the file descriptor of the stored file or the asset, null when text to speech plays instead
	 */
    public Object getFileDescriptor(CardItem selectItem){
		// The o-prefixed fields take priority; each falls back to category or uid when null or
		// empty.
		String out_category = selectItem.get("ocategory");
		String out_uid = selectItem.get("ouid");

		// Replace the values with the keys if any of them is empty
		out_category = ((out_category == null) || out_category.equals(""))? selectItem.get("category") : out_category;
		out_uid = ((out_uid == null) || (out_uid.equals(""))) ? selectItem.get("uid") : out_uid;

		// Check if the file is stored in the private app folder
		File file = globalClass.shopState.getLocalFile(out_uid);
		AssetManager am = this.getBaseContext().getAssets();
		// An AssetFileDescriptor for the stored file as for the asset, so mediaPlayerSetup closes it.
		Object afd = null;

		try {
			if (file != null) {
				// Covers the whole file, from offset 0 for file.length() bytes.
				afd = new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0, file.length());
			}
			else {
				// Look up the m4a file in the assets by its hashed path
				String filename = GlobalClass.languageSourcePath() + "/" + out_category + "/" + out_uid + ".m4a";
				filename = AllFunction.md5(filename);
				String prefix = filename.substring(0, 1) + "/";
				afd = am.openFd(prefix + filename);
			}
		} 
		catch (FileNotFoundException e2) {
			ErrorLog.log(e2.getMessage());
			String filename = GlobalClass.languageSourcePath() + "/" + out_category + "/" + out_uid + ".mp3";
			filename = AllFunction.md5(filename);
			String prefix = filename.substring(0, 1) + "/";
			try {
				afd = am.openFd(prefix + filename);
			} 
			catch (FileNotFoundException e3) {
				// fall back to text to speech when it can play
				if(globalClass.ttsEnableToPlay(playActivity)) return null;
				ErrorLog.log(e3.getMessage());
			}
			catch (Exception ioe3){
				ErrorLog.log(ioe3.getMessage());
			}
		}
		catch (Exception e){
			// Any other failure is logged and afd is returned as it stands.
			ErrorLog.log(e.getMessage());
		}
		return afd;
    }

	/**
	 *                      Toolbar Manager
	 * -------------------------------------------------------------
	 * @param toolbar		Toolbar status
	 */
    public void setToolbar(int toolbar){
		// 2 hides both mode buttons (as playAll does); 4 shows play-all when the mode is unlocked
		// and feedback when locked; any other value shows the mode buttons with the alpha pair for
		// the current mode.
		switch (toolbar) {
			case 2:			
				bottomToolbar.wordModeButton.setVisibility(View.INVISIBLE);
				bottomToolbar.modeButton.setVisibility(View.INVISIBLE);
				break;
			case 4:
				if (!globalClass.getModeLock()) {
					bottomToolbar.playAllButton.setVisibility(View.VISIBLE);
					bottomToolbar.feedbackButton.setVisibility(View.INVISIBLE);
				}
				else 
				{
					bottomToolbar.playAllButton.setVisibility(View.INVISIBLE);
					bottomToolbar.feedbackButton.setVisibility(View.VISIBLE);
				}
				break;
			default:
				bottomToolbar.wordModeButton.setVisibility(View.VISIBLE);
				bottomToolbar.modeButton.setVisibility(View.VISIBLE);
				if (sentenceMode){
					bottomToolbar.modeButton.setAlpha(0.75f);
					bottomToolbar.wordModeButton.setAlpha(0.5f);
				} else {
					bottomToolbar.modeButton.setAlpha(0.5f);
					bottomToolbar.wordModeButton.setAlpha(0.75f);
				}
				break;
		}
    }
	
	/**
	 * playAll - Play single voice with loop
	 */
	public void playAll(boolean resetPage){
		// A reset stops the player, hides the mode buttons and returns to page 0 before the task
		// is queued.
		if (resetPage){
			if(mediaPlayer != null)	mediaPlayer.stop();
			setToolbar(2);
			pager.setCurrentItem(0);
		}
		// Each call posts the task again, so repeated calls queue extra runs behind earlier ones
		// on audioThread.
		workerHandler.post(playAllTask);
	}

	/**
	 * feedback - Provide feedback of application.
	 */
	public void feedback(){
		Builder builder = new Builder(playActivity);
        builder.setTitle("Feedback Comment:");
        LayoutInflater factory = LayoutInflater.from(playActivity);
        final View feedback_layout = factory.inflate(R.layout.dialog_feedback_view, null);
        // Stored on the activity, where the dialog's listeners, which are given the activity, can
        // reach it.
        feedback_msg = feedback_layout.findViewById(R.id.feedback);
        builder.setView(feedback_layout);

        builder.setPositiveButton(R.string.NSLS_OK, new FeedbackOkListener(this));
        builder.setNegativeButton(R.string.NSLS_CANCEL, new FeedbackCancelListener(this));
		builder.show();
	}
}
