/*
 * Posts an InitEvent on the activity's bus and only then selects tab 2 through selectTab.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydcore.event.d.InitEvent;

class TabTwoClickListener implements View.OnClickListener {

    final VenusActivity activity;

    TabTwoClickListener(VenusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InitEvent initEvent = new InitEvent();
        activity.mEvent.post(initEvent);
        activity.selectTab(2);
    }
}
