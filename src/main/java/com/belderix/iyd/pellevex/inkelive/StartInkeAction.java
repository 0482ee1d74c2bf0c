/*
 * Registers a background-thread handler for ActivityEvent that does nothing, so receiving the
 * event has no effect.
 */
package com.belderix.iyd.pellevex.inkelive;

import android.content.Context;

import com.belderix.iydcore.event.g.ActivityEvent;
import com.belderix.iydtools.app.BaseAction;

@SuppressWarnings("unused")
public class StartInkeAction extends BaseAction {

    public StartInkeAction(Context mContext) {
        super(mContext);

    }

    public void onEventBackgroundThread(ActivityEvent event) {
        // Intentionally does nothing.
    }

}
