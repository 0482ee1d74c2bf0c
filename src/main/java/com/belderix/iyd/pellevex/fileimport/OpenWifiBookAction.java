/*
 * Turns two screen requests into OpenActivityEvent posts on the main thread. A wifi book request
 * opens WifiDeliveryBookActivity with the event's tag, and an add-book import request opens
 * IydFileImportActivity, using the requester's activity class as the tag.
 */
package com.belderix.iyd.pellevex.fileimport;

import android.content.Context;
import android.content.Intent;

import com.belderix.iydcore.event.addbook.ImportBookEvent;
import com.belderix.iydcore.event.book.OpenWifiBookEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydfileimport.IydFileImportActivity;
import com.belderix.iydwifideliverybook.WifiDeliveryBookActivity;

public class OpenWifiBookAction extends BaseAction {

    public OpenWifiBookAction(Context mContext) {
        super(mContext);
    }

    public void onEventMainThread(OpenWifiBookEvent event) {
        // The intent is built from the application object, not the calling screen, and carries no
        // extras or flags.
        Intent intent = new Intent(mIydApp, WifiDeliveryBookActivity.class);
        OpenActivityEvent openEvent = new OpenActivityEvent(event.tag, intent);
        mEventBus.post(openEvent);
    }

    /** The add-book sheet's local import: opens the file import screen for the screen that asked. */
    public void onEventMainThread(ImportBookEvent event) {
        mEventBus.post(new OpenActivityEvent(event.activityClass, new Intent(mIydApp, IydFileImportActivity.class)));
    }
}
