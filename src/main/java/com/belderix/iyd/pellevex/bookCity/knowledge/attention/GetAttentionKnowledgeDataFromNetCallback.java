/*
 * Receives the server reply for an attention knowledge fetch and posts the outcome as a new
 * AttentionKnowledgeFetchEvent on the action's bus. Failure posts a null list with false, and
 * success posts the parsed list with true.
 */
package com.belderix.iyd.pellevex.bookCity.knowledge.attention;

import com.belderix.iydcore.dao.bookcity.knowledge.AttentionKnowledge2;
import com.belderix.iydcore.event.bookcity.knowledge.AttentionKnowledgeFetchEvent;
import com.belderix.iydtools.net.RequestCallback;

import java.util.List;

import okhttp3.Headers;

class GetAttentionKnowledgeDataFromNetCallback extends RequestCallback {

    final GetAttentionKnowledgeDataFromNetAction netAction;
    final AttentionKnowledgeFetchEvent requestEvent;

    GetAttentionKnowledgeDataFromNetCallback(GetAttentionKnowledgeDataFromNetAction action, AttentionKnowledgeFetchEvent event) {
        this.netAction = action;
        this.requestEvent = event;
    }

    @Override
    public void onFailure(int code, String message, Throwable e) {
        AttentionKnowledgeFetchEvent fetchEvent = new AttentionKnowledgeFetchEvent(null, requestEvent.isRefresh(), false);
        netAction.mEventBus.post(fetchEvent);
    }

    @Override
    public void onSuccess(int code, Headers response, String info) {
        try {
            List<AttentionKnowledge2> list = netAction.createKnowledgeList(info);
            AttentionKnowledgeFetchEvent fetchEvent = new AttentionKnowledgeFetchEvent(list,
                    requestEvent.isRefresh(), true);
            netAction.mEventBus.post(fetchEvent);
            // Listeners get the list before the database write happens. Only refresh results are
            // saved, because insertKnowledgeToDB deletes every existing row first.
            if (requestEvent.isRefresh()) {
                netAction.insertKnowledgeToDB(list);
            }
        } catch (Exception e) {
            AttentionKnowledgeFetchEvent fetchEvent = new AttentionKnowledgeFetchEvent(null, true, false);
            netAction.mEventBus.post(fetchEvent);
            e.printStackTrace();
        }
    }

}
