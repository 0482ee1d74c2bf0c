/*
 * Confirm button of a popup on the skin preview screen: a click starts the skin's download by
 * event, closes the popup and marks the given SkinInfo with state 2.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydcore.event.skin.SkinActionEvent;
import com.belderix.iydcore.model.SkinInfo;
import com.belderix.iydcore.pop.IydConfirmPop;

class SkinPreviewConfirmClickListener implements View.OnClickListener {
    final SkinPreviewActivity activity;
    final IydConfirmPop popup;
    final SkinInfo skinInfo;

    SkinPreviewConfirmClickListener(final SkinPreviewActivity activity, final IydConfirmPop popup, final SkinInfo skinInfo) {
        this.activity = activity;
        this.popup = popup;
        this.skinInfo = skinInfo;
    }

    @Override
    public void onClick(final View view) {
        // Action code 0 with the activity's skinName is the same event the preview's state button
        // posts to start a download.
        final SkinActionEvent skinEvent = new SkinActionEvent(0, this.activity.skinName);
        this.activity.mEvent.post(skinEvent);
        this.popup.dismiss();
        this.skinInfo.state = 2;
    }
}
