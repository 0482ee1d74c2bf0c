/*
 * Fires click-tracking requests for a request event with a non-empty adTitle. The adTitle is
 * parsed as ad response JSON to extract the tracking URLs under key "8", then one GET is issued
 * per URL, with adUrl passed to getWithUserAgent.
 */
package com.belderix.ad.pellevex;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.ad.parse.AdUrlCodec;
import com.belderix.iydcore.ad.AdClickEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.Md5Utils;

public class InMobiAdClickAction extends BaseAction {

    public InMobiAdClickAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(AdClickEvent event) {
        if (event.isRequest() && !TextUtils.isEmpty(event.adTitle)) {
            String[] urls = AdUrlCodec.getClickTrackingUrls(event.adTitle);
            for (int i = 0; urls != null && i < urls.length; i++) {
                IydLog.i("GetInmobi",
                        "InMobiAdClickAction  urls[" + i + "] =" + urls[i]);
                // Each request's name string ends with the MD5 of its URL, so the names differ per
                // URL; the callback ignores both outcomes.
                mIydApp.getSettingsManager().getWithUserAgent(urls[i], InMobiAdShowAction.class,
                        "InMobiAdClickAction" + Md5Utils.md5String(urls[i]),
                        null, false, new InMobiAdClickCallback(this),
                        event.adUrl);
            }

        }
    }
}
