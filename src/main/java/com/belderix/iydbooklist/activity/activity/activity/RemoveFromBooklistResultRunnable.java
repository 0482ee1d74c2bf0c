/*
 * Runs on the UI thread after RemoveFromBooklistCallback.onSuccess and reads that callback's
 * fields. When removeSucceeded is true it shows the success toast and reloads booklistId through
 * loadShelfBooks. When it is false it shows the failure toast and leaves the shown list unchanged.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import com.app.booklist.res.R;
import com.belderix.iydtools.ToastUtil;

/**
 * Shows the removal outcome; on success the list is loaded again so the removed books disappear.
 */
class RemoveFromBooklistResultRunnable implements Runnable {

    final RemoveFromBooklistCallback removeCallback;

    RemoveFromBooklistResultRunnable(RemoveFromBooklistCallback removeCallback) {
        this.removeCallback = removeCallback;
    }

    @Override
    public void run() {
        AddShelfBookActivity activity = removeCallback.addShelfBookActivity;
        if (removeCallback.removeSucceeded) {
            ToastUtil.showShortToast(activity.mApp, activity.getResources().getString(R.string.str_share_shudan_del_sussess));
            // The reload is what drops the removed books from the screen; the failure branch never
            // reloads.
            activity.loadShelfBooks(removeCallback.booklistId);
        } else {
            ToastUtil.showShortToast(activity.mApp, activity.getResources().getString(R.string.str_share_shudan_del_fail));
        }
    }
}
