/*
 * Listens on a background thread for JsonEvent requests. For an unpaid request that has JSON data,
 * it sends an order-creation GET to ApiUrls.makeOrderUrl tagged "StorePayAction", and
 * StorePayCallback handles the reply. An event already marked paid cancels any pending request
 * with that tag and posts a successful JsonEvent. A request with no JSON data posts an
 * unsuccessful JsonEvent.
 */
package com.pellevex;

import android.content.Context;

import com.belderix.iydcore.event.payment.JsonEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.RequestParamBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StorePayAction extends BaseAction {

    public StorePayAction(Context context) {
        super(context);
    }

    /**
     * Events that are not requests return at once, so only requests reach the checks below.
     */
    public void onEventBackgroundThread(final JsonEvent event) {
        if (!event.isRequest()) {
            IydLog.i("StorePayAction", "StorePayAction 111111111");
            return;
        } else if (event.isPayed) {
            // Uses the same tag as the GET below, which stops an order request that may still be
            // in flight.
            mIydApp.getSettingsManager().cancelRequest("StorePayAction");
            mEventBus.post(new JsonEvent(true, null));
            return;
        } else {
            IydLog.i("StorePayAction", "StorePayAction 222222222");
            JSONObject jsonData = event.jsonData;
            if (jsonData == null) {
                IydLog.i("StorePayAction", "StorePayAction 33333333");
                mEventBus.post(new JsonEvent(false, null));
                return;
            } else {

                Map<String, String> map = new HashMap<String, String>();
                // optString gives "" when "pData" is absent, so the order request is still sent,
                // with an empty buyGoodsInfo.
                String payData = jsonData.optString("pData");
                map.put("apiVersion", "2.0");
                map.put("buyGoodsInfo", payData);
                map.put("client_pay_sdk_list", RequestParamBuilder.getPaySdkList(mIydApp));
                map.put("v", "2.1");

                IydLog.i("StorePayAction", "map=" + map);

                // The event goes to the callback, which later reads its jsonData and activityClass
                // when the reply arrives.
                mIydApp.getSettingsManager().get(ApiUrls.makeOrderUrl, event.activityClass, "StorePayAction", map, getPayListHandler(event));

            }

        }

    }

    private RequestCallback getPayListHandler(final JsonEvent event) {

        return new StorePayCallback(this, event);
    }

}
