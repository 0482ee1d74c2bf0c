/*
 * Listens for ShelfNotifyEvent on the main thread and checks each event's success flag.
 */
package com.belderix.iyd.pellevex.reader;

import android.content.Context;

import com.belderix.iydcore.event.g.ShelfNotifyEvent;
import com.belderix.iydtools.app.BaseAction;

public class OpenQRCodeAction extends BaseAction {
    public OpenQRCodeAction(Context iydApp) {
        super(iydApp);
    }

    public void onEventMainThread(ShelfNotifyEvent event) {
        if (!event.isSuccess()) {
        }
    }
}
