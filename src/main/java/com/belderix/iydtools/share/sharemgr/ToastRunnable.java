/*
 * Shows a share result as a long toast on ShareManager's shared context. Code 0 uses the standard
 * message for 0, -1 shows nothing, and any other code shows the given message. UiShareCallback
 * posts it with runOnUiThread.
 */
package com.belderix.iydtools.share.sharemgr;

import android.widget.Toast;

class ToastRunnable implements Runnable {

    /**
     * Instance Field's
     */
    final UiShareCallback outer;
    final int code;
    final String message;

    /**
     * Constructor called by the owner class to bind the Instance Fields
     */
    ToastRunnable(UiShareCallback owner, int code, String message) {
        this.outer = owner;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if (code == 0) {
            Toast.makeText(ShareManager.mContext, ShareStrings.getMessage(0), Toast.LENGTH_LONG).show();
        } else if (code != -1) {
            Toast.makeText(ShareManager.mContext, message, Toast.LENGTH_LONG).show();
        }
    }
}
