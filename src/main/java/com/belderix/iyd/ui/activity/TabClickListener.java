package com.belderix.iyd.ui.activity;

import android.view.View;

/**
 * Forwards each click, with its view, to VenusActivity.onViewClick and adds no handling of its
 * own.
 */
class TabClickListener implements View.OnClickListener {

    final VenusActivity activity;

    TabClickListener(VenusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onViewClick(v);
    }
}
