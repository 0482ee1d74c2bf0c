/*
 * Handles the AdView reply. On success it keeps the first ad's image in the ad cache directory and
 * stores the raw response with its arrival time. On a failure, an empty body, a res of "0" or a
 * reply without "api" data, it deletes the cached "adview" files instead.
 */
package com.belderix.iyd.pellevex.adAction;

import android.text.TextUtils;

import com.belderix.iydtools.adutils.AdUtils;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AdViewCallback extends RequestCallback {

    final AdViewAction adViewAction;

    AdViewCallback(AdViewAction adViewAction) {
        this.adViewAction = adViewAction;
    }

    @Override
    public void onFailure(int statusCode, String error, Throwable arg3) {
        AdUtils.deleteCacheFiles(StoragePaths.getAdCacheDir(),"adview");
        IydLog.i("ADVIEW", "失败：statusCode:" + statusCode + ",error:" + error);
    }

    @Override
    public void onSuccess(int statusCode, Headers call, String response) {
        if (TextUtils.isEmpty(response)) {
            IydLog.i("ADVIEW", "response=null");
            AdUtils.deleteCacheFiles(StoragePaths.getAdCacheDir(),"adview");
        } else {
            IydLog.i("ADVIEW", "成功：" + response);
            try {

                JSONObject object = new JSONObject(response);
                String res = object.optString("res");
                // A res of "0" carries a message in "mg" instead of an ad, so only that message is
                // logged.
                if (res.equals("0")) {
                    String mgString = object.optString("mg");
                    IydLog.i("ADVIEW", "返回信息：" + mgString);
                    AdUtils.deleteCacheFiles(StoragePaths.getAdCacheDir(),"adview");
                } else {
                    JSONArray adJsonArray = object.optJSONArray("ad");
                    // Only the first ad and its first "api" entry are used; a missing "ad" or
                    // "api" array clears the cached "adview" files.
                    JSONObject adJsonObject = adJsonArray == null ? null : adJsonArray.optJSONObject(0);
                    JSONArray adApiJsonArray = adJsonObject == null ? null : adJsonObject.optJSONArray("api");
                    if (adApiJsonArray == null) {
                        AdUtils.deleteCacheFiles(StoragePaths.getAdCacheDir(),"adview");
                        return;
                    }
                    // The first "api" entry is taken as the image URL to download.
                    String adImageUrl = adApiJsonArray.optString(0);
                    IydLog.i("ADVIEW", "adImageUrl:" + adImageUrl);
                    int at = adJsonObject.optInt("at");
                    IydLog.i("ADVIEW", "返回的广告素材类型:" + at);
                    if (at != 5 && adImageUrl == null) {
                        AdUtils.deleteCacheFiles(StoragePaths.getAdCacheDir(),"adview");
                        return;
                    }
                    // The response and its time are saved before the old files are deleted. The
                    // new image gets a unique name from the same timestamp, for example
                    // adview_1700000000000.jpg. Because the deletion runs before the download
                    // starts, it removes only earlier files.
                    long time = System.currentTimeMillis();
                    AdUtils.saveString(adViewAction.mIydApp, "adview_response", response);
                    AdUtils.saveLong(adViewAction.mIydApp, "adview_response_time", time);
                    String mName = "adview_" + time + ".jpg";
                    String mPath = StoragePaths.getAdCacheDir() + mName;
                    AdUtils.deleteCacheFiles(StoragePaths.getAdCacheDir(),"adview");
                    AdUtils.downloadAd(adViewAction.mIydApp, adImageUrl, mPath, "adview");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
