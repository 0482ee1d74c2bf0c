/*
 * Click handler in the More menu fragment. It pops that menu, opens the book's comments through
 * the reader activity and logs the click by the clicked view's id.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CartoonMoreClearCacheClickListener implements View.OnClickListener {

    final CartoonMenuMoreFragment fragment;

    CartoonMoreClearCacheClickListener(CartoonMenuMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The menu is hidden first, and then the book's comments open.
        fragment.popBackStackSafely();
        fragment.readerActivity.openBookComment();
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(Integer.valueOf(v.getId())));
    }
}
