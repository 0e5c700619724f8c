/*
 * A square custom view that draws a two-part ring for a fraction of progress, with text centred
 * inside, and can animate that fraction and run a countdown. setProgress stores the value and
 * maximum and works out targetFraction. startAnimation then drives a 500 ms animation from
 * progressFraction toward targetFraction, handing each update to a ProgressUpdateListener built
 * with this view. onDraw paints both arcs from progressFraction and the text that outputCalculate
 * builds from progress, format and mode. startTimer replaces any running timer with a
 * ProgressCountDownTimer spanning progress seconds.
 */
package kuma.LingoCards.VideoAds;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import unnamed.ProgressCountDownTimer;
import unnamed.ProgressUpdateListener;
import kuma.lingocards.indonesian.R;

public class ProgressCircle extends View {

    public final RectF arcBounds = new RectF();
	public float progressFraction = 0;
	/**
	 * Canvas angles run clockwise from three o'clock, so subtracting 90 starts both arcs at twelve
	 * o'clock.
	 */
	public int startAngle = 90;
	/**
	 * Degrees left blank at each join between the two arcs while the ring is partly filled.
	 */
	public int arcGap = 4;
	public int progress = 0;
	public int maxProgress = 0;
    public String format;
    public Handler handler;
    public CountDownTimer timer;

    /**
     * Selects the text layout in outputCalculate: 0 for hours, minutes and seconds, 1 for a format
     * string filled with the raw progress.
     */
    public int mode = 0;

    /**
     * End value of the next animation, kept within 0 to 1 by setProgress.
     */
    public float targetFraction = 1f;

    public Paint progressPaint = new Paint();
	public TextPaint textPaint = new TextPaint();
	public Paint incompletePaint = new Paint();
	public Paint labelPaint = new Paint();
	public float strokeWidth = 10;

    public ProgressCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
		
		//get custom styled attributes
		int textColor;
		float textSize;
		int progressColor;
		int incompleteColor;
        // The attributes are recycled in the finally block, so the TypedArray is released even
        // when a lookup throws.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ProgressCircle, 0, 0);
		try {
			textColor = attributes.getColor(R.styleable.ProgressCircle_android_textColor, getResources().getColor(android.R.color.holo_red_dark));
			// The main text is drawn at four fifths of this size and the label paint at three
			// quarters, so the 100 default gives 80 and 75.
			textSize = attributes.getDimension(R.styleable.ProgressCircle_android_textSize, 100);
			strokeWidth = attributes.getDimension(R.styleable.ProgressCircle_strokeWidth, 10);
			progressColor = attributes.getColor(R.styleable.ProgressCircle_progressColor, getResources().getColor(android.R.color.holo_blue_bright));
			incompleteColor = attributes.getColor(R.styleable.ProgressCircle_incompleteColor, getResources().getColor(android.R.color.darker_gray));
		} finally {
			attributes.recycle();
		}
		
		//setup progress circle paint
		progressPaint.setColor(progressColor);
		progressPaint.setStrokeWidth(strokeWidth);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		
		//setup text paint
		textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(textColor);
		textPaint.setTextSize(textSize*4f/5f);
		
		//set font face
		Typeface face = Typeface.create("Roboto Condensed Light",Typeface.BOLD);
		textPaint.setTypeface(face);
		
		//setup label paint
		labelPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		labelPaint.setColor(textColor);
		labelPaint.setTextSize(textSize*3f/4f);
		
