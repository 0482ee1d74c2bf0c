/*
 * Right bottom button of the download manager. In normal mode it cancels every task, re-enables
 * start, disables stop and clears chapterStates. After that every chapter reads as idle, since a
 * missing state counts as not started when a cell is tapped. In any other mode it opens the clear
 * confirmation popup.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class DownloadManageBottomStopListener implements android.view.View.OnClickListener {
    final DownloadManageFragment fragment;

    DownloadManageBottomStopListener(DownloadManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.editMode == 0) {
            fragment.downloadManager.cancelAll();
            fragment.stopClearButton.setEnabled(false);
            fragment.startDeleteLayout.setEnabled(true);
            fragment.startDeleteButton.setEnabled(true);
            fragment.chapterStates.clear();
            fragment.downloadingAdapter.setList(fragment.doingChapters);
            EventTracker.trackFragmentClassClick(DownloadManageFragment.class, fragment.getItemTag("downloadManager_bottom_allstop", v.getId()));
        } else {
            fragment.showClearPop();
            EventTracker.trackFragmentClassClick(DownloadManageFragment.class, fragment.getItemTag("downloadManager_bottom_clear", v.getId()));
        }
    }
}
