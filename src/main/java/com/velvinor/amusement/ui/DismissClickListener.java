/*
 * Closes whichever pop is in the activity's confirmPop field at click time, not a pop handed in at
 * construction.
 */
package com.velvinor.amusement.ui;

import android.view.View;

/**
 * 关闭弹框的点击事件
 */
class DismissClickListener implements View.OnClickListener {
    final AmusementDownloadActivity activity;

    DismissClickListener(AmusementDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmPop.dismiss();
    }
}
