/*
 * Runs each submitted task on a new thread, with no pool or queue.
 */
package com.artifex.mupdfdemo;

import java.util.concurrent.Executor;

class ThreadPerTaskExecutor implements Executor {
    public void execute(Runnable r) {
        (new Thread(r)).start();
    }
}
