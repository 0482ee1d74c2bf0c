/*
 * On success, findImageUrl reads the body, Universal Image Loader fetches the bitmap, and its
 * completion listener calls back into AutoLogoImageAction to delete, write and format the day. The
 * action supplies the folder, the target path and the Calendar whose day is stored. The day is
 * written only when copyBytes returns true, so a failed save leaves LAST_LOGO_TIME unchanged.
 */
package com.belderix.iyd.pellevex.app;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.Md5Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.Headers;

/**
 * Reply of AutoLogoImageAction: the image url of the day's splash logo ("url" or "imgUrl", at the
 * top of the reply or in its first "data" entry). The image is loaded, the logo folder emptied and
 * the image written there as the only file, which the splash shows; the day is then recorded so
 * the logo is fetched once a day. A reply without an image leaves the folder as it is.
 */
class LogoImageCallback extends RequestCallback {

    final AutoLogoImageAction action;
    final File logoDir;
    final Calendar calendar;
    final String logoPath;

    LogoImageCallback(AutoLogoImageAction action, File logoDir, Calendar calendar, String logoPath) {
        this.action = action;
        this.logoDir = logoDir;
        this.calendar = calendar;
        this.logoPath = logoPath;
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String body) {
        final String imageUrl = findImageUrl(body);
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        ImageLoader.getInstance().loadImage(imageUrl, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // A null bitmap returns before anything is deleted, so the previous logo stays in
                // place.
                if (loadedImage == null) {
                    return;
                }
                // The folder is cleared before the write so that it ends up holding one file; if
                // copyBytes then returns false, the old logo is already gone.
                action.delFiles(logoDir);
                // The file name is the md5 of the image url plus .jpg, so the same url always
                // gives the same name.
                File target = new File(logoPath, Md5Utils.md5String(imageUrl) + ".jpg");
                if (action.copyBytes(loadedImage, target)) {
                    Prefs.putString(SPKey.LAST_LOGO_TIME, action.getStringDay(calendar));
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                IydLog.i("AutoLogoImageAction", "logo image failed: " + imageUri);
            }
        });
    }

    @Override
    public void onFailure(int statusCode, String reasonPhrase, Throwable throwable) {
        IydLog.i("AutoLogoImageAction", "logo request failed: " + reasonPhrase);
    }

    private static String findImageUrl(String body) {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(body);
            JSONArray data = json.optJSONArray("data");
            // When data is a non-empty array whose first element is an object, only that object is
            // searched. For example, {"data":[{"imgUrl":"x"}]} yields x.
            if (data != null && data.length() > 0 && data.optJSONObject(0) != null) {
                json = data.optJSONObject(0);
            }
            String url = json.optString("url");
            if (TextUtils.isEmpty(url)) {
                url = json.optString("imgUrl");
            }
            return url;
        } catch (Exception e) {
            return null;
        }
    }
}
