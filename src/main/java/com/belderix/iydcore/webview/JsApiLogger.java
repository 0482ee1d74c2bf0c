/*
 * JsBridge that only logs incoming script calls. It parses the JSON payload, picks one identifying
 * field according to apiName, and writes it to the verbose log. It always returns false, so it
 * never claims a call. Its other bridge methods do nothing or return null.
 */
package com.belderix.iydcore.webview;

import android.util.Log;

import org.json.JSONObject;

public class JsApiLogger implements JsBridge {
    public JsApiLogger() {
    }

    public boolean interceptJsCall(IydWebView iydWebView, String data) {
        // Malformed JSON or a missing apiName throws JSONException. The exception is printed, and
        // the method still returns false.
        try {
            JSONObject json = new JSONObject(data);
            String apiName = json.getString("apiName");
            JSONObject params = json.optJSONObject("params");
            // contentEquals compares exact, case-sensitive text. For example,
            // {"apiName":"viewTo","params":{"screenId":"s1"}} takes the next branch and logs
            // screenId s1.
            if(apiName.contentEquals("native_call") && params != null) {
                // getString throws when appFunc is absent, which ends logging for this call. The
                // huaxian and link_to branches use optString, which gives an empty string instead.
                String appFunc = params.getString("appFunc");
                params.optJSONObject("data");
                Log.v("IydJsCall", "apiname:" + apiName + "\nappFunc:" + appFunc + "\n===================");
            } else if(apiName.contentEquals("viewTo") && params != null) {
                String screenId = params.getString("screenId");
                Log.v("IydJsCall", "apiname:" + apiName + "\nscreenId:" + screenId + "\n===================");
            } else if(apiName.contentEquals("view_to") && params != null) {
                String screen = params.getString("screen");
                Log.v("IydJsCall", "apiname:" + apiName + "\nscreen:" + screen + "\n===================");
            } else if(apiName.contentEquals("huaxian") && params != null) {
                String appFunc = params.optString("appFunc");
                Log.v("IydJsCall", "apiname:" + apiName + "\nappFunc:" + appFunc + "\n===================");
            } else if(apiName.contentEquals("link_to") && params != null) {
                String appFunc = params.optString("appFunc");
                Log.v("IydJsCall", "apiname:" + apiName + "\nappFunc:" + appFunc + "\n===================");
            } else if(apiName.contentEquals("link_to")) {
                String href = params.optString("href");
                Log.v("IydJsCall", "apiname:" + apiName + "\nhref:" + href + "\n===================");
            } else {
                // Unmatched apiNames land here, as do native_call, viewTo, view_to and huaxian
                // calls that lack params; the string form of a missing params object is null.
                Log.v("IydJsCall", "apiname:" + apiName + "\nparams:" + params + "\n===================");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Does nothing, so the account and device details passed in are not kept.
     */
    public void setPrereaderInfo(String channelCode, String phoneNo, String phoneSign, String userName, String userGrade, String imei, String version, String popInfo, String otherInfo) {
    }

    /**
     * Always returns null, whatever position is given.
     */
    public String handleJsCall(String position) {
        return null;
    }
}
