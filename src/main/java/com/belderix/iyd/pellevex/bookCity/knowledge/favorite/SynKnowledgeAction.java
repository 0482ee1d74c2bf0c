/*
 * Uploads the favourite changes queued on this device and applies the server's reply. On a request
 * SynKnowledgeEvent, every pending SYN_KNOWLEDGE row is serialized into a JSON array. That array
 * is sent as the "data" parameter, with the stored sync version, to the same URL the favourites
 * fetch uses. SynKnowledgeNetCallback receives the uploaded rows and, on success, calls back here
 * to delete them, apply the reply's "collections" additions and deletions, and then save the new
 * version. Rows are queued by UpdateKnowledgeSynAction, and the version key is shared with
 * GetFavKnowledgeDataFromNetAction.
 */
package com.belderix.iyd.pellevex.bookCity.knowledge.favorite;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookcity.knowledge.FavoriteKnowledgeDao;
import com.belderix.iydcore.dao.bookcity.knowledge.FavoriteKnowledge2;
import com.belderix.iydcore.dao.bookcity.knowledge.SynKnowledge;
import com.belderix.iydcore.event.bookcity.knowledge.SynKnowledgeEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步动作 Action
 */

public class SynKnowledgeAction extends BaseAction {

    public SynKnowledgeAction(Context mIydApp) {
        super(mIydApp);
    }

