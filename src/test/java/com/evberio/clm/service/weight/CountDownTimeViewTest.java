/*
 * Checks the countdown view. In style two it builds digit and unit cells for hours, minutes and
 * seconds and fills them from the gap between a start and an end time. The test also checks that
 * starting a countdown again, or taking the view out of its window, stops any countdown before its
 * finish callback runs. Style one builds no cells.
 */
package com.evberio.clm.service.weight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evberio.clm.service.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CountDownTimeViewTest {

    @Test
    public void styleTwoBuildsNineCellsAndTicksHoursMinutesSeconds() throws Exception {
        CountDownTimeView view = new CountDownTimeView(RuntimeEnvironment.getApplication());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String now = DateUtil.getCurrentDate();
        // The end is now plus 3725 s, which is 1 h 2 min 5 s, formatted in the same pattern the
        // view parses.
        String end = format.format(format.parse(now).getTime() + 3725_000L);

        view.countDownTime(CountDownTimeView.TIME_STYLE_TWO, 0, now, end, null);
        // Running the main looper lets the first tick fill the cells.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(9, view.getChildCount());
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 9; i++) {
            shown.append(((TextView) view.getChildAt(i)).getText()).append(' ');
        }
        // There are nine cells, a digit pair and a unit for each part, so 1 h 2 min 5 s reads "0 1
        // 时 0 2 分 0 5 秒".
        assertEquals("0 1 时 0 2 分 0 5 秒", shown.toString().trim());
    }

    @Test
    public void aNewCountdownOrDetachingStopsTheRunningOne() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CountDownTimeView view = new CountDownTimeView(activity);
        activity.setContentView(view);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String now = DateUtil.getCurrentDate();
        String end = format.format(format.parse(now).getTime() + 3_000L);
        // A one-element array lets the lambdas change the count. The two callbacks add 1 and 10,
        // so any result other than 0 shows which callback fired.
        int[] finished = {0};

        // Both countdowns end in 3 s. Starting the second, then removing the view from its parent,
        // should cancel both before that.
        view.countDownTime(CountDownTimeView.TIME_STYLE_TWO, 0, now, end, () -> finished[0]++);
        view.countDownTime(CountDownTimeView.TIME_STYLE_TWO, 0, now, end, () -> finished[0] += 10);
        ((ViewGroup) view.getParent()).removeView(view);
        // Five seconds of looper time is past the end, so a countdown still running would have
        // called its callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(0, finished[0]);
    }

    @Test
    public void otherStyleBuildsNothing() {
        CountDownTimeView view = new CountDownTimeView(RuntimeEnvironment.getApplication());
        String now = DateUtil.getCurrentDate();

        // Even with start equal to end, style one adds no child views.
        view.countDownTime(CountDownTimeView.TIME_STYLE_ONE, 0, now, now, null);

        assertEquals(0, view.getChildCount());
    }
}
