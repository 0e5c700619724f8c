/*
 * Robolectric test of the tutorial screen. It taps the image on each of the three pager pages in
 * turn and expects each tap to advance the page until the last tap finishes the activity. It then
 * checks that a fresh activity finishes on the back key.
 */
package kuma.LingoCards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kuma.lingocards.indonesian.R;

import unnamed.TutorialPagerAdapter;

/** The tutorial. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    @Test
    public void tapsTurnThePagesAndTheLastCloses() {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.tutorial_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        for (int page = 0; page < 3; page++) {
            assertFalse(tutorial.isFinishing());
            assertEquals(page, pager.getCurrentItem());
            ((TutorialPagerAdapter) pager.getAdapter()).pages.get(page).findViewById(R.id.tutorial_image).performClick();
            // The idle runs after every tap, so the next pass reads the current item only once the
            // page change has settled.
            Host.idle(1000);
        }
        assertTrue(tutorial.isFinishing());

        // A second, untouched activity is built so that the back key is checked on its own, apart
        // from the taps above.
        TutorialActivity backed = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        backed.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(backed.isFinishing());
    }
}
