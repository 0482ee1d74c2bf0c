/*
 * Handles the reply to a latest knowledge refresh request. On success it parses the body through
 * the owning action and posts the entries as a refresh result. It then upserts them into
 * LATEST_KNOWLEDGE, trims the table to its limit, and saves the reply's token, which the next
 * refresh sends back. A network failure or any exception posts an event with a null list and
 * refresh true.
 */
package com.belderix.iyd.pellevex.bookCity.knowledge.latest;

import com.belderix.iydcore.dao.bookcity.knowledge.LatestKnowledge;
import com.belderix.iydcore.event.bookcity.knowledge.LatestKnowledgeNetEvent;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.net.RequestCallback;

import java.util.List;

import okhttp3.Headers;

import org.json.JSONObject;

/**
 * 从网络中获取最新推荐响应事件
 */
class LatestKnowledgeNetHandler extends RequestCallback {

    final GetKnowledgeDataFromNetAction owner;

    LatestKnowledgeNetHandler(GetKnowledgeDataFromNetAction owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int statusCode, String rawData, Throwable throwable) {
        LatestKnowledgeNetEvent dataEvent = new LatestKnowledgeNetEvent(null, true, false);
        owner.mEventBus.post(dataEvent);
    }

    @Override
    public void onSuccess(int statusCode, Headers headers, String rawData) {
        try {
            List<LatestKnowledge> list = owner.createLatestKnowledgeList(rawData);
            //此时要插入数据到数据库中
            LatestKnowledgeNetEvent dataEvent = new LatestKnowledgeNetEvent(list, true, true);
            JSONObject jsObj = new JSONObject(rawData);
            // The event goes out before the database writes, so listeners get the list without
            // waiting for them.
            owner.mEventBus.post(dataEvent);
            owner.insertKnowledgeToDB(list);
            owner.deleteExpiredData();
            // The token is stored last, only after the entries are saved and trimmed.
            String token = jsObj.getString("token");
            Prefs.putString(SPKey.KNOWLEDGE_LATEST_TOKEN, token);
        } catch (Exception e) {
            LatestKnowledgeNetEvent dataEvent = new LatestKnowledgeNetEvent(null, true, false);
            owner.mEventBus.post(dataEvent);
            e.printStackTrace();
        }
    }

}
