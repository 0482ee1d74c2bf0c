package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Bottom button: in normal mode stops all downloads; in edit mode asks to clear.
 */
class DownloadManageBottomStopListener implements android.view.View.OnClickListener {
    final DownloadManageFragment fragment;

    DownloadManageBottomStopListener(DownloadManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.editMode == 0) {
            fragment.downloader.cancelAll();
            fragment.stopButton.setEnabled(false);
            fragment.deleteButton.setEnabled(true);
            fragment.startButton.setEnabled(true);
            // Clearing the state map leaves every chapter with no state, so each shows as stopped.
            fragment.downloadStates.clear();
            fragment.chapterAdapter.setChapters(fragment.chapters);
            EventTracker.trackFragmentClassClick(DownloadManageFragment.class, fragment.getItemTag("downloadManager_bottom_allstop", v.getId()));
        } else {
            fragment.showClearDialog();
            EventTracker.trackFragmentClassClick(DownloadManageFragment.class, fragment.getItemTag("downloadManager_bottom_clear", v.getId()));
        }
    }
}
