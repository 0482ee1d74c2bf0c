/*
 * Handles the server reply to the upload of queued favourite changes, acting through the owning
 * SynKnowledgeAction and posting on its event bus. A transport failure or a flag of 0 posts
 * SynKnowledgeEvent(false) and leaves the queued rows in place. A nonzero flag clears the uploaded
 * rows, applies the reply's additions and deletions, saves the new version and posts true. Any
 * exception along the way posts false.
 */
package com.belderix.iyd.pellevex.bookCity.knowledge.favorite;

import com.belderix.iydcore.event.bookcity.knowledge.SynKnowledgeEvent;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.net.RequestCallback;

import java.util.List;

import okhttp3.Headers;

import org.json.JSONObject;

class SynKnowledgeNetCallback extends RequestCallback {
    final SynKnowledgeAction synAction;
    /**
     * The rows sent in this request, deleted from the queue once the server answers with a nonzero
     * flag.
     */
    final List syncItems;

    SynKnowledgeNetCallback(SynKnowledgeAction synKnowledgeAction, List list) {
        super();
        synAction = synKnowledgeAction;
        syncItems = list;
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        SynKnowledgeEvent synknowledgeEvent = new SynKnowledgeEvent(false);
        synAction.mEventBus.post(synknowledgeEvent);
    }

    @Override
    public void onSuccess(int statusCode, Headers headers,
                  String content) {
        try {
            JSONObject jobject = new JSONObject(content);
            int ret = jobject.getInt("flag");
            if (ret == 0) {
                SynKnowledgeEvent synknowledgeEvent = new SynKnowledgeEvent(false);
                synAction.mEventBus.post(synknowledgeEvent);
            } else {
                // The uploaded rows are deleted as soon as the flag is nonzero, before
                // serSynVersion is read. A later exception therefore posts false after the queue
                // is already cleared.
                synAction.delSynKnowledgeData(syncItems);
                long serVersion = jobject.getLong("serSynVersion");
                synAction.insertKnowledgeToDB(synAction.getAddKnowledgeList(content));
                synAction.delKnowledgeFromDB(synAction.getDelKnowledgeList(content));
                // The version is saved and success posted only once the server's changes are
                // written locally.
                // 更新收藏笔记同步版本
                Prefs.putLong(SPKey.KNOWLEDGE_SYN_FAV_VERSION, serVersion);
                SynKnowledgeEvent synknowledgeEvent = new SynKnowledgeEvent(true);
                synAction.mEventBus.post(synknowledgeEvent);
            }
        } catch (Exception exception) {
            SynKnowledgeEvent synknowledgeEvent = new SynKnowledgeEvent(false);
            synAction.mEventBus.post(synknowledgeEvent);
            exception.printStackTrace();
        }
    }
}
