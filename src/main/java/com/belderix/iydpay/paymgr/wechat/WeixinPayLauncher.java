/*
 * Checks that the installed WeChat app supports at least the SDK's pay API level, and reports the
 * outcome on the shared status action. Status 1 lets the activity go on to request the payment.
 * Status 4, sent after a toast, is handled as a cancel. Both broadcasts carry the data string as
 * "pay_data".
 */
package com.belderix.iydpay.paymgr.wechat;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WeixinPayLauncher {
    public void checkSupportAndNotify(Activity activity, String payData, IWXAPI api) {
        WeixinPayUtil.printLog("init 1111");
        // A missing or outdated app reports a lower supported level, so it fails this comparison.
        boolean onlineSupportApi = api.getWXAppSupportAPI()
                >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
        if (!onlineSupportApi) {
            WeixinPayUtil.printLog("init 22222");
            Toast.makeText(activity, "请先安装微信", Toast.LENGTH_SHORT).show();
            // weixin not install || weixin version not suported
            Intent intent = new Intent("cn.velvinor.paymgr.action");
            intent.putExtra("status", 4);
            intent.putExtra("pay_data", payData);
            activity.sendBroadcast(intent);
        } else {
            // inited weixin api and is ok
            Intent intent = new Intent("cn.velvinor.paymgr.action");
            intent.putExtra("status", 1);
            intent.putExtra("pay_data", payData);
            activity.sendBroadcast(intent);
        }
    }

}
