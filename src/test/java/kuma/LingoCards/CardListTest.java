/*
 * Drives the card list through taps and toolbar clicks. Each test reaches the list from the main
 * menu through Host.openCategory, advances the main looper in fixed steps, and checks players,
 * scores, dialogs, started intents and saved preferences. setUp fixes clip length and speech
 * language, and tearDown clears the paid billing flag so that it does not carry into the next
 * test.
 */
package kuma.LingoCards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import kuma.lingocards.indonesian.R;

import unnamed.BillingHelper;
import unnamed.InterstitialAd;
import unnamed.ScoreManager;

/** The card list. */
@RunWith(RobolectricTestRunner.class)
public class CardListTest {
    @Before
    public void setUp() {
        Host.prepare();
    }

    @After
    public void tearDown() {
        BillingHelper.setPaidForTest(false);
    }

    static View card(LanguageActivity cards, int index) {
        // The fragment's root view is the RecyclerView, and findViewHolderForAdapterPosition gives
        // null for a row not laid out, so index must be on screen.
        return ((RecyclerView) cards.fragment.getView()).findViewHolderForAdapterPosition(index).itemView;
    }

    static void tap(LanguageActivity cards, int index) {
        card(cards, index).performClick();
        // Ten milliseconds of looper time runs the work the click posted before anything is
        // asserted.
        Host.idle(10);
    }

    @Test
    public void tapPlaysAndScoresAndASecondTapOpensThePager() {
        LanguageActivity cards = Host.openCategory(0);
        assertEquals(6, cards.items.size());
        // Category 0 holds six cards but level 1 shows three, so cards 0 to 2 have no lock badge
        // and card 3 has one.
        assertEquals(3, cards.displayCount);
        assertEquals(View.GONE, card(cards, 2).findViewById(R.id.card_lock).getVisibility());
        assertEquals(View.VISIBLE, card(cards, 3).findViewById(R.id.card_lock).getVisibility());

        // A first tap plays the card and scores one point; a quick second tap on the same card
        // opens the pager with its index, the display count, action 1 and all six items.
        tap(cards, 0);
        assertTrue(cards.mediaPlayer.isPlaying());
        assertEquals(1, cards.topToolbar.progressBar.getProgress());
        tap(cards, 0);
        Intent pager = shadowOf(cards).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(0, pager.getIntExtra("Number", -1));
        assertEquals(3, pager.getIntExtra("Display", -1));
        assertEquals(1, pager.getIntExtra("Action", -1));
        assertEquals(6, ((java.util.List<?>) pager.getSerializableExtra("Items")).size());
    }

    @Test
    public void theTapWindowClosesAndRepeatedTapsAlternateSpeed() {
        LanguageActivity cards = Host.openCategory(0);
        tap(cards, 1);
        // After 400 ms the sequence is at step 2, where a further tap opens no pager.
        Host.idle(400);
        assertEquals(2, cards.playStep);
        tap(cards, 1);
        assertNull(shadowOf(cards).getNextStartedActivity());
        // A full second resets playStep to 0 with the speed flag false, and the next tap sets it
        // true and plays on one of the two players.
        Host.idle(1000);
        assertEquals(0, cards.playStep);
        assertFalse(cards.normalSpeed);
        tap(cards, 1);
        assertTrue(cards.normalSpeed);
        assertTrue(cards.secondMediaPlayer.isPlaying() || cards.mediaPlayer.isPlaying());
    }

    @Test
    public void clipsComeFromTheDownloadThenM4aThenMp3ThenSpeech() throws Exception {
        LanguageActivity cards = Host.openCategory(0);
        // Cards 0 and 1 resolve to packaged clips, told apart by byte length, and card 2 resolves
        // to none until a file exists at the path created below.
        assertEquals(2936, ((AssetFileDescriptor) cards.getFileDescriptor(cards.items.get(0))).getLength());
        assertEquals(2052, ((AssetFileDescriptor) cards.getFileDescriptor(cards.items.get(1))).getLength());
        assertNull(cards.getFileDescriptor(cards.items.get(2)));
        File download = new File(cards.getFilesDir(), "id/animals/a3");
        download.getParentFile().mkdirs();
        // Even an empty file makes the lookup return a descriptor, and it is deleted afterwards.
        new FileOutputStream(download).close();
        assertTrue(cards.getFileDescriptor(cards.items.get(2)) instanceof AssetFileDescriptor);
        download.delete();

        // Card 2 has no clip, so a tap speaks its word instead and still scores.
        tap(cards, 2);
        assertEquals("burung", shadowOf(cards.globalClass.tts).getLastSpokenText());
        assertEquals(1, ScoreManager.getScore());
    }

