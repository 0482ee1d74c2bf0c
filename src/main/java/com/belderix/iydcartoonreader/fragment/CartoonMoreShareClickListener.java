/*
 * Click handler in the More menu fragment. It pops the menu, calls gotoShare on the reader
 * activity and logs the click by the clicked view's id.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CartoonMoreShareClickListener implements View.OnClickListener {

    final CartoonMenuMoreFragment fragment;

    CartoonMoreShareClickListener(CartoonMenuMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popBackStackSafely();
        fragment.readerActivity.gotoShare();
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(Integer.valueOf(v.getId())));
    }
}
