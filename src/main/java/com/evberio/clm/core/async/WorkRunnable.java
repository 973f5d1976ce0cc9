package com.evberio.clm.core.async;

import java.util.concurrent.Callable;

/**
 * Work run by ThreadUtils.executeWorkThread: call() on a work thread, onResult on the main thread.
 */
public interface WorkRunnable<T> extends Callable<T> {

    void onResult(T result);
}
