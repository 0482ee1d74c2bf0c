/*
 * Click handler that closes the plugin centre popup it was given. Dismissing is its only action;
 * it posts no event and tracks nothing.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissClickListener implements View.OnClickListener {
    final PluginCentricActivity activity;
    final PopupWindow window;

    PopupDismissClickListener(PluginCentricActivity activity,
                              PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}
