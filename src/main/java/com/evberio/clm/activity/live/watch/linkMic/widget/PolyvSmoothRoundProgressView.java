/*
 * Draws a circular progress bar that animates each new value: the arc rises to the target angle
 * during the first half of the animation, then shrinks back to zero during the second half. Setup
 * reads colours, angles and stroke width from XML, and onMeasure forces a square whose inset
 * rectangle both arcs share. setProgressNum starts a CircleBarAnim; each frame it computes
 * progressSweepAngle and asks for a redraw, which onDraw paints over a background arc. An optional
 * listener may rewrite a linked TextView and recolour the progress paint on every frame.
 */
package com.evberio.clm.activity.live.watch.linkMic.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.easefun.polyv.foundationsdk.log.PolyvCommonLog;
import com.easefun.polyv.foundationsdk.utils.PolyvScreenUtils;
import com.evberio.clm.R;

/**
 * <pre>
 *     desc   : RoundProgressView
 *     说明    : 自带动画效果的圆形进度条
 * </pre>
 */

public class PolyvSmoothRoundProgressView extends View {
    private static final String TAG = "PolyvSmoothRoundProgres";
    private int progressColor;
    private int bgColor;
    /**
     * Both angles are in degrees and use drawArc's convention, where zero points to three o'clock
     * and positive sweeps run clockwise.
     */
    private float startAngle;
    private float sweepAngle;
    private float barWidth;
    private float progressNum, maxNum;
    private RectF circleRectF;
    private Paint progressPaint, bgPaint;
    private int defaultSize;
    /**
     * Angle currently drawn; written only by the animation and reset to zero when a run ends.
     */
    private float progressSweepAngle;
    private CircleBarAnim animStart;
    private OnAnimationListener onAnimationListener;
    /**
     * Angle captured when a running animation is cancelled, so the next run starts its rise from
     * there instead of from zero.
     */
    private float cacheAngle;
    private TextView textView;

    public PolyvSmoothRoundProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(final Context context, AttributeSet attrs) {
        // Defaults when attributes are absent: a full 360 degree ring starting at 0, a 10dp bar
        // and a grey background; the array is recycled before the values are used further.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleBarView);
        progressColor = typedArray.getColor(R.styleable.CircleBarView_progress_color, getResources().getColor(R.color.video_back));
        bgColor = typedArray.getColor(R.styleable.CircleBarView_bg_color, Color.GRAY);
        startAngle = typedArray.getFloat(R.styleable.CircleBarView_start_angle, 0);
        sweepAngle = typedArray.getFloat(R.styleable.CircleBarView_sweep_angle, 360);
        barWidth = typedArray.getDimension(R.styleable.CircleBarView_bar_width, PolyvScreenUtils.dip2px(context, 10));
        typedArray.recycle();

        progressNum = 0;
        // Progress is a fraction of maxNum, so with the default of 1000 a value of 250 fills a
        // quarter of the sweep.
        maxNum = 1000;
        defaultSize = PolyvScreenUtils.dip2px(context, 100);
        circleRectF = new RectF();

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(barWidth);
        progressPaint.setStrokeCap(Cap.ROUND);

        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setColor(bgColor);
        bgPaint.setAntiAlias(true);
        bgPaint.setStrokeWidth(barWidth);
        bgPaint.setStrokeCap(Cap.ROUND);

        animStart = new CircleBarAnim();
    }

    /**
     * 测量大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // For example, with a density of 2 the default is 200px; an exact width of 300 and an
        // at-most height of 500 give 200 and 300, and the view becomes 200 by 200.
        int height = measureSize(defaultSize, heightMeasureSpec);
        int width = measureSize(defaultSize, widthMeasureSpec);
        int min = Math.min(width, height);// 获取View最短边的长度
        setMeasuredDimension(min, min);// 强制改View为以最短边为长度的正方形

        // The rectangle is inset by half the stroke so the stroke stays inside the view; with a
        // 20px bar on 200px it spans 10 to 190. On smaller views the previous rectangle is kept.
        if (min >= barWidth * 2) // 当宽高小于边框宽度2倍时，不设置
            circleRectF.set(barWidth / 2, barWidth / 2, min - barWidth / 2, min - barWidth / 2);// 设置矩形大小

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background always covers the full sweep; the progress arc is drawn on top from the
        // same start angle.
        canvas.drawArc(circleRectF, startAngle, sweepAngle, false, bgPaint);

        if (progressSweepAngle <= 0)
            progressSweepAngle = 0;

        if (progressSweepAngle >= 0) {
            canvas.drawArc(circleRectF, startAngle, progressSweepAngle, false, progressPaint);
        }
    }

    /**
     * 计算尺寸
     *
     * @param measureSpec 传入的尺寸
     */
    private int measureSize(int defaultSize, int measureSpec) {
        // An unspecified mode keeps the default size; an at-most mode keeps the default unless the
        // parent offers less.
        int result = defaultSize;

        int specMode = MeasureSpec.getMode(measureSpec);// 测量模式
        int specSize = MeasureSpec.getSize(measureSpec);// 实际大小

        if (specMode == MeasureSpec.EXACTLY) { // match_parent , accurate,精确值,xp
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) { // wrap_content
            result = Math.min(result, specSize);
        }
        return result;
    }