		//setup incomplete circle paint
		incompletePaint.setColor(incompleteColor);
		incompletePaint.setStrokeWidth(strokeWidth);
		incompletePaint.setStyle(Paint.Style.STROKE);
		incompletePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
	}

	//Static accessors for the progress state
	public static float setProgressFraction(ProgressCircle circle, float fraction) {
		// Each static setter returns the value it stored, so a call can also be used as an
		// expression.
		circle.progressFraction = fraction;
		return fraction;
	}

	public static int getProgress(ProgressCircle circle) {
		return circle.progress;
	}

	public static int setProgressValue(ProgressCircle circle, int value) {
		circle.progress = value;
		return value;
	}

	public static int getMaxProgress(ProgressCircle circle) {
		return circle.maxProgress;
	}
			
	//Set progress
	public void setProgress(int value, int maxVal) {
		progress = value;
		maxProgress = maxVal;
        // For example, 30 of 120 gives 0.25, while a value above the maximum or below zero falls
        // back to a target of 0.
        final float fraction = (float)progress/maxProgress;

        if(fraction > 1f || fraction < 0f)
            targetFraction = 0f;
        else
            targetFraction = fraction;

		// This redraws with the current progressFraction; the ring only moves toward
		// targetFraction once startAnimation runs.
		invalidate();		
	}

	//Color of the progress circle
	public void setProgressColor(int color) {
		progressPaint.setColor(color);
	}	
	
	//Color of the sweeping circle in the background
	public void setIncompleteColor(int color) {
		incompletePaint.setColor(color);
	}	
	
	//Color of the text inside the circle
	public void setTextColor(int color) {
		textPaint.setColor(color);
	}

    public void setValue(String format, int mode) {
		this.format = format;
        this.mode = mode;
	}

    public void startAnimation() {
		// Starts from whatever fraction is shown now, so a restart mid-animation continues from
		// the current position instead of jumping.
		ValueAnimator animator = ValueAnimator.ofFloat(progressFraction, targetFraction);
		animator.addUpdateListener(new ProgressUpdateListener(this));
		animator.setDuration(500);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.start();
	}

	//Draw text
	private void drawText(Canvas canvas, Paint paint, String text, Paint labelPaint) {
		//Get text dimensions
		Rect textBounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), textBounds);

        Rect labelBounds = new Rect();
        labelPaint.getTextBounds("HP:", 0, 3, labelBounds);
        Typeface labelFace = Typeface.create("family name", Typeface.BOLD_ITALIC);
        labelPaint.setTypeface(labelFace);

		// Integer halves centre the text horizontally, and the baseline sits half the text height
		// below the middle so the glyphs are vertically centred.
		canvas.drawText(text, canvas.getWidth() / 2 - textBounds.width() / 2, canvas.getHeight() / 2 + textBounds.height() / 2, paint);
	}
	
    @Override
    public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		//Draw the arc
		float gap = (progressFraction == 1 || progressFraction == 0) ? 0 : arcGap;
		// Both sides use the width, and the half-stroke inset keeps the stroke inside the view;
		// this relies on onMeasure making the view square.
		arcBounds.set(strokeWidth / 2f, strokeWidth / 2f, getWidth() - strokeWidth / 2f, getWidth()  - strokeWidth / 2f);
		// With fraction 0.25 and gap 4, the progress arc starts at -86 and sweeps 86 degrees to 0.
		canvas.drawArc(arcBounds, -startAngle + gap, progressFraction * 360 - gap, false, progressPaint);
		arcBounds.set(strokeWidth / 2f, strokeWidth / 2f, getWidth() - strokeWidth / 2f, getWidth()  - strokeWidth / 2f);
		// Continuing the example, the grey arc starts at 4 and sweeps 266 degrees to 270, leaving
		// a 4-degree break at each end.
		canvas.drawArc(arcBounds, progressFraction * 360 - startAngle + gap, 360 - progressFraction * 360 - gap, false, incompletePaint);	
		
		//Draw the text
		drawText(canvas, textPaint, outputCalculate(), labelPaint);
	}	
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width spec is passed for both dimensions so the height always equals the width.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}

	public String outputCalculate() {
        String outputText = "";
        switch(mode) {
            case 0:
                // For example, progress 3725 gives 5 seconds, then 62 minutes modulo 60 is 2, then
                // (62 - 2) / 60 is 1 hour, shown unpadded as "1:2:5".
                int seconds = progress % 60;
                int minutes = ((progress - seconds) / 60) % 60;
                int hours =  (((progress - seconds) / 60) - minutes) / 60;
                outputText = String.format("%s %d:%d:%d", format, hours, minutes, seconds);
                break;
            case 1:

                // Here format must hold a %s, which receives progress as decimal text.
                outputText = String.format(format, String.format("%d", progress));
                break;
        }

        // Any mode other than 0 or 1 yields an empty string.
        return outputText;
    }

    public void setHandler(Handler handler) {
		this.handler = handler;
	}
    public void startTimer() {
        if(timer != null)
            timer.cancel();

        // Progress is read as a number of seconds, so the countdown lasts progress seconds and
        // ticks once a second.
        setTimer(progress * 1000, 1000);
    }

    public void setTimer(int millisInFuture, int countDownInterval) {
        // The timer is given this view and replaces the field, so stopTimer and startTimer cancel
        // the newest one.
        timer = new ProgressCountDownTimer(this, millisInFuture, countDownInterval);
        timer.start();
    }

    public void stopTimer() {
        if(timer != null)
            timer.cancel();

        // Clearing the field lets a later stop or start skip cancelling a timer that is already
        // cancelled.
        timer = null;
    }
}
