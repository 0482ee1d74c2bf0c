/*
 * Closes the push settings screen when the bottom close area is tapped.
 */
package com.belderix.pushsetting;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final PushSettingActivity activity;

    CloseClickListener(PushSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