    @Test
    public void aLevelUpOpensMoreCardsAndKeepsThePagerClosed() {
        // The first open only reaches the preferences to set the score one point short of a level,
        // so the second open starts at level 1 and one tap moves it to level 2.
        Host.openCategory(0).getSharedPreferences("Score", Context.MODE_PRIVATE).edit().putInt("score", ScoreManager.POINTS_PER_LEVEL - 1).commit();
        LanguageActivity cards = Host.openCategory(0);
        tap(cards, 0);
        // Level 2 shows five cards, which unlocks card 4, and a tap right after the level-up opens
        // no pager.
        assertEquals(5, cards.displayCount);
        assertEquals("Level 2", cards.topToolbar.levelText.getText().toString());
        assertEquals(View.GONE, card(cards, 4).findViewById(R.id.card_lock).getVisibility());
        tap(cards, 0);
        assertNull(shadowOf(cards).getNextStartedActivity());
    }

    @Test
    public void lockedCardsOpenOptionsInLevelModeAndTheShopOtherwise() {
        LanguageActivity cards = Host.openCategory(0);
        // In level mode a locked card opens options with the locked notice, and clicking both rows
        // and then OK leaves content mode 0 and the helper on.
        tap(cards, 3);
        android.app.AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.VISIBLE, options.findViewById(R.id.locked_notice).getVisibility());
        options.findViewById(R.id.mode_content).performClick();
        options.findViewById(R.id.helper).performClick();
        options.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(10);
        assertEquals(0, cards.globalClass.getModeContent());
        assertTrue(cards.globalClass.getHelper());

        // The same locked card now opens the shop, and an unpaid purchase gives only a toast.
        tap(cards, 3);
        android.app.AlertDialog shop = ShadowAlertDialog.getLatestAlertDialog();
        shop.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(10);
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(cards.purchased);

        // With billing paid, buying sets the full version and unlocks card 5, and Saved stores
        // complete in the Score preferences.
        BillingHelper.setPaidForTest(true);
        tap(cards, 3);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(10);
        assertTrue(cards.purchased);
        assertTrue(cards.globalClass.getFullVersion());
        assertEquals(View.GONE, card(cards, 5).findViewById(R.id.card_lock).getVisibility());
        cards.Saved();
        assertTrue(cards.getSharedPreferences("Score", Context.MODE_PRIVATE).getBoolean("complete", false));
    }

    @Test
    public void toolbarsPlayAllLockAndTutorial() {
        LanguageActivity cards = Host.openCategory(0);
        // Without the full version, play-all is dimmed and lock only opens a dialog, while the
        // menu button starts the tutorial.
        assertEquals(0.25f, cards.bottomToolbar.playAllButton.getAlpha(), 0);
        cards.bottomToolbar.lockButton.performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        cards.topToolbar.menuButton.performClick();
        assertEquals(TutorialActivity.class.getName(), shadowOf(cards).getNextStartedActivity().getComponent().getClassName());

        // The bottom toolbar is rebuilt so that it picks up the full version, after which play-all
        // starts the pager with action 2.
        cards.globalClass.fullVersion = true;
        cards.CreateBottomToolbar();
        cards.bottomToolbar.playAllButton.performClick();
        Host.idle(10);
        Intent playAll = shadowOf(cards).getNextStartedActivity();
        assertEquals(2, playAll.getIntExtra("Action", -1));

        cards.bottomToolbar.lockButton.performClick();
        assertTrue(cards.globalClass.getModeLock());
        assertEquals(View.VISIBLE, cards.bottomToolbar.unlockButton.getVisibility());
        assertEquals(View.VISIBLE, cards.wordView.getVisibility());
        // In lock mode back is consumed and the screen stays open, and a second later the delayed
        // task is still queued; unlock brings back the lock button and the ad.
        assertTrue(cards.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(cards.isFinishing());
        Host.idle(1000);
        assertTrue(cards.delayHandler.hasCallbacks(cards.delayedTask));
        cards.bottomToolbar.unlockButton.performClick();
        assertEquals(View.VISIBLE, cards.bottomToolbar.lockButton.getVisibility());
        assertEquals(View.VISIBLE, cards.adView.getVisibility());
    }

    @Test
    public void backReturnsToTheMenuAndEveryFourthShowsTheInterstitial() {
        LanguageActivity cards = Host.openCategory(0);
        InterstitialAd interstitial = new InterstitialAd(cards);
        interstitial.loadAd(null);
        cards.globalClass.interstitialAd = interstitial;
        // Four calls show the ad once, and home then finishes with a Purchase_Signal result and
        // shows it a second time.
        for (int i = 0; i < 4; i++) cards.displayInterstitial();
        assertEquals(1, interstitial.shown);

        cards.topToolbar.homeButton.performClick();
        assertTrue(cards.isFinishing());
        assertTrue(shadowOf(cards).getResultIntent().hasExtra("Purchase_Signal"));
        assertEquals(2, interstitial.shown);
    }

    @Test
    public void aCategoryMissingUnderTheLanguageLoadsFromMain() {
        // Category 2 opens with three items of type alphabet.
        LanguageActivity alphabet = Host.openCategory(2);
        assertEquals(3, alphabet.items.size());
        assertEquals("alphabet", alphabet.itemType);
    }
}
