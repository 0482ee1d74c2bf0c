/*
 * Calls the activity's restoreState with the Bundle given at construction, and passes the bundle
 * on unchecked.
 */
package com.belderix.iyd.ui.activity;

import android.os.Bundle;

class VenusStateRunnable implements Runnable {

    final VenusActivity activity;
    final Bundle bundle;

    VenusStateRunnable(VenusActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        activity.restoreState(bundle);
    }
}
