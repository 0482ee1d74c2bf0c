/*
 * Does the same as StepperTaskRunnable: it clears mPending, then runs mTask on the same Stepper.
 */
package com.artifex.mupdfdemo;

class StepperTaskRunnableCopy implements Runnable {
    final Stepper stepper;

    StepperTaskRunnableCopy(Stepper stepper) {
        this.stepper = stepper;
    }

    public void run() {
        this.stepper.mPending = false;
        this.stepper.mTask.run();
    }
}
