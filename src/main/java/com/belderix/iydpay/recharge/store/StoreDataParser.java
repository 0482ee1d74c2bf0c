/*
 * Turns the JSON text of a store order response into an OrderInfo and a StorePayInfo.
 * parseStoreOrderData parses the same string three times independently, so a missing part nulls
 * only its own field: extendedMsg comes from order, payData is the raw rechargeInfo object text,
 * and rechargeInfo is built by sorting productList.billingInfo by order_by and rewriting it
 * through buildPayInfoJson before RechargeInfo.Json2Info reads it. Each helper catches its own
 * exceptions and prints the stack trace.
 */
package com.belderix.iydpay.recharge.store;

import android.text.TextUtils;

import com.belderix.iydpay.recharge.RechargeData.RechargeInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreDataParser {
    /**
     * Returns null when orderData is not JSON or has no order object, since optJSONObject then
     * gives null and the next call throws a NullPointerException that is caught below.
     */
    public static OrderInfo parseOrderInfo(String orderData) {
        OrderInfo orderInfo;
        try {
            JSONObject json = new JSONObject(orderData);
            orderInfo = new OrderInfo();
            orderInfo.leaveTip = json.optString("orderLeaveTip");
            // A missing or empty orderLeaveTip is replaced by a fixed default tip string.
            if (TextUtils.isEmpty(orderInfo.leaveTip)) {
                orderInfo.leaveTip = "下单后24小时订单将被取消，请尽快完成支付";
            }
            JSONObject order = json.optJSONObject("order");
            orderInfo.points = order.optString("pointStr");
            // orderJson keeps the whole order object as text, not only the points field.
            orderInfo.orderJson = order.toString();
            return orderInfo;
        } catch (Exception e) {
            e.printStackTrace();
            orderInfo = null;
        }
        return orderInfo;
    }

    public static StorePayInfo parseStoreOrderData(String orderData) {
        // Null or empty input is the only case that returns null; otherwise a StorePayInfo is
        // returned, possibly with null fields.
        if (TextUtils.isEmpty(orderData)) {
            return null;
        }
        StorePayInfo result = new StorePayInfo();
        result.extendedMsg = parseExtendedMsg(orderData);
        result.payData = parseRechargeInfoJson(orderData);
        result.rechargeInfo = parseRechargeInfo(orderData);
        return result;
    }

    private static String parseExtendedMsg(String orderData) {
        String extendedMsg = null;
        try {
            // getString throws on a missing key, so an absent order or extendedMsg yields null.
            extendedMsg = new JSONObject(orderData).getJSONObject("order").getString("extendedMsg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extendedMsg;
    }

    private static String parseRechargeInfoJson(String orderData) {
        String rechargeInfoJson = null;
        try {
            rechargeInfoJson = new JSONObject(orderData).getJSONObject("rechargeInfo").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rechargeInfoJson;
    }

    /**
     * Example: billingInfo entries with order_by 3, 1, 2 give orderArr [[0,3],[1,1],[2,2]], the
     * sort turns it into [[1,1],[2,2],[0,3]], and the new array holds original entries 1, 2, 0.
     */
    private static RechargeInfo parseRechargeInfo(String orderData) {
        RechargeInfo rechargeInfo = null;
        try {
            int i;
            int j;
            JSONObject jsonObject = new JSONObject(orderData).getJSONObject("rechargeInfo");
            JSONArray billingArr = jsonObject.getJSONObject("productList").getJSONArray("billingInfo");
            // pairs of (original index, order_by)
            int orderArr[][] = new int[billingArr.length()][2];
            for (i = 0; i < billingArr.length(); i++) {
                orderArr[i][0] = i;
                // Every entry must carry an integer order_by, otherwise getInt throws and null is
                // returned.
                orderArr[i][1] = billingArr.getJSONObject(i).getInt("order_by");
            }
            // selection sort by order_by, ascending
            for (i = 0; i < orderArr.length - 1; i++) {
                int minIndex = i;
                for (j = i + 1; j < orderArr.length; j++) {
                    // Equal order_by values may not keep their original order: order_by 2, 2, 1
                    // comes out as entries 2, 1, 0.
                    if (orderArr[j][1] < orderArr[minIndex][1]) {
                        minIndex = j;
                    }
                }
                int temp = orderArr[i][0];
                int newOrder = orderArr[i][1];
                orderArr[i][0] = orderArr[minIndex][0];
                orderArr[i][1] = orderArr[minIndex][1];
                orderArr[minIndex][0] = temp;
                orderArr[minIndex][1] = newOrder;
            }
            JSONArray newBillingArr = new JSONArray();
            for (i = 0; i < billingArr.length(); i++) {
                newBillingArr.put(billingArr.getJSONObject(orderArr[i][0]));
            }
            // The sorted array replaces billingInfo inside the rechargeInfo object before the
            // whole object is serialized for buildPayInfoJson.
            jsonObject.getJSONObject("productList").remove("billingInfo");
            jsonObject.getJSONObject("productList").put("billingInfo", newBillingArr);
            String rechargeInfoJson = buildPayInfoJson(jsonObject.toString());
            rechargeInfo = new RechargeInfo();
            // rechargeInfo is already assigned, so an exception thrown from here on still returns
            // the created object rather than null.
            rechargeInfo.Json2Info(rechargeInfoJson);
            return rechargeInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rechargeInfo;
    }

    /**
     * Builds an object with helpInfo, the billingInfo array and carrier_id; userExt is read from
     * the rechargeInfo object passed in, not from the top-level response, and any missing key
     * makes the result null.
     */
    private static String buildPayInfoJson(String orderData) {
        String result;
        try {
            JSONObject payJson = new JSONObject();
            JSONObject source = new JSONObject(orderData);
            payJson.put("helpInfo", source.getJSONObject("productList").getString("helpInfo"));
            JSONArray billingArr = source.getJSONObject("productList").getJSONArray("billingInfo");
            for (int i = 0; i < billingArr.length(); i++) {
                int j;
                JSONArray list = billingArr.getJSONObject(i).getJSONArray("list");
                for (j = 0; j < list.length(); j++) {
                    JSONObject item = list.getJSONObject(j);
                    // Each list item loses its own id; only the products inside it get new ids.
                    item.remove("id");
                    String type = item.getString("type");
                    JSONArray products = item.getJSONArray("product");
                    for (int k = 0; k < products.length(); k++) {
                        JSONObject product = products.getJSONObject(k);
                        // Products lose id, info and price_type before the new id is set; for type
                        // "card", products at indexes 0 and 1 become card-0 and card-1, and
                        // numbering restarts in every list item.
                        product.remove("id");
                        product.remove("info");
                        product.remove("price_type");
                        // product ids become "<type>-<index>"
                        product.put("id", type + "-" + k);
                    }
                }
            }
            // billingArr was edited in place, so the stripped and renamed products are what gets
            // stored.
            payJson.put("billingInfo", billingArr);
            payJson.put("carrier_id", source.getJSONObject("userExt").getString("carrier_id"));
            result = payJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
}
