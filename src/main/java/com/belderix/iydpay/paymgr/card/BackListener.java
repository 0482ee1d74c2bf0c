/*
 * Click listener of the card screen's title-bar back button. It records the click under the view's
 * tag, then goes through onBackPressed, so the button and the back key take the same path.
 */
package com.belderix.iydpay.paymgr.card;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Title-bar back: leaves the card screen without paying, as the back key does.
 */
class BackListener implements View.OnClickListener {
    final CardInputActivity activity;

    BackListener(CardInputActivity cardInputActivity) {
        activity = cardInputActivity;
    }

    public void onClick(View v) {
        // The view id is boxed to look up the tag stored for it.
        EventTracker.trackActivityClick(activity, activity.getItemTag(Integer.valueOf(v.getId())));
        activity.onBackPressed();
    }
}
