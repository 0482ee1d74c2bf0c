/*
 * Click handler for the first tab of the batch-download screen: it switches the fragment to tab 0,
 * then logs the click under the tag mapped from the view's id.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class BatchDownloadManageFirstTabListener implements android.view.View.OnClickListener {
    final BatchDownloadManageFragment fragment;

    BatchDownloadManageFirstTabListener(BatchDownloadManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showTab(0);
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
    }
}
