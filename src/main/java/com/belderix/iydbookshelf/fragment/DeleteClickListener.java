/*
 * Forwards a click on the delete button to the menu's listener, if one is set. It then reports the
 * click for tracking under the tag registered for the clicked view's id.
 */
package com.belderix.iydbookshelf.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class DeleteClickListener implements View.OnClickListener {
    final BookManagerMenu menu;

    DeleteClickListener(BookManagerMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        if (menu.listener != null) {
            menu.listener.onDeleteClick();
        }

        EventTracker.trackActivityClick(menu.activity, menu.activity.getItemTag(menu.menuTag, v.getId()));
    }
}
