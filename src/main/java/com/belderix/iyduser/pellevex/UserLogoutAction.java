/*
 * On a logout request, clears the login flag and posts LogoutEvent(true) as the response. The
 * stored USER_ID is left as it is, so the id is still there after logout.
 */
package com.belderix.iyduser.pellevex;

import android.content.Context;

import com.belderix.iydcore.event.user.LogoutEvent;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.Prefs;

public class UserLogoutAction extends BaseAction {

    public UserLogoutAction(Context curContext) {
        super(curContext);
    }

    public void onEventBackgroundThread(LogoutEvent event) {
        if (event.isRequest()) {
            Prefs.putBoolean(SPKey.IS_LOGIN_USER, false);
            mEventBus.post(new LogoutEvent(true));
        }

    }

}
