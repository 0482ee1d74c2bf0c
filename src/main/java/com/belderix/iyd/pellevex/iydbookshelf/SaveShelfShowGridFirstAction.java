/*
 * Relays every ShelfToggleEvent, request or not, as a ShelfCheckedEvent carrying the same enabled
 * flag, posted from the background thread.
 */
package com.belderix.iyd.pellevex.iydbookshelf;

import android.content.Context;

import com.belderix.iydcore.event.g.ShelfCheckedEvent;
import com.belderix.iydcore.event.g.ShelfToggleEvent;
import com.belderix.iydtools.app.BaseAction;

public class SaveShelfShowGridFirstAction extends BaseAction {

    public SaveShelfShowGridFirstAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(ShelfToggleEvent event) {
        ShelfCheckedEvent se = new ShelfCheckedEvent(event.enabled);
        mEventBus.post(se);
    }

}
