/*
 * Builds JSON request strings from string maps and passes them to a PayTypeChecker. requestPayment
 * with a cache flag loads the payment list and remembers the request, the two-argument
 * requestPayment queries a receipt, and pay starts the pay screen carrying that remembered
 * request. The list load must therefore come before pay, or the screen gets a null param extra.
 * The loaders return false when the map cannot be turned into JSON or, for the list, when the core
 * throws.
 */
package com.belderix.iydpay.paymgr.core;

import android.app.Activity;
import android.content.Intent;

import com.belderix.iydpay.paymgr.PayCallback;
import com.belderix.iydpay.paymgr.QueryCallback;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.utils.IydLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the recharge screens use of the pay core: loads the payment list, queries a receipt, and
 * opens the pay screen (IydpayActivity, request code 10664) for a chosen product.
 */
public class PaymentAdapter {

    public static final int REQUEST_PAY = 10664;

    final PayTypeChecker payCore;

    /**
     * The request of the last payment list load; the pay screen loads the same list again with it.
     */
    String lastRequest;

    public PaymentAdapter(IydBaseApplication app, Class<? extends Activity> activityClass) {
        payCore = new PayTypeChecker(app, activityClass);
        payCore.setEnabled(true);
    }

    /**
     * Loads the payment list for the given request parameters ("iydpay-data", "user_id", "ref",
     * "cache"). With useCache the stored list is served while it is fresh. Returns false when the
     * request could not be started.
     */
    public boolean requestPayment(PayCallback callback, Map<String, String> params, boolean useCache) {
        // A null map yields "{}" here; only a JSONException inside toJson gives null.
        String json = toJson(params);
        if (json == null) {
            return false;
        }
        // Stored before the call, so even a load that fails is what pay later sends.
        lastRequest = json;
        try {
            // The flag is inverted: useCache true means not forced, so a fresh stored list may be
            // served.
            payCore.requestPayDataForced(json, new ListCallback(callback), !useCache);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Queries the result of a payment: params holds "receipt" (the receipt JSON the pay screen
     * returned) and "verify_nums". The answer comes to callback as (result, raw response).
     */
    public boolean requestPayment(final PayCallback callback, Map<String, String> params) {
        String json = toJson(params);
        if (json == null) {
            return false;
        }
        // Unlike the list load, this call has no try, so an exception from the core reaches the
        // caller.
        payCore.queryReceipt(json, new QueryCallback() {
            @Override
            public void onQueryResult(String result, String extra) {
                callback.onPayResult(result, extra);
            }
        });
        return true;
    }

    /**
     * Opens the pay screen for productId ("type-index"); each entry of extras ("payData",
     * "extendedMsg", ...) goes along as an extra. The result comes back to the activity's
     * onActivityResult with request code 10664.
     */
    public void pay(Activity activity, String productId, Map<String, String> extras) {
        Intent intent = new Intent(activity, IydpayActivity.class);
        // Null until a list load has been started; after that it holds the latest request,
        // whatever its outcome.
        intent.putExtra("param", lastRequest);
        intent.putExtra("pay_id", productId);
        if (extras != null) {
            // An extra with the key param or pay_id replaces the value set above, since putExtra
            // overwrites.
            for (Map.Entry<String, String> e : extras.entrySet()) {
                intent.putExtra(e.getKey(), e.getValue());
            }
        }
        IydLog.i("PaymentAdapter", "pay " + productId);
        activity.startActivityForResult(intent, REQUEST_PAY);
    }

    /**
     * The pay core answers a list as {"data": the list, "key": the request}; the screens read the
     * list itself (helpInfo, billingInfo, carrier_id), and the raw pay data goes along unchanged.
     */
    static class ListCallback implements PayCallback {
        final PayCallback callback;

        ListCallback(PayCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onPayResult(String result, String source) {
            String list = null;
            try {
                // For {"data":{"a":1},"key":"k"} the callback gets {"a":1}; a null result, invalid
                // JSON, missing data or non-object data gives null, while source always passes
                // through.
                list = result == null ? null : new JSONObject(result).getJSONObject("data").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.onPayResult(list, source);
        }
    }

    /**
     * A null map gives "{}", and a JSONException from put makes the whole conversion return null.
     */
    private static String toJson(Map<String, String> params) {
        JSONObject json = new JSONObject();
        if (params != null) {
            try {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    json.put(e.getKey(), e.getValue());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return json.toString();
    }
}
