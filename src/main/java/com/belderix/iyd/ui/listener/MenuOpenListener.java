/*
 * Sliding-menu open callback: each open refreshes user info, book count, guide and focus on the
 * activity and logs a view hit, using a counter kept on MainTabListener.
 */
package com.belderix.iyd.ui.listener;

import com.belderix.iydcore.event.sliding.SlidingMenuOpenEvent;
import com.belderix.iydtools.slidingmenu.SlidingMenu;
import com.belderix.iydtools.utils.EventTracker;

class MenuOpenListener implements SlidingMenu.OnOpenListener {

    final MainTabListener mainTab;

    MenuOpenListener(MainTabListener mainTab) {
        this.mainTab = mainTab;
    }

    @Override
    public void onOpen() {
        // only every third opening of the menu posts the event
        if (mainTab.menuOpenCount % 3 == 0) {
            mainTab.activity.getEventBus().post(new SlidingMenuOpenEvent());
        }
        mainTab.activity.refreshUserInfo();
        mainTab.activity.updateBookCountText();
        mainTab.activity.dismissGuide();
        mainTab.activity.requestMineFocus();
        // Incremented after the check, so with the count starting at zero the first, fourth and
        // seventh opens post the event.
        mainTab.menuOpenCount++;
        EventTracker.trackViewHit("SlidingMenu", mainTab.activity
                .getItemMap("shelfMenu"));

    }

}
