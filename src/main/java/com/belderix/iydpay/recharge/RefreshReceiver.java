/*
 * On a broadcast carrying a "url" extra, it opens that address in CustomWebviewActivity for a
 * result with request code 1000. This happens only while the activity reports it has resumed;
 * broadcasts that arrive at other times are dropped.
 */
package com.belderix.iydpay.recharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydtools.net.ApiUrls;

class RefreshReceiver extends BroadcastReceiver {

    final RechargeWarmActivity activity;

    RefreshReceiver(RechargeWarmActivity rechargeWarmActivity) {
        this.activity = rechargeWarmActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.isHasResume()) {
            // getExtras() is read without a check, so the broadcast must carry an extras bundle.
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
