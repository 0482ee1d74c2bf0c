/*
 * Toggles the menu's more panel between visible and gone on each click of the more button, then
 * reports the click under its registered tag.
 */
package com.belderix.iydbookshelf.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class MoreToggleClickListener implements View.OnClickListener {
    final BookManagerMenu menu;

    MoreToggleClickListener(BookManagerMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        if (menu.moreLayout.getVisibility() == View.VISIBLE) {
            menu.moreLayout.setVisibility(View.GONE);
        } else if (menu.moreLayout.getVisibility() == View.GONE) {
            menu.moreLayout.setVisibility(View.VISIBLE);
        }

        EventTracker.trackActivityClick(menu.activity, menu.activity.getItemTag(menu.menuTag, v.getId()));
    }
}
