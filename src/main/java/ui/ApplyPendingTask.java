/*
 * Runnable that, when run, sets up the ad inside the activity's bottom ad layout.
 */
package ui;

class ApplyPendingTask implements Runnable {
    final IydReaderActivity activity;

    ApplyPendingTask(IydReaderActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.initAd(activity.bottomAdLayout);
    }
}
