package com.belderix.iyd.ui.activity;

import com.belderix.iydcore.event.home.HeaderEvent;

/**
 * Posts a fresh HeaderEvent on the activity's event bus each time it runs.
 */
class PostHeaderEventRunnable implements Runnable {

    final VenusActivity activity;

    PostHeaderEventRunnable(VenusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mEvent.post(new HeaderEvent());
    }
}
