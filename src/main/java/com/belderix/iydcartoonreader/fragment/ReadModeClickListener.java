/*
 * Read-mode option in the reader menu: it stores false under CARTOON_READ_MODE_CLICK and asks the
 * reader activity to set view mode false at the fragment's current position. It then marks
 * page-turn option 0 as selected and logs the click.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class ReadModeClickListener implements android.view.View.OnClickListener {
    final CartoonMenuSettingFragment fragment;

    ReadModeClickListener(CartoonMenuSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Prefs.putBoolean(SPKey.CARTOON_READ_MODE_CLICK, false);
        fragment.readerActivity.setViewMode(false, fragment.currentPosition);
        fragment.selectPageTurnOption(0);
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
    }
}
