/*
 * Handles a tap on the queue option tagged shelf_queue_add by storing 18 under BOOK_QUEUE, posting
 * a ShelfCancelEvent on change, closing the popup and reporting the tag.
 */
package com.belderix.iydbookshelf.popupwindow;

import android.view.View;

import com.belderix.iydcore.event.g.ShelfCancelEvent;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.utils.EventTracker;

class LastAddClickListener implements android.view.View.OnClickListener {
    final BookShelfSettingPop settingPop;

    LastAddClickListener(BookShelfSettingPop bookShelfSettingPop) {
        this.settingPop = bookShelfSettingPop;
    }

    public void onClick(View v) {
        // An unset value reads as 17, so the event is posted only when the stored value actually
        // changes. Tapping while 18 is already stored just dismisses.
        if (Prefs.getInt(SPKey.BOOK_QUEUE, 17) != 18) {
            Prefs.putInt(SPKey.BOOK_QUEUE, 18);
            settingPop.mEvent.post(new ShelfCancelEvent());
        }
        settingPop.dismiss();
        EventTracker.trackActivityClick(settingPop.activity, settingPop.getItemTag(Integer.valueOf(v.getId())));
    }
}
