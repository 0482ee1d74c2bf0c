/*
 * Pulls favourited knowledge entries from the server and mirrors them into the local
 * FAVORITE_KNOWLEDGE store. A request GetFavKnowledgeEvent, handled on a background thread,
 * triggers a GET to the knowledge sync URL carrying the last saved sync version.
 * GetFavKnowledgeNetCallback handles the reply and calls back into the package-level methods here.
 * Those methods split the reply's "collections" array into entries to add and entries marked
 * "del", inserting the first set before deleting the second. The sync version kept in Prefs is
 * shared with SynKnowledgeAction, which sends it under the same key.
 */
package com.belderix.iyd.pellevex.bookCity.knowledge.favorite;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookcity.knowledge.FavoriteKnowledgeDao;
import com.belderix.iydcore.dao.bookcity.knowledge.FavoriteKnowledge2;
import com.belderix.iydcore.event.bookcity.knowledge.GetFavKnowledgeEvent;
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
 * 获取收藏笔记网络同步数据Action
 */

public class GetFavKnowledgeDataFromNetAction extends BaseAction {

    public GetFavKnowledgeDataFromNetAction(Context mIydApp) {
        super(mIydApp);
    }

    /**
     * Any event whose isRequest() is false is ignored, so only request events start a network
     * fetch.
     */
    public void onEventBackgroundThread(GetFavKnowledgeEvent event) {
        if (event.isRequest()) {
            getNetData();
        }
    }

    private void getNetData() {
        // The GET runs asynchronously; the result event is posted by GetFavKnowledgeNetCallback,
        // not by this method.
        mIydApp.getSettingsManager().get(ApiUrls.knowledgeSyncCollectionUrl, GetFavKnowledgeEvent.class, "get_fav_knowledge_data",
                getNetParams(), getNetHandler());

    }


    private RequestCallback getNetHandler() {
        return new GetFavKnowledgeNetCallback(this);
    }

    private Map<String, String> getNetParams() {
        Map<String, String> ptParams = new HashMap<>();
        // Sends the version saved after the last successful sync, or 0 if none was ever saved (for
        // example "0" on first run); concatenating with "" turns the long into its decimal text.
        ptParams.put("cliSynVersion", "" + Prefs.getLong(SPKey.KNOWLEDGE_SYN_FAV_VERSION, 0L));
        ptParams.put("format", "json");
        // A missing user id is sent as an empty string rather than left out.
        ptParams.put("user", Prefs.getString(SPKey.USER_ID, ""));
        return ptParams;
    }

    /***
     * 获取需要添加的片段列表
     *
     * @throws JSONException
     */
    final List<FavoriteKnowledge2> getAddKnowledgeList(String content) throws JSONException {
        // Collects every "collections" item whose action is anything but "del", including items
        // with no action at all, because optString yields "" for a missing key. Null or empty
        // content gives an empty list, while a missing "collections" array or a malformed item
        // throws JSONException to the caller.
        List<FavoriteKnowledge2> favList = new ArrayList<>();
        if (content == null || content.contentEquals(""))
            return favList;
        JSONObject jsonObject = new JSONObject(content);
        JSONArray jsonArray = jsonObject.getJSONArray("collections");
        for (int index = 0; index < jsonArray.length(); index++) {
            FavoriteKnowledge2 fav = new FavoriteKnowledge2();
            JSONObject collectItem = jsonArray.getJSONObject(index);
            if (!"del".equals(collectItem.optString("action"))) {
                // The opt getters never throw: missing string fields become "" and a missing
                // publish or open becomes 0. The server's "id" becomes KId and "epubUrl" becomes
                // the zip URL.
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
                // Joins the sortList names with commas in array order, so [{name:"A"},{name:"B"}]
                // becomes "A,B"; a missing sortList leaves "". An entry without "name" throws
                // JSONException.
                while (sortList != null && sortIndex < sortList.length()) {
                    String sortName = sortList.getJSONObject(sortIndex).getString("name");
                    if (sortStr == null || sortStr.contentEquals("")) {
                        sortStr = sortName;
                    } else {
                        sortStr = sortStr + "," + sortName;
                    }
                    sortIndex++;
                }
                // Only a result that is exactly "null", such as a single entry named "null", is
                // cleared to ""; "A,null" is kept as it is.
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
        // Same parsing as getAddKnowledgeList, but keeps only items whose action is exactly "del";
        // of these fields, delKnowledgeFromDB reads only KId.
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
     * Inserts, in one transaction, each entry whose KId is non-empty and not yet stored; entries
     * already present are left as stored, not updated. Null or empty input returns before the data
     * store is fetched.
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
            // Nothing is written when every entry already exists locally.
            favoriteKnowledgeData.insertInTxData(addList.toArray(new FavoriteKnowledge2[addList.size()]));
        }
    }

    /**
     * Deletes, in one transaction, the stored rows whose KId matches an entry in favList, skipping
     * ids not found locally. favList must be non-null, and getDelKnowledgeList always returns a
     * non-null list.
     */
    final void delKnowledgeFromDB(List<FavoriteKnowledge2> favList) {
        List<FavoriteKnowledge2> delList = new ArrayList<>();
        IydBaseData favoriteKnowledgeData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.FAVORITE_KNOWLEDGE);
        for (FavoriteKnowledge2 favoriteKnowledge : favList) {
            if (favoriteKnowledge != null && !TextUtils.isEmpty(favoriteKnowledge.getKId())) {
                FavoriteKnowledge2 tempKnowledge = (FavoriteKnowledge2) favoriteKnowledgeData
                        .querySingleData(FavoriteKnowledgeDao.Properties.KId.eq(favoriteKnowledge.getKId()));
                if (tempKnowledge != null) {
                    // Queues the row loaded from the store, not the freshly parsed entry, so the
                    // delete acts on the persisted object.
                    delList.add(tempKnowledge);
                }
            }
        }
        if (delList != null && delList.size() != 0) {
            favoriteKnowledgeData.deleteInTxData(delList.toArray(new FavoriteKnowledge2[delList.size()]));
        }
    }
}
