/*
 * Cancel button of a confirm popup on the skin store screen; the click only dismisses that popup,
 * with no change to the skin or its download.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydcore.pop.IydConfirmPop;

class SkinStoreCancelClickListener implements View.OnClickListener {
    final SkinStoreActivity activity;
    final IydConfirmPop popup;

    SkinStoreCancelClickListener(final SkinStoreActivity skinStoreActivity, final IydConfirmPop popup) {
        this.activity = skinStoreActivity;
        this.popup = popup;
    }

    @Override
    public void onClick(final View view) {
        this.popup.dismiss();
    }
}
