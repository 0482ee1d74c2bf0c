package com.belderix.iyd.pellevex.net;

import android.content.Context;

import com.belderix.iydcore.event.navigation2.DownloadCancelListener;
import com.belderix.iydtools.app.BaseAction;

public class IydNetCancelAction extends BaseAction {

    public IydNetCancelAction(Context context) {
        super(context);
    }

    /**
     * Handled on the main thread; cancels the pending request matched by both url and tag.
     */
    public void onEventMainThread(DownloadCancelListener event) {
        if (event.isValid()) {
                mIydApp.getNetManager().cancel(event.url, event.tag);
        }
    }

}
