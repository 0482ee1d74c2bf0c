/*
 * Opens the shelf settings popup below the right toolbar button and logs the click. Layout styles
 * chosen in the popup reach the shelf adapter through SettingStyleListener.
 */
package com.belderix.iydbookshelf.fragment;

import android.view.View;

import com.belderix.iydbookshelf.popupwindow.BookShelfSettingPop;
import com.belderix.iydtools.utils.EventTracker;

class SettingClickListener implements View.OnClickListener {

    final BookShelfFragment fragment;

    SettingClickListener(BookShelfFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        // The popup and its listener are built once and then reused for every later click.
        if (fragment.settingPop == null) {
            fragment.settingPop = new BookShelfSettingPop(fragment.activity);
            fragment.settingPop.setModeChangeListener(new SettingStyleListener(this));
        }
        fragment.settingPop.showAsDropDown(fragment.rightButton, 0, 0);
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
    }
}
