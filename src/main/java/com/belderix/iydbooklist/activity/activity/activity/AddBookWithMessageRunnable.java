/*
 * Shows the outcome of an add-with-message request on the UI thread and then closes the add-book
 * activity.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import com.app.booklist.res.ResourceIds;
import com.belderix.iydtools.ToastUtil;

class AddBookWithMessageRunnable implements Runnable {

    final AddBookWithMessageCallback callback;


    AddBookWithMessageRunnable(AddBookWithMessageCallback callback) {
        this.callback = callback;
    }


    @Override
    public void run() {
        if (callback.success) {
            ToastUtil.showShortToast(callback.addActivity.mApp, callback.addActivity.getResources().getString(ResourceIds.StringRes.str_share_shudan_add_sussess));
        } else if (callback.msg != null && !callback.msg.equals("")) {
            ToastUtil.showShortToast(callback.addActivity.mApp, callback.msg);
        }
        callback.addActivity.finish();
    }

}
