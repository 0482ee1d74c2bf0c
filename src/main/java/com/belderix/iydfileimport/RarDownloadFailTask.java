/*
 * Runnable posted by RarDownloadCallback.onFailure that shows the download-failed toast and closes
 * the activity's loading dialog.
 */
package com.belderix.iydfileimport;

import com.belderix.iydtools.ToastUtil;

class RarDownloadFailTask implements Runnable {

    final RarDownloadCallback callback;

    RarDownloadFailTask(RarDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastUtil.showShortToast(callback.activity.mApp, callback.activity.mApp.getString(R.string.str_rar_download_fail));
        callback.activity.dismissLoadingDialog();
    }
}
