/*
 * Menu click handler that pops the menu and sends two tracking records: a fragment click for the
 * view's id and an activity hit built from the activity's item map. It opens nothing.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CartoonMenuItemMapClickListener implements View.OnClickListener {

    final CartoonMenuFragment fragment;

    CartoonMenuItemMapClickListener(CartoonMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popBackStackSafely();
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(Integer.valueOf(v.getId())));
        EventTracker.trackActivityHit(fragment.readerActivity, fragment.readerActivity.getItemMap());
    }
}
