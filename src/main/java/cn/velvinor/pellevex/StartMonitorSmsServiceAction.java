package cn.velvinor.pellevex;

import android.content.Context;
import android.content.Intent;

import cn.velvinor.sms.MonitorSmsService;

import com.belderix.iydcore.event.book.web.FillSmsCodeEvent;
import com.belderix.iydtools.app.BaseAction;

public class StartMonitorSmsServiceAction extends BaseAction {

    public StartMonitorSmsServiceAction(Context context) {
        super(context);
    }

    /**
     * Starts the SMS monitor for every FillSmsCodeEvent, with no isRequest check, so responses
     * also trigger it.
     */
    public void onEventBackgroundThread(FillSmsCodeEvent event) {
        mIydApp.startService(new Intent(mIydApp, MonitorSmsService.class));
    }

}
