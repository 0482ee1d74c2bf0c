/*
 * Receiver that, only while RechargeActivityConfirm reports it has resumed, opens
 * CustomWebviewActivity for the "url" extra it receives, using request code 1000.
 */
package com.belderix.iydpay.recharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydtools.net.ApiUrls;

/**
 * BroadcastReceiver for webview URL open.
 * Opens CustomWebviewActivity with the received URL.
 */
class WebviewBroadcastReceiver extends BroadcastReceiver {

    final RechargeActivityConfirm activity;

    WebviewBroadcastReceiver(RechargeActivityConfirm activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive while the activity is not resumed are dropped, not queued.
        if (activity.isHasResume()) {
            // The broadcast must carry extras; getExtras() is dereferenced without a null check.
            String url = intent.getExtras().getString("url");
            Intent webIntent = new Intent();
            webIntent.putExtra("url", url);
            if (ApiUrls.isTrustedUrl(url)) {
                webIntent.putExtra("isFullUrl", false);
            } else {
                webIntent.putExtra("isFullUrl", true);
            }
            webIntent.putExtra("isFullUrl", true);
            webIntent.setClass(activity, CustomWebviewActivity.class);
            activity.startActivityForResult(webIntent, 1000);
        }
    }
}
