/*
 * Sends each click unchanged to VenusActivity.onViewClick, the same handler that
 * ActionClickListener and TabClickListener use.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

class ToolbarClickListener implements View.OnClickListener {

    final VenusActivity activity;

    ToolbarClickListener(VenusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onViewClick(v);
    }
}
