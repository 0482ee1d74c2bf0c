/*
 * On a broadcast carrying a url extra, opens the in-app web view activity for that url from the
 * member activity, using request code 1000. Broadcasts that arrive while the activity does not
 * report itself resumed are dropped.
 */
package com.belderix.iydpay.recharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydtools.net.ApiUrls;

class MemberWebviewReceiver extends BroadcastReceiver {

    final RechargeActivityMember memberActivity;

    MemberWebviewReceiver(RechargeActivityMember a) {
        memberActivity = a;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!memberActivity.isHasResume()) {
            return;
        }
        String strUrl = intent.getExtras().getString("url");
        Intent webIntent = new Intent();
        webIntent.putExtra("url", strUrl);
        // isFullUrl is false for urls that ApiUrls accepts as trusted and true for all others.
        if (ApiUrls.isTrustedUrl(strUrl)) {
            webIntent.putExtra("isFullUrl", false);
        } else {
            webIntent.putExtra("isFullUrl", true);
        }

        webIntent.setClass(memberActivity, CustomWebviewActivity.class);
        memberActivity.startActivityForResult(webIntent, 1000);
    }
}
