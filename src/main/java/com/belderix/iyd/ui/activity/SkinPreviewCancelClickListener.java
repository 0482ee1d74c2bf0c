/*
 * Cancel button of a confirm popup on the skin preview screen; a click only dismisses that popup
 * and leaves the skin and its download untouched.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydcore.pop.IydConfirmPop;

class SkinPreviewCancelClickListener implements View.OnClickListener {
    final SkinPreviewActivity activity;
    final IydConfirmPop popup;

    SkinPreviewCancelClickListener(final SkinPreviewActivity activity, final IydConfirmPop popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(final View view) {
        this.popup.dismiss();
    }
}
