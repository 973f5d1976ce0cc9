/*
 * Runs work on the shared BaseThreadPool and delivers each result to the main thread through one
 * Handler bound to the main Looper. postDelayed schedules on that same Handler.
 */
package com.evberio.clm.core.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.evberio.clm.core.async.WorkRunnable;
import com.evberio.clm.service.protocol.poly.BaseThreadPool;

/**
 * 线程工具类
 */
public class ThreadUtils {

    private static final String TAG = "ThreadUtils";
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    /**
     * When call() throws, the error is logged and onResult gets null.
     */
    public static <T> void executeWorkThread(final WorkRunnable<T> workRunnable) {
        BaseThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Starts as null so that a failed call still reaches onResult, which must
                // therefore handle null.
                T result = null;
                try {
                    result = workRunnable.call();
                } catch (Exception e) {
                    Log.e(TAG, "work failed", e);
                }
                // Copied into a final local because the anonymous Runnable cannot capture a
                // variable that was reassigned.
                final T finalResult = result;
                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        workRunnable.onResult(finalResult);
                    }
                });
            }
        });
    }
}
