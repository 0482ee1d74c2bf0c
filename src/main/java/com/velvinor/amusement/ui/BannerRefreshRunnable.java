/*
 * Fills or hides the fragment's single ad slot according to which tab it shows. run reads
 * fragment.tag and checks that tab's preference flag. Only when the flag is true and that tab's
 * banner is loaded does it make adLayout visible and hand adImage, the banner and a tab-specific
 * prefix to AdDisplayHelper.showAd.
 */
package com.velvinor.amusement.ui;

import android.view.View;

import com.belderix.iydcore.utils.AdDisplayHelper;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;

// 根据当前标签显示或隐藏对应的广告位
class BannerRefreshRunnable implements Runnable {
    final AmusementFragment fragment;

    BannerRefreshRunnable(AmusementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Tags 1, 2 and 3 each use their own preference key, banner field and prefix; any other
        // tag leaves adLayout's visibility as it was.
        if (fragment.tag == 1) {
            // The flag defaults to false when unset, so the slot stays hidden until the preference
            // is written as true.
            if (Prefs.getBoolean(SPKey.JINGXUAN_BANNER_ZHIKE, false)) {
                // A null banner hides the slot even when the flag is on, so showAd is never called
                // without a banner.
                if (fragment.jingXuanBanner != null) {
                    fragment.adLayout.setVisibility(View.VISIBLE);
                    AdDisplayHelper.showAd(fragment.adImage, fragment.activity.getApp(),
                            fragment.activity, null, fragment.jingXuanBanner,
                            "yulei_jingxuan_zhike_", "ad_image");
                } else {
                    fragment.adLayout.setVisibility(View.GONE);
                }
            } else {
                fragment.adLayout.setVisibility(View.GONE);
            }
        } else if (fragment.tag == 2) {
            if (Prefs.getBoolean(SPKey.GAME_BANNER_ZHIKE, false)) {
                if (fragment.gameBanner != null) {
                    fragment.adLayout.setVisibility(View.VISIBLE);
                    AdDisplayHelper.showAd(fragment.adImage, fragment.activity.getApp(),
                            fragment.activity, null, fragment.gameBanner,
                            "yulei_game_zhike_", "ad_image");
                } else {
                    fragment.adLayout.setVisibility(View.GONE);
                }
            } else {
                fragment.adLayout.setVisibility(View.GONE);
            }
        } else if (fragment.tag == 3) {
            if (Prefs.getBoolean(SPKey.APPLICATION_BANNER_ZHIKE, false)) {
                if (fragment.applicationBanner != null) {
                    fragment.adLayout.setVisibility(View.VISIBLE);
                    AdDisplayHelper.showAd(fragment.adImage, fragment.activity.getApp(),
                            fragment.activity, null, fragment.applicationBanner,
                            "yulei__application_zhike_", "ad_image");
                } else {
                    fragment.adLayout.setVisibility(View.GONE);
                }
            } else {
                fragment.adLayout.setVisibility(View.GONE);
            }
        }
    }
}
