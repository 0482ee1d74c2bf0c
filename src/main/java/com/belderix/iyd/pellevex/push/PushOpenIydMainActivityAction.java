/*
 * Handles a push-notification open request on the main thread by launching the app. It stores the
 * push's reference on the application when one is given, then starts the main screen if it is
 * already running, or the logo screen otherwise, with the push bundle passed as extras.
 */
package com.belderix.iyd.pellevex.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belderix.iyd.ui.activity.IydLogoActivity;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.event.push.PushActionEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.app.IydBaseApplication;

public class PushOpenIydMainActivityAction extends BaseAction {

    public PushOpenIydMainActivityAction(Context context) {
        super(context);
    }

    public void onEventMainThread(PushActionEvent event) {
        if (event.isRequest()) {
            if(!TextUtils.isEmpty(event.reference)) {
                mIydApp.setRef(event.reference);
            }
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK is required because the activity is started from the application context.
            // CLEAR_TOP with SINGLE_TOP brings an existing instance forward instead of stacking a
            // new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (IydBaseApplication.isActivityRunning(mIydApp, VenusActivity.class)) {
                intent.setClass(mIydApp, VenusActivity.class);
            } else {
                intent.setClass(mIydApp, IydLogoActivity.class);
            }
            intent.putExtras(event.bundle);
            mIydApp.startActivity(intent);
        }
    }
}
