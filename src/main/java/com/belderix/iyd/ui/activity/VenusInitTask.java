package com.belderix.iyd.ui.activity;

import com.belderix.iydcore.event.d.ClearEvent;
import com.belderix.iydcore.event.common.StartupEvent;

/**
 * Startup work: StartupEvent is sent first, then ClearEvent.
 */
class VenusInitTask implements Runnable {
    final VenusActivity activity;

    VenusInitTask(final VenusActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        final StartupEvent startupEvent = new StartupEvent();
        this.activity.mEvent.post(startupEvent);
        this.activity.mEvent.post(new ClearEvent());
    }
}
