/*
 * Opens a webview screen for the URL carried by a received broadcast, but only while the host
 * activity is resumed; broadcasts that arrive at other times are dropped. A trust check on the URL
 * through ApiUrls picks an isFullUrl value, and the screen is started for result with request code
 * 1000.
 */
package com.belderix.iydpay.recharge.vouchers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydtools.net.ApiUrls;

/**
 * Receives webview-open broadcasts while the activity is resumed and
 * routes them to {@link CustomWebviewActivity}.  The "isFullUrl" extra
 * is finally always set to true.
 */
class WebviewOpenReceiver extends BroadcastReceiver {

    final VouchersRechargeActivity activity;

    WebviewOpenReceiver(VouchersRechargeActivity host) {
        this.activity = host;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.isHasResume()) {
            // Broadcasts must carry extras, because getExtras() is used here without a null check.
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
