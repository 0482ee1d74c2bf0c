/*
 * Cancels the image request: posts a GetPhoneImgEvent with success false, no path and the
 * activity's transferData, then finishes the activity.
 */
package com.belderix.iydcore.image;

import android.view.View;

import com.belderix.iydcore.event.image.GetPhoneImgEvent;

class ExitClickListener implements View.OnClickListener {
    final GetImgActivity activity;

    ExitClickListener(GetImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GetPhoneImgEvent event = new GetPhoneImgEvent(false, null, activity.transferData);
        activity.mEvent.post(event);
        activity.finish();
    }
}
