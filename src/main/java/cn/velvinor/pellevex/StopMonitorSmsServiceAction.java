/*
 * Stops MonitorSmsService whenever a PopWebviewClosedEvent arrives, request or not. This pairs
 * with StartMonitorSmsServiceAction, which starts the same service on FillSmsCodeEvent.
 */
package cn.velvinor.pellevex;

import android.content.Context;
import android.content.Intent;

import cn.velvinor.sms.MonitorSmsService;

import com.belderix.iydcore.event.d.PopWebviewClosedEvent;
import com.belderix.iydtools.app.BaseAction;

public class StopMonitorSmsServiceAction extends BaseAction {

    public StopMonitorSmsServiceAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(PopWebviewClosedEvent event) {
        mIydApp.stopService(new Intent(mIydApp, MonitorSmsService.class));
    }

}
