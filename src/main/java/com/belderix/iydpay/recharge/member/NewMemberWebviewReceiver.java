/*
 * Broadcast receiver that opens the URL from the intent's url extra in CustomWebviewActivity under
 * request code 1000, but only once the new-member activity reports it has resumed.
 */
package com.belderix.iydpay.recharge.member;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydtools.net.ApiUrls;

class NewMemberWebviewReceiver extends BroadcastReceiver {
    final RechargeNewMemberActivity activity;

    NewMemberWebviewReceiver(RechargeNewMemberActivity rechargeNewMemberActivity) {
        this.activity = rechargeNewMemberActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast that arrives before the activity reports a resume is ignored, and no page is
        // opened.
        if (this.activity.isHasResume()) {
            String string = intent.getExtras().getString("url");
            Intent webIntent = new Intent();
            webIntent.putExtra("url", string);
            // isFullUrl is false for a URL that ApiUrls.isTrustedUrl accepts and true for every
            // other URL.
            if (ApiUrls.isTrustedUrl(string)) {
                webIntent.putExtra("isFullUrl", false);
            } else {
                webIntent.putExtra("isFullUrl", true);
            }
            webIntent.setClass(this.activity, CustomWebviewActivity.class);
            this.activity.startActivityForResult(webIntent, 1000);
        }
    }
}
