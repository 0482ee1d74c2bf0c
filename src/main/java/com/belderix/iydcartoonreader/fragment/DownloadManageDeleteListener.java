/*
 * Confirm button of the delete popup: it shows a deleting dialog, posts a
 * DownloadManageDeleteEvent with false through mEvent, then dismisses the popup; the clear
 * confirmation posts true instead.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcartoonreader.AppResources;

class DownloadManageDeleteListener implements android.view.View.OnClickListener {
    final DownloadManageFragment fragment;

    DownloadManageDeleteListener(DownloadManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.showLoadingDialog(fragment.getString(AppResources.StringIds.str_delete), false);
        fragment.mEvent.post(fragment.new DownloadManageDeleteEvent(false));
        fragment.putBookShelfPop.dismiss();
    }
}
