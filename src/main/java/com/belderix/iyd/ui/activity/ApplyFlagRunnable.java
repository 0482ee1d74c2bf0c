/*
 * Passes a stored flag to the activity's current page as its user-visible hint, and does nothing
 * when no page is current.
 */
package com.belderix.iyd.ui.activity;

class ApplyFlagRunnable implements Runnable {

    final VenusActivity activity;
    final boolean flag;

    ApplyFlagRunnable(VenusActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (activity.getCurrentPage() != null) {
            activity.getCurrentPage().setUserVisibleHint(flag);
        }
    }
}
