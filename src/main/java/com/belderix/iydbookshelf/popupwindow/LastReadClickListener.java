/*
 * Handles a tap on the queue option tagged shelf_queue_read by storing 17 under BOOK_QUEUE,
 * posting a ShelfCancelEvent on change, closing the popup and reporting the tag.
 */
package com.belderix.iydbookshelf.popupwindow;

import android.view.View;

import com.belderix.iydcore.event.g.ShelfCancelEvent;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.utils.EventTracker;

class LastReadClickListener implements android.view.View.OnClickListener {
    final BookShelfSettingPop settingPop;

    LastReadClickListener(BookShelfSettingPop bookShelfSettingPop) {
        this.settingPop = bookShelfSettingPop;
    }

    public void onClick(View v) {
        int queue = Prefs.getInt(SPKey.BOOK_QUEUE, 17);
        // Because the default is also 17, a tap while nothing is stored writes nothing and posts
        // no event. Only a switch away from another value, such as 18, does.
        if (queue != 17) {
            Prefs.putInt(SPKey.BOOK_QUEUE, 17);
            settingPop.mEvent.post(new ShelfCancelEvent());
        }
        settingPop.dismiss();
        EventTracker.trackActivityClick(settingPop.activity, settingPop.getItemTag(Integer.valueOf(v.getId())));
    }
}
