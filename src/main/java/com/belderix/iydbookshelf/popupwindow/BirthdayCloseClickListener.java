/*
 * Close button of BirthdayPop: dismisses the popup, then records the click under the tag that
 * BirthdayPop stored for the clicked view's id.
 */
package com.belderix.iydbookshelf.popupwindow;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class BirthdayCloseClickListener implements View.OnClickListener {
    final BirthdayPop birthdayPop;

    BirthdayCloseClickListener(BirthdayPop pop) {
        this.birthdayPop = pop;
    }

    public void onClick(View v) {
        birthdayPop.dismiss();
        // v.getId() is boxed the same way putItemTag boxed it, so the lookup finds
        // "birthday_close".
        EventTracker.trackActivityClick(birthdayPop.activity, birthdayPop.getItemTag(Integer.valueOf(v.getId())));
    }
}
