/*
 * Runs the runnable carried by a MainThreadEvent on the event bus's background thread, skipping
 * invalid events and events without a runnable.
 */
package com.belderix.iyd.pellevex.net;

import android.content.Context;

import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.app.MainThreadEvent;

public class IydNetAction extends BaseAction {

    public IydNetAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(MainThreadEvent event) {
        if (event.isValid() && event.runnable != null) {
            event.runnable.run();
        }
    }

}
