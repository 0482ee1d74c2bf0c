/*
 * Converts BagProductData to and from org.json objects and arrays using short keys such as pName,
 * pcode, pAlias, pType, cny and cDate. Writing goes field by field through toJson, which
 * toJsonArray calls for each element. Reading goes through jsonToBagProductData, which
 * fromJsonArray calls for each index. Both list methods return null, not an empty collection, for
 * null or empty input.
 */
package com.belderix.iydcore.utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BagProductJsonUtils {

    public static JSONObject toJson(BagProductData data) {
        if (data == null) {
            return null;
        }
        // Any put failure is printed and turns into null rather than a half-filled object. A null
        // String field is put as null, which in org.json removes that key from the output.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pid", data.pid);
            jsonObject.put("pName", data.productName);
            jsonObject.put("pcode", data.productCode);
            jsonObject.put("pAlias", data.productAlias);
            jsonObject.put("price", data.price);
            jsonObject.put("pType", data.productType);
            jsonObject.put("desc", data.desc);
            jsonObject.put("state", data.state);
            jsonObject.put("cny", data.cnyPrice);
            jsonObject.put("cDate", data.createDate);
            jsonObject.put("discount", data.discount);
            jsonObject.put("period", data.period);
            jsonObject.put("serviceType", data.serviceType);
            jsonObject.put("serviceLevel", data.serviceLevel);
            jsonObject.put("bookbagUrl", data.bookbagUrl);
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static JSONArray toJsonArray(List<BagProductData> dataList) {
        // Null or empty input returns null, never an empty array.
        if (dataList == null || dataList.size() == 0) {
            return null;
        }

        JSONArray jsonArray = new JSONArray();
        try {
            for (BagProductData data : dataList) {
                JSONObject jsonObject = toJson(data);
                // Entries that convert to null, such as null list elements, are skipped, so the
                // array can be shorter than the list.
                if (jsonObject != null) {
                    jsonArray.put(jsonObject);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    public static BagProductData jsonToBagProductData(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        BagProductData data = new BagProductData();
        // Missing keys fall back to the opt defaults: 0 for numbers and an empty string for
        // strings. A round trip through toJson and this method therefore turns null strings into
        // empty strings.
        data.pid = jsonObject.optInt("pid");
        data.productName = jsonObject.optString("pName");
        data.productCode = jsonObject.optString("pcode");
        data.productAlias = jsonObject.optString("pAlias");
        data.price = jsonObject.optInt("price");
        data.productType = jsonObject.optInt("pType");
        data.desc = jsonObject.optString("desc");
        data.state = jsonObject.optInt("state");
        data.cnyPrice = jsonObject.optInt("cny");
        data.createDate = jsonObject.optString("cDate");
        data.discount = jsonObject.optInt("discount");
        data.period = jsonObject.optInt("period");
        data.serviceType = jsonObject.optString("serviceType");
        data.serviceLevel = jsonObject.optInt("serviceLevel");
        data.bookbagUrl = jsonObject.optString("bookbagUrl");
        return data;
    }

    public static List<BagProductData> fromJsonArray(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }
        List<BagProductData> dataList = new ArrayList<BagProductData>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // optJSONObject returns null for an entry that is not an object, and the conversion
            // then yields null. The list keeps null in that slot, so it always has the same length
            // as the array.
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            BagProductData data = jsonToBagProductData(jsonObject);
            dataList.add(data);
        }
        return dataList;
    }
}
