/*
 * Records the tap, closes the menu and then asks the reader activity to open the catalog fragment.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CatalogClickListener implements View.OnClickListener {
    final MenuFragment fragment;

    CatalogClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(v.getId())));
        this.fragment.popBackStackSafely();
        // The menu is popped even when readerActivity is null; only the catalog step is skipped.
        if (this.fragment.readerActivity != null) {
            this.fragment.readerActivity.openCatalogFragment();
        }
    }
}
