/*
 * Fetches attention knowledge from the server. A request event picks the refresh or load-more URL
 * and task name, builds parameters around the user id and the last item's KId, and sends the call
 * through the settings manager's get. A GetAttentionKnowledgeDataFromNetCallback receives the
 * reply. That callback uses createKnowledgeList to turn the text into AttentionKnowledge2 objects
 * and, for a refresh, insertKnowledgeToDB to replace the local table.
 */
package com.belderix.iyd.pellevex.bookCity.knowledge.attention;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookcity.knowledge.AttentionKnowledge2;
import com.belderix.iydcore.event.bookcity.knowledge.AttentionKnowledgeFetchEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAttentionKnowledgeDataFromNetAction extends BaseAction {

    public GetAttentionKnowledgeDataFromNetAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(AttentionKnowledgeFetchEvent event) {
        if (event.isRequest()) {
            getAttentionData(event);
        }
    }

    private void getAttentionData(AttentionKnowledgeFetchEvent event) {
        final RequestCallback handler = getNetHandler(event);
        String url = null;
        String taskName = null;
        if (event.isRefresh()) {
            url = ApiUrls.knowledgeAttentionUrl;
            taskName = "get_attention_knowledge_data";
        } else {
            url = ApiUrls.knowledgeAttentionMoreUrl;
            taskName = "get_attention_more_knowledge_data";
        }
        // The event class and task name go along with the URL. The callback, not this method,
        // handles the response.
        mIydApp.getSettingsManager().get(url, AttentionKnowledgeFetchEvent.class, taskName,
                getNetParams(event.getLastItem(), event.isRefresh()), handler);
    }

    private RequestCallback getNetHandler(final AttentionKnowledgeFetchEvent event) {
        return new GetAttentionKnowledgeDataFromNetCallback(this, event);
    }

    /**
     * lastItem must not be null on either branch, because its KId is read in both. Refresh sends
     * it as max_id and load-more sends it as min_id. The user id is an empty string when none is
     * stored.
     */
    private Map<String, String> getNetParams(AttentionKnowledge2 lastItem, boolean isRrefresh) {
        final Map<String, String> map = new HashMap<String, String>();
        map.put("format", "json");
        String userId = Prefs.getString(SPKey.USER_ID, "");
        map.put("user", userId);
        if (isRrefresh) {
            map.put("max_id", lastItem.getKId());
        } else {
            map.put("min_id", lastItem.getKId());
        }
        return map;
    }

    /**
     * Package-private so the callback can call it. A null or empty string gives an empty list, but
     * a body without a list array makes getJSONArray throw JSONException. Missing scalar keys
     * become empty strings or 0 through optString and optInt, and the server's epubUrl is stored
     * as the zip URL.
     */
    final List<AttentionKnowledge2> createKnowledgeList(String info) throws JSONException {

        final List<AttentionKnowledge2> itemList = new ArrayList<AttentionKnowledge2>();
        if (info == null || info.contentEquals("")) {
            return itemList;
        }

        final JSONObject obj = new JSONObject(info);
        final JSONArray array = obj.getJSONArray("list");
        JSONObject jsonObj;
        AttentionKnowledge2 favoriteKnowledge;
        for (int i = 0; i < array.length(); i++) {
            favoriteKnowledge = new AttentionKnowledge2();
            jsonObj = array.getJSONObject(i);
            favoriteKnowledge.setKId(jsonObj.optString("id"));
            favoriteKnowledge.setContent(jsonObj.optString("content"));
            favoriteKnowledge.setUserId(jsonObj.optString("userId"));
            favoriteKnowledge.setImgUrl(jsonObj.optString("imgUrl"));
            favoriteKnowledge.setZipUrl(jsonObj.optString("epubUrl"));
            favoriteKnowledge.setSourceUrl(jsonObj.optString("sourceUrl"));
            favoriteKnowledge.setPublish(jsonObj.optInt("publish"));
            favoriteKnowledge.setOpen(jsonObj.optInt("open"));
            favoriteKnowledge.setUserLogo(jsonObj.optString("userLogo"));
            favoriteKnowledge.setNickName(jsonObj.optString("nickName"));
            favoriteKnowledge.setCdate(jsonObj.optString("cdate"));
            favoriteKnowledge.setTitle(jsonObj.optString("title"));
            favoriteKnowledge.setRichText(jsonObj.optString("richText"));
            favoriteKnowledge.setPackageSize(jsonObj.optString("packageSize"));
            final JSONArray sortList = jsonObj.optJSONArray("sortList");
            String sort = "";
            // Joins every sort entry's name with commas, so names a and b give a,b. An entry
            // without name throws from getString.
            for (int j = 0; sortList != null && j < sortList.length(); j++) {
                JSONObject sortJsonObj = sortList.getJSONObject(j);
                String tag = sortJsonObj.getString("name");
                if (sort != null && !sort.contentEquals("")) {
                    sort = sort + "," + tag;
                } else {
                    sort += tag;
                }
            }

            // A lone name equal to the text null is cleared to an empty sort.
            if ("null".equals(sort)) {
                sort = "";
            }

            favoriteKnowledge.setSort(sort);
            itemList.add(favoriteKnowledge);
        }
        return itemList;
    }


    /**
     * Replaces the whole table with the fetched list: all rows are deleted, then the list is
     * inserted in one call. A null or empty list returns early, so existing rows are kept when the
     * server sends nothing.
     */
    final void insertKnowledgeToDB(List<AttentionKnowledge2> itemList) {
        if (itemList == null || itemList.size() == 0) {
            return;
        }
        final IydBaseData baseData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.ATTENTION_KNOWLEDGE);
        baseData.deleteAllData();
        baseData.insertInTxData(itemList.toArray(new AttentionKnowledge2[itemList.size()]));
    }

}
