package unnamed;

import android.animation.ValueAnimator;

import kuma.LingoCards.VideoAds.ProgressCircle;

/**
 * Moves the drawn fraction of a ProgressCircle along with its animator and redraws it.
 */
public final class ProgressUpdateListener
  implements ValueAnimator.AnimatorUpdateListener {
    public ProgressUpdateListener(ProgressCircle circle) {
        this.circle = circle;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ProgressCircle.setProgressFraction(circle, (Float) animation.getAnimatedValue());
        circle.invalidate();
    }

    public final ProgressCircle circle;
}
