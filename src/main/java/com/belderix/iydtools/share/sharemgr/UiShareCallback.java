package com.belderix.iydtools.share.sharemgr;

import android.app.Activity;

import com.belderix.iydtools.utils.IydLog;

/**
 * Default listener that shows results as toasts on the UI thread of the current shared context.
 */
class UiShareCallback implements ShareListener {

    /**
     * Instance Field's reference to the owner class
     */
    final ShareManager manager;

    /**
     * Constructor called by the owner class to bind the Instance Fields
     */
    UiShareCallback(ShareManager manager) {
        this.manager = manager;
    }

    @Override
    public void onShareResult(int code, String message) {
        IydLog.i("xxxxx", "arg022222+code" + code);
        ((Activity) ShareManager.mContext).runOnUiThread(new ToastRunnable(this, code, message));
    }

}
