/*
 * A horizontal row of nine text cells that counts down from one time to another. countDownTime
 * builds the digit and unit cells and parses both times with the pattern yyyy-MM-dd HH:mm:ss. It
 * then starts a CountDownTimer whose ticks pass the remaining seconds to changeTime, which splits
 * them into hours, minutes and seconds, and each part is written into two digit cells. The timer
 * is the only shared state: a new call cancels the previous timer, and detaching the view from its
 * window cancels it as well. The listener is told one tick before the end, not by the timer's own
 * finish callback.
 */
package com.evberio.clm.service.weight;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evberio.clm.service.util.DateUtil;
import com.evberio.clm.service.util.DisplayUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 倒计时 view
 *
 */
@SuppressWarnings("deprecation")
public class CountDownTimeView extends LinearLayout {

    public final static int TIME_STYLE_ONE = 1;//展示 时：分：秒
    public final static int TIME_STYLE_TWO = 2;//展示  0 0：0 0：0 0
    /**
     * Cells in the order they were created. Indices 2, 5 and 8 hold the unit labels; the others
     * hold the tens and units digits of hours, minutes and seconds, which onTick writes by index.
     */
    private ArrayList<TextView> timeTextViews;
    /**
     * Kept so that a later call and onDetachedFromWindow can cancel the running countdown.
     */
    private CountDownTimer countDownTimer;

    public CountDownTimeView(Context context) {
        super(context);
        initView();

    }

    public CountDownTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        timeTextViews = new ArrayList<TextView>();
    }

    /**
     * Does nothing unless style is TIME_STYLE_TWO and the first value that
     * DateUtil.getMinutesDifference returns for currenTime plus ":00" and the current date is at
     * most 23. drawer is the background resource for each digit cell.
     */
    public void countDownTime(int style, final int drawer, String currenTime, String endTime, final onDownTimerListener onDownTimerListener) {
        int[] times = DateUtil.getMinutesDifference(currenTime + ":00", DateUtil.getCurrentDate());
        if (times[0] <= 23 && style == TIME_STYLE_TWO) {
            for (int i = 0; i < 9; i++) {
                TextView timeTextView = new TextView(getContext());

                // (i + 1) % 3 != 0 picks positions 0, 1, 3, 4, 6 and 7 as 20 by 36 dp digit cells
                // that start at "0". Positions 2, 5 and 8 become the unit labels.
                if ((i + 1) % 3 != 0) {
                    LayoutParams textParams = new LayoutParams(DisplayUtils.dip2px(getContext(), 20), DisplayUtils.dip2px(getContext(), 36));
                    timeTextView.setText("0");
                    timeTextView.setBackgroundResource(drawer);
                    timeTextView.setGravity(Gravity.CENTER);
                    timeTextView.setTextSize(20);
                    timeTextView.setTextColor(Color.parseColor("#ffffffff"));
                    // Only the first cell has no left gap, so every later cell sits 3 dp from its
                    // neighbour.
                    if (i != 0) {
                        textParams.leftMargin = DisplayUtils.dip2px(getContext(), 3);
                    }
                    timeTextView.setLayoutParams(textParams);
                } else {
                    switch (i + 1) {
                        case 3:
                            timeTextView.setText("时");
                            break;

                        case 6:
                            timeTextView.setText("分");
                            break;

                        case 9:
                            timeTextView.setText("秒");
                            break;
                    }
                    LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    textParams.leftMargin = DisplayUtils.dip2px(getContext(), 3);
                    timeTextView.setLayoutParams(textParams);
                    timeTextView.setTextColor(Color.parseColor("#ff0b0b0b"));
                    timeTextView.setTextSize(16);
                }
                timeTextViews.add(timeTextView);
                addView(timeTextView);
            }

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long time = 0;
            try {
                Date date1 = format.parse(currenTime);
                Date date2 = format.parse(endTime);
                // Remaining span in milliseconds. If either string fails to parse, time stays 0
                // and the timer below runs only for its 500 ms margin.
                time = date2.getTime() - date1.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The extra 500 ms keeps the first tick on the whole second. For 10000 ms the first
            // tick sees about 10500, and 10500 / 1000 = 10, so it shows 10 seconds instead of 9.
            // A timer from an earlier call is stopped first.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(time + 500, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds left, truncated: 3725999 ms gives 3725 seconds, which
                    // changeTime turns into 1 h 2 min 5 s.
                    int time[] = changeTime((int) (millisUntilFinished / 1000));
                    String hourText = time[0] + "";
                    String minuteText = time[1] + "";
                    String secondText = time[2] + "";

                    // Values under 10 get a leading zero cell. Otherwise the first character goes
                    // to the tens cell and the rest to the units cell, so 12 becomes "1" and "2",
                    // and 123 hours become "1" and "23".
                    if (time[0] < 10) {
                        timeTextViews.get(0).setText("0");
                        timeTextViews.get(1).setText(hourText);
                    } else {
                        timeTextViews.get(0).setText(hourText.substring(0, 1));
                        timeTextViews.get(1).setText(hourText.substring(1, hourText.length()));
                    }

                    if (time[1] < 10) {
                        timeTextViews.get(3).setText("0");
                        timeTextViews.get(4).setText(minuteText);
                    } else {
                        timeTextViews.get(3).setText(minuteText.substring(0, 1));
                        timeTextViews.get(4).setText(minuteText.substring(1, minuteText.length()));
                    }

                    if (time[2] < 10) {
                        timeTextViews.get(6).setText("0");
                        timeTextViews.get(7).setText(secondText);
                    } else {
                        timeTextViews.get(6).setText(secondText.substring(0, 1));
                        timeTextViews.get(7).setText(secondText.substring(1, secondText.length()));
                    }

                    // The listener fires on the tick that sees one whole second left, for example
                    // the tick at about 1500 ms. The timer's own onFinish below stays empty, so no
                    // callback comes at zero.
                    if (millisUntilFinished / 1000 == 1 && onDownTimerListener != null) {
                        onDownTimerListener.onFinish();
                    }
                }

                @Override
                public void onFinish() {

                }

            };

            countDownTimer.start();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the countdown when the view leaves its window, so ticks stop writing into
        // detached cells.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Splits a count of seconds into {hour, minute, second}. Below 3600 it is plain division;
     * above that, minutes and seconds come from the remainder after whole hours, so 7260 leaves a
     * remainder of 60 and gives 2 h 1 min 0 s.
     */
    public int[] changeTime(int seconds) {
        int second;
        int minute;
        int hour = 0;

        int hourRemainder = seconds % 3600;

        if (seconds >= 3600) {
            hour = seconds / 3600;
            if (hourRemainder != 0) {
                if (hourRemainder >= 60) {
                    minute = hourRemainder / 60;
                    if (hourRemainder % 60 != 0) {
                        second = hourRemainder % 60;
                    } else {
                        second = 0;
                    }
                } else {
                    // A remainder under 60 holds no whole minute, so all of it goes to seconds:
                    // 3630 gives 1 h 0 min 30 s.
                    minute = 0;
                    second = hourRemainder;
                }
            } else {
                minute = 0;
                second = 0;
            }

        } else {
            hour = 0;
            minute = seconds / 60;
            second = seconds % 60;

            if (seconds % 60 == 0) {
                second = 0;
            }
        }
        int[] time = new int[]{hour, minute, second};
        return time;
    }

    /**
     * 倒计时结束回调接口
     */
    public interface onDownTimerListener {
        /**
         * Called on the tick that sees one whole second left.
         */
        public void onFinish();

    }
}
