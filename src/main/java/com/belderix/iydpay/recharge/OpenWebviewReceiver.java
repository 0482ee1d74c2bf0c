/*
 * Opens the in-app web view for the URL in the broadcast's "url" extra, with search hidden, and
 * waits for its result under request code 1000. Broadcasts that arrive while the detail screen is
 * not resumed are ignored.
 */
package com.belderix.iydpay.recharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydtools.net.ApiUrls;

class OpenWebviewReceiver extends BroadcastReceiver {

    final RechargeNewDetailActivity activity;

    OpenWebviewReceiver(RechargeNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(activity.isHasResume()) {
            // The sender must supply extras, because getString is called on them directly.
            String url = intent.getExtras().getString("url");
            Intent webIntent = new Intent();
            webIntent.putExtra("url", url);

            if(ApiUrls.isTrustedUrl(url)){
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
