/*
 * Pulls URLs out of an ad response JSON string, and each static method reads only the first
 * element of its "ads" array. Each method returns null when the input is null or empty, when the
 * array is empty, or when a JSONException is thrown for a missing key or bad JSON; the exception
 * is printed, not rethrown. The screenshot lookup goes one step further: it Base64-decodes the
 * ad's "pubContent" field and parses the result as a second JSON document. The two tracking
 * methods differ only in the "eventTracking" key they read.
 */
package com.belderix.ad.parse;

import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdUrlCodec {

    public static String getScreenshotUrl(String adJson) {
        String url = null;

        if (!TextUtils.isEmpty(adJson)) {
            try {
                JSONObject jsonObject = new JSONObject(adJson);
                JSONArray jsonArray = jsonObject.getJSONArray("ads");
                // getJSONArray throws rather than returning null when "ads" is missing, so an
                // absent array ends in the catch below and the method returns null.
                if (jsonArray != null && jsonArray.length() != 0) {
                    JSONObject adObject = jsonArray.getJSONObject(0);
                    String docContent = adObject.getString("pubContent");
                    // The decoded bytes become a String in the platform default charset, and that
                    // text must itself be JSON holding a "screenshots" object with a "url" string.
                    docContent = new String(Base64.decode(docContent, Base64.DEFAULT));

                    JSONObject docObject = new JSONObject(docContent);
                    JSONObject screenshotObject = docObject.getJSONObject("screenshots");
                    url = screenshotObject.getString("url");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return url;
    }

    public static String getLandingPageUrl(String adJson) {
        String url = null;
        if (!TextUtils.isEmpty(adJson)) {
            try {
                JSONObject jsonObject = new JSONObject(adJson);
                JSONArray jsonArray = jsonObject.getJSONArray("ads");
                if (jsonArray != null && jsonArray.length() != 0) {
                    JSONObject adObject = jsonArray.getJSONObject(0);
                    url = adObject.getString("landingPage");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return url;
    }

    public static String[] getShowTrackingUrls(String adJson) {
        String[] urls = null;
        if (!TextUtils.isEmpty(adJson)) {
            try {
                JSONObject jsonObject = new JSONObject(adJson);
                JSONArray jsonArray = jsonObject.getJSONArray("ads");
                if (jsonArray != null && jsonArray.length() != 0) {
                    JSONObject ad = jsonArray.getJSONObject(0);
                    JSONObject et = ad.getJSONObject("eventTracking");
                    // Reads eventTracking["18"]["urls"]; for example
                    // {"ads":[{"eventTracking":{"18":{"urls":["a","b"]}}}]} yields {"a","b"},
                    // while an empty urls array leaves the result null rather than a zero-length
                    // array.
                    JSONObject et18 = et.getJSONObject("18");
                    JSONArray ones = et18.getJSONArray("urls");
                    if (ones != null && ones.length() != 0) {
                        String[] found = new String[ones.length()];
                        for (int i = 0; i < ones.length(); i++) {
                            // getString coerces non-string array items to text instead of failing
                            // on them.
                            found[i] = ones.getString(i);
                        }
                        urls = found;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return urls;
    }

    public static String[] getClickTrackingUrls(String adJson) {
        String[] urls = null;
        if (!TextUtils.isEmpty(adJson)) {
            try {
                JSONObject jsonObject = new JSONObject(adJson);
                JSONArray jsonArray = jsonObject.getJSONArray("ads");
                if (jsonArray != null && jsonArray.length() != 0) {
                    JSONObject ad = jsonArray.getJSONObject(0);
                    JSONObject et = ad.getJSONObject("eventTracking");
                    // Same walk as the show-tracking lookup but under key "8"; any missing level
                    // throws and yields null.
                    JSONObject et8 = et.getJSONObject("8");
                    JSONArray ones = et8.getJSONArray("urls");
                    if (ones != null && ones.length() != 0) {
                        String[] found = new String[ones.length()];
                        for (int i = 0; i < ones.length(); i++) {
                            found[i] = ones.getString(i);
                        }
                        urls = found;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return urls;
    }
}
