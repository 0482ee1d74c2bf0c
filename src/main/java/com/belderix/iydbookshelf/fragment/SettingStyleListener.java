/*
 * Forwards a style picked in the settings popup to the shelf adapter. It reaches the fragment
 * through the owning SettingClickListener.
 */
package com.belderix.iydbookshelf.fragment;

import com.belderix.iydbookshelf.popupwindow.BookShelfSettingPop;

class SettingStyleListener implements BookShelfSettingPop.ModeChangeListener {

    final SettingClickListener owner;

    SettingStyleListener(SettingClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onModeChanged(int style) {
        owner.fragment.shelfAdapter.setStyle(style);
    }
}
