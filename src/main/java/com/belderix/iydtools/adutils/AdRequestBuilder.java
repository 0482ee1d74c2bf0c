/*
 * Builds the device and app parameter map for an ad request and signs it with an MD5 token. After
 * a response arrives, it takes the click or show tracking URLs from the first ad and passes each
 * one to AdUtils.reportEvent for a background fetch. Both methods are static and share no state.
 */
package com.belderix.iydtools.adutils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.LocaleUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.Md5Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdRequestBuilder {
    public static Map<String, String> buildRequestParams(Context ctx, String tagType, String width, String height) {
        final String mac = LocaleUtil.getIMEI(ctx);
        final String pkg = AdUtils.getPackageName(ctx);
        final String andid = LocaleUtil.getAndroidId(ctx);
        // The time is captured once so that the "time" field and the token use the same
        // millisecond value.
        final long time = System.currentTimeMillis();
        final String nop = LocaleUtil.getImsi(ctx);
        final String appid = "YOUR_ADVIEW_APP_ID";
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", appid);
        map.put("n", "1");
        map.put("pt", tagType);
        map.put("w", width);
        map.put("h", height);
        map.put("os", "0");
        map.put("brd", Build.MANUFACTURER);
        map.put("tp", Build.MODEL);
        map.put("bdr", Build.VERSION.RELEASE);


        map.put("andid", andid);
        map.put("tm", "0");
        map.put("pack", pkg);
        map.put("time", String.valueOf(time));
        map.put("sn", mac);
        map.put("nop", nop);
        // The signature joins appid, sn, the int argument, nop, pkg, time and then the key into
        // one string before hashing. Here the int argument is 0, so the digit "0" sits between sn
        // and nop in that string.
        map.put("token", createSignature(appid, mac, 0, nop, pkg, time));
        Log.i("ADVIEW", "map:" + map.toString());
        return map;
    }

    private static String createSignature(String appid, String sn, int n, String nop, String pkg, long time) {
        final String key = "YOUR_ADVIEW_SECRET_KEY";
        return Md5Utils.md5String(appid + sn + n + nop + pkg + time + key);
    }

    /**
     * Returns without doing anything for an empty response and for any event type other than
     * "click" or "show". A malformed response is caught as JSONException, and only its stack trace
     * is printed.
     */
    public static void reportAdEvents(IydBaseApplication application, String eventType, String response) {
        if (response.equals("") || response.length() <= 0) return;
        try {
            // Reads only the first ad. A missing "ad" array, a missing first entry, or missing
            // "ec" or "es" gives null and nothing is reported.
            JSONArray ads = new JSONObject(response).optJSONArray("ad");
            JSONObject json = ads == null ? null : ads.optJSONObject(0);
            if (json == null) return;
            if (eventType.equals("click")) {
                JSONArray clickUrls = json.optJSONArray("ec");
                if (clickUrls == null) return;
                for (int i = 0; i < clickUrls.length(); i++) {
                    // optString gives an empty string for a missing or null entry, and the check
                    // below skips it, so only non-empty URLs are reported.
                    String url = clickUrls.optString(i);
                    if (!url.equals("") && url.length() > 0) {
                        AdUtils.reportEvent(application, url, eventType);
                        IydLog.i("ADAD", "adview点击Url:" + i + ":" + url);
                    }
                }
            } else if (eventType.equals("show")) {
                // Show URLs sit one level deeper than click URLs: they are in the array keyed "0"
                // inside the "es" object.
                JSONObject es = json.optJSONObject("es");
                JSONArray showUrls = es == null ? null : es.optJSONArray("0");
                if (showUrls == null) return;
                for (int i = 0; i < showUrls.length(); i++) {
                    String url = showUrls.optString(i);
                    if (!url.equals("") && url.length() > 0) {
                        AdUtils.reportEvent(application, url, eventType);
                        IydLog.i("ADAD", "adview展示oUrl" + i + ":" + url);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
