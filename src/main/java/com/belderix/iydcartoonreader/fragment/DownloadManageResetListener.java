/*
 * Toggles edit mode from the popup. Both selection sets are emptied first, so the toggled mode,
 * the delete count and both adapters' redraws see no selection. The popup closes last.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

class DownloadManageResetListener implements android.view.View.OnClickListener {
    final DownloadManageFragment fragment;

    DownloadManageResetListener(DownloadManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectedCompletePositions.clear();
        fragment.selectedDoingPositions.clear();
        fragment.toggleEditMode();
        fragment.updateDeleteCount();
        fragment.completeAdapter.notifyDataSetChanged();
        fragment.downloadingAdapter.notifyDataSetChanged();
        fragment.putBookShelfPop.dismiss();
    }
}
