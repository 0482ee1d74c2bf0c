/*
 * Receives the result of loading the splash ad image for one AdLoadEvent. On success it posts a
 * show event, puts the bitmap into the activity's logoAdView and tracks the impression. It then
 * attaches an AdClickListener, which reads this listener's activity and adItem. Success, failure
 * and cancellation all clear isWaitingAd and call tryEnterMain, so the activity does not stay
 * waiting on the image.
 */
package com.belderix.iyd.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.belderix.iydcore.ad.AdLoadEvent;
import com.belderix.iydcore.ad.AdShowEvent;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;

import java.util.UUID;

class AdImageLoadListener3 extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final IydLogoActivity activity;
    final AdLoadEvent adItem;


    AdImageLoadListener3(IydLogoActivity activity, AdLoadEvent adItem) {
        this.activity = activity;
        this.adItem = adItem;
    }


    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        AdShowEvent event = new AdShowEvent(adItem.adTitle, activity.getUserAgent());
        activity.mEvent.post(event);
        IydLog.i("GetInmobi","onLoadingComplete  ");
        activity.logoAdView.setImageBitmap(loadedImage);
        EventTracker.trackActivityEventWithExtra(activity, "ad", "show", "inmobi_kaiping", "1", UUID.randomUUID().toString());
        // The click handler is attached only after the bitmap is displayed. This listener adds no
        // click handler when the load fails or is cancelled.
        activity.logoAdView.setOnClickListener(new AdClickListener(this));
        activity.isWaitingAd = false;
        activity.tryEnterMain();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        activity.isWaitingAd = false;
        activity.tryEnterMain();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        super.onLoadingCancelled(imageUri, view);
        activity.isWaitingAd = false;
        activity.tryEnterMain();
    }
}
