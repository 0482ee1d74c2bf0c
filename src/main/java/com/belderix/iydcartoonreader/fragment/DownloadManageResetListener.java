package com.belderix.iydcartoonreader.fragment;

import android.view.View;

/**
 * Cancels the popup: drops both selections, toggles edit mode, and refreshes both grids.
 */
class DownloadManageResetListener implements android.view.View.OnClickListener {
    final DownloadManageFragment fragment;

    DownloadManageResetListener(DownloadManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectedDownloaded.clear();
        fragment.selectedDownloading.clear();
        fragment.toggleEditMode();
        fragment.updateEditButtons();
        fragment.chapterAdapter.notifyDataSetChanged();
        fragment.downloadingAdapter.notifyDataSetChanged();
        fragment.putBookShelfPop.dismiss();
    }
}
