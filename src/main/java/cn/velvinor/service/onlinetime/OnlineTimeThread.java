/*
 * Background loop of the online-time service. It works in five-minute steps, for as long as the
 * service's running flag stays true.
 */
package cn.velvinor.service.onlinetime;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.NetworkUtils;

class OnlineTimeThread extends Thread {
    final OnlinetimeService service;

    OnlineTimeThread(OnlinetimeService onlinetimeService) {
        this.service = onlinetimeService;
    }

    // Every five minutes: report online time, or store it locally when offline or logged out
    @Override
    public void run() {
        // The flag is cleared by the service's onDestroy, so the loop ends only after the current
        // sleep finishes, up to five minutes later.
        while (this.service.running) {
            if (this.service.isAppOnTop() && !this.service.isScreenLocked()) {
                // Reporting needs both a network connection and a stored user id; otherwise the
                // tick is written to the offline file instead.
                if (NetworkUtils.isNetworkAvailable(this.service.mApp) && Prefs.getString(SPKey.USER_ID, null) != null) {
                    // Pending offline records are zipped and uploaded before this tick's live
                    // report is posted.
                    if (this.service.hasOfflineLog()) {
                        this.service.zipOfflineLog();
                        this.service.uploadOfflineLog();
                    }
                    this.service.postOnlineTime();
                } else {
                    this.service.saveOfflineTime();
                }
            } else {
                OnlinetimeService.log("后台运行，不签到");
            }
            try {
                // 300000 ms is five minutes; an interruption only prints the trace and the loop
                // carries on.
                sleep(300000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
