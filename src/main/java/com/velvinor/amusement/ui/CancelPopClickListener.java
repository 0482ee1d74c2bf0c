/*
 * Closes the IydConfirmPop passed to it when the view is clicked and does nothing else, so
 * whatever the pop was asking for is dropped.
 */
package com.velvinor.amusement.ui;

import android.view.View;

import com.belderix.iydcore.pop.IydConfirmPop;

/**
 * 弹框取消按钮的点击事件
 */
class CancelPopClickListener implements View.OnClickListener {
    final AmusementDownloadActivity activity;
    final IydConfirmPop pop;

    CancelPopClickListener(AmusementDownloadActivity activity, IydConfirmPop pop) {
        this.activity = activity;
        this.pop = pop;
    }

    @Override
    public void onClick(View v) {
        pop.dismiss();
    }
}
