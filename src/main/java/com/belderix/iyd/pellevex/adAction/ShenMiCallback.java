/*
 * Handles the Shenmi reply. Any non-null body first clears the cached "shenmi" files and the
 * stored response. A code of 0 then stores the new response, its time and a false "shenmi_cache"
 * flag, and downloads the first ad's "src" image. A failure clears the same cache.
 */
package com.belderix.iyd.pellevex.adAction;

import com.belderix.iydtools.adutils.AdUtils;
import com.belderix.iydtools.app.HttpRequestManager;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONObject;

class ShenMiCallback implements HttpRequestManager.ResponseListener {

    final ShenMiAction shenMiAction;

    ShenMiCallback(ShenMiAction shenMiAction) {
        this.shenMiAction = shenMiAction;
    }

    @Override
    public void onSuccess(byte[] body) {

        IydLog.i("SHENMI", "成功");
        // A null body returns before any clearing, so the previous Shenmi cache survives.
        if (body == null) {
            IydLog.i("SHENMI", "null");
            return;
        }
        String responseString = null;
        try {
            responseString = new String(body, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        IydLog.i("SHENMI", "返回数据：" + responseString);
        // Clearing happens before parsing. A non-zero code or a malformed body therefore leaves no
        // Shenmi ad cached.
        AdUtils.deleteCacheFiles(StoragePaths.getAdCacheDir(), "shenmi");
        AdUtils.removeString(shenMiAction.mIydApp, "shenmi_response");
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            int code = jsonObject.optInt("code");
            IydLog.i("SHENMI", "code：" + code);
            // Only code 0 stores anything. The response is saved before the ad list is read.
            if (code == 0) {
                long responseTime = System.currentTimeMillis();
                AdUtils.saveLong(shenMiAction.mIydApp, "shenmi_response_time", responseTime);
                AdUtils.saveString(shenMiAction.mIydApp, "shenmi_response", responseString);
                AdUtils.saveBoolean(shenMiAction.mIydApp, "shenmi_cache", false);
                JSONArray adsJSONArray = jsonObject.optJSONArray("ads");
                // If "ads" is missing or empty, a null value here throws. The catch swallows that
                // exception, so the saved response stays but no image is downloaded.
                JSONObject adJSONObject = adsJSONArray.optJSONObject(0);
                String imgUrl = adJSONObject.optString("src");
                IydLog.i("SHENMI", "imgUrl:" + imgUrl);
                // The file name takes a fresh timestamp rather than responseTime, so the two can
                // differ slightly.
                String mName = "shenmi_" + System.currentTimeMillis() + ".jpg";
                String mPath = StoragePaths.getAdCacheDir() + mName;
                AdUtils.downloadAd(shenMiAction.mIydApp, imgUrl, mPath, "shenmi");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int errorCode) {
        IydLog.i("SHENMI", "失败码:" + errorCode);
        // The stored response is removed along with the files, which matches the clearing done on
        // success.
        AdUtils.deleteCacheFiles(StoragePaths.getAdCacheDir(), "shenmi");
        AdUtils.removeString(shenMiAction.mIydApp, "shenmi_response");

    }

}
