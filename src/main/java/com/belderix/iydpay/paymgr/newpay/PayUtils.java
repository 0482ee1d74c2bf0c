/*
 * Builds and sends payment and receipt-verification requests, and converts payment data between
 * JSON and holder objects. buildPaymentUrl and the browser helpers serve PayLauncher, and
 * requestPayment posts a makePayment order. queryPayResult turns a parameter map into JSON for
 * verifyReceipt, which calls billing.verifyReceipt and answers through QueryResultCallback.
 * buildPayResultJson nests the type and receipt data into the receipt string shape that
 * verifyReceipt later parses. Many methods catch every exception and return null, an empty string
 * or false instead of throwing.
 */
package com.belderix.iydpay.paymgr.newpay;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.belderix.iydpay.paymgr.PayCallback;
import com.belderix.iydpay.paymgr.core.IydpayActivity;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.RequestParamBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 支付功能辅助类
 *
 */
public class PayUtils {

    /**
     * Returns the page URL, or null when the product JSON cannot be parsed, has no id, or gives an
     * iydwap_ type an empty url. For iydwap_ types, the product's own url is extended with the
     * product query and the phone query string. Other types target the billing service with
     * makePayment parameters plus the screen size.
     */
    public static String buildPaymentUrl(String paymentType, String mProduct, String mExtendedMsg, IydBaseActivity activity) {

        String payUrl = null;

        try {
            DisplayMetrics dm = new DisplayMetrics();
            // Screen metrics are read first so that the non-iydwap_ branch can append screenW and
            // screenH.
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

            JSONObject product = new JSONObject(mProduct);

            String productId = product.getString("id");
            String url = product.optString("url");
            if (productId == null) {
                productId = "";
            }
            if (!TextUtils.isEmpty(url)) {
                // Decoding happens before the '?' check, so an encoded question mark in the url
                // counts as an existing query separator.
                url = Uri.decode(url);
            }

            String params = "method=billing.makePayment&payment_type=" + paymentType + "&product_id="
                    + productId + "&v=2&includeReceipt=1";

            String urlQuery = "product_id=" + productId + "&v=2&includeReceipt=1";

            // extendedMsg is appended as it is, without URL-encoding, to both query strings.
            if (!TextUtils.isEmpty(mExtendedMsg)) {
                params += "&extendedMsg=" + mExtendedMsg;
                urlQuery += "&extendedMsg=" + mExtendedMsg;
            }

            IydLog.i("DirectPayActivity", "params:" + params);

            if (paymentType.startsWith("iydwap_")) {
                if (!TextUtils.isEmpty(url)) {

                    String queryString = RequestParamBuilder.buildPhoneQueryString(activity);

                    // Example with product id 7: a url that already holds '?' gets
                    // "&product_id=7&v=2&includeReceipt=1&" plus the phone query, and a url
                    // without one gets '?' in place of the first '&'.
                    if (url.contains("?")) {
                        url += "&" + urlQuery + "&" + queryString;

                    } else {
                        url += "?" + urlQuery + "&" + queryString;
                    }

                    IydLog.i("DirectPayActivity", "dstUrl=" + url);
                    payUrl = url;
                }

            } else {
                String serverUrl = ApiUrls.host("https://app.paysvc.example/billing/services");

                payUrl = serverUrl + "?" + params + "&screenW=" + dm.widthPixels
                        + "&screenH=" + dm.heightPixels;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return payUrl;
    }

    /**
     * Lists the package name of every installed package the package manager returns, or an empty
     * list when it returns null. Flags of 0 ask for no extra package details.
     */
    public static List<String> getInstalledPackageNames(IydBaseActivity context) {
        PackageManager packageManager = context.getPackageManager();
        List<String> packageNames = new ArrayList<String>();
        List<PackageInfo> packages = packageManager
                .getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                String packageName = packageInfo.packageName;
                packageNames.add(packageName);
            }
        }
        return packageNames;
    }

    /**
     * Each row is {package name, activity class name}. openInBrowser tries the rows from top to
     * bottom, so row order is launch priority. A new array is built on every call.
     */
    public static String[][] getBrowserCandidates() {
        String[][] browsers = {
                {
                        "com.android.browser",
                        "com.android.browser.BrowserActivity"

                }, {
                "com.uc.browser",
                "com.uc.browser.ActivityUpdate"

        }, {
                "com.opera.mini.android",
                "com.opera.mini.android.Browser"

        }
        };
        return browsers;
    }

