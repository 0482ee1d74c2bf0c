/*
 * On click, rebuilds the new-user reward push message from preferences and shows it in a popup
 * centred over the activity window.
 */
package com.belderix.iyd.ui.activity;

import android.view.Gravity;
import android.view.View;

import com.belderix.iydcore.event.push.IydPushPopwindow;
import com.belderix.iydcore.event.push.PushUtils;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.push.PushItemData;

class PushPopupClickListener implements View.OnClickListener {

    final VenusActivity activity;

    PushPopupClickListener(VenusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A missing preference yields an empty string, which goes to the parser as is.
        PushItemData pushItemData = PushUtils.parseMessage(Prefs.getString(SPKey.PUSH_NEW_USER_AWARD, ""));
        // The decor view anchors the popup to the whole window, and CENTER with offsets 0,0 places
        // it in the middle.
        new IydPushPopwindow(activity, pushItemData).showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
