/*
 * Each run reads and updates the counters of the LongPressIncreasedView it holds and reposts
 * itself on that view's handler.
 */
package com.belderix.iydtools.control;

/**
 * One repeat step of a long press: tells the listener and, while repeating is on and the view
 * stays enabled, schedules the next step. The interval shrinks from initialInterval to
 * minInterval over the first ten steps.
 */
class LongPressIncreaseRunnable implements Runnable {
    final LongPressIncreasedView view;

    LongPressIncreaseRunnable(LongPressIncreasedView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // A disabled view ends the chain, since nothing is reposted.
        if (!view.view.isEnabled()) {
            return;
        }
        if (view.listener != null) {
            view.listener.onLongPressIncreaseStart();
        }
        view.times++;
        if (view.repeatEnabled) {
            // times is counted before this, so with initialInterval 500 and minInterval 100 the
            // first wait is 500 - 1 * 400 / 10 = 460, and from the tenth run on it stays at 100.
            long interval = Math.max(view.minInterval,
                    view.initialInterval - view.times * (view.initialInterval - view.minInterval) / 10);
            view.handler.postDelayed(this, interval);
        }
    }
}
