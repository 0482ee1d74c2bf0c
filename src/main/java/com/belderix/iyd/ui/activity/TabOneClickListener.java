/*
 * Posts a RefreshEvent on the activity's bus and then switches the activity to tab 1, so the event
 * goes out before the switch.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydcore.event.d.RefreshEvent;

class TabOneClickListener implements View.OnClickListener {

    final VenusActivity activity;

    TabOneClickListener(VenusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RefreshEvent refreshEvent = new RefreshEvent();
        activity.mEvent.post(refreshEvent);
        activity.selectTab(1);
    }
}
