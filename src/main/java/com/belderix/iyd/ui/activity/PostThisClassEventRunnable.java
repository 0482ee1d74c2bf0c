package com.belderix.iyd.ui.activity;

import com.belderix.iydcore.event.payment.ActivityClassEvent;

/**
 * Posts an ActivityClassEvent carrying the class the activity reports through getThisClass, so bus
 * subscribers learn which activity class sent it.
 */
class PostThisClassEventRunnable implements Runnable {

    final VenusActivity activity;

    PostThisClassEventRunnable(VenusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mEvent.post(new ActivityClassEvent(activity.getThisClass()));
    }
}
