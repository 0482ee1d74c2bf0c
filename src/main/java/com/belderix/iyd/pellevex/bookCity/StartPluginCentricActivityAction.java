/*
 * On a successful PluginOpenEvent, builds an intent for PluginCentricActivity with the event's
 * action in the "action" extra and posts it as an OpenActivityEvent for the event's target class.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belderix.iyd.ui.activity.PluginCentricActivity;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.event.PluginOpenEvent;
import com.belderix.iydtools.utils.IydLog;

public class StartPluginCentricActivityAction extends BaseAction {

    public StartPluginCentricActivityAction(Context activity) {
        super(activity);
    }

    /**
     * This handler runs on the main thread, while the other actions here handle their events on a
     * background thread.
     */
    public void onEventMainThread(PluginOpenEvent event) {
        if (event.isSuccess()) {
            IydLog.i("PluginCentric","StartPluginCentricActivityAction");
            Intent intent = new Intent();
            Bundle bundle = new Bundle();

            intent.setClass(mIydApp, PluginCentricActivity.class);
            // The plugin action string goes in a Bundle under "action", which is the key the
            // launched activity receives.
            bundle.putString("action", event.getAction());
            intent.putExtras(bundle);
            OpenActivityEvent openactivity = new OpenActivityEvent(event.getTargetClass(), intent);
            mEventBus.post(openactivity);
        }
    }
}
