/*
 * Sets the mode check box icon on the UI thread, reaching the fragment through the listener that
 * created it. It shows the night icon while in day mode and the day icon otherwise.
 */
package com.belderix.iydreader.menu;

import com.belderix.iydreader.ResourceIds;

class MenuModeIconRunnable implements Runnable {
    final MenuModeChangeListener outer;

    MenuModeIconRunnable(MenuModeChangeListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (this.outer.fragment.isDayMode) {
            this.outer.fragment.readerMenuModeBox.setButtonDrawable(ResourceIds.Drawable2.icon_reader_night);
        } else {
            this.outer.fragment.readerMenuModeBox.setButtonDrawable(ResourceIds.Drawable2.icon_reader_day);
        }
    }
}
