package unnamed;

import android.os.CountDownTimer;

import kuma.LingoCards.VideoAds.ProgressCircle;

/**
 * Counts a ProgressCircle down: each tick takes one second off its progress and animates the arc
 * to the new fraction. At the end the circle's handler, if set, gets an empty message.
 */
public final class ProgressCountDownTimer
  extends CountDownTimer {
    public ProgressCountDownTimer(ProgressCircle circle, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.circle = circle;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        ProgressCircle.setProgressValue(circle, ProgressCircle.getProgress(circle) - 1);
        circle.setProgress(ProgressCircle.getProgress(circle), ProgressCircle.getMaxProgress(circle));
        circle.startAnimation();
    }

    @Override
    public final void onFinish() {
        if (circle.handler != null) {
            circle.handler.sendEmptyMessage(0);
        }
    }

    public final ProgressCircle circle;
}
