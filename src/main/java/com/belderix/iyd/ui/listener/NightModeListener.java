/*
 * Saves the day/night toggle as 1 or 0 under READER_DAY_NIGHT and sets the shelf activity's
 * background alpha to the same value.
 */
package com.belderix.iyd.ui.listener;

import android.widget.CompoundButton;

import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;

class NightModeListener implements CompoundButton.OnCheckedChangeListener {

    final ShelfMenuListener shelfMenu;

    NightModeListener(ShelfMenuListener shelfMenu) {
        this.shelfMenu = shelfMenu;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // ShelfMenuListener.syncNightModeCheck reads this value back, and treats only 1 as
        // checked.
        if (isChecked) {
            Prefs.putInt(SPKey.READER_DAY_NIGHT, 1);
            shelfMenu.activity.backgroundAlpha(1);
        } else {
            Prefs.putInt(SPKey.READER_DAY_NIGHT, 0);
            shelfMenu.activity.backgroundAlpha(0);
        }
    }
}
