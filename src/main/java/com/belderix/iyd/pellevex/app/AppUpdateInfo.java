/*
 * Adds versionName, build and force to the ApkUpdateInfo fields and converts them to and from one
 * flat JSON object. fromJson and toJson use the same keys, so a toJson string read back gives the
 * same values; savePath is not among them.
 */
package com.belderix.iyd.pellevex.app;

import com.belderix.iydcore.model.ApkUpdateInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer of the app update check: the apk to download plus the version name, build number
 * and force flag that the update screen and the saved settings need. It travels as JSON, between
 * the action and the screen and in the update info file.
 */
public class AppUpdateInfo extends ApkUpdateInfo {

    private String versionName;
    /**
     * UpdateAppAction names the apk file after this number, so two updates with the same build
     * share one file path.
     */
    private int build;
    private boolean force;

    public String getVersionName() {
        return versionName;
    }

    public int getBuild() {
        return build;
    }

    public boolean isForce() {
        return force;
    }

    /**
     * Reads the server's fields: versionCode, versionName, build, url, md5, title, desc, force.
     */
    public static AppUpdateInfo fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        AppUpdateInfo info = new AppUpdateInfo();
        // Every key is read with an opt method, so a missing key gives 0, an empty string or
        // false; only a body that is not a JSON object throws.
        info.setVersion(object.optInt("versionCode"));
        info.versionName = object.optString("versionName");
        info.build = object.optInt("build");
        info.setUrl(object.optString("url"));
        info.setMd5(object.optString("md5"));
        info.setTitle(object.optString("title"));
        info.setDesc(object.optString("desc"));
        info.force = object.optBoolean("force");
        return info;
    }

    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("versionCode", getVersion());
            object.put("versionName", versionName);
            object.put("build", build);
            object.put("url", getUrl());
            object.put("md5", getMd5());
            object.put("title", getTitle());
            object.put("desc", getDesc());
            object.put("force", force);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
