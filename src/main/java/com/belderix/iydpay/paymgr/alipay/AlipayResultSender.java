/*
 * Turns Alipay's reply string into a status code: parseResult splits it into AlipayPayResult
 * fields, and sendResult maps resultStatus to a code and broadcasts it with the transfer data and
 * the raw reply as the error text.
 */
package com.belderix.iydpay.paymgr.alipay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

public class AlipayResultSender {
    public void sendResult(String data, String transferData, Context context){
        if(context != null) {
            // Stays 3 when the reply is empty (parseResult gives null) or when its resultStatus is
            // missing or non-numeric, which leaves -1 and falls to the default case.
            int status = 3;
            AlipayPayResult result = parseResult(data);
            Log.i("AWRH", "handleAlipayWalletResult  result = " + result);
            if (result != null) {
                switch (result.resultStatus) {
                    // 支付成功
                    case 9000:
                        status = 2;
                        break;
                    // 支付取消
                    case 6001:
                        status = 4;
                        break;
                    // 正在支付中
                    case 8000:
                        status = 5;
                        break;
                    default:
                        status = 3;
                        break;
                }
            }
            Intent paymgrIntent = new Intent();
            paymgrIntent.putExtra("status", status);
            paymgrIntent.putExtra("transfer_data", transferData);
            paymgrIntent.putExtra("error", data);
            paymgrIntent.setAction("cn.velvinor.paymgr.action");
            // The broadcast is limited to the app's own package.
            paymgrIntent.setPackage(context.getPackageName());
            context.sendBroadcast(paymgrIntent);
        }
    }

    /**
     * Parses a result string such as resultStatus={9000};memo={};result={...}
     */
    private AlipayPayResult parseResult(String data) {
        AlipayPayResult result = null;
        if (!TextUtils.isEmpty(data)) {
            result = new AlipayPayResult();
            // For example "resultStatus={9000};memo={};result={ok}" yields three segments; the
            // first parses to 9000, so sendResult reports status 2.
            String[] vs = data.split(";");

            for (String v : vs) {

                if (v.startsWith("resultStatus")) {
                    String s = extractField(v, "resultStatus");
                    try {
                        if (!TextUtils.isEmpty(s)) {
                            result.resultStatus = Integer.parseInt(s);
                        }
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                }

                if (v.startsWith("result")) {
                    result.result = extractField(v, "result");
                }

                if (v.startsWith("memo")) {
                    result.memo = extractField(v, "memo");
                }
            }
        }
        return result;
    }

    /**
     * Returns the text after field={ up to the last closing brace of the segment, so inner braces
     * in a value are kept: "memo={a{b}}" gives "a{b}".
     */
    private String extractField(String data, String field) {
        String prefix = field + "={";

        int fromIndex = data.indexOf(prefix);
        int toIndex = data.lastIndexOf("}");

        return data.substring(fromIndex + prefix.length(), toIndex);
    }
}
