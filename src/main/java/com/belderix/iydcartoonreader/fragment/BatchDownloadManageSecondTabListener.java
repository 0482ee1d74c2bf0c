/*
 * Click handler for the second tab of the batch-download screen: it switches the fragment to tab 1
 * and logs the click by view-id tag; ChooseChapterDownloadClickListener also opens this tab.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class BatchDownloadManageSecondTabListener implements android.view.View.OnClickListener {
    final BatchDownloadManageFragment fragment;

    BatchDownloadManageSecondTabListener(BatchDownloadManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showTab(1);
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
    }
}
