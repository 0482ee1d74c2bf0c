package com.belderix.iyd.pellevex.net;

import android.content.Context;

import com.belderix.iydcore.event.navigation2.DownloadCancelListener;
import com.belderix.iydtools.app.BaseAction;

public class IydNetCancelAction extends BaseAction {

    public IydNetCancelAction(Context context) {
        super(context);
    }

    /**
     * Handled on the main thread; cancels the pending requests matched by both target class and
     * name (a null one matches any).
     */
    public void onEventMainThread(DownloadCancelListener event) {
        if (event.isValid()) {
                mIydApp.getSettingsManager().cancelMatching(event.targetClass, event.targetName);
        }
    }

}
