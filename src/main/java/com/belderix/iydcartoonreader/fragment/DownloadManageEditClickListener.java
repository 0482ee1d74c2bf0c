/*
 * Edit button of the download manager: it flips editMode through toggleEditMode and then logs a
 * tag. Since the tag is chosen after the toggle, it reflects the mode just entered:
 * downloadManager_bottom_edit when the mode is now 0, downloadManager_bottom_exit_edit otherwise.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class DownloadManageEditClickListener implements android.view.View.OnClickListener {
    final DownloadManageFragment fragment;

    DownloadManageEditClickListener(DownloadManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.toggleEditMode();
        if (fragment.editMode == 0) {
            EventTracker.trackFragmentClassClick(DownloadManageFragment.class, fragment.getItemTag("downloadManager_bottom_edit", v.getId()));
        } else {
            EventTracker.trackFragmentClassClick(DownloadManageFragment.class, fragment.getItemTag("downloadManager_bottom_exit_edit", v.getId()));
        }
    }
}
