/*
 * Menu click handler that pops the menu, asks the reader activity to open batch download and then
 * logs the click by the clicked view's id, using the fragment after it has been popped.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CartoonMenuRestartClickListener implements View.OnClickListener {

    final CartoonMenuFragment fragment;

    CartoonMenuRestartClickListener(CartoonMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popBackStackSafely();
        // The top-bar download button opens batch download on tab 0, the chapter choice.
        fragment.readerActivity.openBatchDownload(0);
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(Integer.valueOf(v.getId())));
    }
}
