/*
 * Handles the server reply for the favourites fetch, applying it through the owning
 * GetFavKnowledgeDataFromNetAction and posting on that action's event bus. A transport failure, a
 * flag of 0 or any exception posts GetFavKnowledgeEvent(false). True is posted only after the
 * additions, the deletions and the version save have all completed.
 */
package com.belderix.iyd.pellevex.bookCity.knowledge.favorite;

import com.belderix.iydcore.event.bookcity.knowledge.GetFavKnowledgeEvent;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.net.RequestCallback;

import okhttp3.Headers;

import org.json.JSONObject;

class GetFavKnowledgeNetCallback extends RequestCallback {
    final GetFavKnowledgeDataFromNetAction owner;

    GetFavKnowledgeNetCallback(GetFavKnowledgeDataFromNetAction getFavKnowledgeDataFromNetAction) {
        super();
        owner = getFavKnowledgeDataFromNetAction;
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        GetFavKnowledgeEvent getFavKnowledgeEvent = new GetFavKnowledgeEvent(false);
        owner.mEventBus.post(getFavKnowledgeEvent);
    }

    @Override
    public void onSuccess(int statusCode, Headers headers,
                  String content) {
        try {
            JSONObject jobject = new JSONObject(content);
            int ret = jobject.getInt("flag");
            if (ret == 0) {
                GetFavKnowledgeEvent getFavKnowledgeEvent = new GetFavKnowledgeEvent(false);
                owner.mEventBus.post(getFavKnowledgeEvent);
            } else {
                // serSynVersion is read before anything is written, so a reply without it throws
                // into the catch and leaves the database unchanged.
                long serVersion = jobject.getLong("serSynVersion");
                // Additions are applied before deletions, and both lists are parsed from the same
                // content.
                owner.insertKnowledgeToDB(owner.getAddKnowledgeList(content));
                owner.delKnowledgeFromDB(owner.getDelKnowledgeList(content));
                // The version is saved only once the changes are applied, so a failure while
                // applying fetches them again next time.
                // 更新收藏笔记同步版本
                Prefs.putLong(SPKey.KNOWLEDGE_SYN_FAV_VERSION, serVersion);

                GetFavKnowledgeEvent getFavKnowledgeEvent = new GetFavKnowledgeEvent(true);
                owner.mEventBus.post(getFavKnowledgeEvent);
            }
        } catch (Exception exception) {
            GetFavKnowledgeEvent getFavKnowledgeEvent = new GetFavKnowledgeEvent(false);
            owner.mEventBus.post(getFavKnowledgeEvent);
            exception.printStackTrace();
        }
    }
}
