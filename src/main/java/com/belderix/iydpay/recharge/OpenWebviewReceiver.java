package com.belderix.iydpay.recharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydtools.net.ApiUrls;

/**
 * Opens the broadcast's url in CustomWebviewActivity, but only while the screen has resumed.
 */
class OpenWebviewReceiver extends BroadcastReceiver {

    final RechargeNewDetailActivity activity;

    OpenWebviewReceiver(RechargeNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(activity.isHasResume()) {
            // getExtras() returns null when the broadcast has no extras.
            String url = intent.getExtras().getString("url");
            Intent intent2 = new Intent();
            intent2.putExtra("url", url);

            if(ApiUrls.isTrustedUrl(url)){
                intent2.putExtra("isFullUrl", false);
            } else {
                intent2.putExtra("isFullUrl", true);
            }


            // This overwrites the value chosen above, so isFullUrl is always true.
            intent2.putExtra("isFullUrl", true);
            intent2.putExtra("showSearch", false);
            intent2.setClass(activity, CustomWebviewActivity.class);
            // Request code 1000 identifies this launch in onActivityResult.
            activity.startActivityForResult(intent2, 1000);
        }
    }
}
