/*
 * BroadcastReceiver that asks the activity to refresh its network type on every intent it gets. It
 * reads nothing from the intent, so which broadcasts trigger it depends on how it is registered.
 */
package com.velvinor.amusement.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Keeps AmusementCenterActivity.networkType current, which the download buttons read to choose
 * between downloading, asking first on a non-Wi-Fi network, and the no-network toast.
 */
class ConnectivityReceiver extends BroadcastReceiver {
    final AmusementCenterActivity activity;

    ConnectivityReceiver(AmusementCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.updateNetworkType();
    }
}
