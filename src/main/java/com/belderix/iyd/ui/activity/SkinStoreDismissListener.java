/*
 * Closes the store activity's member popup on click; memberPop must be set before this listener
 * fires.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

class SkinStoreDismissListener implements View.OnClickListener {
    final SkinStoreActivity activity;

    SkinStoreDismissListener(final SkinStoreActivity skinStoreActivity) {
        this.activity = skinStoreActivity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.memberPop.dismiss();
    }
}
