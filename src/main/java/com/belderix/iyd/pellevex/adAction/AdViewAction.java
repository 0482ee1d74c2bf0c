/*
 * Fetches an ad from the AdView open endpoint on a background thread when an AdViewEvent arrives,
 * sized to the device screen in pixels. The request parameters come from AdRequestBuilder with
 * type "4". The reply goes to AdViewCallback, which caches or clears the ad.
 */
package com.belderix.iyd.pellevex.adAction;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.adutils.AdRequestBuilder;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.AdViewEvent;
import com.belderix.iydtools.utils.DensityUtil;

import java.util.Map;

public class AdViewAction extends BaseAction {

    public AdViewAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(AdViewEvent event) {
        // Only request events check for a stored user id. An event whose isRequest() is false
        // fetches even when no user is stored.
        if (event.isRequest() && TextUtils.isEmpty(Prefs.getString(SPKey.USER_ID, null))) {
            return;
        }
        getAdView("http://open.adview.cn/agent/openRequest.do", String.valueOf(DensityUtil.getScreenWidth(mIydApp)),
                String.valueOf(DensityUtil.getScreenHeight(mIydApp)));
    }


    private void getAdView(String url, String width, String height) {
        Map<String, String> map = AdRequestBuilder.buildRequestParams(mIydApp, "4", width, height);
        // The request is tagged "AdView", and this action is handed to the callback so that it can
        // reach the app context.
        mIydApp.getSettingsManager().get(url, AdViewAction.class, "AdView",
                map, false, new AdViewCallback(this));
    }
}
