/*
 * Clear button for the card number: logs the click under the view's item tag, then empties the
 * field, which makes NumberWatcher hide the button.
 */
package com.belderix.iydpay.paymgr.card;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class ClearNumberListener implements View.OnClickListener {
    final CardInputActivity activity;

    ClearNumberListener(CardInputActivity cardInputActivity) {
        activity = cardInputActivity;
    }

    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(Integer.valueOf(v.getId())));
        activity.cardNumberEdit.setText("");
    }
}
