/*
 * Image-loading callback used by showAd. It logs an ad "show" event only after the image has fully
 * loaded, and only when reportShow is true. Start, failure and cancellation are ignored, so an ad
 * whose image never arrives is never counted as shown.
 */
package com.belderix.iydcore.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.belderix.iydtools.utils.EventTracker;

final class AdImageLoadListener implements ImageLoadingListener {
    final boolean reportShow;
    final Activity activity;
    final String statPrefix;

    AdImageLoadListener(boolean reportShow, Activity activity, String statPrefix) {
        this.reportShow = reportShow;
        this.activity = activity;
        this.statPrefix = statPrefix;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The label is the bare prefix that showAd passed in, with no ad id appended.
        if (reportShow) {
            EventTracker.trackActivityEventFull(activity, "ad", "show", statPrefix, "1");
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
