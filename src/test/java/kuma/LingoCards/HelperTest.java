/*
 * Runs the pager with helper mode on against a local HelperServer created with port 0, whose
 * reported port goes into the Settings preferences before the pager opens. answer polls for up to
 * 300 rounds of real sleep plus looper time until a toast appears, since the reply is produced off
 * the main looper. touch sends raw down and up events to the action button.
 */
package kuma.LingoCards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.HelperServer;

/** Helper mode in the pager, against the helper server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HelperTest {
    HelperServer server;
    PlayActivity pager;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        server = new HelperServer(0);
        RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE).edit().putBoolean("helper", true)
                .putString("env_server", "http://localhost:" + server.port()).commit();
        pager = PagerTest.open(0, false, false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    String answer() throws InterruptedException {
        for (int i = 0; i < 300 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            Host.idle(10);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    void touch(int action) {
        pager.bottomToolbar.actionButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    @Test
    public void holdToTalkThenTheAnswerIsSpoken() throws Exception {
        // With the helper on, opening requests permission code 200 and hides play-all; holding the
        // action button starts the recorder, and releasing it sends the empty recording and shows
        // the reply.
        assertEquals(200, shadowOf(pager).getLastRequestedPermission().requestCode);
        assertEquals(View.GONE, pager.bottomToolbar.playAllButton.getVisibility());
        touch(MotionEvent.ACTION_DOWN);
        assertTrue(pager.sttAudioRecorder.recorder != null);
        touch(MotionEvent.ACTION_UP);
        assertEquals("(0 bytes of speech)\nkucing: you asked (0 bytes of speech)", answer());
        // While the answer plays, speakEnabled stays false, and one clip length of looper time
        // lets completion turn it back on.
        assertTrue(pager.ttsHelper.mediaPlayer.isPlaying());
        assertFalse(pager.speakEnabled);
        Host.idle(Host.CLIP_MS);
        assertTrue(pager.speakEnabled);

        // Refusing permission code 200 finishes the pager.
        pager.onRequestPermissionsResult(200, pager.permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(pager.isFinishing());
    }

    @Test
    public void assistAsksAboutTheCardAndAServerErrorLeavesTheScreenWorking() throws Exception {
        pager.bottomToolbar.assistButton.performClick();
        // The assist reply names the current card, so opening the pager on card 1 changes it from
        // kucing to anjing.
        assertEquals("\nkucing: what would you like to know?", answer());
        Host.idle(Host.CLIP_MS);
        PagerTest.cards.sendIntentToPlayActivity(1, 1);
        pager = Host.next(PagerTest.cards, PlayActivity.class);
        ShadowToast.reset();
        pager.bottomToolbar.assistButton.performClick();
        assertEquals("\nanjing: what would you like to know?", answer());
        Host.idle(Host.CLIP_MS);

        // With the server stopped, the toast carries the exception text, yet speaking is enabled
        // again and the mode button still works.
        server.stop();
        ShadowToast.reset();
        pager.bottomToolbar.assistButton.performClick();
        assertTrue(answer().contains("Exception"));
        assertTrue(pager.speakEnabled);
        pager.bottomToolbar.modeButton.performClick();
        assertTrue(pager.sentenceMode);
        assertFalse(pager.isFinishing());
    }
}
