package com.belderix.iydpay.recharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydtools.net.ApiUrls;

/**
 * Broadcast receiver that, only while the activity has resumed, opens CustomWebviewActivity for
 * the broadcast's "url" extra. Broadcasts at any other time are ignored.
 */
class WebviewOpenReceiver extends BroadcastReceiver {

    final RechargeNewActivity activity;

    WebviewOpenReceiver(RechargeNewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.isHasResume()) {
            // The url is read from the broadcast extras and forwarded unchanged to the webview.
            String url = intent.getExtras().getString("url");

            Intent in = new Intent();
            in.putExtra("url", url);
            if (ApiUrls.isTrustedUrl(url)) {
                in.putExtra("isFullUrl", false);
            } else {
                in.putExtra("isFullUrl", true);
            }
            in.putExtra("isFullUrl", true);
            in.setClass(activity, CustomWebviewActivity.class);
            // Request code 1000 lets the activity's result handling recognise this webview's
            // return.
            activity.startActivityForResult(in, 1000);
        }
    }
}