    /**
     * Repackages a payment result. The output's receipt_data is a JSON string holding type and the
     * input's receipt_data, which is the shape verifyReceipt reads from its receipt entry.
     * message, tip1 and tip2 are copied across. Missing keys become empty strings, and unparseable
     * input yields an empty string.
     */
    public static String buildPayResultJson(String payResultInfo, String payType) {
        String payResultJson = "";
        try {
            JSONObject payResultData = new JSONObject(payResultInfo);

            JSONObject receiptData = new JSONObject();
            JSONObject rootObj = new JSONObject();
            receiptData.put("type", payType);
            receiptData.put("receipt_data", payResultData.optString("receipt_data"));
            rootObj.put("receipt_data", receiptData.toString());
            rootObj.put("message", payResultData.optString("message"));
            rootObj.put("tip1", payResultData.optString("tip1"));
            rootObj.put("tip2", payResultData.optString("tip2"));
            payResultJson = rootObj.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return payResultJson;
    }

    /**
     * Returns null for empty input. The PayInfo is created before parsing, so malformed but
     * non-empty input returns a PayInfo whose values were never filled in.
     */
    public static PayInfo parsePayResultInfo(String payResultJson) {
        PayInfo payData = null;
        try {
            if (!TextUtils.isEmpty(payResultJson)) {
                payData = new PayInfo();
                JSONObject data = new JSONObject(payResultJson);

                payData.firstValue = data.optString("receipt_data");
                payData.secondValue = data.optString("message");
                payData.thirdValue = data.optString("tip1");
                payData.fourthValue = data.optString("tip2");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payData;

    }

    /**
     * Posts a billing.makePayment order through the settings manager's uncached request. It
     * returns true once the request is handed off, or false if building it throws; the server's
     * reply goes to callback.
     */
    public static boolean requestPayment(String paymentType, String productId, Map<String, String> extraParams, RequestCallback callback, IydBaseApplication mApp, String extendedMsg) {
        boolean successDo = false;
        try {
            Map<String, String> params = new HashMap<>();
            params.put("method", "billing.makePayment");
            params.put("payment_type", paymentType);
            if (!TextUtils.isEmpty(extendedMsg)) {
                params.put("extendedMsg", extendedMsg);
            }
            params.put("product_id", productId);
            params.put("merchant_id", ApiUrls.getAppKey());
            params.put("user_id", Prefs.getString(SPKey.USER_ID, ""));

            params.put("v", "2");
            params.put("includeReceipt", "1");
            params.put("make_order", "true");

            // The three iap types add app_id from the core PayUtils, and eco-pay adds sdk_version
            // 2.0. Other types add neither.
            if (paymentType.equals("iap") || paymentType.equals("iap-rlw") || paymentType.equals("iap-monthly")) {
                params.put("app_id", com.belderix.iydpay.paymgr.core.PayUtils.getBillingNumber());
            } else if (paymentType.equals("eco-pay")) {
                params.put("sdk_version", "2.0");
            }

            // Extra parameters are applied last, so they override any built-in key of the same
            // name, method included.
            if (extraParams != null) {
                for (Map.Entry<String, String> param : extraParams.entrySet()) {
                    params.put(param.getKey(), param.getValue());
                }
            }

            String serverUrl = "https://app.paysvc.example/billing/services";

            // When IydLog debug mode is on, the request goes to a prerelease host instead.
            if (IydLog.getDebug())
                serverUrl = "http://prerelease.paysvc.example/billing/services";

            mApp.getSettingsManager().getWithoutCache(serverUrl, IydpayActivity.class, "getPayment", params, callback);

            IydLog.i("DirectPayActivity", "getPayment上行:" + params);

            // The rest only logs the parameters as a query string and as JSON. A failure here is
            // printed and does not change the result.
            String queryStr = null;
            try {
                queryStr = serverUrl;
                JSONObject jObj = new JSONObject();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    jObj.put(param.getKey(), param.getValue());
                    queryStr += "&" + param.getKey() + "=" + param.getValue();
                }

                IydLog.i("DirectPayActivity", "getPayment url" + queryStr);
                IydLog.i("DirectPayActivity", "getPayment json" + jObj.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            successDo = true;
        } catch (Exception e) {

        }
        return successDo;
    }

    /**
     * Reads the six DirectPayData keys. Missing keys become empty strings through optString, and
     * input that is not a JSON object returns null.
     */
    public static DirectPayData parseDirectPayData(String data) {
        DirectPayData payData = null;
        try {
            JSONObject json = new JSONObject(data);
            payData = new DirectPayData();
            payData.setData(json.optString("data"));
            payData.setExtendMsg(json.optString("extendMsg"));
            payData.setProductId(json.optString("productId"));
            payData.setType(json.optString("type"));
            payData.setUrl(json.optString("url"));
            payData.setDesc(json.optString("desc"));
        } catch (Exception e) {
            payData = null;
        }
        return payData;
    }

    /**
     * Writes the six fields back under the same keys. org.json's put drops a key whose value is
     * null, so url and desc can be absent. A null payData returns null.
     */
    public static JSONObject directPayDataToJson(DirectPayData payData) {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("data", payData.getData());
            json.put("extendMsg", payData.getExtendMsg());
            json.put("productId", payData.getProductId());
            json.put("type", payData.getType());
            json.put("url", payData.getUrl());
            json.put("desc", payData.getDesc());
        } catch (Exception e) {
            json = null;
        }
        return json;
    }

    /**
     * Works like parseDirectPayData for DirectPayResultData. payStatus falls back to 0 when it is
     * missing or not numeric, and unparseable input returns null.
     */
    public static DirectPayResultData parsePayResultData(String payResultJson) {
        DirectPayResultData resultData = null;
        try {
            JSONObject json = new JSONObject(payResultJson);
            resultData = new DirectPayResultData();
            resultData.setReceipt(json.optString("receipt"));
            resultData.setMessage(json.optString("message"));
            resultData.setTip1(json.optString("tip1"));
            resultData.setTip2(json.optString("tip2"));
            resultData.setPayStatus(json.optInt("payStatus"));
        } catch (Exception e) {
            resultData = null;
        }
        return resultData;
    }

    /**
     * As in directPayDataToJson, a null string field leaves its key out, and a null resultData
     * returns null.
     */
    public static JSONObject payResultDataToJson(DirectPayResultData resultData) {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("receipt", resultData.getReceipt());
            json.put("message", resultData.getMessage());
            json.put("tip1", resultData.getTip1());
            json.put("tip2", resultData.getTip2());
            json.put("payStatus", resultData.getPayStatus());
        } catch (Exception e) {
            json = null;
        }
        return json;
    }

    /**
     * Copies the map into a JSON string for verifyReceipt and always returns true. The map needs a
     * receipt entry holding a JSON string with receipt_data and type; verify_nums is optional.
     */
    public static boolean queryPayResult(PayCallback callback, Map<String, String> mExtraData, IydBaseActivity mApp) {
        try {
            JSONObject iObj = new JSONObject();
            if (mExtraData != null) {
                for (Map.Entry<String, String> param : mExtraData.entrySet()) {
                    iObj.put(param.getKey(), param.getValue());
                }
            }

            verifyReceipt(iObj.toString(), callback, mApp);

        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onPayResult(null, null);
            }
        }

        return true;
    }

    private static void verifyReceipt(String verifyStr, PayCallback callback, IydBaseActivity mApp) {
        Map<String, String> params;
        try {
            // Three cases make getString throw: a missing receipt key, or a receipt without
            // receipt_data or type. Each one reports onPayResult(null, null) and returns before
            // any request is sent.
            JSONObject infoJson = new JSONObject(verifyStr);

            String payResultJson = infoJson.getString("receipt");
            String verifyNums = infoJson.optString("verify_nums", "0");

            params = new HashMap<String, String>();
            params.put("method", "billing.verifyReceipt");
            JSONObject receiptObj = null;
            String dataStr = null;
            String typeStr = null;
            if (payResultJson != null) {
                receiptObj = new JSONObject(payResultJson);
                dataStr = receiptObj.getString("receipt_data");
                typeStr = receiptObj.getString("type");

                params.put("type", typeStr);
                params.put("receipt_data", dataStr);
            }

            params.put("verify_nums", verifyNums);

            String serverUrl = "https://app.paysvc.example/billing/services";

            // The reply goes to QueryResultCallback, which is given both the caller's callback and
            // the raw receipt string.
            mApp.getApp().getSettingsManager().getWithoutCache(serverUrl, mApp.getClass(), "getQueryResults", params, true, new QueryResultCallback(callback, payResultJson));

        } catch (Exception e) {
            e.printStackTrace();
            callback.onPayResult(null, null);
            return;
        }

        // This block only logs the request parameters, and its failures are ignored.
        try {
            JSONObject jObj = new JSONObject();
            String queryStr = "https://app.paysvc.example/billing/services";

            for (Map.Entry<String, String> param : params.entrySet()) {
                jObj.put(param.getKey(), param.getValue());
                queryStr += "&" + param.getKey() + "=" + param.getValue();
            }

            IydLog.i("DirectPayResult", "url=" + queryStr);
            IydLog.i("DirectPayResult", "json=" + jObj);

        } catch (Exception e) {

        }
    }

}
