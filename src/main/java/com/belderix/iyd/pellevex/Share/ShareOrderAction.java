/*
 * On a start ShareOrderEvent, scans all stored ad rows for the first one at position
 * "ShareOrders". When the SHARE_ORDER_ZHIKE preference is on, it keeps that row in shareOrderData
 * and posts a ShareOrderEvent with the incoming action and the row. Non-start events are only
 * logged, and any exception while reading is printed and dropped.
 */
package com.belderix.iyd.pellevex.Share;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.event.share.ShareOrderEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.IydLog;

import java.util.ArrayList;

public class ShareOrderAction extends BaseAction {
    /**
     * Holds the last posted ShareOrders ad; it is set only when the flag is on and stays across
     * events.
     */
    private AdModel shareOrderData = null;

    public ShareOrderAction(Context mIydApp) {
        super(mIydApp);
    }

    public void onEventBackgroundThread(ShareOrderEvent event) {
        if (!event.isStart()) {
            IydLog.i("GKF", "return:" + event.tag);
            return;
        } else
            IydLog.i("GKF", "Start():" + event.tag);
        /**
         * 取数据库数据
         */
        try {
            IydBaseData adData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.AD);
            if (adData != null) {
                // The untyped list from queryData is cast to AdModel one element at a time.
                ArrayList indexList = (ArrayList) adData.queryData();
                for (int i = 0; i < indexList.size(); i++) {
                    AdModel adModel = (AdModel) indexList.get(i);
                    String position = adModel.getPosition();
                    // Only the first ShareOrders row counts: the method returns here whether or
                    // not the flag allowed a post.
                    if ("ShareOrders".equals(position)) {
                        if (Prefs.getBoolean(SPKey.SHARE_ORDER_ZHIKE, false)) {
                            shareOrderData = adModel;
                            ShareOrderEvent indexEvent = new ShareOrderEvent(event.action,
                                    shareOrderData);
                            mEventBus.post(indexEvent);
                        }
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
