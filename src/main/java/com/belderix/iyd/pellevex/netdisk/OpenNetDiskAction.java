/*
 * On the main thread, turns an OpenNetDiskEvent into an OpenActivityEvent that carries an intent
 * for IydNetDiskListActivity, tagged with the event's activityClass.
 */
package com.belderix.iyd.pellevex.netdisk;

import android.content.Context;
import android.content.Intent;

import com.belderix.iydcore.event.launch.OpenNetDiskEvent;
import com.belderix.iydnetdisk.IydNetDiskListActivity;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.utils.IydLog;

/**
 * 打开网盘书籍的事件处理类
 */
public class OpenNetDiskAction extends BaseAction {

    public OpenNetDiskAction(Context context) {
        super(context);
    }


    public void onEventMainThread(OpenNetDiskEvent event) {
        // Nothing is posted when IydLog.getSendEnabled() returns true.
        if (!IydLog.getSendEnabled()) {
            Intent intent = new Intent(mIydApp, IydNetDiskListActivity.class);
            mEventBus.post(new OpenActivityEvent(event.activityClass, intent));
        }
    }

}
