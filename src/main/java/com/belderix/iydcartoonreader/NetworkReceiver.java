/*
 * Receives connectivity broadcasts and passes each one to the reader activity it was built with.
 * It first redraws the network icon and then refreshes network-dependent state; the intent itself
 * is never read.
 */
package com.belderix.iydcartoonreader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On each connectivity change, refreshes the footer's network icon and lets the reader adapt its
 * image loading to Wi-Fi or mobile data.
 */
class NetworkReceiver extends BroadcastReceiver {

    final IydCartoonReaderActivity activity;

    NetworkReceiver(IydCartoonReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.updateNetIcon();
        activity.refreshNetwork();
    }
}
