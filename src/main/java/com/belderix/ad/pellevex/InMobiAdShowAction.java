/*
 * Fires show-tracking requests for a request event with a non-empty adTitle. The adTitle is parsed
 * as ad response JSON to extract the tracking URLs under key "18", then one GET is issued per URL,
 * with adUrl passed to getWithUserAgent.
 */
package com.belderix.ad.pellevex;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.ad.parse.AdUrlCodec;
import com.belderix.iydcore.ad.AdShowEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.Md5Utils;

public class InMobiAdShowAction extends BaseAction {

    public InMobiAdShowAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(AdShowEvent event) {
        if (event.isRequest() && !TextUtils.isEmpty(event.adTitle)) {
            String[] urls = AdUrlCodec.getShowTrackingUrls(event.adTitle);
            for (int i = 0; urls != null && i < urls.length; i++) {
                IydLog.i("GetInmobi",
                        "InMobiAdShowAction  urls[" + i + "] =" + urls[i]);
                // Each request's name string ends with the MD5 of its URL, so the names differ per
                // URL; the callback ignores both outcomes.
                mIydApp.getSettingsManager().getWithUserAgent(urls[i], InMobiAdShowAction.class,
                        "InMobiAdShowAction" + Md5Utils.md5String(urls[i]),
                        null, false, new InMobiAdShowCallback(this),
                        event.adUrl);
            }

        }
    }
}
