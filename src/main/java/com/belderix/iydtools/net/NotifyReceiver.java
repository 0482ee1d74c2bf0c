/*
 * Ignores the broadcast's intent and its extras and opens the app's launcher screen.
 */
package com.belderix.iydtools.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Target of the "android.intent.action.NOTIFY_ACTION" broadcast that download and push
 * notifications without an intent of their own send when tapped: it brings the app to the front.
 */
public class NotifyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The package manager returns null when the app has no launcher screen; then nothing
        // happens.
        if (launch != null) {
            // NEW_TASK is required to start a screen from a receiver's context.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(launch);
        }
    }
}
