/*
 * Receives the reply to a hot knowledge request and turns it into a HotKnowledgeNetEvent on the
 * owning action's event bus. On success it parses the body through the owner and posts the list
 * with the stored refresh flag. For a refresh with at least one item, it then replaces the whole
 * HOT_KNOWLEDGE table with the new page. A network failure, or any exception while parsing or
 * saving, posts a failure event instead.
 */
package com.belderix.iyd.pellevex.bookCity.knowledge.hot;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookcity.knowledge.HotKnowledge2;
import com.belderix.iydcore.event.bookcity.knowledge.HotKnowledgeNetEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.net.RequestCallback;

import java.util.List;

import okhttp3.Headers;

import org.json.JSONObject;

/**
 * 从网络中获取热点推荐响应事件
 */
class HotKnowledgeNetHandler extends RequestCallback {

    final GetHotKnowledgeDataFromNetAction owner;
    /**
     * Copied from the request event; only when it is true does a successful reply overwrite the
     * stored rows.
     */
    final boolean refresh;

    HotKnowledgeNetHandler(GetHotKnowledgeDataFromNetAction owner, boolean refresh) {
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    public void onFailure(int statusCode, String rawData, Throwable throwable) {
        HotKnowledgeNetEvent dataEvent = new HotKnowledgeNetEvent(null, true, false);
        owner.mEventBus.post(dataEvent);
    }

    @Override
    public void onSuccess(int statusCode, Headers headers, String rawData) {
        try {
            List<HotKnowledge2> list = owner.createHotKnowledgeList(rawData);
            HotKnowledgeNetEvent dataEvent = new HotKnowledgeNetEvent(list, refresh, true);
            JSONObject jsObj = new JSONObject(rawData);
            owner.mEventBus.post(dataEvent);
            if (dataEvent.isRefresh()) {
                IydBaseData baseData =
                        ((IydVenusApp) owner.mIydApp).getDataManager().getData(DataType.HOT_KNOWLEDGE);
                // An empty reply keeps the old rows. Otherwise every row is deleted before the
                // batch insert, so the table then holds just this page.
                if (list != null && list.size() != 0) {
                    baseData.deleteAllData();
                    baseData.insertInTxData(list.toArray(new HotKnowledge2[list.size()]));
                }
            }
        } catch (Exception e) {
            HotKnowledgeNetEvent dataEvent = new HotKnowledgeNetEvent(null, true, false);
            owner.mEventBus.post(dataEvent);
            e.printStackTrace();
        }
    }

}
