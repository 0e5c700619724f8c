/*
 * Exercises the pager screen opened from a real card list. open reaches a category through Host,
 * sets the full-version flag, and starts the pager either for card 0 or as play-all; it keeps that
 * intent in opened and builds the pager from it. cards and opened are static and overwritten by
 * each open, and HelperTest reuses both open and cards. playUntilDone advances time until the mode
 * button, which is hidden during play-all, shows again.
 */
package kuma.LingoCards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import kuma.lingocards.indonesian.R;

import server.HelperServer;
import unnamed.BillingHelper;
import unnamed.ScoreManager;

/** The card pager, opened from the card list by a double tap or by play-all. */
@RunWith(RobolectricTestRunner.class)
public class PagerTest {
    @Before
    public void setUp() {
        Host.prepare();
    }

    static LanguageActivity cards;
    static android.content.Intent opened;

    static PlayActivity open(int category, boolean fullVersion, boolean playAll) {
        cards = Host.openCategory(category);
        // The flag is set before the pager starts, so the pager reads it when it is created.
        cards.globalClass.fullVersion = fullVersion;
        if (playAll) cards.playAll(0);
        else cards.sendIntentToPlayActivity(0, 1);
        Host.idle(10);
        // peek leaves the intent queued for Host.next to take.
        opened = shadowOf(cards).peekNextStartedActivity();
        return Host.next(cards, PlayActivity.class);
    }

    static int visibility(PlayActivity pager, int id) {
        return pager.pageViews.get(0).findViewById(id).getVisibility();
    }

    @Test
    public void openPagesPlayOnATapAndScore() {
        PlayActivity pager = open(0, false, false);
        // Without the full version three of the six pages open; tapping the first plays it, shows
        // its pronoun and scores, and pausing releases the player.
        assertEquals(3, pager.pageCount);
        pager.pageViews.get(0).performClick();
        Host.idle(10);
        assertTrue(pager.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, visibility(pager, R.id.pronoun));
        MediaPlayer played = pager.mediaPlayer;
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(pager);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(played).getState());
        assertEquals(1, ScoreManager.getScore());
        // The full version opens all six pages, and so does content mode 0 without it.
        assertEquals(6, open(0, true, false).pageCount);
        pager.globalClass.setModeContent(0);
        assertEquals(6, open(0, false, false).pageCount);
    }

    @Test
    public void sentenceModeHidesTheIndonesianUntilTheSecondPlay() {
        PlayActivity pager = open(1, false, false);
        // Sentence mode hides the word behind a speaker icon; the first play keeps it hidden and
        // marks the page false, and the second play reveals it.
        pager.bottomToolbar.modeButton.performClick();
        assertEquals(0.75f, pager.bottomToolbar.modeButton.getAlpha(), 0);
        assertEquals(View.INVISIBLE, visibility(pager, R.id.word));
        assertEquals(View.VISIBLE, visibility(pager, R.id.speaker));
        pager.pageViews.get(0).performClick();
        Host.idle(10);
        assertEquals("false", pager.pageViews.get(0).getContentDescription().toString());
        assertEquals(View.INVISIBLE, visibility(pager, R.id.word));
        pager.pageViews.get(0).performClick();
        Host.idle(10);
        assertEquals(View.VISIBLE, visibility(pager, R.id.word));
        assertEquals(View.INVISIBLE, visibility(pager, R.id.speaker));
        pager.bottomToolbar.wordModeButton.performClick();
        assertEquals(View.VISIBLE, visibility(pager, R.id.word));
    }

    static void playUntilDone(PlayActivity pager) throws InterruptedException {
        // Up to 300 rounds of a 5 ms real sleep and 50 ms of looper time, so that work on other
        // threads can progress.
        for (int i = 0; i < 300 && pager.bottomToolbar.modeButton.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(5);
            Host.idle(50);
        }
    }

    @Test
    public void playAllPlaysEveryPageInTurnUntilStopped() throws Exception {
        PlayActivity pager = open(0, true, true);
        // Play-all hides the mode button, and when done it leaves the pager on the last page, 5,
        // with no points added to the total.
        assertEquals(View.INVISIBLE, pager.bottomToolbar.modeButton.getVisibility());
        playUntilDone(pager);
        assertEquals(View.VISIBLE, pager.bottomToolbar.wordModeButton.getVisibility());
        assertEquals(5, pager.pager.getCurrentItem());
        assertEquals(0, ScoreManager.getTotalScore());

        // Restarting play-all and stopping it at once with the action button leaves the pager on
        // one of the first two pages.
        pager.bottomToolbar.playAllButton.performClick();
        Host.idle(10);
        pager.bottomToolbar.actionButton.performClick();
        playUntilDone(pager);
        assertTrue(pager.pager.getCurrentItem() < 2);
    }

    @Test
    public void lockModeAndTheLockedButtons() throws Exception {
        PlayActivity pager = open(0, false, false);
        assertEquals(0.25f, pager.bottomToolbar.playAllButton.getAlpha(), 0);
        pager.bottomToolbar.actionButton.performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

        // Lock mode shows the word and the feedback button and queues a retry on uiHandler;
        // leaving it shows the ad and drops that retry.
        pager.topToolbar.modeButton.performClick();
        assertTrue(pager.globalClass.getModeLock());
        assertEquals(View.VISIBLE, pager.wordTextView.getVisibility());
        assertEquals(View.VISIBLE, pager.bottomToolbar.feedbackButton.getVisibility());
        assertTrue(pager.uiHandler.hasCallbacks(pager.retry_check_word_mode_lock));
        pager.topToolbar.modeButton.performClick();
        assertFalse(pager.globalClass.getModeLock());
        assertEquals(View.VISIBLE, pager.adView.getVisibility());
        assertFalse(pager.uiHandler.hasCallbacks(pager.retry_check_word_mode_lock));

        // After a paid purchase from the action dialog, play-all runs to page 5 even with the paid
        // flag cleared again.
        BillingHelper.setPaidForTest(true);
        pager.bottomToolbar.actionButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(10);
        BillingHelper.setPaidForTest(false);
        pager.bottomToolbar.playAllButton.performClick();
        playUntilDone(pager);
        assertEquals(5, pager.pager.getCurrentItem());
    }

    @Test
    public void feedbackGoesToTheLogServerAndBackRebuildsTheList() throws Exception {
        HelperServer server = new HelperServer(0);
        PlayActivity pager = open(0, false, false);
        pager.globalClass.settings.edit().putString("env_server", "http://localhost:" + server.port()).commit();
        // Cancel sends nothing and OK sends one log, so exactly one entry arrives, holding the
        // text and the category as JSON.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            pager.bottomToolbar.feedbackButton.performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) dialog.findViewById(R.id.feedback)).setText("Nice cards");
            dialog.getButton(button).performClick();
            Host.idle(10);
        }
        // The log is posted on another thread, so the wait lasts up to two seconds.
        for (int i = 0; i < 200 && server.logs.isEmpty(); i++) Thread.sleep(10);
        server.stop();
        assertEquals(1, server.logs.size());
        assertTrue(server.logs.get(0).contains("Nice cards"));
        assertTrue(server.logs.get(0).contains("\"category\":\"animals\""));

        pager.bottomToolbar.homeButton.performClick();
        assertTrue(pager.isFinishing());
        Object list = cards.fragment;
        // Passing the pager's result back to the card list rebuilds its fragment and resets the
        // tap step.
        shadowOf(cards).receiveResult(opened, pager.RESULT_OK, null);
        assertTrue(list != cards.fragment);
        assertEquals(0, cards.playStep);
    }
}
