/*
 * Fetches, caches and queries payment channel data for the pay module. requestPayDataForced strips
 * control fields from the caller's request JSON. It takes pay data from inline iydpay-data or the
 * cachePayData file, or else calls fetchPayList, which picks the PAY_LIST cache file or a network
 * request by expiry and locale and answers through PayListCallback and PayDataCallback. setData
 * parses raw pay data into requestUrl, sendDelay and bindMobile, which findProductJson and
 * buildBillingData read later. Channel and product lookup failures are stored as decimal digits in
 * errorCodes, and getErrorCode reads them back as one number.
 */
package com.belderix.iydpay.paymgr.core;

import com.belderix.iydpay.paymgr.PayCallback;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.belderix.iydpay.paymgr.QueryCallback;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.LocaleUtil;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.RequestParamBuilder;
import com.belderix.iydtools.utils.StoragePaths;
import com.belderix.iydcore.order.RechargeConfig;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.Vector;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayTypeChecker {

    /**
     * Milliseconds from the start of a fetch to PayDataCallback receiving its result; static, so
     * the latest request of any instance overwrites it.
     */
    public static long requestElapsedMs = 0;

    /**
     * Time PayDataCallback spent in buildBillingData for the latest result.
     */
    public static long parseElapsedMs = 0;

    public static long readElapsedMs = 0;

    public static long writeElapsedMs = 0;

    public static long lastStepMs = 0;

    public static long lastTotalMs = 0;

    IydBaseApplication mApp;

    Class<? extends Activity> activityClass;

    /**
     * Lazily built copy of directChannels followed by cardChannels; see getAllChannels.
     */
    static String[] allChannels;

    public String getBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }

    String bindMobile;

    /**
     * 支持的卡类渠道
     */
    private static final String[] cardChannels = {"easyown", "cucard",
            "ctcard", "jiuyou", "junnet", "netease", "qqcard", "sndacard",
            "sohu", "tianhong", "tianxia", "wanmei", "zhengtu", "zongyou"};

    /**
     * 直接支付渠道
     */
    private static final String[] directChannels = {"sms", "umpay_huafubao",
            "other_prepaid_card", "iap", "iap-rlw", "CCB-WAP","ICBC-WAP","CMBCHINA-WAP", "alipay-wap", "unicom_vac", "telecom-app",
            "eco-pay", "eco-pay-dna-wap", "iap-monthly", "unicom-vac-monthly",
            "telecom-app-monthly", "benwei-pay", "weixin-app",
            "real-time-sms-pay", "alipay-wallet", "alipay-wallet-monthly",
            "alipay-wallet-nums", "cmb-sdk","QQ-wallet-pay-app","weixin-pay-third","google-pay"};

    /**
     * Set by setData from the data's url plus a fixed platform suffix; stays null until setData
     * parses valid JSON.
     */
    String requestUrl = null;
    /**
     * Raw pay-data JSON. requestPayDataForced clears it first, then fills it from inline data, the
     * cachePayData file, or the PayDataCallback result.
     */
    String payData;
    int sendDelay = 0;
    PaymentCache requestHelper;

    /**
     * Index d holds the decimal digit at place 10^d of getErrorCode; null until first use.
     */
    Vector<Integer> errorCodes = null;
    boolean enabled = false;

    public PayTypeChecker(IydBaseApplication app,
                          Class<? extends Activity> activity) {
        this.mApp = app;
        this.activityClass = activity;
        requestHelper = new PaymentCache(mApp);
        IydLog.d("[ iydpay ] version:" + "1.9" + " ,list_version:" + "2.2");
    }

    final void logInfo(String info) {
        IydLog.i("Iydpay", info);
    }

    public void setData(String payData) {
        this.payData = payData;
        if (this.payData != null) {
            try {
                JSONObject json = new JSONObject(this.payData);
                requestUrl = json.optString("url") + "/android/" + "5.9";
                sendDelay = json.optInt("sendDelay", 0);

                JSONObject userExt = json.optJSONObject("userExt");
                if (userExt != null) {
                    setBindMobile(userExt.optString("bind_mobile"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public int getSendDelay() {
        return sendDelay;
    }

    /**
     * Starts a fresh record with digit 3 set to 1, so a record with no other failures reads as
     * 1000.
     */
    public void resetErrorCodes() {
        errorCodes = new Vector<Integer>();
        setErrorDigit(3, 1);
    }

    /**
     * Pads the vector with zeros up to the requested index before setting it; setErrorDigit(0, 3)
     * on a fresh record gives [3,0,0,1]. A code above 9 carries into the next place when
     * getErrorCode combines the digits.
     */
    public void setErrorDigit(int digit, int code) {
        if (errorCodes == null) {
            // resetErrorCodes calls back into this method with digit 3; errorCodes is no longer
            // null by then, so the calls do not recurse further.
            resetErrorCodes();
        }
        while (errorCodes.size() <= digit) {
            errorCodes.add(0);
        }
        errorCodes.set(digit, code);
    }

    /**
     * Reads from the highest index down, building a base-ten number: [3,2,0,1] gives 1, 10, 102,
     * then 1023. errorCodes must already be set by setErrorDigit or resetErrorCodes.
     */
    public int getErrorCode() {
        int code = 0;
        for (int d = errorCodes.size() - 1; d >= 0; d--)
            code = code * 10 + errorCodes.get(d);
        return code;
    }

    public static boolean isCardChannel(String channel) {
        if (channel != null) {
            for (String cardChannel : cardChannels) {
                if (channel.equals(cardChannel)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Matches a fixed subset of the direct channels plus any name with the iydwap_ prefix; null
     * and empty return false.
     */
    public static boolean isDirectWapChannel(String channel) {
        return !TextUtils.isEmpty(channel)
                && (
                channel.equals("alipay-wap")
                        || channel.equals("eco-pay-dna-wap")
                        || channel.equals("iap-monthly")
                        || channel.startsWith("iydwap_")
                        || channel.equals("cmb-sdk")
        );
    }

    /**
     * Rebuilds the array when it is missing or its length no longer equals the sum of the two
     * source arrays. Returns the cached array itself, not a copy.
     */
    public static String[] getAllChannels() {
        if (allChannels == null
                || allChannels.length != directChannels.length
                + cardChannels.length) {
            allChannels = new String[directChannels.length + cardChannels.length];
            System.arraycopy(directChannels, 0, allChannels, 0,
                    directChannels.length);
            System.arraycopy(cardChannels, 0, allChannels,
                    directChannels.length, cardChannels.length);
        }
        return allChannels;
    }

    /**
     * Any iydwap_ name counts as known even though no such name appears in either array.
     */
    public static boolean isKnownChannel(String channel) {
        if (channel != null) {
            if (channel.startsWith("iydwap_")) {
                return true;
            }
            for (String knownChannel : getAllChannels()) {
                if (channel.equals(knownChannel)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Splits at the last hyphen, so iap-monthly-2 gives type iap-monthly. Digit 0 records the
     * failure: 2 for null input, 1 when there is no hyphen, 3 for an unknown type.
     */
    public String extractChannelType(String ndpac) {
        if (ndpac != null) {
            String[] parts = split(ndpac, "-");
            if (parts != null && parts.length == 2) {
                String type = parts[0];
                if (isKnownChannel(type)) {
                    return type;
                }
                setErrorDigit(0, 3);
            } else {
                setErrorDigit(0, 1);
            }
        } else {
            setErrorDigit(0, 2);
        }
        return null;
    }

    public String getPayData() {
        return payData;
    }

    /**
     * ndpac=商品支付渠道(多个渠道组成的商品id)以 类型-商品序号 组成，例：cucard-2
     */
    public String findProductJson(String ndpac) {
        // Digit 1 tracks progress: 1 for missing input, 2 while parsing, 3 while searching, 4 when
        // no type matched, 5 on an exception. On success it stays at 3.
        if (this.payData == null || ndpac == null) {
            setErrorDigit(1, 1);
            return null;
        }

        // An ndpac without a hyphen returns null and leaves digit 1 unchanged.
        String s[] = split(ndpac, "-");
        if (s == null || s.length != 2) {
            return null;
        }

        try {
            setErrorDigit(1, 2);
            JSONObject json = new JSONObject(payData);
            JSONArray billingInfo = json.getJSONObject("productList")
                    .getJSONArray("billingInfo");
            String type = s[0];
            // A non-numeric index throws here and is recorded as 5. An index past the end of the
            // product array also throws, inside the loop.
            int extId = Integer.valueOf(s[1]);

            setErrorDigit(1, 3);
            for (int i = 0; i < billingInfo.length(); i++) {
                JSONArray list = billingInfo.getJSONObject(i).getJSONArray(
                        "list");
                for (int j = 0; j < list.length(); j++) {
                    // Only the first entry with a matching type, across all billingInfo groups, is
                    // used.
                    if (list.getJSONObject(j).getString("type").equals(type)) {
                        String openType = list.getJSONObject(j).optString("open_type");

                        JSONObject subType = list.getJSONObject(j)
                                .getJSONArray("product").getJSONObject(extId);
                        if (!TextUtils.isEmpty(openType)) {
                            // Copies the channel's open_type onto the chosen product so the single
                            // product JSON returned carries it.
                            subType.put("open_type", openType);
                        }
                        return subType.toString();
                    }
                }
            }
            setErrorDigit(1, 4);
        } catch (Exception e) {
            setErrorDigit(1, 5);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reduces raw pay data to css_style, helpInfo, billingInfo with each product's id, info and
     * price_type removed, carrier_id and bind_mobile. Each product id becomes type-index; the
     * third cucard product becomes cucard-2, the form findProductJson and extractChannelType
     * split. A missing productList, helpInfo, billingInfo, list, type, product or
     * userExt.carrier_id returns null.
     */
    public JSONObject buildBillingData(String data) {
        try {
            JSONObject productList = new JSONObject();
            JSONObject json = new JSONObject(data);
            productList.put("css_style", json.optString("css_style"));
            productList.put("helpInfo", json.getJSONObject("productList")
                    .getString("helpInfo"));

            JSONArray billingInfo = json.getJSONObject("productList")
                    .getJSONArray("billingInfo");
            for (int i = 0; i < billingInfo.length(); i++) {
                JSONArray list = billingInfo.getJSONObject(i).getJSONArray(
                        "list");
                for (int j = 0; j < list.length(); j++) {
                    JSONObject info = list.getJSONObject(j);
                    info.remove("id");
                    String type = info.getString("type");
                    JSONArray n_list = info.getJSONArray("product");
                    for (int k = 0; k < n_list.length(); k++) {
                        JSONObject l = n_list.getJSONObject(k);
                        l.remove("id");
                        l.remove("info");
                        l.remove("price_type");
                        l.put("id", type + "-" + k);
                    }
                }
            }
            productList.put("billingInfo", billingInfo);
            productList.put("carrier_id", json.getJSONObject("userExt").getString(
                    "carrier_id"));
            productList.put("bind_mobile", getBindMobile());
            return productList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true once the network request is sent or the cached list is handed over, and false
     * only if preparing either one threw. json is the normalized request string from
     * requestPayDataForced.
     */
    private boolean fetchPayList(String json, Map<String, String> extraHeaders, PayCallback callback,
                                 boolean skipCache) {
        String carrier = null;
        try {
            // A request that is not valid JSON still goes ahead, with a null carrier.
            carrier = new JSONObject(json).optString("carrier");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "billing.getPaymentMethod");
        params.put("v", "2.2");
        params.put("carrier", carrier);

        try {
            String payListPath = StoragePaths.getCacheDir() + "PAY_LIST";
            long expiresTime = mApp.getSettingsManager().getExpiry("PAY_LIST");
            File payListFile = new File(payListPath);
            long diffTime = expiresTime - System.currentTimeMillis();
            // Goes to the network when forced, when no cache file exists, when the stored expiry
            // has passed or lies 172800000 ms (two days) or more ahead, or when the locale differs
            // from the one saved at the last fetch. For example, an expiry three days ahead gives
            // 259200000 and triggers a fetch.
            if (skipCache || !payListFile.exists() || diffTime <= 0 || Math.abs(diffTime) >= 172800000 || isLanguageChanged()) {
                JSONObject jsonObject = new JSONObject(json);
                Iterator<?> it = jsonObject.keys();
                while (it.hasNext()) {
                    String key = it.next().toString();
                    // Every request field is copied into the query parameters, replacing method, v
                    // or carrier if the request has a field of the same name.
                    String value = jsonObject.getString(key);
                    params.put(key, value);
                }

                Map<String, String> phoneParams = RequestParamBuilder
                        .buildPhoneParams(mApp, false);
                if (phoneParams != null)
                    params.putAll(phoneParams);
                if (extraHeaders == null) {
                    extraHeaders = new HashMap<String, String>();
                }
                String modifiedTime = mApp.getSettingsManager().getCachedString(
                        "PAY_LIST");
                // If-Modified-Since is sent only when the cache file is reusable, so a 304 reply
                // in PayListCallback can read it.
                if (modifiedTime != null && !skipCache && payListFile.exists() && !isLanguageChanged()) {
                    extraHeaders.put("If-Modified-Since", modifiedTime);
                }

                // The current locale is stored as soon as the request is sent, not when its reply
                // arrives.
                saveLanguage();

                String url = "https://v2.app.paysvc.example/billing/services/?method=billing.getPaymentMethod&is_filter=1&carrier_judge=true";

                mApp.getSettingsManager().get(url, activityClass,
                        "getPayList", params, true, extraHeaders, new PayListCallback(this, callback, payListFile, payListPath));
                try {
                    IydLog.i("IydPayCore", "server_ip=" + url);
                    JSONObject tempJson = new JSONObject();
                    String fullUrl = new String(url);

                    // Builds log output only; the request was already sent above.
                    for (Map.Entry<String, String> kv : params.entrySet()) {
                        tempJson.put(kv.getKey(), kv.getValue());
                        fullUrl = fullUrl + "&" + kv.getKey() + "=" + kv.getValue();
                    }
                    IydLog.i("IydPayCore", "json=" + tempJson.toString());
                    IydLog.i("IydPayCore", "appendUrl=" + fullUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                // The cached list goes straight to the PayDataCallback, which still trims it and
                // writes the envelope.
                String read_result = FileUtil.readFileToString(payListPath);
                callback.onPayResult(read_result, read_result);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stores Last-Modified for the next If-Modified-Since. Parses Expires as an HTTP date in GMT
     * and stores it as the PAY_LIST expiry. Returns true as soon as Expires parses, which ends the
     * loop before any later headers. An Expires that does not parse is skipped.
     */
    final boolean cacheResponseHeaders(Headers headers) {
        for (String name : headers.names()) {
            if (name.equals("Last-Modified")) {
                mApp.getSettingsManager().putCachedString("PAY_LIST",
                        headers.get(name));
            } else if (name.equals("Expires")) {
                SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

                try {
                    Date dt = sdf.parse(headers.get(name));
                    mApp.getSettingsManager().putExpiry("PAY_LIST",
                            dt.getTime());
                    return true;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            System.out.println("header----name=" + name + "  value="
                    + headers.get(name));
        }
        return false;
    }

    /**
     * Splits only at the last delimiter into two parts, or returns the whole string as one element
     * when there is no delimiter; null input gives null. cucard-2 gives [cucard, 2], and a- gives
     * [a, ""].
     */
    private String[] split(String str, String delimiter) {
        if (str != null && delimiter != null) {
            int p = str.lastIndexOf(delimiter);
            if (p > -1) {
                try {
                    return new String[]{str.substring(0, p),
                            str.substring(p + 1)};
                } catch (Exception e) {
                }
            }
            return new String[]{str};
        }
        return null;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void requestPayData(String json, PayCallback callback) {
        requestPayDataForced(json, callback, false);
    }

    public void requestPayDataForced(String json, PayCallback callback, boolean forceRefresh) {
        // Clears payData so the emptiness check below sees only data from this request.
        setData(null);

        if (json == null) {
            callback.onPayResult(null, null);
            return;
        }

        JSONObject callingParam = null;
        String iydpayData = null;
        try {
            callingParam = new JSONObject(json);
            // cache, iydpay-data and user_id are removed so the remaining string, used as the
            // cache key and as request parameters, holds only the request fields.
            callingParam.remove("cache");
            iydpayData = callingParam.optString("iydpay-data", null);
            callingParam.remove("iydpay-data");
            String user_id = callingParam.optString("user_id", "");
            if (!TextUtils.isEmpty(user_id))
                Prefs.putString(SPKey.USER_ID, user_id);
            callingParam.remove("user_id");

            if (iydpayData != null) {
                // A random uuid makes the request key unique, so no cached data matches it.
                callingParam.put("uuid", UUID.randomUUID().toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (callingParam == null) {
            return;
        }

        // stringJson is the key for the cachePayData file, the key in the envelope, and the
        // parameter source for fetchPayList.
        final String stringJson = callingParam.toString();
        if ((iydpayData != null) && !iydpayData.equals("")) {
            setData(iydpayData);
        }


        final long requestTimer = System.currentTimeMillis();
        // With no non-empty inline data, the cachePayData file is checked for an entry under this
        // exact key before any fetch.
        if (TextUtils.isEmpty(payData)) {
            String cachePayData = null;
            String message = null;
            JSONObject obj = null;
            try {
                String filePath = StoragePaths.getCacheDir() + "cachePayData";
                message = FileUtil.readFileToString(filePath);
                obj = new JSONObject(message);
                cachePayData = obj.optString(stringJson);
            } catch (Exception e) {
                // no usable cache file
            }
            if (!TextUtils.isEmpty(cachePayData)) {
                setData(cachePayData);
                // setData runs first so that buildBillingData sees bind_mobile from this data.
                final JSONObject productList = buildBillingData(payData);
                if (productList != null) {
                    JSONObject res = new JSONObject();
                    String cssStyle=productList.optString("css_style");
                    Log.e("devtag","IydpayCore 1111 cssStyle="+cssStyle);
                    RechargeConfig.setRechargeStyle(cssStyle);
                    try {
                        res.put("data", productList);
                        res.put("key", stringJson);
                        // The source argument here is the whole cache file text, not just the
                        // matching entry.
                        callback.onPayResult(res.toString(), message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onPayResult(null, null);
                    }
                } else {
                    callback.onPayResult(null, null);
                }
            } else if (!fetchPayList(stringJson, null, new PayDataCallback(this, requestTimer, stringJson, callback), forceRefresh)) {
                callback.onPayResult(null, null);
            }
        } else {
            try {
                JSONObject tempJson = new JSONObject();
                // Inline data replaces the whole cachePayData file with a single entry under this
                // request's key.
                tempJson.put(stringJson, payData);
                FileUtil.writeStringToFile(tempJson.toString(),
                        StoragePaths.getCacheDir() + "cachePayData");
            } catch (Exception e) {
                e.printStackTrace();
            }
            final JSONObject productList = buildBillingData(payData);
            if (productList != null) {
                JSONObject res = new JSONObject();
                try {
                    String cssStyle=productList.optString("css_style");
                    Log.e("devtag","IydpayCore 33333 cssStyle="+cssStyle);
                    RechargeConfig.setRechargeStyle(cssStyle);

                    res.put("data", productList);
                    res.put("key", stringJson);
                    callback.onPayResult(res.toString(), payData);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onPayResult(null, null);
                }
            } else {
                callback.onPayResult(null, null);
            }
        }
    }

    /**
     * Builds a billing.verifyReceipt request from receiptJson. Its receipt field is itself a JSON
     * string holding type and receipt_data, and verify_nums defaults to 0. A parse error or send
     * error answers the callback with nulls at once; otherwise ReceiptQueryCallback answers later
     * and echoes the receipt string.
     */
    public void queryReceipt(String receiptJson, QueryCallback callback) {
        Map<String, String> params = null;
        String receipt = null;
        try {
            JSONObject json = new JSONObject(receiptJson);
            receipt = json.getString("receipt");
            String verifyNums = json.optString("verify_nums", "0");
            params = new HashMap<String, String>();
            params.put("method", "billing.verifyReceipt");
            if (receipt != null) {
                JSONObject object = new JSONObject(receipt);
                String data = object.getString("receipt_data");
                params.put("type", object.getString("type"));
                params.put("receipt_data", data);
            }

            params.put("verify_nums", verifyNums);

            mApp.getSettingsManager().get("https://app.paysvc.example/billing/services",
                    activityClass, "getQueryResults", params, true, new ReceiptQueryCallback(this, callback, receipt));
        } catch (Exception e) {
            e.printStackTrace();
            callback.onQueryResult(null, null);
            return;
        }

        // Logging only; runs after the request has been sent.
        try {
            JSONObject tempJson = new JSONObject();
            String url = new String("https://app.paysvc.example/billing/services");

            for (Map.Entry<String, String> kv : params.entrySet()) {
                tempJson.put(kv.getKey(), kv.getValue());
                url = url + "&" + kv.getKey() + "=" + kv.getValue();
            }
            IydLog.i("IydPayCore", "url=" + url);
            IydLog.i("IydPayCore", "json=" + tempJson);
        } catch (Exception e) {
        }
    }

    /**
     * Compares the current locale with the one saved by saveLanguage. Before the first save, the
     * stored value falls back to the default given here.
     */
    private static boolean isLanguageChanged() {
        String savedLanguage = Prefs.getString(SPKey.GET_PAY_LIST_LANGUAGE, "");
        String currentLanguage = LocaleUtil.getLocale();
        if (!currentLanguage.equals(savedLanguage)) {
            return true;
        }

        return false;
    }

    private static void saveLanguage() {
        Locale.getDefault();
        String currentLanguage = LocaleUtil.getLocale();
        Prefs.putString(SPKey.GET_PAY_LIST_LANGUAGE, currentLanguage);
    }
}
