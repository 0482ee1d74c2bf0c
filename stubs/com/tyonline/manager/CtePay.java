// Stand-in for the tyonline (China Telecom) pay SDK's CtePay (not served by any registry): no operator
// billing is reachable here, so every payment answers as cancelled and nothing is paid.
package com.tyonline.manager;

import android.app.Activity;

import com.tyonline.callback.CtePayCallBack;

public class CtePay {

    /** Not 0 (paid): the payment did not go through. */
    private static final int CODE_CANCELLED = -1;

    private final CtePayCallBack callBack;

    public CtePay(Activity activity, CtePayCallBack callBack) {
        this.callBack = callBack;
    }

    public void init(String appSecret, String appId, String channelId, String phoneNum) {
    }

    public void pay(String orderCode, String requestId, int priceType, String extra) {
        if (callBack != null) {
            callBack.execute(CODE_CANCELLED, "用户取消");
        }
    }
}
