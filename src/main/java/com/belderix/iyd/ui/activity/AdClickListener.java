/*
 * Handles a tap on the splash ad image once it has loaded. A tap sets the activity's isClickAd
 * flag, and ResetClickFlagTask clears it five seconds later. Each accepted tap posts a click
 * event, records tracking, stores the ad's landing URL, clears isWaitingAd and calls tryEnterMain.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.ad.parse.AdUrlCodec;
import com.belderix.iydcore.ad.AdClickEvent;
import com.belderix.iydtools.adutils.AdUtils;
import com.belderix.iydtools.utils.EventTracker;

import java.util.UUID;

class AdClickListener implements View.OnClickListener {
    final AdImageLoadListener3 imageListener;


    AdClickListener(AdImageLoadListener3 imageListener) {
        this.imageListener = imageListener;
    }

    @Override
    public void onClick(View v) {
        // A second tap within the five-second window returns here. The event post and the
        // landing-URL save therefore run once per window.
        if (imageListener.activity.isClickAd) {
            return;
        }

        imageListener.activity.isClickAd = true;
        imageListener.activity.mHandler.postDelayed(new ResetClickFlagTask(this), 5000);
        AdClickEvent clickEvent = new AdClickEvent(imageListener.adItem.adTitle, imageListener.activity.getUserAgent());
        imageListener.activity.mEvent.post(clickEvent);
        EventTracker.trackActivityEventWithExtra(imageListener.activity, "ad", "click", "inmobi_kaiping", "1", UUID.randomUUID().toString());
        AdUtils.defaultAdText = "inmobi";
        AdUtils.saveString(imageListener.activity.mApp, "inmobiUrl", AdUrlCodec.getLandingPageUrl(imageListener.adItem.adTitle));
        imageListener.activity.isWaitingAd = false;
        imageListener.activity.tryEnterMain();
    }
}
