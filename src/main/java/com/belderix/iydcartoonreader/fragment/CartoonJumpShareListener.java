/*
 * Click handler that pops the jump panel, logs the click under the clicked view's item tag, then
 * logs a hit for the reader activity with its item map.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CartoonJumpShareListener implements View.OnClickListener {

    final CartoonJumpFragment fragment;

    CartoonJumpShareListener(final CartoonJumpFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.popBackStackSafely();

        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
        EventTracker.trackActivityHit(fragment.activity, fragment.activity.getItemMap());
    }
}
