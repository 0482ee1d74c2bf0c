/*
 * Carries an Rdo payment from its JSON data to a sent SMS. pay parses the data into an RdoInfo and
 * checks lifeTime against the production-to-expiration window. It then posts an RdoPayTask to the
 * activity's main handler, which calls back into handleSmsSend to send msgPayCode to msgCenterNum.
 * Every outcome ends in one broadcast on the payment-manager action carrying transferData: status
 * 2 on send, status 3 on parse failure, expiry or send error.
 */
package com.belderix.iydpay.paymgr.rdo;

import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;

import com.belderix.iydtools.LocaleUtil;
import com.belderix.iydtools.app.IydBaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class RdoSdkPay {

    public void pay(final IydBaseActivity activity, String data, final String transferData) {

        RdoUtil.printLog("RdoSdkPay pay 11111");
        final RdoInfo tmpRdoInfo = parseRdoInfo(data);
        RdoUtil.printLog("RdoSdkPay pay tmpRdoInfo = " + tmpRdoInfo);
        // parseRdoInfo returns null for empty data, bad JSON, a missing structure or data object,
        // or any real_time_sms_info status other than 1000.
        if (tmpRdoInfo == null) {
            Intent backIntent = new Intent();
            backIntent.putExtra("status", 3);
            backIntent.putExtra("transfer_data", transferData);
            backIntent.putExtra("error", "RdoSdkPay data=null");
            backIntent.setAction("cn.velvinor.paymgr.action");
            activity.sendBroadcast(backIntent);
            return;
        }
        // parseTimestamp returns 0 for text it cannot parse, which shifts the window used below.
        long startTime = parseTimestamp(tmpRdoInfo.productionTime);
        long endTime = parseTimestamp(tmpRdoInfo.expirationTime);
        // lifeTime is in seconds and the timestamps are in milliseconds. A lifeTime of 600 becomes
        // 600000; a window from 10:00:00 to 10:05:00 is 300000, so the task is posted, while a
        // window longer than the lifetime is reported as expired. The product is int, so lifeTime
        // above 2147483 overflows, and a non-numeric lifeTime makes Integer.valueOf throw
        // NumberFormatException out of pay.
        if (Integer.valueOf(tmpRdoInfo.lifeTime) * 1000 >= endTime - startTime) {
            RdoUtil.printLog("RdoSdkPay pay 11111 ");
            // The SMS is sent later on the main thread, so pay returns before any result broadcast
            // from handleSmsSend.
            activity.getMainHandler().post(new RdoPayTask(this, activity, tmpRdoInfo, transferData));
        } else {
            RdoUtil.printLog("RdoSdkPay pay 2222222 ");
            Intent backIntent = new Intent();
            backIntent.putExtra("status", 3);
            backIntent.putExtra("transfer_data", transferData);
            backIntent.putExtra("error", "RdoSdkPay date expired");
            backIntent.setAction("cn.velvinor.paymgr.action");
            activity.sendBroadcast(backIntent);
        }
    }

    private RdoInfo parseRdoInfo(String data) {
        RdoUtil.printLog("paraseRdoInfo 1111 ");
        // The object is returned only when every level is present; every other path falls through
        // to return null.
        RdoInfo rdoInfo = new RdoInfo();
        try {
            RdoUtil.printLog("paraseRdoInfo info = " + data);
            if (!TextUtils.isEmpty(data)) {
                JSONObject json = new JSONObject(data);
                // The timing fields come from this structure object, while the SMS fields come
                // from its nested real_time_sms_info.data.
                json = json.optJSONObject("structure");
                if (json != null) {
                    JSONObject payJsonInfo = json.optJSONObject("real_time_sms_info");
                    if (payJsonInfo != null) {
                        int status = 0;
                        // optInt gives 0 when status is absent or not numeric, which fails the
                        // 1000 check.
                        status = payJsonInfo.optInt("status");
                        RdoUtil.printLog("paraseRdoInfo status = " + status);
                        if (1000 == status) {
                            JSONObject dataJson = payJsonInfo.optJSONObject("data");
                            if (dataJson != null) {
                                rdoInfo.cpOrderNo = dataJson.optString("cpOrderNo");
                                rdoInfo.markStr = dataJson.optString("markStr");
                                rdoInfo.msgCenterNum = dataJson.optString("msgCenterNum");
                                rdoInfo.msgPayCode = dataJson.optString("msgPayCode");
                                rdoInfo.prepayMethodId = dataJson.optString("prepayMethodId");
                                rdoInfo.status = payJsonInfo.optString("status");
                                rdoInfo.productionTime = json.optString("production_time");
                                rdoInfo.expirationTime = json.optString("expiration_time");
                                rdoInfo.lifeTime = json.optString("life_time");
                                rdoInfo.unit = json.optString("unit");
                                return rdoInfo;
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            // Any JSON error is logged and falls through to return null.
            e.printStackTrace();
        }
        return null;
    }

    public long parseTimestamp(String time) {
        // A new formatter is built per call; text not matching this pattern leaves the result at
        // 0.
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timeStamp = 0;
        try {
            Date mDate = formatDate.parse(time);
            timeStamp = mDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStamp;
    }

    /**
     * Runs on the main thread through RdoPayTask. Status 2 means only that the send call did not
     * throw, not that the SMS was delivered.
     */
    void handleSmsSend(IydBaseActivity activity, RdoInfo tmpRdoInfo, String transferData) {
        RdoUtil.printLog("payRdoEntry ");
        // 发短信
        if (this.sendSms(activity, tmpRdoInfo.msgCenterNum, tmpRdoInfo.msgPayCode, "ACTION_IYD_RDO_SMS_SEND")) {
            RdoUtil.printLog("payRdoEntry 111");
            Intent backIntent = new Intent();
            backIntent.putExtra("status", 2);
            backIntent.putExtra("transfer_data", transferData);
            backIntent.setAction("cn.velvinor.paymgr.action");
            activity.sendBroadcast(backIntent);
        } else {
            RdoUtil.printLog("payRdoEntry 2222");
            Intent backIntent = new Intent();
            backIntent.putExtra("status", 3);
            backIntent.putExtra("transfer_data", transferData);
            backIntent.putExtra("error", "RdoSdkPay send sms error");
            backIntent.setAction("cn.velvinor.paymgr.action");
            activity.sendBroadcast(backIntent);
        }
    }

    private boolean sendSms(IydBaseActivity activity, String addres, String body, String sent) {
        RdoUtil.printLog("sendSms_api");
        boolean flag = false;
        // With request code 0 and flags 0, repeated calls get the same PendingIntent for this
        // action, which fires when the SMS send completes.
        PendingIntent pintent = PendingIntent.getBroadcast(activity, 0, new Intent(sent), 0);
        try {
            LocaleUtil.sendSms(activity.getApplicationContext(), addres, null, body, pintent, null);
            // Reached only if LocaleUtil.sendSms returns without throwing; any exception makes the
            // method return false.
            flag = true;
        } catch (Exception e) {
            RdoUtil.printLog("sendSms_api Exception");
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }


}
