/*
 * Reacts to connectivity broadcasts by reading the Wi-Fi network state into the activity's
 * networkInfo and posting a runnable to the main looper that shows the service as on or off.
 */
package com.belderix.iydwifideliverybook;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

class WifiStateReceiver extends BroadcastReceiver {
    final WifiDeliveryBookActivity activity;

    WifiStateReceiver(WifiDeliveryBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other broadcast actions are ignored; the Wi-Fi state is re-read from the system on every
        // connectivity change, not taken from the intent.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            activity.networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (activity.networkInfo.isConnected()) {
                new Handler(Looper.getMainLooper()).post(new WifiConnectedRunnable(this));
            } else {
                new Handler(Looper.getMainLooper()).post(new WifiDisconnectedRunnable(this));
            }
        }
    }
}
