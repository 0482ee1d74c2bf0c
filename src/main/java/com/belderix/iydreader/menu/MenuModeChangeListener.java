/*
 * Reacts to state toggles by refreshing the menu's day/night icon. The refresh is posted to the UI
 * thread only when a change occurred.
 */
package com.belderix.iydreader.menu;

import com.belderix.iydreader.support.StateListener;

class MenuModeChangeListener implements StateListener {
    final MenuFragment fragment;

    MenuModeChangeListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onToggle(boolean changed) {
        if (changed) {
            this.fragment.getActivity().runOnUiThread(new MenuModeIconRunnable(this));
        }
    }
}
