/*
 * Handles the reply to a request for older latest knowledge entries. On success it parses the body
 * through the owning action, posts the entries with refresh false, then upserts them into
 * LATEST_KNOWLEDGE and trims the table. Unlike the refresh handler, it saves no token. Both the
 * network failure callback and any exception while parsing or saving post a null-list event with
 * refresh false.
 */
package com.belderix.iyd.pellevex.bookCity.knowledge.latest;

import com.belderix.iydcore.dao.bookcity.knowledge.LatestKnowledge;
import com.belderix.iydcore.event.bookcity.knowledge.LatestKnowledgeNetEvent;
import com.belderix.iydtools.net.RequestCallback;

import java.util.List;

import okhttp3.Headers;

/**
 * 从网络中获取更多最新推荐响应事件
 */
class LatestMoreKnowledgeHandler extends RequestCallback {

    final GetKnowledgeDataFromNetAction owner;

    LatestMoreKnowledgeHandler(GetKnowledgeDataFromNetAction owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int statusCode, String rawData, Throwable throwable) {
        LatestKnowledgeNetEvent dataEvent = new LatestKnowledgeNetEvent(null, false, false);
        owner.mEventBus.post(dataEvent);
    }

    @Override
    public void onSuccess(int statusCode, Headers headers, String rawData) {
        try {
            List<LatestKnowledge> list = owner.createLatestKnowledgeList(rawData);
            LatestKnowledgeNetEvent dataEvent = new LatestKnowledgeNetEvent(list, false, true);
            owner.mEventBus.post(dataEvent);
            owner.insertKnowledgeToDB(list);
            owner.deleteExpiredData();
        } catch (Exception e) {
            e.printStackTrace();
            LatestKnowledgeNetEvent dataEvent = new LatestKnowledgeNetEvent(null, false, false);
            owner.mEventBus.post(dataEvent);
        }
    }

}
