/*
 * Handles a RedPointEvent on a background thread by requesting the red-point URL through the
 * settings manager. The response goes to a RedPointCallback, which records the result in
 * preferences.
 */
package com.belderix.iyd.pellevex.net;

import android.content.Context;

import com.belderix.iyd.pellevex.ad.AdDataAction;
import com.belderix.iydcore.event.net.RedPointEvent;
import com.belderix.iydtools.StatisticConfig;
import com.belderix.iydtools.app.BaseAction;

/**
 * 获取“我的”标签页是否显示红点
 */
public class HdTabMineAction extends BaseAction {

    public HdTabMineAction(Context context) {
        super(context);
    }

    /**
     * Only a valid event starts a request; an invalid one is dropped.
     */
    public void onEventBackgroundThread(RedPointEvent event) {
        if (event.isValid()) {
            String url = StatisticConfig.redpointUrl;
            mIydApp.getSettingsManager().get(url, AdDataAction.class, "showRedPointFlag", null, new RedPointCallback(this));
        }
    }

}
