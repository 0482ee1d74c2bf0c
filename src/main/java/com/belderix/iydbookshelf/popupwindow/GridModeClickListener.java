/*
 * Handles a tap on the grid option: it stores mode 0, repaints the popup's highlight, tells any
 * registered mode listener, closes the popup and reports the tapped view's tag to EventTracker.
 */
package com.belderix.iydbookshelf.popupwindow;

import android.view.View;

import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.utils.EventTracker;

class GridModeClickListener implements android.view.View.OnClickListener {
    final BookShelfSettingPop settingPop;

    GridModeClickListener(BookShelfSettingPop bookShelfSettingPop) {
        this.settingPop = bookShelfSettingPop;
    }

    public void onClick(View v) {
        Prefs.putInt(SPKey.BOOKSHELF_MODE, 0);
        settingPop.refreshModeViews();
        // With no listener set, the preference is still written but nobody is told.
        if (settingPop.modeListener != null) {
            settingPop.modeListener.onModeChanged(0);
        }
        settingPop.dismiss();
        EventTracker.trackActivityClick(settingPop.activity, settingPop.getItemTag(Integer.valueOf(v.getId())));
    }
}
