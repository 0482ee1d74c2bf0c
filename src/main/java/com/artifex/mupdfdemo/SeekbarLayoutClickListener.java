/*
 * Replaces the reader menus with the page slider panel. It follows the same steps as the day mode
 * listener but shows seekbarLayout instead of lightLayout. initDayMode is still called.
 */
package com.artifex.mupdfdemo;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class SeekbarLayoutClickListener implements View.OnClickListener {
    final MuPDFActivity activity;

    SeekbarLayoutClickListener(MuPDFActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag(v.getId()));
        this.activity.mBottomLayout.setVisibility(View.GONE);
        this.activity.menuTop.setVisibility(View.GONE);
        this.activity.cutLineLinearLayout.setVisibility(View.GONE);
        this.activity.mButtonsVisible = false;
        this.activity.seekbarLayout.setVisibility(View.VISIBLE);
        this.activity.initDayMode();
        this.activity.setStateBarMainMenu(false);
        this.activity.hideNavigation();
    }
}
