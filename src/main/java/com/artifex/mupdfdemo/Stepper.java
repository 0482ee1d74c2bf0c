/*
 * Collapses repeated prod calls into one scheduled run of a task on the poster view. mPending
 * blocks further posts once one is queued. postOnAnimation exists only from API 16, so older
 * platforms fall back to a plain post.
 */
package com.artifex.mupdfdemo;

import android.os.Build;
import android.view.View;

/**
 * Runs a task once on the next animation frame of a view, however often it is prodded before
 * that frame.
 */
public class Stepper {
    protected final View mPoster;
    protected final Runnable mTask;
    protected boolean mPending;

    public Stepper(View poster, Runnable task) {
        mPoster = poster;
        mTask = task;
        mPending = false;
    }

    public void prod() {
        if (!mPending) {
            mPending = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mPoster.postOnAnimation(new StepperTaskRunnable(this));
            } else {
                mPoster.post(new StepperTaskRunnableCopy(this));
            }
        }
    }
}
