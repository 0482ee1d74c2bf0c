/*
 * Handles a tap on the popup's action button: it records the click, clears the stored auto-dismiss
 * deadline, and turns the popup's schemeAddress into a PushActionEvent before closing the popup.
 */
package com.belderix.iydcore.event.push;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.belderix.iydcore.IydResources;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.push.PushUtil;
import com.belderix.iydtools.push.UriBundle;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;

class PopupButtonListener implements View.OnClickListener {
    final IydPushPopwindow popupWindow;

    PopupButtonListener(IydPushPopwindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(popupWindow.activity, popupWindow.getItemTag("pushPop", IydResources.ViewIds.pop_btn_tv));

        // Cleared on every tap, even when the link below yields no event and the popup stays open.
        Prefs.putLong(SPKey.PUSH_NEW_USER_AWARD_TIME, -1L);

        Uri uri = Uri.parse(popupWindow.schemeAddress);
        if (uri != null) {
            // A link with no action query parameter, or one PushUtil cannot parse, leaves the
            // popup showing.
            String action = uri.getQueryParameter("action");
            if (!TextUtils.isEmpty(action)) {
                UriBundle uriBundle = PushUtil.parseUri(uri);
                IydLog.e("IydPushPopwindow", "IydPushPopwindow uriBundle=" + uriBundle);
                String reference;
                if (uriBundle != null) {
                    reference = popupWindow.app.getRef() + "_" + action;
                    PushActionEvent event = new PushActionEvent(uriBundle.bundle, reference);
                    popupWindow.mEvent.post(event);

                    // Set before dismiss so dismiss sees "Hide" and writes -1 to the deadline as
                    // well.
                    popupWindow.message.position = "Hide";

                    popupWindow.dismiss();
                }
            }
        }

    }
}
