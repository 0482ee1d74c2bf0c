package com.belderix.iyd.ui.activity;

import android.view.View;

/**
 * Forwards each click unchanged to VenusActivity.onViewClick, keeping the click handling in the
 * activity.
 */
class ActionClickListener implements View.OnClickListener {

    final VenusActivity activity;

    ActionClickListener(VenusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onViewClick(v);
    }
}
