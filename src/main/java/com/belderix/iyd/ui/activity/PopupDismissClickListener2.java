/*
 * Closes the given popup window when one of its views is clicked, then reports the click to
 * analytics using the tag the activity maps from that view's id.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.belderix.iydtools.utils.EventTracker;

class PopupDismissClickListener2 implements View.OnClickListener {

    final VenusActivity activity;
    final PopupWindow popupWindow;

    PopupDismissClickListener2(VenusActivity activity, PopupWindow window) {
        this.activity = activity;
        this.popupWindow = window;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        EventTracker.trackActivityClick(activity, activity.getItemTag(v.getId()));
    }
}
