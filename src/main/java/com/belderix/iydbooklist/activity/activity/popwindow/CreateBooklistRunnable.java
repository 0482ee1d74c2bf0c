/*
 * Finishes booklist creation on the UI thread. On success, the books in bookIds are added to
 * selectedId; otherwise a creation-failed toast appears. The chooser is dismissed in both cases.
 */
package com.belderix.iydbooklist.activity.activity.popwindow;

import com.booklist.app.res.R;
import com.belderix.iydtools.ToastUtil;

class CreateBooklistRunnable implements Runnable {
    final CreateBooklistCallback callback;

    CreateBooklistRunnable(CreateBooklistCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {

        if (callback.success) {
            callback.dialog.addBooksToBooklist(callback.dialog.selectedId);
        } else {
            ToastUtil.showShortToast(callback.dialog.hostActivity.getApp(),
                    callback.dialog.hostActivity.getResources().getString(R.string.str_share_shudan_creat_faild));
        }
        callback.dialog.dismiss();

    }
}
