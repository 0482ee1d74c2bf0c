/*
 * Forwards a valid PayEvent to DirectPayActivity. The event's type, productId and data become the
 * "type", "productId" and "data" extras of an explicit intent. That intent is posted as an
 * OpenActivityEvent for the event's activityClass rather than started here.
 */
package com.pellevex;

import android.content.Context;
import android.content.Intent;

import com.belderix.iydcore.event.recharge.PayEvent;
import com.belderix.iydpay.paymgr.newpay.DirectPayActivity;
import com.belderix.iydtools.app.BaseAction;

public class PayAction extends BaseAction {

    public PayAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(PayEvent event) {
        if (event.isValid()) {
            Intent intent = new Intent();
            intent.putExtra("type",event.type);
            intent.putExtra("productId",event.productId);
            intent.putExtra("data",event.data);
            intent.setClass(mIydApp, DirectPayActivity.class);
            mEventBus.post(new com.belderix.iydtools.event.OpenActivityEvent(
              event.activityClass, intent));
        }
    }
}
