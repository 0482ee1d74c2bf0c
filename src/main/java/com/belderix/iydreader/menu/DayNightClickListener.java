/*
 * Closes the menu and opens the layout fragment, then applies the stored day/night value as the
 * background alpha.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class DayNightClickListener implements View.OnClickListener {
    final MenuFragment fragment;

    DayNightClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(v.getId())));
        this.fragment.popBackStackSafely();
        if (this.fragment.readerActivity != null) {
            this.fragment.readerActivity.openLayoutFragment();
            // READER_DAY_NIGHT is read with 0 as the default when nothing has been saved.
            this.fragment.readerActivity.backgroundAlpha(Prefs.getInt(SPKey.READER_DAY_NIGHT, 0));
        }
    }
}
