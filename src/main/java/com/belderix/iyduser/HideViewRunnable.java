/*
 * Runnable that hides the activity's bottomList with View.GONE, so the list also stops taking
 * layout space.
 */
package com.belderix.iyduser;

import android.view.View;

class HideViewRunnable implements Runnable {
    final UserInfoActivity activity;

    HideViewRunnable(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bottomList.setVisibility(View.GONE);
    }
}
