/*
 * Shows the add result on the UI thread: the fixed success text when result was true, otherwise
 * the server's msg if it is non-empty, and nothing when msg is null or empty.
 */
package com.belderix.iydbooklist.activity.activity.popwindow;

import com.booklist.app.res.R;
import com.belderix.iydtools.ToastUtil;

class AddBookRunnable implements Runnable {
    final AddBookCallback callback;

    AddBookRunnable(AddBookCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.success)
            ToastUtil.showShortToast(callback.dialog.hostActivity.getApp(),
                    callback.dialog.hostActivity.getResources().getString(R.string.str_share_shudan_add_sussess));
        else if (callback.msg != null && !callback.msg.equals(""))
            ToastUtil.showShortToast(callback.dialog.hostActivity.getApp(), callback.msg);
    }
}
