/*
 * Sends the user to the bind-mobile warning page when a user-state request arrives. It posts an
 * OpenActivityEvent whose intent loads the bind-mobile URL with a title bar. Requests from the
 * warning page itself or the logo screen are ignored.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;
import android.content.Intent;

import cn.velvinor.CheckUser.BindMobileWarningActivity;

import com.belderix.iyd.ui.activity.IydLogoActivity;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.event.UserStateEvent;
import com.belderix.iydtools.net.ApiUrls;

public class OpenBindMobileAction extends BaseAction {

    public OpenBindMobileAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(UserStateEvent event) {
        if (!event.isRequest()) {
            return;
        }

        // The == test matches only these exact classes, so requests from subclasses still open the
        // page.
        if (event.fromClass == BindMobileWarningActivity.class) {
            return;
        }
        if (event.fromClass == IydLogoActivity.class) {
            return;
        }


        // isFullUrl false marks the bind URL as a partial address.
        Intent checkIntent = new Intent();
        checkIntent.putExtra("url", ApiUrls.bindMobileUrl);
        checkIntent.putExtra("showTitle", true);
        checkIntent.putExtra("isFullUrl", false);
        checkIntent.setClass(mIydApp, BindMobileWarningActivity.class);
        OpenActivityEvent activityEvent = new OpenActivityEvent(event.fromClass, checkIntent);
        mEventBus.post(activityEvent);
    }
}
