package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydcore.model.SkinInfo;
import com.belderix.iydcore.pop.IydConfirmPop;

/**
 * Confirm button of the store's mobile-data dialog; it starts the download even though the user is
 * on mobile data.
 */
class SkinStoreConfirmClickListener implements View.OnClickListener {
    final SkinStoreActivity activity;
    final SkinInfo skinInfo;
    final IydConfirmPop popup;

    SkinStoreConfirmClickListener(final SkinStoreActivity activity, final SkinInfo skinInfo, final IydConfirmPop popup) {
        this.activity = activity;
        this.skinInfo = skinInfo;
        this.popup = popup;
    }

    @Override
    public void onClick(final View view) {
        // The state is set to downloading before the download starts (a quick download's success
        // sets it to downloaded) and the list redrawn so the row shows it at once.
        this.skinInfo.state = 2;
        this.activity.startDownload(this.skinInfo);
        this.popup.dismiss();
        this.activity.listAdapter.setData(this.activity.skinList);
    }
}
