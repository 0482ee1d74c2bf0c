/*
 * Reacts to a valid SyncEvent on a background thread by asking the settings manager to GET
 * ApiUrls.couponListUrl. The reply goes to a GetVouchersDataCallback, which is given this action.
 */
package com.pellevex;

import android.content.Context;

import com.belderix.iydcore.event.navigation.SyncEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;

public class GetVouchersDataAction extends BaseAction {

    public GetVouchersDataAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(SyncEvent event) {
        if (event.isValid()) {
            mIydApp.getSettingsManager().get(ApiUrls.couponListUrl, GetVouchersDataAction.class,
                    GetVouchersDataAction.class.getName(), null, true, new GetVouchersDataCallback(this));
        }
    }
}
