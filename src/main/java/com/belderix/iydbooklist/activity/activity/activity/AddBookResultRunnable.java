/*
 * Runs on the UI thread after AddBookRequestCallback gets a reply. It shows a success or failure
 * toast from the callback's success flag and then closes the add-book activity.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import com.app.booklist.res.ResourceIds;
import com.belderix.iydtools.ToastUtil;

class AddBookResultRunnable implements Runnable {

    final AddBookRequestCallback callback;


    AddBookResultRunnable(AddBookRequestCallback callback) {
        this.callback = callback;
    }


    @Override
    public void run() {
        if (callback.success) {
            ToastUtil.showShortToast(callback.addActivity.mApp, callback.addActivity.getResources().getString(ResourceIds.StringRes.str_share_shudan_add_sussess));
        } else {
            ToastUtil.showShortToast(callback.addActivity.mApp, callback.addActivity.getResources().getString(ResourceIds.StringRes.str_share_shudan_add_fail));
        }
        // The activity finishes in both cases, so a failed add also leaves the screen.
        callback.addActivity.finish();
    }

}
