/*
 * Shows the edit result from EditBookListSubmitCallback's success flag on the UI thread and then
 * closes the edit screen in either case.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import com.app.booklist.res.ResourceIds;
import com.belderix.iydtools.ToastUtil;

class EditBookListSubmitResultRunnable implements Runnable {

    final EditBookListSubmitCallback callback;


    EditBookListSubmitResultRunnable(EditBookListSubmitCallback callback) {
        this.callback = callback;
    }


    @Override
    public void run() {
        if (callback.success) {
            ToastUtil.showShortToast(callback.editActivity.mApp, callback.editActivity.getString(ResourceIds.StringRes.str_edit_success));
        } else {
            ToastUtil.showShortToast(callback.editActivity.mApp, callback.editActivity.getString(ResourceIds.StringRes.str_edit_fail));
        }
        callback.editActivity.finish();
    }

}
