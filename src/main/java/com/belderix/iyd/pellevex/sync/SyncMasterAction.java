/*
 * Gates sync requests arriving as EventWrapper on the main thread. A request's inner event is
 * re-posted on the bus only when its class flag is not set and a network is available.
 */
package com.belderix.iyd.pellevex.sync;

import android.content.Context;
import android.util.Log;

import com.belderix.iydcore.event.sync.EventWrapper;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.IydLog;

public class SyncMasterAction extends BaseAction {

    public SyncMasterAction(Context context) {
        super(context);
    }

    public void onEventMainThread(EventWrapper event) {
        // When the log tag prefix is "HaiWai", every wrapper is ignored and no sync starts.
        if ("HaiWai".equals(IydLog.getTagPrefix()))
            return;

        if (event.isRequest()) {
            // 此处一定要记住没有网路时不再同步
            if (event.syncEvent == null) {
                // A request wrapper without an inner event throws instead of being silently
                // dropped.
                throw new RuntimeException("同步事件为NULL");
            }

            boolean isWiFiSync = mIydApp.isClassFlagSet(event.syncEvent.getClass());
            if (!isWiFiSync && NetworkUtils.isNetworkAvailable(mIydApp)) {
                Log.d("sync_debug", "event.syncEvent :" + event.syncEvent.getEventName());
                mEventBus.post(event.syncEvent);
            }
        }
    }
}
