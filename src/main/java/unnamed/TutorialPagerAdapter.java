/*
 * Serves a fixed list of prebuilt views to a ViewPager. The page count is the list size, each
 * position attaches its own view to the container and returns that view as the page key, and
 * removal detaches it again.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/** The tutorial's pages, one view each; the card pager fills its pages on top of this. */
public class TutorialPagerAdapter extends PagerAdapter {
    public final Activity activity;
    public final List<View> pages;

    public TutorialPagerAdapter(Activity activity, List<View> pages) {
        this.activity = activity;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key from instantiateItem is the view itself, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
