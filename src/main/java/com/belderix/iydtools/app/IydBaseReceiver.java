/*
 * Broadcast receiver base whose onReceive only fills app and mEventBus from the application
 * context, so subclasses have them only after calling super.onReceive.
 */
package com.belderix.iydtools.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IydBaseReceiver extends BroadcastReceiver {

    public IydBaseApplication app;
    protected de.greenrobot.event.EventBus mEventBus;

    @Override
    public void onReceive(Context context, Intent intent) {
        app = (IydBaseApplication) context.getApplicationContext();
        mEventBus = app.getEventBus();
    }

}
