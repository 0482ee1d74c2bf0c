package com.belderix.iydpay.recharge.vouchers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydtools.net.ApiUrls;

/**
 * Opens a url from the broadcast in a web view, but only while the detail activity is resumed.
 */
class VouchersDetailWebReceiver extends BroadcastReceiver {

    final VouchersRechargeDetailActivity activity;

    VouchersDetailWebReceiver(VouchersRechargeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.isHasResume()) {
            // getExtras() returns null when the intent has no extras, so the sender must always
            // attach a "url" extra.
            String url = intent.getExtras().getString("url");

            Intent intent1 = new Intent();
            intent1.putExtra("url", url);
            if (ApiUrls.isTrustedUrl(url)) {
                intent1.putExtra("isFullUrl", false);
            } else {
                intent1.putExtra("isFullUrl", true);
            }

            // Overwrites the flag set just above, so "isFullUrl" always ends up true.
            intent1.putExtra("isFullUrl", true);

            intent1.putExtra("showSearch", false);
            intent1.setClass(activity, CustomWebviewActivity.class);
            activity.startActivityForResult(intent1, 1000);
        }
    }
}
