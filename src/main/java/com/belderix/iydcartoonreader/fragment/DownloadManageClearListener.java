/*
 * Confirm button of the clear popup: it shows a clearing dialog, posts a DownloadManageDeleteEvent
 * with true through mEvent and dismisses the popup; the delete confirmation posts false instead.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcartoonreader.AppResources;

class DownloadManageClearListener implements android.view.View.OnClickListener {
    final DownloadManageFragment fragment;

    DownloadManageClearListener(DownloadManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.showLoadingDialog(fragment.getString(AppResources.StringIds.str_clear), false);
        fragment.mEvent.post(fragment.new DownloadManageDeleteEvent(true));
        fragment.putBookShelfPop.dismiss();
    }
}
