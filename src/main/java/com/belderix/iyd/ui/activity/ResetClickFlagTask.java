/*
 * Runnable that AdClickListener schedules five seconds after a click. Clearing isClickAd lets the
 * ad image accept taps again.
 */
package com.belderix.iyd.ui.activity;

class ResetClickFlagTask implements Runnable {
    final AdClickListener clickListener;


    ResetClickFlagTask(AdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.imageListener.activity.isClickAd = false;
    }
}
