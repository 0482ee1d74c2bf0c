/*
 * Receive button of BirthdayPop: posts a BirthdayGiftEvent on the popup's event bus, dismisses the
 * popup and records the click under its tag.
 */
package com.belderix.iydbookshelf.popupwindow;

import android.view.View;

import com.belderix.iydcore.event.app.BirthdayGiftEvent;
import com.belderix.iydtools.utils.EventTracker;

/**
 * Asks the server for the birthday gift (GiveBirthdayGiftAction, whose answer is shown as a toast)
 * and closes the popup.
 */
class BirthdayReceiveClickListener implements View.OnClickListener {
    final BirthdayPop birthdayPop;

    BirthdayReceiveClickListener(BirthdayPop pop) {
        this.birthdayPop = pop;
    }

    public void onClick(View v) {
        // The event goes out through the popup's mEvent before dismiss, so whoever handles it does
        // not depend on the popup still showing.
        birthdayPop.mEvent.post(new BirthdayGiftEvent());
        birthdayPop.dismiss();
        EventTracker.trackActivityClick(birthdayPop.activity, birthdayPop.getItemTag(Integer.valueOf(v.getId())));
    }
}
