/*
 * Registered by registerListeners as the sliding menu's close callback; onClosed performs no
 * action.
 */
package com.belderix.iyd.ui.listener;

import com.belderix.iydtools.slidingmenu.SlidingMenu;

class MenuCloseListener implements SlidingMenu.OnClosedListener {

    final MainTabListener mainTab;

    MenuCloseListener(MainTabListener mainTab) {
        this.mainTab = mainTab;
    }

    @Override
    public void onClosed() {
    }

}
