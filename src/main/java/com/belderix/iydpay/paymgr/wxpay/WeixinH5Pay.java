/*
 * Starts an H5 payment from server JSON. It reads structure.token_id, wraps it in a RequestMsg
 * with the WAP trade type and hands it to PayPlugin on the UI thread. Any parse failure broadcasts
 * status 3 with transferData.
 */
package com.belderix.iydpay.paymgr.wxpay;

import android.app.Activity;
import android.content.Intent;

import com.switfpass.pay.MainApplication;
import com.switfpass.pay.bean.RequestMsg;

import org.json.JSONObject;

public class WeixinH5Pay {

    private String transferData;
    /**
     * Read by UnifiedPayRunnable when it runs, so it is set before the runnable is posted.
     */
    Activity mActivity;

    public void pay(final Activity context, String data, String transferData) {
        this.transferData=transferData;
        this.mActivity = context;
        PayLog.printLog("ThirdWeixinSDKPay  pay data =" + data);
        PayLog.printLog("ThirdWeixinSDKPay  pay transferData =" + transferData);
        try {
            // Expects {structure:{token_id:...}}; a missing key throws and takes the failure
            // branch.
            JSONObject object = new JSONObject(data);
            JSONObject structure = object.getJSONObject("structure");
            String tokenId = structure.getString("token_id");

            RequestMsg msg = new RequestMsg();
            msg.setTokenId(tokenId);
            msg.setTradeType(MainApplication.PAY_WX_WAP);

            context.runOnUiThread(new UnifiedPayRunnable(this, msg));
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.putExtra("status", 3);
            intent.putExtra("transferData", transferData);
            intent.setAction("cn.velvinor.paymgr.action");
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);

        }

    }


}
