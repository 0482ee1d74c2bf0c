/*
 * Posted to the main thread by ZipDownloadCallback when a download fails. It shows the failure
 * toast and closes the loading dialog on the UI thread.
 */
package com.belderix.iydfileimport;

import com.belderix.iydtools.ToastUtil;

/**
 * 下载 RAR 失败 Toast Runnable。
 */
class RarFailToastRunnable implements Runnable {

    final ZipDownloadCallback callback;

    RarFailToastRunnable(ZipDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastUtil.showShortToast(callback.fragment.app, callback.fragment.getString(AppResources.string.str_rar_fail));
        callback.fragment.activity.dismissLoadingDialog();
    }
}
