/*
 * Opens the in-app web view for a URL received by broadcast, but only while the detail activity
 * reports it has resumed. The url extra is copied into an intent for CustomWebviewActivity with
 * showSearch set to false. The activity is started for result with request code 1000, so its
 * return comes back to the detail activity.
 */
package com.belderix.iydpay.recharge.vouchers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydtools.net.ApiUrls;

class VouchersDetailWebReceiver extends BroadcastReceiver {

    final VouchersRechargeDetailActivity activity;

    VouchersDetailWebReceiver(VouchersRechargeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive while isHasResume() is false are dropped, not queued.
        if (activity.isHasResume()) {
            // getExtras() is dereferenced directly, so the incoming intent must carry extras.
            String url = intent.getExtras().getString("url");

            Intent webIntent = new Intent();
            webIntent.putExtra("url", url);
            if (ApiUrls.isTrustedUrl(url)) {
                webIntent.putExtra("isFullUrl", false);
            } else {
                webIntent.putExtra("isFullUrl", true);
            }

            webIntent.putExtra("isFullUrl", true);

            webIntent.putExtra("showSearch", false);
            webIntent.setClass(activity, CustomWebviewActivity.class);
            activity.startActivityForResult(webIntent, 1000);
        }
    }
}
