/*
 * Runnable holding startup work for VenusActivity; it posts events on the activity's event bus and
 * needs nothing else from the activity.
 */
package com.belderix.iyd.ui.activity;

import com.belderix.iydcore.event.d.ClearEvent;
import com.belderix.iydcore.event.misc.StartOnlineTimeServiceEvent;

/**
 * Startup work: StartOnlineTimeServiceEvent is sent first, then ClearEvent.
 */
class VenusInitTask implements Runnable {
    /**
     * Only its mEvent bus is used.
     */
    final VenusActivity activity;

    VenusInitTask(final VenusActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        final StartOnlineTimeServiceEvent startupEvent = new StartOnlineTimeServiceEvent();
        this.activity.mEvent.post(startupEvent);
        this.activity.mEvent.post(new ClearEvent());
    }
}
