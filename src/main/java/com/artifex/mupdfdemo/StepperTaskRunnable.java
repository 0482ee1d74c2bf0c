/*
 * Clears the stepper's pending flag first, then runs its stored task.
 */
package com.artifex.mupdfdemo;

class StepperTaskRunnable implements Runnable {
    final Stepper stepper;

    StepperTaskRunnable(Stepper stepper) {
        this.stepper = stepper;
    }

    public void run() {
        this.stepper.mPending = false;
        this.stepper.mTask.run();
    }
}
