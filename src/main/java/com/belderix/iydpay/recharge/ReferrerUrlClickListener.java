/*
 * Click handler that opens ApiUrls.serverBase with a ref query parameter built from the activity's
 * runtime simple class name and the clicked view's tag.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.EventTracker;

/**
 * Opens the base URL with a ref parameter naming this page and the clicked view.
 */
class ReferrerUrlClickListener implements View.OnClickListener {

    final RechargeActivity activity;

    ReferrerUrlClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(Integer.valueOf(v.getId())));
        String url = ApiUrls.serverBase;
        // The separator depends on whether the base already has a query: a base ending "/p?x=1"
        // becomes "/p?x=1&ref=RechargeActivity_tag", and one without "?" gets
        // "?ref=RechargeActivity_tag".
        if (url.contains("?")) {
            url = url + "&ref=" + activity.getClass().getSimpleName()
                    + "_" + activity.getItemTag(Integer.valueOf(v.getId()));
        } else {
            url = url + "?ref=" + activity.getClass().getSimpleName()
                    + "_" + activity.getItemTag(Integer.valueOf(v.getId()));
        }
        // The event's third argument is the same class-and-tag string used as the ref value.
        activity.mEvent.post(new BookUrlOpenEvent(RechargeActivity.class, url,
                activity.getClass().getSimpleName() + "_" + activity.getItemTag(Integer.valueOf(v.getId()))));
    }
}
