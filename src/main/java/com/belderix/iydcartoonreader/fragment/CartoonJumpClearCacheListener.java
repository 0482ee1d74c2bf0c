package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CartoonJumpClearCacheListener implements View.OnClickListener {

    final CartoonJumpFragment fragment;

    CartoonJumpClearCacheListener(final CartoonJumpFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        // The panel is popped before the catalog opens, and then the click is logged.
        fragment.popBackStackSafely();
        fragment.activity.openCatalog();

        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
    }
}
