/*
 * Click handler in the More menu fragment that pops it and sends two tracking records: a fragment
 * click for the view's id and an activity hit from the item map.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CartoonMoreItemClickListener implements View.OnClickListener {

    final CartoonMenuMoreFragment fragment;

    CartoonMoreItemClickListener(CartoonMenuMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popBackStackSafely();
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(Integer.valueOf(v.getId())));
        EventTracker.trackActivityHit(fragment.readerActivity, fragment.readerActivity.getItemMap());
    }
}
