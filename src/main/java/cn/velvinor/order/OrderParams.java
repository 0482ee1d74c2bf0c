/*
 * Static builders of the form parameters for the order, confirm and download requests. Each
 * returns a new HashMap of string values, so one call's map is independent of another's. Most
 * builders add the user id from preferences (an empty string when none is stored), the version
 * "2.2" and a fixed tag string, and some parsers stamp the same number on OrderResult.tag. A null
 * confirmMode falls back to "confirm" and booleans are sent as "true" or "false". The Bundle-based
 * builders add their book fields only when a bundle is given.
 */
package cn.velvinor.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class OrderParams {

    // TAG=188
    public static Map<String, String> getDedChaptersParams(String resourceId, String confirmMode, String price) {
        // The price argument is sent as "ref", dedChapters is always sent empty, and the whole map
        // is logged at error level.
        Map<String, String> params = new HashMap<String, String>();

        params.put("resourceId", resourceId);
        params.put("dedChapters", "");

        if (confirmMode == null) {
            params.put("confirmMode", "confirm");
        } else {
            params.put("confirmMode", confirmMode);
        }

        params.put("v", "2.2");
        params.put("user", com.belderix.iydtools.Prefs.getString(SPKey.USER_ID, ""));
        params.put("tag", "188");
        params.put("ref", price);

        Log.e("get188RequestParams", params.toString());

        return params;
    }

    /**
     * This builder carries no tag. For example, expense=true with a null confirmMode yields
     * containCurrent=true and confirmMode=confirm.
     */
    public static Map<String, String> getChapterOrderParams(String resourceId, String chapterId, String confirmMode, boolean expense) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("resourceId", resourceId);
        params.put("chapterId", chapterId);
        if (confirmMode == null) {
            params.put("confirmMode", "confirm");
        } else {
            params.put("confirmMode", confirmMode);
        }

        if (expense) {
            params.put("containCurrent", "true");
        } else {
            params.put("containCurrent", "false");
        }

        params.put("user", com.belderix.iydtools.Prefs.getString(SPKey.USER_ID, ""));
        params.put("v", "2.2");

        return params;
    }

    // TAG==193
    public static Map<String, String> getOrderPayParams(String orderId) {
        // merchant_id comes from ApiUrls.getAppKey(), device_token is always empty and
        // directShipment is fixed to "false".
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        params.put("device_token", "");
        params.put("merchant_id", ApiUrls.getAppKey());
        params.put("directShipment", "false");
        params.put("v", "2.2");
        params.put("tag", "193");
        params.put("user", com.belderix.iydtools.Prefs.getString(SPKey.USER_ID, ""));
        return params;
    }

    // TAG=158
    public static Map<String, String> getOrderConfirmParams(String orderId) {
        // Same fields as getOrderPayParams, but with tag "158" and no user entry.
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        params.put("device_token", "");
        params.put("merchant_id", ApiUrls.getAppKey());
        params.put("directShipment", "false");
        params.put("v", "2.2");
        params.put("tag", "158");
        return params;
    }

    public static Map<String, String> getSingleBookParams(String resourceId, String chapterId) {
        // This is the only builder with neither user nor version. The chapter id is sent as cId
        // and the resource id as bookId, and withText is fixed to "true".
        Map<String, String> params = new HashMap<String, String>();
        params.put("cId", chapterId);
        params.put("bookId", resourceId);
        params.put("withText", "true");
        params.put("directShipment", "false");
        params.put("tag", "151");
        return params;
    }

    // TAG=201
    public static Map<String, String> getOptionParams(String resourceId, String confirmMode, String option) {
        // option is passed through as given; a null option is stored as a null value, which
        // HashMap accepts.
        Map<String, String> params = new HashMap<String, String>();
        params.put("resourceId", resourceId);

        if (confirmMode == null) {
            params.put("confirmMode", "confirm");
        } else {
            params.put("confirmMode", confirmMode);
        }

        params.put("option", option);
        params.put("user", com.belderix.iydtools.Prefs.getString(SPKey.USER_ID, ""));
        params.put("tag", "201");
        params.put("v", "2.2");
        return params;
    }

    // TAG=203
    public static Map<String, String> getChapterDownloadParams(String resourceId, String wCid, String confirmMode, boolean isContainCurrent) {

        // Same fields as getMultiChapterParams, except that the chapter id goes under chapterId
        // and the tag is "203".
        Map<String, String> params = new HashMap<String, String>();
        params.put("resourceId", resourceId);
        params.put("chapterId", wCid);

        if (confirmMode == null) {
            params.put("confirmMode", "confirm");
        } else {
            params.put("confirmMode", confirmMode);
        }

        if (isContainCurrent) {
            params.put("containCurrent", "true");
        } else {
            params.put("containCurrent", "false");
        }

        params.put("tag", "203");
        params.put("user", com.belderix.iydtools.Prefs.getString(SPKey.USER_ID, ""));
        params.put("v", "2.2");

        return params;
    }

    // TAG=204
    public static Map<String, String> getSectionParams(Bundle bundle) {

        // The fixed fields are added first, so a null bundle yields only these six entries.
        Map<String, String> params = new HashMap<String, String>();
        params.put("device_token", "");
        params.put("merchant_id", ApiUrls.getAppKey());
        params.put("directShipment", "false");
        params.put("v", "2.2");
        params.put("tag", "204");
        params.put("user", com.belderix.iydtools.Prefs.getString(SPKey.USER_ID, ""));

        if (bundle != null) {
            String resourceId = bundle.getString("bookId");
            String chapterId = bundle.getString("chapterId");
            String section = bundle.getString("section");
            // containCurrent defaults to true when the bundle lacks the key. section is added only
            // when non-empty, so an empty section is left out rather than sent blank.
            boolean containCurrent = bundle.getBoolean("containCurrent", true);

            params.put("resourceId", resourceId);
            params.put("chapterId", chapterId);

            if (!TextUtils.isEmpty(section)) {
                params.put("section", section);
            }

            params.put("containCurrent", "" + containCurrent);
        }

        return params;
    }

    public static Map<String, String> getPreDownloadParams(Bundle bundle) {
        // There is no tag here, and with a null bundle only the five fixed entries are sent.
        Map<String, String> params = new HashMap<String, String>();
        params.put("device_token", "");

        params.put("merchant_id", ApiUrls.getAppKey());
        params.put("directShipment", "false");

        params.put("v", "2.2");
        params.put("user", com.belderix.iydtools.Prefs.getString(SPKey.USER_ID, ""));

        if (bundle != null) {

            String resourceId = bundle.getString("bookId");
            String chapterId = bundle.getString("chapterId");
            boolean containCurrent = bundle.getBoolean("containCurrent", true);
            // getInt returns 0 when preDownloadCount is absent, so chapterCount becomes "0".
            int preDownloadCount = bundle.getInt("preDownloadCount");

            params.put("resourceId", resourceId);
            params.put("chapterId", chapterId);
            params.put("containCurrent", containCurrent + "");
            params.put("chapterCount", preDownloadCount + "");
        }

        return params;
    }

    // TAG=208
    public static Map<String, String> getMultiChapterParams(String resourceId, String wCid, String confirmMode, boolean isContainCurrent) {

        // The id, which OrderPacksBookApi turns into "" when empty, is sent under chapterIds
        // rather than chapterId.
        Map<String, String> params = new HashMap<String, String>();
        params.put("resourceId", resourceId);
        params.put("chapterIds", wCid);

        if (confirmMode == null) {
            params.put("confirmMode", "confirm");
        } else {
            params.put("confirmMode", confirmMode);
        }

        if (isContainCurrent) {
            params.put("containCurrent", "true");
        } else {
            params.put("containCurrent", "false");
        }

        params.put("tag", "208");
        params.put("user", com.belderix.iydtools.Prefs.getString(SPKey.USER_ID, ""));
        params.put("v", "2.2");

        return params;
    }

}
