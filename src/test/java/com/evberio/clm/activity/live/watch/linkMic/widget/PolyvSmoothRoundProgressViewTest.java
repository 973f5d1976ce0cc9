/*
 * Checks the arc PolyvSmoothRoundProgressView draws as its progress animation runs. The test
 * canvas keeps only the sweep of the last drawArc call, which is the progress arc. frame() moves
 * the view's animation to a given time, draws, and checks that the TextView shows the text the
 * listener returned. With 250 of 1000 the arc peaks at 250 / 1000 × 360 = 90 degrees.
 */
package com.evberio.clm.activity.live.watch.linkMic.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PolyvSmoothRoundProgressViewTest {
    private PolyvSmoothRoundProgressView view;
    private TextView textView;
    private String lastText;
    /**
     * Sweep of the last arc drawn: onDraw draws the background arc, then the progress arc.
     */
    private float drawnSweep;
    /**
     * Only drawArc is overridden; every other drawing call of the view goes to a plain Canvas.
     */
    private final Canvas canvas = new Canvas() {
        @Override
        public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
            drawnSweep = sweepAngle;
        }
    };

    @Before
    public void setUp() {
        // A null attribute set builds the view with its default attributes.
        view = new PolyvSmoothRoundProgressView(RuntimeEnvironment.getApplication(), null);
        textView = new TextView(RuntimeEnvironment.getApplication());
        view.setTextView(textView);
        view.setOnAnimationListener(new PolyvSmoothRoundProgressView.OnAnimationListener() {
            @Override
            public String howToChangeText(float interpolatedTime, float progressNumNew, float maxNum) {
                // Keeps the returned text so frame() can compare it with what the view put in the
                // TextView.
                lastText = interpolatedTime + ": " + progressNumNew + "/" + maxNum;
                return lastText;
            }

            @Override
            public void howToChangeProgressColor(Paint progressPaint, float interpolatedTime, float progressNumNew, float maxNum) {
            }
        });
    }

    /**
     * Runs the started animation's frame at time ms and returns the arc then drawn.
     */
    private float frame(long ms) {
        Animation animation = view.getAnimation();
        // The first call, at 1000 ms, fixes the animation's start time; later times are measured
        // from it.
        animation.getTransformation(ms, new Transformation());
        view.draw(canvas);
        assertEquals(lastText, textView.getText().toString());
        return drawnSweep;
    }

    @Test
    public void arcRisesToProgressShareOfSweepAndFallsBack() {
        // Per the assertions below, the arc climbs from 0 to 90 halfway through the run and falls
        // back to 0 at its end.
        view.setProgressNum(250, 1000);

        assertEquals(0, frame(1000), 0.01);
        float rising = frame(1250);
        assertEquals(90, frame(1500), 0.01);
        float falling = frame(1750);
        assertEquals(0, frame(2000), 0.01);

        // The frames between the three fixed points lie strictly between 0 and 90.
        assertTrue(rising > 0 && rising < 90);
        assertTrue(falling > 0 && falling < 90);
        assertTrue(textView.getText().toString().endsWith("250.0/1000.0"));
    }

    @Test
    public void restartMidRunStartsFromCurrentArc() {
        view.setProgressNum(250, 1000);
        frame(1000);
        frame(1500);

        // Restarted at the peak of 90 degrees: frame(3000) begins the new run at 90 and its
        // midpoint reaches 500 / 1000 × 360 = 180.
        view.setProgressNum(500, 1000);

        assertEquals(90, frame(3000), 0.01);
        assertEquals(180, frame(3500), 0.01);
    }
}
