/*
 * Converts SubscribeData to and from org.json objects field by field, so both methods must change
 * together when a field is added or a key renamed. toJson returns null for null input or when any
 * put throws. fromJson returns null for null input and otherwise fills every field, using defaults
 * for missing keys.
 */
package com.belderix.iydcore.utils;

import org.json.JSONObject;

public class SubscribeDataJson {

    /**
     * Null String fields are left out of the result, because JSONObject.put with a null value
     * removes the key instead of storing it.
     */
    public static org.json.JSONObject toJson(SubscribeData subscribeData){
        JSONObject jsonObject = null;
        try {

            if(subscribeData==null){
                return null;
            }
            jsonObject = new JSONObject();
            jsonObject.put("msg",subscribeData.msg);
            jsonObject.put("expireDateStr",subscribeData.expireDateStr);
            jsonObject.put("serviceType",subscribeData.serviceType);
            jsonObject.put("updateDate",subscribeData.updateDate);
            jsonObject.put("startDateStr",subscribeData.startDateStr);
            jsonObject.put("flag",subscribeData.flag);
            jsonObject.put("updateDateStr",subscribeData.updateDateStr);
            jsonObject.put("expireDate",subscribeData.expireDate);
            jsonObject.put("type",subscribeData.type);
            jsonObject.put("userId",subscribeData.userId);
            jsonObject.put("startDate",subscribeData.startDate);
            jsonObject.put("subscribeType",subscribeData.subscribeType);
            jsonObject.put("serverCurrentDate",subscribeData.serverCurrentDate);
            // Spelled "pcode" to match the key fromJson reads, although the Java field is pCode.
            jsonObject.put("pcode",subscribeData.pCode);
            jsonObject.put("bookbagUrl",subscribeData.bookbagUrl);
            jsonObject.put("bookbagListUrl",subscribeData.bookbagListUrl);
        }catch (Exception e){
            jsonObject = null;
        }

        return jsonObject;
    }

    /**
     * Missing numeric keys become 0 and missing string keys become the empty string, so a round
     * trip is not exact: a SubscribeData whose msg is null goes out without a "msg" key and comes
     * back with msg equal to "".
     */
    public static SubscribeData fromJson(JSONObject jsonObject){
        SubscribeData subscribeData=null;
        if(jsonObject==null){
            return null;
        }else{
            subscribeData=new SubscribeData();
            subscribeData.msg=jsonObject.optString("msg");
            subscribeData.expireDateStr=jsonObject.optString("expireDateStr");
            subscribeData.serviceType=jsonObject.optString("serviceType");
            subscribeData.updateDate=jsonObject.optLong("updateDate",0);
            subscribeData.startDateStr=jsonObject.optString("startDateStr");
            // flag also defaults to 0, so an absent flag cannot be told apart from a flag of 0.
            subscribeData.flag=jsonObject.optInt("flag",0);
            subscribeData.updateDateStr=jsonObject.optString("updateDateStr");
            subscribeData.expireDate=jsonObject.optLong("expireDate",0);
            subscribeData.type=jsonObject.optString("type");
            subscribeData.userId=jsonObject.optString("userId");
            subscribeData.startDate=jsonObject.optString("startDate");
            subscribeData.subscribeType=jsonObject.optString("subscribeType");
            subscribeData.serverCurrentDate=jsonObject.optLong("serverCurrentDate",0);
            subscribeData.pCode=jsonObject.optString("pcode");
            subscribeData.bookbagUrl=jsonObject.optString("bookbagUrl");
            subscribeData.bookbagListUrl=jsonObject.optString("bookbagListUrl");
        }
        return subscribeData;
    }
}
