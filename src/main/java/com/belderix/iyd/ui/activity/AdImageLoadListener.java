/*
 * Receives the outcome of an image-loader request for an ad picture: a failure is only logged,
 * while a successful load is logged and counted as an ad impression.
 */
package com.belderix.iyd.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;

class AdImageLoadListener extends SimpleImageLoadingListener {

    final VenusActivity activity;
    /**
     * May be null; then a loaded image is logged but no impression is reported.
     */
    final AdModel adModel;

    AdImageLoadListener(VenusActivity activity, AdModel model) {
        this.activity = activity;
        this.adModel = model;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        IydLog.i("Tomvik", "加载失败");
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        IydLog.i("Tomvik", "加载成功");
        if (adModel != null) {
            // The label is the prefix followed by the ad id, so id 42 gives "sign_qiandao_42"; the
            // value sent is the fixed string "1".
            EventTracker.trackActivityEventFull(activity, "ad", "show", "sign_qiandao_" + adModel.getAdId(), "1");
        }
    }
}
