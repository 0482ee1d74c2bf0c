/*
 * Negative button of the detail screen's confirm popup. It only dismisses the popup, leaving
 * appInfo's state and any download untouched.
 */
package com.velvinor.amusement.ui;

import android.view.View;

import com.belderix.iydcore.pop.IydConfirmPop;

class ConfirmNoClickListener implements View.OnClickListener {
    final AmusementDetailActivity activity;
    final IydConfirmPop pop;

    ConfirmNoClickListener(AmusementDetailActivity activity, IydConfirmPop pop) {
        this.activity = activity;
        this.pop = pop;
    }

    @Override
    public void onClick(View v) {
        this.pop.dismiss();
    }
}
