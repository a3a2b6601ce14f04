/*
 * Eager singleton wrapping one shared fixed-size thread pool that runs submitted Runnables off the
 * caller's thread.
 */
package com.beldaza.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池管理器
 */
public class ThreadPoolManager {

    private static final ThreadPoolManager instance = new ThreadPoolManager();

    public static ThreadPoolManager getInstance() {
        return instance;
    }

    /**
     * Twice the processor count: 4 cores give 8 threads, and further tasks wait in the pool's
     * queue.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2);

    private ThreadPoolManager() {

    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }


}
