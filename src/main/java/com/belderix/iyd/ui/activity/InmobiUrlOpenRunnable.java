/*
 * Reads an ad link stored under a fixed key and, if one is present, posts an event to open it,
 * marked as coming from an ad.
 */
package com.belderix.iyd.ui.activity;

import android.text.TextUtils;

import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydtools.adutils.AdUtils;

class InmobiUrlOpenRunnable implements Runnable {

    final VenusActivity activity;

    InmobiUrlOpenRunnable(VenusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The empty default makes a missing key fail the check below, so nothing is posted.
        String url = AdUtils.getString(activity.mApp, "inmobiUrl", "");
        if (!TextUtils.isEmpty(url)) {
            try {
                BookUrlOpenEvent bookUrlOpenEvent = new BookUrlOpenEvent(VenusActivity.class, url, null);
                bookUrlOpenEvent.setFromAd(true);
                activity.mEvent.post(bookUrlOpenEvent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
