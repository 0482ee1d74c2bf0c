/*
 * Handles the confirm button of the delete popup: it shows a loading dialog, posts a delete event
 * carrying the deleteLocal flag, then closes the popup.
 */
package com.velvinor.amusement.ui;

import android.view.View;

class ConfirmDeleteListener implements View.OnClickListener {
    final AmusementDownloadActivity activity;

    ConfirmDeleteListener(AmusementDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showLoadingDialog("正在删除...", false);
        this.activity.mEvent.post(this.activity.new DeleteEvent(this.activity.deleteLocal));
        this.activity.confirmPop.dismiss();
    }
}
