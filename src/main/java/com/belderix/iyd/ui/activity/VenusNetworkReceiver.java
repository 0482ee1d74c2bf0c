/*
 * Reacts to network broadcasts for VenusActivity and does nothing while no network is available.
 * When connected, it posts a NewUserEvent if no user id is stored, and uses the OLD_NET_IS_WIFI
 * flag to act only when the network changes between Wi-Fi and mobile.
 */
package com.belderix.iyd.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belderix.iydcore.event.user.NewUserEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.event.WifiConnectedEvent;
import com.belderix.iydtools.net.NetworkUtils;

class VenusNetworkReceiver extends BroadcastReceiver {
    final VenusActivity activity;

    VenusNetworkReceiver(final VenusActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        if (TextUtils.isEmpty(Prefs.getString(SPKey.USER_ID, ""))) {
            this.activity.mEvent.post(new NewUserEvent());
        }
        if (NetworkUtils.isWifi(context)) {
            // The flag defaults to false, so the first Wi-Fi broadcast posts WifiConnectedEvent
            // and a repeat Wi-Fi broadcast does not.
            if (!Prefs.getBoolean(SPKey.OLD_NET_IS_WIFI, false)) {
                this.activity.mEvent.post(new WifiConnectedEvent(this.activity.getThisClass()));
            }
            Prefs.putBoolean(SPKey.OLD_NET_IS_WIFI, true);
        }
        else if (NetworkUtils.isMobileNetwork(context) && Prefs.getBoolean(SPKey.OLD_NET_IS_WIFI, false)) {
            this.activity.mApp.getSettingsManager().cancelAll2();
            ToastUtil.showShortToast(this.activity.mApp, "\u975ewifi\u73af\u5883,\u4f7f\u7528\u8fd0\u8425\u5546\u6570\u636e");
            Prefs.putBoolean(SPKey.OLD_NET_IS_WIFI, false);
        }
    }
}
