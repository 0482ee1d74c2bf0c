/*
 * Reuses the confirmation popup to choose how the file list closes. OK only finishes it, while
 * Cancel first cancels the current disk's downloads and then finishes.
 */
package com.belderix.iydnetdisk;

import android.content.Context;

class CloseConfirmPopup extends DeleteConfirmPopup {
    final CloseClickListener listener;

    CloseConfirmPopup(CloseClickListener listener, Context context) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onOkClick() {
        listener.activity.finish();
    }

    @Override
    public void onCancelClick() {
        listener.activity.downloaderService.cancelDownloads(listener.activity.diskIndex);
        listener.activity.finish();
    }
}
