package com.belderix.iydnetdisk;

import com.belderix.iydtools.ToastUtil;

/**
 * Runnable that shows a toast message and dismisses the loading dialog.
 */
class PostResultRunnable implements Runnable {
    final IydNetDiskListActivity activity;
    final int titleResId;

    PostResultRunnable(IydNetDiskListActivity activity, int titleResId) {
        this.activity = activity;
        this.titleResId = titleResId;
    }

    @Override
    public void run() {
        // Uses the application context, so the toast outlives this activity if it finishes.
        ToastUtil.showShortToast(activity.getApplication(), activity.getString(titleResId));
        activity.dismissLoadingDialog();
    }
}
