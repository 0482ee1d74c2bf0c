/*
 * Connects the splash ad request to IydLogoActivity. Both result methods end by posting one
 * ShowResultRunnable to the activity's mHandler, which either shows the ad or lets the activity
 * continue to the main screen. The state shared with the activity, adViewTimeoutRunnable,
 * isWaitingAd and kaipingAdLayout, is touched only inside that runnable, on the main thread.
 */
package com.belderix.iyd.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.belderix.iydtools.app.HttpRequestManager;
import com.belderix.iydtools.utils.IydLog;

import java.io.InputStream;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply of the adview splash request. Runs on the request's pool thread: it reads the first ad's
 * image url, loads the image, and shows it on the main thread. A reply later than the 2.5 s
 * fallback is dropped, because the shenmi fallback has taken over by then.
 */
class AdResponseListener implements HttpRequestManager.ResponseListener {

    final IydLogoActivity activity;
    final ImageView adView;
    /**
     * Wall-clock time when the request was sent, used both for the timing log and for the 2500 ms
     * cut-off.
     */
    final long requestTime;

    AdResponseListener(IydLogoActivity activity, ImageView adView, long requestTime) {
        this.activity = activity;
        this.adView = adView;
        this.requestTime = requestTime;
    }

    @Override
    public void onSuccess(byte[] body) {
        IydLog.i("ADAD", "联网耗时：" + (System.currentTimeMillis() - requestTime));
        Bitmap adBitmap = null;
        String response = null;
        try {
            // response keeps the decoded text even if a later step fails, and it is handed to
            // showAdViewBitmap along with the bitmap.
            response = new String(body, "utf-8");
            JSONObject object = new JSONObject(response);
            // A "res" of "0" means there is no ad.
            if (!"0".equals(object.optString("res"))) {
                // A missing "ad" or "api" array causes a NullPointerException that the catch
                // absorbs, leaving adBitmap null so the screen moves on.
                JSONArray adArray = object.optJSONArray("ad");
                JSONObject adObject = adArray.optJSONObject(0);
                String adImageUrl = adObject.optJSONArray("api").optString(0);
                if (!TextUtils.isEmpty(adImageUrl)) {
                    // openStream blocks while the image downloads, which is fine here because this
                    // method runs on the pool thread.
                    InputStream in = new URL(com.belderix.iydtools.net.ApiUrls.host(adImageUrl)).openStream();
                    try {
                        adBitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted whatever happened above; a null bitmap makes the runnable give up on the ad.
        activity.mHandler.post(new ShowResultRunnable(adBitmap, response));
    }

    @Override
    public void onFailure(int statusCode) {
        IydLog.i("ADAD", "adview失败：" + statusCode);
        activity.mHandler.post(new ShowResultRunnable(null, null));
    }

    private class ShowResultRunnable implements Runnable {

        final Bitmap adBitmap;
        final String response;

        ShowResultRunnable(Bitmap adBitmap, String response) {
            this.adBitmap = adBitmap;
            this.response = response;
        }

        @Override
        public void run() {
            // Example: a reply arriving 3000 ms after the request is dropped even when it has a
            // bitmap, while one at 1800 ms goes ahead. A finishing activity is never touched.
            if (activity.isFinishing() || System.currentTimeMillis() - requestTime > 2500) {
                return;
            }
            // Removing the timeout keeps the fallback from also running, now that this reply is
            // handling the screen.
            activity.mHandler.removeCallbacks(activity.adViewTimeoutRunnable);
            if (adBitmap != null) {
                activity.showAdViewBitmap(adView, adBitmap, activity.kaipingAdLayout, response);
            } else {
                // isWaitingAd is cleared before tryEnterMain is called, so that call sees no ad
                // pending.
                activity.isWaitingAd = false;
                activity.tryEnterMain();
            }
        }
    }
}
