/*
 * Closes the preview activity's member popup on click; memberPop must already be set, since it is
 * used without a check.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

class SkinPreviewDismissListener implements View.OnClickListener {
    final SkinPreviewActivity activity;

    SkinPreviewDismissListener(final SkinPreviewActivity skinPreviewActivity) {
        this.activity = skinPreviewActivity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.memberPop.dismiss();
    }
}
