/*
 * Checks a CM book id with the server for the activity named in a CheckCMBookEvent request. When
 * offline, it answers at once with a failed event carrying the same id and activity class.
 * Otherwise it sends an uncached GET with resourceId and lets CheckCMBookHandler post the result.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;

import com.belderix.iydcore.event.d.CheckCMBookEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.IydLog;

import java.util.HashMap;
import java.util.Map;

public class CheckCMBookAction extends BaseAction {

    public CheckCMBookAction(Context application) {
        super(application);
    }

    public void onEventBackgroundThread(CheckCMBookEvent event) {
        if (!event.isRequest()) {
            return;
        }
        IydLog.i("CMYUEWEN", "CheckCMBookAction onEventBackgroundThread event=" + event);
        boolean hasCM = NetworkUtils.isNetworkAvailable(mIydApp);

        if (!hasCM) {
            // The failed reply keeps the caller's book id and activity class so the requesting
            // screen can recognise it.
            CheckCMBookEvent checkCMBookEvent = new CheckCMBookEvent(event.cmBookId, event.activityClass, false, null);
            mEventBus.post(checkCMBookEvent);
            return;
        }

        Map<String, String> cmBookParams = new HashMap<String, String>();
        cmBookParams.put("resourceId", event.cmBookId);

        // The request is registered under the activity's class and full class name, which ties it
        // to the screen that asked.
        mIydApp.getSettingsManager().getWithoutCache(ApiUrls.CHECK_CM_BOOK, event.activityClass, event.activityClass.getName(), cmBookParams, new CheckCMBookHandler(this, event));
    }
}
