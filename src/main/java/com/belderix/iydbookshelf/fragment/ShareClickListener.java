/*
 * Forwards a share click to the menu's listener, if one is set, then closes the more panel. It
 * then reports the click under the clicked view's registered tag.
 */
package com.belderix.iydbookshelf.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class ShareClickListener implements View.OnClickListener {
    final BookManagerMenu menu;

    ShareClickListener(BookManagerMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        if (menu.listener != null) {
            menu.listener.onShareClick();
        }

        menu.setMoreVisible(false);

        EventTracker.trackActivityClick(menu.activity, menu.activity.getItemTag(menu.menuTag, v.getId()));
    }
}
