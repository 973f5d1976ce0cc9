package com.evberio.clm.service.util;

import android.os.SystemClock;

/**
 * 学习时长计时: counts whole seconds from startCountTime to stopCountTime.
 */
public class PlayCountTimeThreadUtils {

    private long mStartTime = -1;

    public void startCountTime() {
        mStartTime = SystemClock.elapsedRealtime();
    }

    /**
     * @return whole seconds since startCountTime, 0 if it was never started
     */
    public int stopCountTime() {
        if (mStartTime < 0) {
            return 0;
        }
        return (int) ((SystemClock.elapsedRealtime() - mStartTime) / 1000);
    }
}
