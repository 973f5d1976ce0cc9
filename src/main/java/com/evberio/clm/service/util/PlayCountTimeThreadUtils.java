package com.evberio.clm.service.util;

import android.os.SystemClock;

/**
 * 学习时长计时: counts whole seconds from startCountTime to stopCountTime.
 */
public class PlayCountTimeThreadUtils {

    private long mStartTime;

    public void startCountTime() {
        mStartTime = SystemClock.elapsedRealtime();
    }

    public int stopCountTime() {
        return (int) ((SystemClock.elapsedRealtime() - mStartTime) / 1000);
    }
}
