/*
 * Click handler for the batch-download screen's close control: it pops the fragment off the back
 * stack, then logs the click under the tag mapped from the clicked view's id.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class BatchDownloadManageCloseListener implements android.view.View.OnClickListener {
    final BatchDownloadManageFragment fragment;

    BatchDownloadManageCloseListener(BatchDownloadManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popBackStackSafely();
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
    }
}
