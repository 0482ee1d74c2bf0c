/*
 * Turns a LoginRequiredEvent request into an OpenActivityEvent for LoginActivityUI and ignores
 * response events. The target URL and bundle become the "followUpUrl" and "extra" extras, each
 * added only when non-null.
 */
package com.belderix.iyduser.pellevex;

import android.content.Context;
import android.content.Intent;

import com.belderix.iydcore.event.login.LoginRequiredEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iyduser.login.LoginActivityUI;

public class OpenLoginAction extends BaseAction {

    public OpenLoginAction(Context curContext) {
        super(curContext);
    }

    public void onEventBackgroundThread(LoginRequiredEvent event) {
        if (event.isRequest()) {
            Intent intent = new Intent();
            intent.setClass(mIydApp, LoginActivityUI.class);
            // The global in-progress flag is cleared every time a login screen is requested.
            IydBaseApplication.loginInProgress = false;
            if (event.targetUrl != null) {
                intent.putExtra("followUpUrl", event.targetUrl);
            }
            if (event.bundle != null) {
                intent.putExtra("extra", event.bundle);
            }

            OpenActivityEvent openActivityEvent = new OpenActivityEvent(event.target, intent);
            mEventBus.post(openActivityEvent);
        }

    }
}
