// Stand-in for the SwiftPass pay SDK's PayPlugin (not served by any registry): WeChat is never installed
// here, so no payment page opens and the order stays unpaid; the app's own query of the order finds it so.
package com.switfpass.pay.activity;

import android.app.Activity;

import com.switfpass.pay.bean.RequestMsg;

public class PayPlugin {

    public static void unifiedH5Pay(Activity activity, RequestMsg msg) {
    }
}
