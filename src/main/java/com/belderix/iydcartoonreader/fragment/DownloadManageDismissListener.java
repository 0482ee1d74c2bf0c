/*
 * Closes the download manager's putBookShelfPop popup and does nothing else: no event is posted
 * and no selection changes.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

class DownloadManageDismissListener implements android.view.View.OnClickListener {
    final DownloadManageFragment fragment;

    DownloadManageDismissListener(DownloadManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.putBookShelfPop.dismiss();
    }
}
