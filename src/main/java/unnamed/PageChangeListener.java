/*
 * Copies each newly selected pager position into the activity's pageIndex, so other code can read
 * the current page there instead of asking the pager.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import kuma.LingoCards.PlayActivity;

/** Keeps the pager's current page in pageIndex. */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final PlayActivity activity;

    public PageChangeListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.pageIndex = position;
    }
}
