/*
 * Hides the first-open image on click. It also stores PDF_FIRST_OPEN as false in preferences, so
 * the flag reads false from then on.
 */
package com.artifex.mupdfdemo;

import android.view.View;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;

class DismissFirstOpenClickListener implements View.OnClickListener {
    final MuPDFActivity activity;

    DismissFirstOpenClickListener(MuPDFActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.firstOpenImage.setVisibility(View.GONE);
        Prefs.putBoolean(SPKey.PDF_FIRST_OPEN, false);
    }
}
