/*
 * Menu click handler that hides the menu, opens the reader's catalog and logs the click under the
 * tag for the clicked view's id.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CartoonMenuClearCacheClickListener implements View.OnClickListener {

    final CartoonMenuFragment fragment;

    CartoonMenuClearCacheClickListener(CartoonMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The menu is hidden first, and then the catalog opens.
        fragment.popBackStackSafely();
        fragment.readerActivity.openCatalog();
        // The fragment object is still used for the tag after it has been popped.
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(Integer.valueOf(v.getId())));
    }
}
