/*
 * Stops OnlinetimeService tracking with the application object when a StopOnlineTimeServiceEvent
 * arrives on a background thread.
 */
package cn.velvinor.pellevex.onlinetime;

import android.content.Context;

import cn.velvinor.service.onlinetime.OnlinetimeService;

import com.belderix.iydcore.event.misc.StopOnlineTimeServiceEvent;
import com.belderix.iydtools.app.BaseAction;

public class StopOnlineTimeServiceAction extends BaseAction {

    public StopOnlineTimeServiceAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(StopOnlineTimeServiceEvent event) {
        // Tracking stops only for events marked canceled; any other event is ignored.
        if (event.isCanceled()) {
            OnlinetimeService.stopTracking(mIydApp);
        }
    }

}
