/*
 * Calls requestLayout on its view when run, so it can be posted to run after the current layout or
 * drawing pass has ended.
 */
package com.belderix.iydtools.control.pull;

import android.view.View;

/**
 * Asks for a new layout from outside the current layout pass.
 */
final class RequestLayoutRunnable implements Runnable {

    private final View view;

    RequestLayoutRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.requestLayout();
    }
}
