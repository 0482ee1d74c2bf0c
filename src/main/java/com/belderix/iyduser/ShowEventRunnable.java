/*
 * Runnable that posts an enabled GetPhoneImgEvent tagged with UserInfoActivity on the activity's
 * mEvent, then hides the bottomList.
 */
package com.belderix.iyduser;

import android.view.View;

import com.belderix.iydcore.event.image.GetPhoneImgEvent;

class ShowEventRunnable implements Runnable {
    final UserInfoActivity activity;

    ShowEventRunnable(UserInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        GetPhoneImgEvent event = new GetPhoneImgEvent(UserInfoActivity.class, null, 1);
        event.enabled = true;
        activity.mEvent.post(event);
        activity.bottomList.setVisibility(View.GONE);
    }
}
