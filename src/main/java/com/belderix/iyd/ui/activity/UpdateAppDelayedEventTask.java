/*
 * Posts a FinishEvent on the update activity's event bus, reaching the activity through the click
 * listener that creates it.
 */
package com.belderix.iyd.ui.activity;

import com.belderix.iydtools.event.FinishEvent;

class UpdateAppDelayedEventTask implements Runnable {
    final UpdateAppClickListener listener;

    UpdateAppDelayedEventTask(final UpdateAppClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.mEvent.post(new FinishEvent());
    }
}
