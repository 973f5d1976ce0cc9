/*
 * Holds one cached thread pool for the whole process; execute hands each runnable to it, which
 * creates threads on demand and reuses idle ones.
 */
package com.evberio.clm.service.protocol.poly;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 共用的后台线程池
 */
public class BaseThreadPool {

    private static BaseThreadPool instance = new BaseThreadPool();

    private ExecutorService executor = Executors.newCachedThreadPool();

    private BaseThreadPool() {
    }

    public static BaseThreadPool getInstance() {
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
