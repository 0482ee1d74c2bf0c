/*
 * Answers a valid payment OpenActivityEvent by posting a BookUrlOpenEvent that carries
 * ApiUrls.rechargeConsumeLogUrl. The event's activityClass is passed as the first argument, and
 * its class name as the third.
 */
package com.pellevex;

import android.content.Context;

import com.belderix.iydcore.event.payment.OpenActivityEvent;
import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;

public class RechargeHistoryAction extends BaseAction {

    public RechargeHistoryAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(OpenActivityEvent event) {
        if (event.isValid()) {
            BookUrlOpenEvent aevent = new BookUrlOpenEvent(
                    event.activityClass, ApiUrls.rechargeConsumeLogUrl,
                    event.activityClass.getName());
            mEventBus.post(aevent);
        }
    }
}
