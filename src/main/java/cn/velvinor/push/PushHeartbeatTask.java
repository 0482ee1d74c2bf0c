/*
 * Builds a JSON heartbeat of type "pong" holding the stored user id, the product name, and an
 * app_status of "doing" or "suspending" from IydPushService.isAppInForeground. It sends the
 * heartbeat through sendMessage, then reposts service.mRunnable on mHandler five seconds later.
 * Reposting that same instance lets onStartCommand's removeCallbacks cancel it.
 */
package cn.velvinor.push;

import android.text.TextUtils;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.ChannelInfo;
import com.belderix.iydtools.utils.IydLog;

import org.json.JSONObject;

class PushHeartbeatTask implements Runnable {

    final IydPushService service;

    PushHeartbeatTask(IydPushService service) {
        this.service = service;
    }

    @Override
    public void run() {
        IydLog.i("IydPush", "mRunnable");
        String json = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "pong");
            jsonObject.put("user", Prefs.getString(SPKey.USER_ID, ""));
            jsonObject.put("appid", ChannelInfo.getProductName(service));

            if (service.isAppInForeground()) {
                jsonObject.put("app_status", "doing");
            } else {
                jsonObject.put("app_status", "suspending");
            }

            // If building the JSON throws, json stays null and nothing is sent this round, but the
            // reschedule below still runs.
            json = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(json)) {
            service.sendMessage(json);
        }

        // repeat the heartbeat every 5 seconds
        service.mHandler.postDelayed(service.mRunnable, 5000);

    }
}
