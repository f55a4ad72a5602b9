package com.selsalio.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for background work (file writes, image encoding).
 */
public class ThreadPool {
    private static final ThreadPool instance = new ThreadPool();
    private final ExecutorService globalThread = Executors.newCachedThreadPool();

    public static ThreadPool getInatance() {
        return instance;
    }

    public ExecutorService getGlobalThread() {
        return globalThread;
    }
}
