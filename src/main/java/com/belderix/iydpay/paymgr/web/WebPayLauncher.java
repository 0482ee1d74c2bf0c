/*
 * Opens a browser view of the makePayment service for a yee_bank_wap bank payment, passing data as
 * bank_type and transferData as product_id, then reports -2 to a DirectPayActivity host once the
 * view is started.
 */
package com.belderix.iydpay.paymgr.web;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.belderix.iydpay.paymgr.newpay.DirectPayActivity;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.net.ApiUrls;

public class WebPayLauncher {
    public void launchWeb(IydBaseActivity activity, String data, String transferData){
        // Empty input reports finish code 0 and returns without building or opening the
        // URL.
        if(TextUtils.isEmpty(data) || TextUtils.isEmpty(transferData)){
            if(activity instanceof DirectPayActivity){
                ((DirectPayActivity)activity).notifyPayFinish(0);
            }
            return;
        }

        // Both values are appended as given, together with the merchant key and the stored user
        // id.
        String params = "method=billing.makePayment"
                + "&payment_type=yee_bank_wap" + "&bank_type=" + data
                + "&product_id=" + transferData + "&merchant_id="
                + ApiUrls.getAppKey() + "&user_id="
                + Prefs.getString(SPKey.USER_ID, "") + "&v=2";
        String newURL = "https://app.paysite.example/billing/services";
        // The base address has no '?', so the query is joined with '?'; the '&' branch would take
        // over if it gained one.
        if (newURL.contains("?")) {
            newURL = newURL + "&" + params;
        } else {
            newURL = newURL + "?" + params;
        }

        Intent httpURItent = new Intent();
        httpURItent.setAction(Intent.ACTION_VIEW);
        httpURItent.setData(Uri.parse(newURL));
        activity.startActivity(httpURItent);
        // -2 is sent right after startActivity, not when the browser page finishes.
        if(activity instanceof DirectPayActivity){
            ((DirectPayActivity)activity).notifyPayFinish(-2);
        }
    }

}
