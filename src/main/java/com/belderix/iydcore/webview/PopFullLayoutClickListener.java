/*
 * Click listener tied to a CustomPopWebviewActivity; its onClick does nothing with the click or
 * the activity.
 */
package com.belderix.iydcore.webview;

import android.view.View;

class PopFullLayoutClickListener implements View.OnClickListener {
    final CustomPopWebviewActivity activity;

    PopFullLayoutClickListener(CustomPopWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
