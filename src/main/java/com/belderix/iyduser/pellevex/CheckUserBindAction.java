/*
 * Answers an AppStateEvent request by asking the server whether the user's binding lets them pass.
 * When the user id is empty or there is no network, a failed AppStateEvent is posted at once.
 * Otherwise CheckUserBindCallback handles the reply and posts the final event.
 */
package com.belderix.iyduser.pellevex;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.AppStateEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class CheckUserBindAction extends BaseAction {

    public CheckUserBindAction(Context mIydApp) {
        super(mIydApp);
    }

    public void onEventBackgroundThread(AppStateEvent event) {
        if (event.isRequest()) {
            final String userId = event.getUserId();
            if (TextUtils.isEmpty(userId)) {
                AppStateEvent stateEvent = new AppStateEvent(userId, false);
                mEventBus.post(stateEvent);
            } else {
                // The same user id is sent as both "user" and "who".
                Map<String, String> map = new HashMap<>();
                map.put("user", userId);
                map.put("who", userId);
                if (NetworkUtils.isNetworkAvailable(mIydApp)) {
                    mIydApp.getSettingsManager().get(ApiUrls.checkBindInfoUrl, AppStateEvent.class, "CHCK_USER_BINDER", map, new CheckUserBindCallback(this, userId));
                } else {
                    mEventBus.post(new AppStateEvent(userId, false));
                }
            }
        }
    }
}
