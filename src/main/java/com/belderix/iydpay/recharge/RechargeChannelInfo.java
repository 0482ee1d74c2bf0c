/*
 * Reads per-channel display settings from the JSON saved in preferences under
 * THIRD_RECHARGE_LIST_INFO, where each channel type keys an object holding showEntry and title
 * strings.
 */
package com.belderix.iydpay.recharge;

import android.text.TextUtils;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;

import org.json.JSONObject;

public class RechargeChannelInfo {

    public static String getShowEntry(String type) {
        String rechargeDataInJson = Prefs.getString(SPKey.THIRD_RECHARGE_LIST_INFO, null);
        if (!TextUtils.isEmpty(rechargeDataInJson)) {
            try {
                JSONObject jsonObject = new JSONObject(rechargeDataInJson);
                // A missing type or key, malformed JSON or no saved data all give null. For
                // example, {"a":{"title":"T"}} yields "T" for getChannelTitle("a") and null for
                // getShowEntry("a").
                return jsonObject.getJSONObject(type).getString("showEntry");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String getChannelTitle(String type) {
        String rechargeDataInJson = Prefs.getString(SPKey.THIRD_RECHARGE_LIST_INFO, null);
        if (!TextUtils.isEmpty(rechargeDataInJson)) {
            try {
                JSONObject jsonObject = new JSONObject(rechargeDataInJson);
                return jsonObject.getJSONObject(type).getString("title");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
