/*
 * Hides the sign-in ad view, reaching the activity through the click listener that schedules this
 * runnable after a delay.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

class HideSignAdRunnable implements Runnable {

    final SignAdClickListener signClickListener;

    HideSignAdRunnable(SignAdClickListener signClickListener) {
        this.signClickListener = signClickListener;
    }

    @Override
    public void run() {
        signClickListener.activity.signAdView.setVisibility(View.GONE);
    }
}
