/*
 * Closes the skin-use guide: SKIN_USE_GUIDE is stored as false in Prefs, and the guide view is
 * hidden with GONE so it takes no layout space.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;

class SkinUseGuideCloseListener implements View.OnClickListener {
    final SkinStoreActivity activity;

    SkinUseGuideCloseListener(final SkinStoreActivity skinStoreActivity) {
        this.activity = skinStoreActivity;
    }

    @Override
    public void onClick(final View view) {
        Prefs.putBoolean(SPKey.SKIN_USE_GUIDE, false);
        this.activity.useGuideView.setVisibility(View.GONE);
    }
}
