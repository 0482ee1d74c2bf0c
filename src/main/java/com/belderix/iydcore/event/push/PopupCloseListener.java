/*
 * Handles the close button: it reads the cancel action's position and scheme_address from the
 * message's extended parameters, records the click, acts on one of them and always dismisses the
 * popup.
 */
package com.belderix.iydcore.event.push;

import android.text.TextUtils;
import android.view.View;

import com.belderix.iydcore.IydResources;
import com.belderix.iydtools.utils.EventTracker;

import org.json.JSONObject;

class PopupCloseListener implements View.OnClickListener {
    final IydPushPopwindow popupWindow;

    PopupCloseListener(IydPushPopwindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        String pos = null;
        String scheme = null;
        try {
            // A missing cancel or action object throws here; the trace is printed and both values
            // stay null, so only the dismiss runs.
            if (!TextUtils.isEmpty(popupWindow.message.extParams)) {
                JSONObject extParams = new JSONObject(popupWindow.message.extParams);
                JSONObject cancel = extParams.optJSONObject("cancel");
                JSONObject cancel_action = cancel.optJSONObject("action");
                pos = cancel_action.optString("position");
                scheme = cancel_action.optString("scheme_address");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventTracker.trackActivityClick(popupWindow.activity, popupWindow.getItemTag("pushPop", IydResources.ViewIds.pop_close_btn));
        // A non-empty position wins over scheme_address; optString yields an empty string for a
        // missing key, which counts as absent.
        if (!TextUtils.isEmpty(pos)) {
            popupWindow.clearExtParams(pos, popupWindow.message);
        } else if (!TextUtils.isEmpty(scheme)) {
            popupWindow.handleScheme(scheme, popupWindow.message);
        }
        popupWindow.dismiss();
    }
}
