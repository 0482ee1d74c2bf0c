/*
 * On a MarketScoreEvent, builds an explicit intent for MarketScoreActivity and posts an
 * OpenActivityEvent carrying the event's source class, so a subscriber of that event performs the
 * actual start. Any exception during this is logged and swallowed.
 */
package com.belderix.iyd.pellevex.app;

import android.content.Context;
import android.content.Intent;

import com.belderix.iyd.ui.activity.MarketScoreActivity;
import com.belderix.iydcore.event.app.MarketScoreEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.utils.IydLog;

public class MarketScoreAction extends BaseAction {

    public MarketScoreAction(Context mIydApp) {
        super(mIydApp);
    }

    public void onEventBackgroundThread(MarketScoreEvent event) {
        if (event.isValid()) {
            try {
                Intent intent = new Intent();
                intent.setClass(mIydApp, MarketScoreActivity.class);
                mEventBus.post(new OpenActivityEvent(event.sourceClass, intent));

                IydLog.e("mkt001122", "MarketScoreAction try");
            } catch (Exception e) {
                IydLog.e("mkt001122", "MarketScoreAction catch:" + e);
                e.printStackTrace();
            }
        }
    }
}
