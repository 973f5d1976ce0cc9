/*
 * Draws a rounded progress bar: a full-width track, then a fill whose width is the percentage set
 * through setCurrentCount, which redraws the view.
 */
package com.evberio.clm.service.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded bar filled to count percent (0-100) of its width.
 */
public class LearnProgressBar extends View {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();
    private float mCurrentCount;

    public LearnProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentCount(float count) {
        mCurrentCount = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as the corner radius gives fully round ends.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // The same rect is reused with a shorter right edge; for example, width 200 and count 35
        // give a fill ending at 70. Counts outside 0-100 are not clamped.
        mRect.right = getWidth() * mCurrentCount / 100f;
        mPaint.setColor(Color.parseColor("#1E88E5"));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
