/*
 * While the quick activity reports it has resumed, each broadcast's url extra is opened in the
 * in-app web view activity with request code 1000. Broadcasts that arrive before that are dropped.
 */
package com.belderix.iydpay.recharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydtools.net.ApiUrls;

class QuickWebviewReceiver extends BroadcastReceiver {

    final RechargeActivityQuick quickActivity;

    QuickWebviewReceiver(RechargeActivityQuick a) {
        quickActivity = a;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!quickActivity.isHasResume()) {
            return;
        }
        String strUrl = intent.getExtras().getString("url");
        Intent webIntent = new Intent();
        webIntent.putExtra("url", strUrl);
        // Urls that ApiUrls accepts as trusted get isFullUrl false; all others get true.
        if (ApiUrls.isTrustedUrl(strUrl)) {
            webIntent.putExtra("isFullUrl", false);
        } else {
            webIntent.putExtra("isFullUrl", true);
        }

        webIntent.setClass(quickActivity, CustomWebviewActivity.class);
        quickActivity.startActivityForResult(webIntent, 1000);
    }
}
