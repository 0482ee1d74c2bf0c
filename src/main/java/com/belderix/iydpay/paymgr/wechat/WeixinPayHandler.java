/*
 * Runs a payment through the WeChat SDK and reports every outcome as a "cn.velvinor.paymgr.action"
 * status broadcast. pay() only checks SDK support through WeixinPayLauncher, and startPay() stores
 * the order, marks pendingStatus as pending and sends the request. Results come in through
 * handleWeixinPayResult; a first -1 result resends the same order once, and any other result is
 * mapped by notifyPayFinish to status 2, 3 or 4. handleHomeKeyIntent and onResumePay use the
 * shared pendingStatus and retried fields to report a cancel when the user comes back without a
 * result.
 */
package com.belderix.iydpay.paymgr.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.belderix.iydpay.paymgr.PayHandler;
import com.belderix.iydpay.paymgr.core.PayUtils;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.IydLog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class WeixinPayHandler implements PayHandler {

    /**
     * The API object is created lazily once, but registered again on every getWxApi call.
     */
    private IWXAPI wxApi;
    // 502: no WeChat result recorded yet
    private int pendingStatus = 502;
    private String payData = null;
    private String transferData = null;
    /**
     * True only between the single automatic resend and the next result, which resets it.
     */
    private boolean retried = false;

    /**
     * Both callbacks do nothing for this handler; its results arrive through handleWeixinPayResult
     * instead.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onPayEvent(Activity activity, String data) {

    }

    private IWXAPI getWxApi(Activity activity) {
        if (wxApi == null)
            wxApi = WXAPIFactory.createWXAPI(activity, null);
        // Registers with the channel name. sendPayRequest registers again with the order's appid
        // before sending.
        wxApi.registerApp(PayUtils.getChannelName());
        return wxApi;
    }

    @Override
    public Map<String, String> getPayParams() {
        return (new WeixinConfig()).getPayParams();
    }

    /**
     * No payment is sent here; the launcher only broadcasts status 1 (ready) or 4 (cancel).
     */
    @Override
    public void pay(Activity activity, String data) {
        WeixinPayUtil.printLog("init");
        WeixinPayLauncher p = new WeixinPayLauncher();
        p.checkSupportAndNotify(activity, data, getWxApi(activity));


    }

    /**
     * Setting pendingStatus to pending lets onResumePay treat a return to the app with no result
     * as a cancel.
     */
    @Override
    public void startPay(Activity activity, String payData, String transferData, Bundle bundle) {
        IydLog.reportBookError("微信开始支付");
        this.payData = payData;
        this.transferData = transferData;
        pendingStatus = WeixinPayUtil.STATUS_PAY_PENDING;
        (new WeixinSdkPayRequest()).sendPayRequest((IydBaseActivity) activity, this.payData, this.transferData, getWxApi(activity));
    }


    /**
     * A null intent is reported as status 4, a cancel; an intent with any other action is ignored.
     */
    public void handleWeixinPayResult(IydBaseActivity activity, Intent intent) {
        WeixinPayUtil.printLog("hanlderWeichatPayResult");
        if (intent == null) {
            WeixinPayUtil.printLog("hanlderWeichatPayResult 1111");
            intent = new Intent("cn.velvinor.paymgr.action");
            intent.putExtra("status", 4);
            activity.sendBroadcast(intent);
            return;
        }

        if ("pay_weixin_action".equals(intent.getAction()))//微信支付
        {
            WeixinPayUtil.printLog("hanlderWeichatPayResult 2222");

            int resultCode = intent.getIntExtra("wx_pay_result", -1);

            // The first -1 resends the stored order and sets retried, so a second -1 falls through
            // as a failure. Example: -1 then -1 gives one resend and then a status 3 broadcast.
            if (((resultCode == -1) && (retried == false))) {
                WeixinPayUtil.printLog("hanlderWeichatPayResult 3333");
                Log.i("weixinapay", "weixin  userId=" + Prefs.getString(SPKey.USER_ID, ""));
                Log.i("weixinapay", "weixin  resultCode=" + resultCode);
                Log.i("weixinapay", "weixin  mTransferData=" + transferData);
                IydLog.reportBookError("微信支付重试");
                retried = true;
                (new WeixinSdkPayRequest()).sendPayRequest(activity, this.payData, this.transferData, getWxApi(activity));

                return;

            } else {
                // retried is reset so a later order can retry once again. The stored code is also
                // what the last branch of onResumePay reads.
                retried = false;
                pendingStatus = resultCode;
                notifyPayFinish(activity, resultCode, intent.getStringExtra("wx_pay_error_str"));
            }
        }
        WeixinPayUtil.printLog("hanlderWeichatPayResult 44444");
    }

    /**
     * Maps the SDK result to a broadcast status: 0 gives 2 (success), -2 gives 4 (cancel), and any
     * other code gives 3 (failure). Java matches by value, so the default label sitting before -2
     * does not catch -2. The broadcast carries the stored transfer data and a fixed error text.
     */
    private void notifyPayFinish(IydBaseActivity activity, int resultCode, String error_str) {
        WeixinPayUtil.printLog("weixinPayFinish");

        int status;
        String errorStr;
        switch (resultCode) {
            case 0: // 支付成功
                IydLog.reportBookError("微信支付成功");
                WeixinPayUtil.printLog("weixinPayFinish 1111");
                status = 2;
                errorStr = "支付成功";
                break;
            default: // weixin error
                Log.i("weixinapay", "default mpayData=" + payData);
                Log.i("weixinapay", "weixin  userId=" + Prefs.getString(SPKey.USER_ID, ""));
                Log.i("weixinapay", "weixin  resultCode=" + resultCode);
                Log.i("weixinapay", "weixin  mTransferData=" + transferData);

                IydLog.reportBookError("微信支付失败");
                WeixinPayUtil.printLog("weixinPayFinish 3333");
                status = 3;
                errorStr = "支付失败";
                break;
            case -2: // weixin cancel
                Log.i("weixinapay", "ERR_USER_CANCEL  userId=" + Prefs.getString(SPKey.USER_ID, ""));
                Log.i("weixinapay", "ERR_USER_CANCEL mpayData=" + payData);
                IydLog.reportBookError("微信支付取消");
                WeixinPayUtil.printLog("weixinPayFinish 2222");
                status = 4;
                errorStr = "取消支付";
                break;
        }

        Intent intent = new Intent();
        intent.putExtra("status", status);
        WeixinPayUtil.printLog("weixinPayFinish mTransferData = " + transferData);
        intent.putExtra("transfer_data", transferData);
        intent.putExtra("error", errorStr);
        intent.setAction("cn.velvinor.paymgr.action");
        activity.sendBroadcast(intent);

        WeixinPayUtil.printLog("weixinPayFinish 44444");
    }


    public void handleHomeKeyIntent(IydBaseActivity activity, Intent intent) {

        WeixinPayUtil.printLog("handlePayHomeReceiver 111");
        // Only the "homekey" reason marks the payment as left through Home; every other reason
        // leaves pendingStatus as it is.
        if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            WeixinPayUtil.printLog("handlePayHomeReceiver 22222222");
            String reason = intent.getStringExtra("reason");
            WeixinPayUtil.printLog("handlePayHomeReceiver reason=" + reason);
            if (reason == null) {
            } else if (reason.equals("homekey")) {
                pendingStatus = WeixinPayUtil.STATUS_PAY_HOME;
            } else if (reason.equals("recentapps")) {
            }
        }
    }

    /**
     * Pending with no resend, or left through Home, both broadcast status 4. Any other stored code
     * except 502, while not retrying, is replayed through notifyPayFinish; for example, a stored 0
     * broadcasts status 2.
     */
    public void onResumePay(IydBaseActivity activity) {
        WeixinPayUtil.printLog("resumeHandler");
        if ((pendingStatus == WeixinPayUtil.STATUS_PAY_PENDING) && (retried == false)) {
            WeixinPayUtil.printLog("resumeHandler 1111");
            // 如果在支付过程中，返回应用
            Intent intent = new Intent();
            intent.putExtra("status", 4);
            intent.putExtra("transfer_data", transferData);
            intent.setAction("cn.velvinor.paymgr.action");
            activity.sendBroadcast(intent);
        } else if (pendingStatus == WeixinPayUtil.STATUS_PAY_HOME) {
            WeixinPayUtil.printLog("resumeHandler 22222");
            // 如果在支付过程中，返回应用
            Intent intent = new Intent();
            intent.putExtra("status", 4);
            intent.putExtra("transfer_data", transferData);
            intent.setAction("cn.velvinor.paymgr.action");
            activity.sendBroadcast(intent);
            // The state goes back to pending, so the next resume takes the first branch unless a
            // resend is in progress.
            pendingStatus = WeixinPayUtil.STATUS_PAY_PENDING;
        } else if ((pendingStatus != 502)
                && (retried == false)) {
            WeixinPayUtil.printLog("resumeHandler 33333");
            notifyPayFinish(activity, pendingStatus, "");
        }
    }
}
