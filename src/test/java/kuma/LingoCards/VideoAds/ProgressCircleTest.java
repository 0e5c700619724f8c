/*
 * Robolectric tests that pin down ProgressCircle. They check how setProgress turns a count and a
 * total into a target fraction and how outputCalculate renders the value in its two modes. They
 * also check that startTimer counts down on the main looper and signals the handler set on the
 * circle at the end. The last test checks that styled attributes from an example layout reach the
 * stroke width and the three paints, and what text colour a circle without attributes falls back
 * to.
 */
package kuma.LingoCards.VideoAds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import java.time.Duration;
import kuma.lingocards.indonesian.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProgressCircleTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void setProgressKeepsTargetsInsideZeroToOneOnly() {
        ProgressCircle circle = new ProgressCircle(context, null);
        circle.setProgress(30, 120);
        // For 30 of 120, the target fraction is 30 / 120 = 0.25.
        assertEquals(0.25f, circle.targetFraction, 0f);
        // For 150 of 120 the fraction would be 1.25, which lies outside 0 to 1. The test expects 0
        // here, not a clamp to 1.
        circle.setProgress(150, 120);
        assertEquals(0f, circle.targetFraction, 0f);
    }

    @Test
    public void outputCalculateFormatsBothModes() {
        ProgressCircle circle = new ProgressCircle(context, null);
        circle.setProgress(3725, 3725);
        // Mode 0 prints the format string, a space and the count as hours, minutes and seconds
        // without zero padding. For example, 3725 s is 1 h, 2 min and 5 s, so the output is "fmt
        // 1:2:5".
        circle.setValue("fmt", 0);
        assertEquals("fmt 1:2:5", circle.outputCalculate());
        // Mode 1 puts the raw count in place of %s.
        circle.setValue("HP: %s", 1);
        assertEquals("HP: 3725", circle.outputCalculate());
    }

    @Test
    public void timerCountsDownASecondPerTickThenTellsTheHandler() {
        ProgressCircle circle = new ProgressCircle(context, null);
        boolean[] finished = {false};
        circle.setHandler(new Handler(Looper.getMainLooper(), message -> finished[0] = true));
        circle.setProgress(3, 3);

        circle.startTimer();
        // The first tick runs as soon as the main looper idles, so progress drops from 3 to 2
        // without any clock advance.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, circle.progress);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, circle.progress);
        // At a progress of 1 the countdown is not over, so the handler must not have received
        // anything yet.
        assertFalse(finished[0]);
        // Within two more simulated seconds the countdown reaches its end and the handler's
        // callback runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(finished[0]);
    }

    @Test
    public void exampleLayoutAppliesTheStyledAttributes() {
        // The layout is inflated without a parent; only the styled attributes set on the view
        // matter to these checks.
        ProgressCircle circle = (ProgressCircle) LayoutInflater.from(context)
                .inflate(R.layout.progress_circle_example, null);
        assertEquals(6f, circle.strokeWidth, 0f);
        assertEquals(16f, circle.textPaint.getTextSize(), 0f);
        assertEquals(0xFF202020, circle.textPaint.getColor());
        assertEquals(0xFFCCCCCC, circle.incompletePaint.getColor());
        assertEquals(0xFF2196F3, circle.progressPaint.getColor());
        // A circle built with null attributes is expected to use holo_red_dark as its text colour.
        assertEquals(context.getColor(android.R.color.holo_red_dark), new ProgressCircle(context, null).textPaint.getColor());
    }
}
