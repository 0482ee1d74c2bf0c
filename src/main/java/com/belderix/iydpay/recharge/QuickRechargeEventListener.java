/*
 * Posts a BookUrlOpenEvent on the quick activity's event bus. The event carries the activity's
 * class, ApiUrls.applyMemberUrl and the source label recharge_quick.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydtools.net.ApiUrls;

class QuickRechargeEventListener implements View.OnClickListener {

    final RechargeActivityQuick quickActivity;

    QuickRechargeEventListener(RechargeActivityQuick a) {
        quickActivity = a;
    }

    @Override
    public void onClick(View v) {
        BookUrlOpenEvent event = new BookUrlOpenEvent(quickActivity.getThisClass(), ApiUrls.applyMemberUrl, "recharge_quick");
        quickActivity.mEvent.post(event);
    }
}
