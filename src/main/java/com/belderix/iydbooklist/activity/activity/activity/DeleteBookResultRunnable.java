/*
 * Reports the delete outcome on the UI thread. When the callback's deleteSucceeded is true it
 * shows a success toast and removes the book at the stored position; otherwise it shows the
 * failure toast.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import com.app.booklist.res.R;
import com.belderix.iydtools.ToastUtil;

class DeleteBookResultRunnable implements Runnable {

    final DeleteBookCallback2 deleteCallback;

    DeleteBookResultRunnable(DeleteBookCallback2 deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    @Override
    public void run() {
        if (deleteCallback.deleteSucceeded) {
            ToastUtil.showShortToast(deleteCallback.addShelfBookActivity.mApp, deleteCallback.addShelfBookActivity.getResources().getString(R.string.str_share_shudan_del_sussess));
            // The position was captured when the callback was built, so it must still index the
            // same row when this runs.
            deleteCallback.addShelfBookActivity.removeBookAt(deleteCallback.position);
        } else {
            ToastUtil.showShortToast(deleteCallback.addShelfBookActivity.mApp, deleteCallback.addShelfBookActivity.getResources().getString(R.string.str_share_shudan_del_fail));
        }
    }
}
