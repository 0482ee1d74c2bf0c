/*
 * Runs a task and then signals its completion handler. The finally block makes complete() run even
 * when the task throws.
 */
package com.artifex.mupdfdemo;

class CompletionRunnable implements Runnable {
    final AsyncTask.TaskCompletionHandler owner;
    final Runnable task;

    CompletionRunnable(AsyncTask.TaskCompletionHandler owner, Runnable task) {
        this.owner = owner;
        this.task = task;
    }

    public void run() {
        try {
            this.task.run();
        } finally {
            this.owner.complete();
        }

    }
}