    /**
     * Read on every animation frame, so a change also affects a run already in progress.
     */
    public void setMaxNum(float maxNum) {
        this.maxNum = maxNum;
    }

    public void setProgressNum(float progressNum, int time) {
        this.progressNum = progressNum;

        // Interrupting a run keeps its current angle as the starting point, so the arc does not
        // jump back to zero.
        if (!animStart.hasEnded()) {
            cacheAngle = progressSweepAngle;
            animStart.cancel();
        }

        // time is the whole run in milliseconds: half rising to the target, half falling back.
        animStart.setDuration(time);
        startAnimation(animStart);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnAnimationListener(OnAnimationListener onAnimationListerner) {
        this.onAnimationListener = onAnimationListerner;
    }

    public class CircleBarAnim extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);

            // Clamping writes back into the field, so progress above the maximum is stored as the
            // maximum.
            if (progressNum > maxNum)
                progressNum = maxNum;

            // With a sweep of 360, maxNum 1000 and progressNum 250, the target is 90 degrees.
            float progressAngle = sweepAngle * progressNum / maxNum;

            // First half: with no cached angle and a target of 90, time 0.25 gives 0.25 * 2 * 90 =
            // 45; with a cached 180, time 0.25 gives 0.5 * 90 + 90 = 135.
            if (interpolatedTime <= 0.5) {
                if (cacheAngle > 0) {
                    if (cacheAngle > progressAngle) {
                        if (interpolatedTime <= 0.5) {
                            // Falls from cacheAngle at time 0 to the target at time 0.5.
                            progressSweepAngle = ((1 - interpolatedTime * 2) * (cacheAngle - progressAngle)) + progressAngle;
                            if (progressSweepAngle > sweepAngle)
                                progressSweepAngle = sweepAngle;
                        }
                    } else {
                        // Rising from a smaller cached angle: cached 30, target 90 at time 0.25
                        // gives 30 + 0.5 * 60 = 60.
                        progressSweepAngle = cacheAngle + (interpolatedTime * 2 * (progressAngle - cacheAngle));
                    }
                } else {
                    progressSweepAngle = (interpolatedTime * 2 * (progressAngle));
                }
            } else {
                // Second half falls linearly from the target to zero whatever the starting angle
                // was; time 0.75 with a target of 90 gives 45.
                progressSweepAngle = ((1 - interpolatedTime) * 2 * (progressAngle));
            }

            // Text changes only when both a listener and a TextView are set; the colour callback
            // mutates the shared progress paint used by the next draw.
            if (onAnimationListener != null) {
                if (textView != null)
                    textView.setText(onAnimationListener.howToChangeText(interpolatedTime, progressNum, maxNum));
                onAnimationListener.howToChangeProgressColor(progressPaint, interpolatedTime, progressNum, maxNum);
            }

            // Near the end both angles are reset to zero so the next run starts from an empty arc
            // rather than a stale cached value.
            if (Math.abs(interpolatedTime - 1) < 0.01) {
                progressSweepAngle = cacheAngle = 0;
                PolyvCommonLog.e(TAG, "start end animation");
            }
            // postInvalidate asks for a redraw so onDraw paints the angle just computed.
            postInvalidate();
        }
    }

    public interface OnAnimationListener {
        String howToChangeText(float interpolatedTime, float progressNumNew, float maxNum);

        void howToChangeProgressColor(Paint progressPaint, float interpolatedTime, float progressNumNew, float maxNum);
    }
}
