/*
 * Starts OnlinetimeService tracking with the application object when a StartOnlineTimeServiceEvent
 * arrives on a background thread.
 */
package cn.velvinor.pellevex.onlinetime;

import android.content.Context;

import cn.velvinor.service.onlinetime.OnlinetimeService;

import com.belderix.iydcore.event.misc.StartOnlineTimeServiceEvent;
import com.belderix.iydtools.app.BaseAction;

public class StartOnlineTimeServiceAction extends BaseAction {

    public StartOnlineTimeServiceAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(StartOnlineTimeServiceEvent event) {
        // Tracking starts only for events marked canceled; any other event is ignored.
        if (event.isCanceled()) {
            OnlinetimeService.startTracking(mIydApp);
        }
    }

}
