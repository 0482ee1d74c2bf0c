/*
 * Posted to the main thread by UnrarCallback when a download fails. It shows the failure toast to
 * the user and closes the search page's loading dialog.
 */
package com.belderix.iydfileimport;

import com.belderix.iydtools.ToastUtil;

/**
 * 搜索页下载 RAR 失败 Runnable。
 */
class SearchRarFailRunnable implements Runnable {

    final UnrarCallback callback;

    SearchRarFailRunnable(UnrarCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {

        ToastUtil.showShortToast(callback.fragment.app, callback.fragment.getString(AppResources.string.str_rar_fail));
        callback.fragment.activity.dismissLoadingDialog();
    }
}
