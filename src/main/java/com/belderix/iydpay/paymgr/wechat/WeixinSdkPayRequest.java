/*
 * Turns the order JSON into a PayReq and sends it through the SDK. All seven fields are read as
 * strings from the "structure" object. Any missing key, wrong type or parse error drops into the
 * catch, which broadcasts status 3 with the transfer data so the activity shows a failure. A
 * successful send broadcasts nothing here; the outcome arrives later through
 * WeixinPayHandler.handleWeixinPayResult.
 */
package com.belderix.iydpay.paymgr.wechat;

import android.content.Intent;

import com.belderix.iydtools.app.IydBaseActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.json.JSONObject;

public class WeixinSdkPayRequest {
    public void sendPayRequest(IydBaseActivity activity, String payData, String transferData, IWXAPI api) {

        try {

            WeixinPayUtil.printLog("WeChatSdkPay pay data=" + payData);

            JSONObject rootNode = new JSONObject(payData);
            JSONObject subNode = rootNode.getJSONObject("structure");
            String appId = subNode.getString("appid");
            String nonceStr = subNode.getString("noncestr");
            String timeStamp = subNode.getString("timestamp");
            String partnerId = subNode.getString("partnerid");
            String prepayId = subNode.getString("prepayid");
            String packageValue = subNode.getString("package");
            String sign = subNode.getString("sign");

            PayReq request = new PayReq();
            request.appId = appId;
            request.partnerId = partnerId;
            request.prepayId = prepayId;
            request.nonceStr = nonceStr;
            request.timeStamp = timeStamp;
            request.sign = sign;
            request.packageValue = packageValue;

            // Registers with the order's own appid right before sending, replacing the
            // channel-name registration done in getWxApi.
            api.registerApp(appId);
            api.sendReq(request);
        } catch (Exception e) {
            WeixinPayUtil.printLog("WeChatSdkPay pay Exception");

            Intent intent = new Intent();
            intent.putExtra("status", 3);
            intent.putExtra("transfer_data", transferData);
            intent.putExtra("error", "WechatSDKPay pay 付费解析失败");
            intent.setAction("cn.velvinor.paymgr.action");
            activity.sendBroadcast(intent);
        }

    }
}
