/*
 * Requests a garbage collection, then asks the runtime to run any pending finalizers.
 */
package com.belderix.iyd.ui.activity;

class GcRunnable implements Runnable {

    final VenusActivity activity;

    GcRunnable(VenusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        System.gc();
        System.runFinalization();
    }
}
