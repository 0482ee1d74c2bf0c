/*
 * Replaces the reader menus with the light panel. It hides the bottom bar, top menu and divider,
 * marks the buttons hidden and shows lightLayout. It then calls initDayMode, updates the status
 * bar and hides navigation.
 */
package com.artifex.mupdfdemo;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class DayModeClickListener implements View.OnClickListener {
    final MuPDFActivity activity;

    DayModeClickListener(MuPDFActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag(v.getId()));
        this.activity.mBottomLayout.setVisibility(View.GONE);
        this.activity.menuTop.setVisibility(View.GONE);
        this.activity.cutLineLinearLayout.setVisibility(View.GONE);
        this.activity.mButtonsVisible = false;
        this.activity.lightLayout.setVisibility(View.VISIBLE);
        this.activity.initDayMode();
        this.activity.setStateBarMainMenu(false);
        this.activity.hideNavigation();
    }
}
