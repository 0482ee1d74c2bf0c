/*
 * Handles a click inside the popup in a fixed order: it posts a PopupClickEvent on the activity's
 * bus, dismisses the window passed in at construction, then records the click under the tag
 * derived from the view's id.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.belderix.iydcore.event.home.PopupClickEvent;
import com.belderix.iydtools.utils.EventTracker;

class PopupItemClickListener implements View.OnClickListener {

    final VenusActivity activity;
    final PopupWindow popupWindow;

    PopupItemClickListener(VenusActivity activity, PopupWindow window) {
        this.activity = activity;
        this.popupWindow = window;
    }

    @Override
    public void onClick(View v) {
        activity.mEvent.post(new PopupClickEvent());
        popupWindow.dismiss();
        EventTracker.trackActivityClick(activity, activity.getItemTag(v.getId()));
    }
}
