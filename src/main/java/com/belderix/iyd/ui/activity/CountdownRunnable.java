/*
 * Each instance carries the seconds that were on screen before it ran. run() subtracts one and
 * either hands the new count to a CountdownEvent posted through mEvent, or at zero clears
 * isRemainingTime and calls tryEnterMain.
 */
package com.belderix.iyd.ui.activity;

/**
 * One second of the splash ad countdown. While seconds remain it posts the next CountdownEvent,
 * which shows them and schedules the next tick; at zero the countdown stops blocking the entry.
 */
class CountdownRunnable implements Runnable {

    final IydLogoActivity activity;
    final int remainSeconds;

    CountdownRunnable(IydLogoActivity activity, int remainSeconds) {
        this.activity = activity;
        this.remainSeconds = remainSeconds;
    }

    @Override
    public void run() {
        // The countdown ends silently once the splash is closing, e.g. after a skip.
        if (activity.isFinishing() || !activity.isRemainingTime) {
            return;
        }
        // Example: created with 3, it posts CountdownEvent(2); created with 1, left is 0 and the
        // countdown ends.
        int left = remainSeconds - 1;
        if (left > 0) {
            activity.mEvent.post(activity.new CountdownEvent(left));
        } else {
            activity.isRemainingTime = false;
            activity.tryEnterMain();
        }
    }
}
