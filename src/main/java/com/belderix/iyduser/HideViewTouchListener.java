/*
 * Touch listener that hides the activity's bottomList on any touch event, whatever its action.
 */
package com.belderix.iyduser;

import android.view.MotionEvent;
import android.view.View;

class HideViewTouchListener implements View.OnTouchListener {
    final UserInfoActivity activity;

    HideViewTouchListener(UserInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.bottomList.setVisibility(View.GONE);
        // Returning true consumes the event, so the touched view gets no further handling, such as
        // a click.
        return true;
    }
}
