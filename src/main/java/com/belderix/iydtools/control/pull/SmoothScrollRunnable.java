/*
 * Each run works out the elapsed fraction of the duration, sets the base's header scroll to the
 * eased position, and reposts itself for the next animation frame until the fraction reaches 1.
 * stop cancels a pending run.
 */
package com.belderix.iydtools.control.pull;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Moves the loading layouts from one scroll value to another, one animation frame at a time.
 */
final class SmoothScrollRunnable implements Runnable {

    private final PullToRefreshBase<?> view;
    private final Interpolator interpolator = new DecelerateInterpolator();
    private final int scrollFromY;
    private final int scrollToY;
    private final long duration;

    private boolean continueRunning = true;
    /**
     * Stays -1 until the first run, so timing starts at the first frame rather than at
     * construction.
     */
    private long startTime = -1;

    SmoothScrollRunnable(PullToRefreshBase<?> view, int fromY, int toY, long duration) {
        this.view = view;
        this.scrollFromY = fromY;
        this.scrollToY = toY;
        // At least 1ms, so the fraction never divides by zero; a zero duration jumps to the end on
        // the first frame.
        this.duration = Math.max(duration, 1);
    }

    @Override
    public void run() {
        if (!continueRunning) {
            return;
        }
        long now = System.currentTimeMillis();
        if (startTime == -1) {
            startTime = now;
        }
        float fraction = Math.min(1f, (now - startTime) / (float) duration);
        // Example: going from -150 to 0 over 200ms, at 100ms the fraction is 0.5 and the
        // decelerate curve gives 0.75, so the scroll is -150 - round(-112.5) = -38.
        int currentY = scrollFromY - Math.round((scrollFromY - scrollToY) * interpolator.getInterpolation(fraction));
        view.setHeaderScroll(currentY);
        if (fraction < 1f) {
            view.postOnAnimation(this);
        } else {
            continueRunning = false;
            // Clears the base's current runnable only if no newer one has replaced it.
            if (view.currentSmoothScrollRunnable == this) {
                view.currentSmoothScrollRunnable = null;
            }
        }
    }

    void stop() {
        continueRunning = false;
        view.removeCallbacks(this);
    }
}