    /**
     * Non-request events are ignored. With an empty queue it posts success at once without any
     * network call, so an empty queue still gets a result event.
     */
    public void onEventBackgroundThread(SynKnowledgeEvent event) {
        if (event.isRequest()) {
            IydBaseData synData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.SYN_KNOWLEDGE);
            // All queued rows go up in one request; the same list is later handed to the callback
            // so that these rows are the ones removed after success.
            List<SynKnowledge> dyList = synData.queryData();
            if (dyList == null || dyList.size() == 0) {
                SynKnowledgeEvent synknowledgeEvent = new SynKnowledgeEvent(true);
                mEventBus.post(synknowledgeEvent);
            } else {
                JSONArray jsonArray = new JSONArray();
                try {
                    for (SynKnowledge synKnowledge : dyList) {
                        // Each row becomes one object whose krId, action and cdate come from its
                        // KId, state and date, giving an array such as
                        // [{"krId":…,"action":…,"cdate":…}] in query order.
                        JSONObject collectObject = new JSONObject();
                        collectObject.put("krId", synKnowledge.getKId());
                        collectObject.put("action", synKnowledge.getState());
                        collectObject.put("cdate", synKnowledge.getDate());
                        jsonArray.put(collectObject);
                    }
                } catch (JSONException exception) {
                    SynKnowledgeEvent synknowledgeEvent = new SynKnowledgeEvent(false);
                    mEventBus.post(synknowledgeEvent);
                    return;
                }
                // Same URL as the plain fetch; the extra "data" parameter carries the upload.
                mIydApp.getSettingsManager().get(ApiUrls.knowledgeSyncCollectionUrl, SynKnowledgeEvent.class,
                        "syn_knowledge_dyn_data", getNetParams(jsonArray.toString()), getNetHandler(dyList));
            }
        }
    }

    /**
     * Same fields as the fetch request plus "data"; the version falls back to 0 when none has been
     * saved.
     */
    private Map<String, String> getNetParams(String data) {
        Map<String, String> ptParams = new HashMap<>();
        ptParams.put("data", data);
        ptParams.put("cliSynVersion", "" + Prefs.getLong(SPKey.KNOWLEDGE_SYN_FAV_VERSION, 0L));
        ptParams.put("format", "json");
        ptParams.put("user", Prefs.getString(SPKey.USER_ID, ""));
        return ptParams;
    }

    /**
     * Binds the uploaded rows to the callback, so on success only the rows sent in this request
     * are deleted.
     */
    private RequestCallback getNetHandler(final List<SynKnowledge> knowledgeList) {
        return new SynKnowledgeNetCallback(this, knowledgeList);
    }

    /***
     * 获取需要添加的片段列表
     *
     * @throws JSONException
     */
    final List<FavoriteKnowledge2> getAddKnowledgeList(String content) throws JSONException {
        // Keeps every "collections" item whose action is not "del", including items without an
        // action. Null or empty content yields an empty list, and a missing array throws
        // JSONException; missing fields become "" or 0.
        List<FavoriteKnowledge2> favList = new ArrayList<>();
        if (content == null || content.contentEquals(""))
            return favList;
        JSONObject jsonObject = new JSONObject(content);
        JSONArray jsonArray = jsonObject.getJSONArray("collections");
        for (int index = 0; index < jsonArray.length(); index++) {
            FavoriteKnowledge2 fav = new FavoriteKnowledge2();
            JSONObject collectItem = jsonArray.getJSONObject(index);
            if (!"del".equals(collectItem.optString("action"))) {
                fav.setKId(collectItem.optString("id"));
                fav.setContent(collectItem.optString("content"));
                fav.setUserId(collectItem.optString("userId"));
                fav.setImgUrl(collectItem.optString("imgUrl"));
                fav.setZipUrl(collectItem.optString("epubUrl"));
                fav.setSourceUrl(collectItem.optString("sourceUrl"));
                fav.setPublish(collectItem.optInt("publish"));
                fav.setOpen(collectItem.optInt("open"));
                fav.setUserLogo(collectItem.optString("userLogo"));
                fav.setNickName(collectItem.optString("nickName"));
                fav.setCdate(collectItem.optString("cdate"));
                fav.setTitle(collectItem.optString("title"));
                fav.setRichText(collectItem.optString("richText"));
                fav.setPackageSize(collectItem.optString("packageSize"));
                // Names are comma-joined in order, so "A" then "B" gives "A,B"; a result of
                // exactly "null" is stored as "".
                JSONArray sortList = collectItem.optJSONArray("sortList");
                String sortStr = "";
                int sortIndex = 0;
                while (sortList != null && sortIndex < sortList.length()) {
                    String sortName = sortList.getJSONObject(sortIndex).getString("name");
                    if (sortStr == null || sortStr.contentEquals("")) {
                        sortStr = sortName;
                    } else {
                        sortStr = sortStr + "," + sortName;
                    }
                    sortIndex++;
                }
                sortStr = "null".equals(sortStr) ? "" : sortStr;
                fav.setSort(sortStr);
                favList.add(fav);
            }
        }
        return favList;
    }

    /***
     * 获取需要删除的片段列表
     *
     * @throws JSONException
     */
    final List<FavoriteKnowledge2> getDelKnowledgeList(String content) throws JSONException {
        // Keeps only items whose action is exactly "del"; of the parsed fields, delKnowledgeFromDB
        // reads only KId.
        List<FavoriteKnowledge2> favList = new ArrayList<>();
        if (content == null || content.contentEquals(""))
            return favList;
        JSONObject jsonObject = new JSONObject(content);
        JSONArray jsonArray = jsonObject.getJSONArray("collections");
        for (int index = 0; index < jsonArray.length(); index++) {
            FavoriteKnowledge2 fav = new FavoriteKnowledge2();
            JSONObject collectItem = jsonArray.getJSONObject(index);
            if ("del".equals(collectItem.optString("action"))) {
                fav.setKId(collectItem.optString("id"));
                fav.setContent(collectItem.optString("content"));
                fav.setUserId(collectItem.optString("userId"));
                fav.setImgUrl(collectItem.optString("imgUrl"));
                fav.setZipUrl(collectItem.optString("epubUrl"));
                fav.setSourceUrl(collectItem.optString("sourceUrl"));
                fav.setPublish(collectItem.optInt("publish"));
                fav.setOpen(collectItem.optInt("open"));
                fav.setUserLogo(collectItem.optString("userLogo"));
                fav.setNickName(collectItem.optString("nickName"));
                fav.setCdate(collectItem.optString("cdate"));
                fav.setTitle(collectItem.optString("title"));
                fav.setRichText(collectItem.optString("richText"));
                fav.setPackageSize(collectItem.optString("packageSize"));
                JSONArray sortList = collectItem.optJSONArray("sortList");
                String sortStr = "";
                int sortIndex = 0;
                while (sortList != null && sortIndex < sortList.length()) {
                    String sortName = sortList.getJSONObject(sortIndex).getString("name");
                    if (sortStr == null || sortStr.contentEquals("")) {
                        sortStr = sortName;
                    } else {
                        sortStr = sortStr + "," + sortName;
                    }
                    sortIndex++;
                }
                sortStr = "null".equals(sortStr) ? "" : sortStr;
                fav.setSort(sortStr);
                favList.add(fav);
            }
        }
        return favList;
    }

    /**
     * Inserts, in one transaction, each entry with a non-empty KId that is not already stored;
     * existing rows are not updated. Null or empty input returns at once.
     */
    final void insertKnowledgeToDB(List<FavoriteKnowledge2> favList) {
        if (favList == null || favList.size() == 0)
            return;
        List<FavoriteKnowledge2> addList = new ArrayList<>();
        IydBaseData favoriteKnowledgeData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.FAVORITE_KNOWLEDGE);
        for (FavoriteKnowledge2 favoriteKnowledge : favList) {
            if (favoriteKnowledge != null && !TextUtils.isEmpty(favoriteKnowledge.getKId())) {
                FavoriteKnowledge2 tempKnowledge = (FavoriteKnowledge2) favoriteKnowledgeData
                        .querySingleData(FavoriteKnowledgeDao.Properties.KId.eq(favoriteKnowledge.getKId()));
                if (tempKnowledge == null) {
                    addList.add(favoriteKnowledge);
                }
            }
        }
        if (addList != null && addList.size() != 0) {
            favoriteKnowledgeData.insertInTxData(addList.toArray(new FavoriteKnowledge2[addList.size()]));
        }
    }

    /**
     * Deletes, in one transaction, the stored row found for each KId, using the loaded row rather
     * than the parsed entry; ids absent locally are skipped, and favList must be non-null.
     */
    final void delKnowledgeFromDB(List<FavoriteKnowledge2> favList) {
        List<FavoriteKnowledge2> delList = new ArrayList<>();
        IydBaseData favoriteKnowledgeData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.FAVORITE_KNOWLEDGE);
        for (FavoriteKnowledge2 favoriteKnowledge : favList) {
            if (favoriteKnowledge != null && !TextUtils.isEmpty(favoriteKnowledge.getKId())) {
                FavoriteKnowledge2 tempKnowledge = (FavoriteKnowledge2) favoriteKnowledgeData
                        .querySingleData(FavoriteKnowledgeDao.Properties.KId.eq(favoriteKnowledge.getKId()));
                if (tempKnowledge != null) {
                    delList.add(tempKnowledge);
                }
            }
        }
        if (delList != null && delList.size() != 0) {
            favoriteKnowledgeData.deleteInTxData(delList.toArray(new FavoriteKnowledge2[delList.size()]));
        }
    }

    /***
     * 删除此次上传的同步数据
     */
    final void delSynKnowledgeData(List<SynKnowledge> knowledgeList) {
        // Removes the rows uploaded in this request in one transaction; knowledgeList must be
        // non-null, and the list captured by getNetHandler is never null on this path.
        IydBaseData synData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.SYN_KNOWLEDGE);
        synData.deleteInTxData(knowledgeList.toArray(new SynKnowledge[knowledgeList.size()]));
    }
}
