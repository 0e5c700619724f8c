package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import kuma.LingoCards.TutorialActivity;
import kuma.lingocards.indonesian.R;

/** A tap on a tutorial page goes to the next page, and finishes on the last. */
public class TutorialClickListener implements View.OnClickListener {
    public final TutorialActivity activity;

    public TutorialClickListener(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ViewPager pager = activity.findViewById(R.id.tutorial_viewpager);
        int next = pager.getCurrentItem() + 1;
        if (next < pager.getAdapter().getCount()) pager.setCurrentItem(next);
        else activity.finish();
    }
}
