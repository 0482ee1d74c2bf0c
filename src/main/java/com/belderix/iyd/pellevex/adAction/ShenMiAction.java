/*
 * Fetches an ad from the Shenmi endpoint on a background thread when a ShenMiEvent arrives, sized
 * to the device screen. The parameters come from ShenmiAdHelper. The request goes through the
 * app's activity helper under the tag "ShenMiAd". ShenMiCallback handles the reply.
 */
package com.belderix.iyd.pellevex.adAction;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.adutils.ShenmiAdHelper;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.ShenMiEvent;
import com.belderix.iydtools.utils.DensityUtil;
import com.belderix.iydtools.utils.IydLog;

import java.util.Map;

public class ShenMiAction extends BaseAction {

    public ShenMiAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(ShenMiEvent event) {
        // Request events are skipped while no user id is stored. Other events fetch regardless.
        if (event.isRequest() && TextUtils.isEmpty(Prefs.getString(SPKey.USER_ID, null))) {
            return;
        }
        getShenMi("http://api.snmi.cn/v10/getad", String.valueOf(DensityUtil.getScreenWidth(mIydApp)),
                String.valueOf(DensityUtil.getScreenHeight(mIydApp)));
    }

    private void getShenMi(String url, String widht, String height) {
        Map<String, String> map = ShenmiAdHelper.buildShenmiParams(mIydApp, widht, height);
        IydLog.i("SHENMI", "开始请求");
        mIydApp.getActivityHelper()
                .fetch("ShenMiAd", url, map, new ShenMiCallback(this));
    }



}
