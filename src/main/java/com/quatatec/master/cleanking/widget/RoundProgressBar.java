/*
 * Draws a square skip button: a dark background, an orange ring and centred white text. The ring
 * sweeps clockwise from the top as progress goes from 0 to 1. startAnimation drives that progress
 * with a ValueAnimator that redraws on every update and passes lifecycle events to the caller's
 * listener. clearAnimation cancels the animator.
 */
package com.quatatec.master.cleanking.widget;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A skip button: a ring that fills while startAnimation runs. */
public class RoundProgressBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    /**
     * Fraction of the ring to draw, from 0 to 1, written only by the animator's update listener.
     */
    private float mProgress;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The interpolator shapes how the ring fills over the duration. For example, a linear one at
     * 3000 ms has drawn 120 degrees after 1 s (0.33 of 360).
     */
    public void startAnimation(long duration, TimeInterpolator interpolator, Animator.AnimatorListener listener) {
        mAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        mAnimator.setInterpolator(interpolator);
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.addListener(listener);
        mAnimator.start();
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        // Height is never read, so ring and text are laid out in a width-by-width square. The
        // stroke is a twelfth of the width, for example 8 px for a 96 px view.
        float stroke = width / 12;
        canvas.drawColor(Color.DKGRAY);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.rgb(0xFF, 0x98, 0x00));
        // Insetting by half the stroke keeps the whole ring inside the view. For example, width 96
        // and stroke 8 give an oval from 4 to 92.
        canvas.drawArc(stroke / 2, stroke / 2, width - stroke / 2, width - stroke / 2, -90, 360 * mProgress, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(width / 4);
        // Ascent is negative, so subtracting ascent and descent centres the text's glyphs
        // vertically, not its baseline.
        canvas.drawText("跳过", width / 2, (width - mPaint.ascent() - mPaint.descent()) / 2, mPaint);
    }
}
