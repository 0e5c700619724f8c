/*
 * Looks up each toolbar control inside one container view, by default R.id.toolbar_top, and keeps
 * the references for the owning screen. When the container has an assist button, type HELPER shows
 * it and hides word mode, play all and feedback; any other type does the opposite. refresh fills
 * the progress bar and level text from ScoreManager and runs at construction only when a progress
 * bar exists.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import kuma.LingoCards.Global.GlobalClass;
import kuma.lingocards.indonesian.R;

/**
 * A screen's toolbar: the buttons its container holds (each screen's layout has just the ones it
 * uses, the others stay null), the points progress and the level text. Type 6 is the helper bar.
 */
public class AppToolbar {
    public static final int HELPER = 6;

    public final GlobalClass globalClass;
    public final View container;
    public View homeButton, optionsButton, menuButton, playAllButton, lockButton, unlockButton,
            modeButton, wordModeButton, actionButton, feedbackButton, assistButton;
    public ProgressBar progressBar;
    public TextView levelText;

    public AppToolbar(Activity activity, int type, GlobalClass globalClass) {
        this(activity, type, globalClass, R.id.toolbar_top);
    }

    /**
     * The container must exist in the activity's layout, or the lookups that follow throw a
     * NullPointerException.
     */
    public AppToolbar(Activity activity, int type, GlobalClass globalClass, int containerId) {
        this.globalClass = globalClass;
        container = activity.findViewById(containerId);
        homeButton = container.findViewById(R.id.home);
        optionsButton = container.findViewById(R.id.options);
        menuButton = container.findViewById(R.id.menu);
        playAllButton = container.findViewById(R.id.play_all);
        lockButton = container.findViewById(R.id.lock);
        unlockButton = container.findViewById(R.id.unlock);
        modeButton = container.findViewById(R.id.mode);
        wordModeButton = container.findViewById(R.id.word_mode);
        actionButton = container.findViewById(R.id.action);
        feedbackButton = container.findViewById(R.id.feedback_button);
        assistButton = container.findViewById(R.id.assist);
        progressBar = container.findViewById(R.id.progress_bar);
        levelText = container.findViewById(R.id.level_text);
        // A layout with an assist button must also have word mode, play all and feedback, because
        // those three are used without null checks.
        if (assistButton != null) {
            boolean helper = type == HELPER;
            assistButton.setVisibility(helper ? View.VISIBLE : View.GONE);
            wordModeButton.setVisibility(helper ? View.GONE : View.VISIBLE);
            playAllButton.setVisibility(helper ? View.GONE : View.VISIBLE);
            feedbackButton.setVisibility(helper ? View.GONE : View.VISIBLE);
        }
        if (progressBar != null) refresh();
    }

    /** Progress and level text from ScoreManager. */
    public void refresh() {
        // With the maximum at POINTS_PER_LEVEL, a score equal to it fills the bar, and ProgressBar
        // clamps anything larger.
        progressBar.setMax(ScoreManager.POINTS_PER_LEVEL);
        progressBar.setProgress(ScoreManager.getScore());
        // A layout with a progress bar must also have the level text, or this line throws.
        levelText.setText(globalClass.levelBuild());
    }
}
