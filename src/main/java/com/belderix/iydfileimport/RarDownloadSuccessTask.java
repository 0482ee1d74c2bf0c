/*
 * Runnable posted after a successful download and unpack. It confirms with a toast and closes the
 * loading dialog. It then posts an UnRarEvent with the inPath and outPath of the DownloadRarEvent
 * that started the download.
 */
package com.belderix.iydfileimport;

import com.belderix.iydtools.ToastUtil;

class RarDownloadSuccessTask implements Runnable {

    final RarDownloadCallback callback;

    RarDownloadSuccessTask(RarDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastUtil.showShortToast(callback.activity.mApp, callback.activity.mApp.getString(R.string.str_rar_download_sucess));
        callback.activity.dismissLoadingDialog();
        callback.activity.mEvent.post(new UnRarEvent(callback.downloadEvent.inPath, callback.downloadEvent.outPath));
    }
}
