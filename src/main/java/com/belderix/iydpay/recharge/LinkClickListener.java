/*
 * Follows the book-row listener's pattern: both build a BookUrlOpenEvent from the result
 * activity's class, a URL and the listener's class name, but here the URL is fixed instead of
 * derived from a list item.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.EventTracker;

/**
 * Opens the fixed link from ApiUrls.memberBookIndexUrl through the app event bus and records the click first.
 */
class LinkClickListener implements View.OnClickListener {
    final RechargeVipResultActivity activity;

    LinkClickListener(RechargeVipResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity,
                activity.getItemTag(Integer.valueOf(v.getId())));
        String retUrl = ApiUrls.memberBookIndexUrl;
        // getClass().getName() names this listener class as the event's source.
        activity.mEvent.post(new BookUrlOpenEvent(
                RechargeVipResultActivity.class, retUrl, getClass().getName()));
    }
}
