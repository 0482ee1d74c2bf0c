/*
 * Builds a JSON ad-request body on a background event thread and sends it through the settings
 * manager, with a callback that posts the result back as an AdLoadEvent. The body has app, imp,
 * device and ext sections. The device section carries MD5 and SHA-1 hashes of the IMEI and the
 * Android ID, plus the event's adUrl under "ua". Only events whose isRequest() is true trigger a
 * request.
 */
package com.belderix.ad.pellevex;

import android.content.Context;

import com.belderix.iydcore.ad.AdLoadEvent;
import com.belderix.iydtools.LocaleUtil;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.ChannelInfo;
import com.belderix.iydtools.utils.Md5Utils;
import com.belderix.iydtools.utils.Sha1Util;

import org.json.JSONObject;

public class GetInmobiAdAction extends BaseAction {

    public GetInmobiAdAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(AdLoadEvent event) {
        if (event.isRequest()) {
            JSONObject object = new JSONObject();
            try {

                JSONObject temp = new JSONObject();

                temp.put("id", "YOUR_INMOBI_APP_ID");
                temp.put("bundle", ChannelInfo.getChannelSource());
                object.put("app", temp);

                temp = new JSONObject();

                JSONObject temp2 = new JSONObject();

                temp2.put("layout", 0);
                temp.put("native", temp2);
                temp.put("secure", 0);
                temp.put("trackertype", "url_ping");

                temp2 = new JSONObject();

                temp2.put("ads", 1);

                temp.put("ext", temp2);

                object.put("imp", temp);

                temp = new JSONObject();

                temp.put("md5_imei", Md5Utils.md5String(LocaleUtil.getIMEI(mIydApp)));
                temp.put("sha1_imei", Sha1Util.sha1Hex(LocaleUtil.getIMEI(mIydApp)));
                temp.put("o1", Sha1Util.sha1Hex(LocaleUtil.getAndroidId(mIydApp)));
                temp.put("um5", Md5Utils.md5String(LocaleUtil.getAndroidId(mIydApp)));
                temp.put("ua", event.adUrl);

                object.put("device", temp);

                temp = new JSONObject();

                temp.put("responseformat", "json");

                object.put("ext", temp);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The request is sent even if building the body threw partway, in which case object
            // holds only the sections put before the failure; event.adUrl is also passed as the
            // final argument.
            mIydApp.getSettingsManager().getWithBody(ApiUrls.inmobiUrl, GetInmobiAdAction.class, "GetInmobiAdAction", null, object, true, null, new GetInmobiAdCallback(this), event.adUrl);
        }
    }


}
