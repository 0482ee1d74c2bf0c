/*
 * Fetches one page of hot knowledge from the server when a request event arrives and turns the
 * JSON reply into HotKnowledge2 entities. Without a network it posts a failure event at once.
 * Otherwise it builds the query from the event's page index and the saved user id, then hands the
 * GET request to the settings manager with a HotKnowledgeNetHandler. That handler later calls
 * createHotKnowledgeList and posts the outcome. The event's refresh flag travels inside the
 * handler, so the reply decides whether the stored hot table is replaced.
 */
package com.belderix.iyd.pellevex.bookCity.knowledge.hot;

import android.content.Context;

import com.belderix.iydcore.dao.bookcity.knowledge.HotKnowledge2;
import com.belderix.iydcore.event.bookcity.knowledge.HotKnowledgeNetEvent;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.net.NetworkUtils;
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
 * 从网络中获取热点推荐
 */
public class GetHotKnowledgeDataFromNetAction extends BaseAction {

    public GetHotKnowledgeDataFromNetAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(HotKnowledgeNetEvent event) {
        if (event.isRequest()) {
            if (!NetworkUtils.isNetworkAvailable(mIydApp)) {
                // The null list and false third argument mark a failure; refresh is reported as
                // true whatever the request asked for.
                HotKnowledgeNetEvent netEvent = new HotKnowledgeNetEvent(null, true, false);
                mEventBus.post(netEvent);
            } else {
                Map<String, String> params = getHotParams(event.getPageIndex());
                // The handler keeps the request's refresh flag so the reply knows whether to
                // replace the stored table.
                RequestCallback netHandler = getHotNetHandler(event.isRefresh());
                mIydApp.getSettingsManager().get(ApiUrls.knowledgeHotRankUrl,
                        HotKnowledgeNetEvent.class, "get_hot_knowledge_data", params, netHandler);
            }
        }
    }

    private RequestCallback getHotNetHandler(boolean running) {
        return new HotKnowledgeNetHandler(this, running);
    }

    private Map<String, String> getHotParams(int index) {
        Map<String, String> params = new HashMap<String, String>();
        // The page index is sent as decimal text, so 3 becomes "3"; the user id falls back to an
        // empty string when none is saved.
        params.put("pageIndex", index + "");
        params.put("format", "json");
        params.put("user", Prefs.getString(SPKey.USER_ID, ""));
        return params;
    }

    /**
     * Package-private so the handler can call it. A null or empty body gives an empty list, while
     * a body that is not JSON, or that lacks a list array, throws JSONException to the caller.
     */
    final List<HotKnowledge2> createHotKnowledgeList(String str) throws JSONException {
        List<HotKnowledge2> knowledgeList = new ArrayList<HotKnowledge2>();
        if (str == null || str.contentEquals("")) {
            return knowledgeList;
        }

        JSONObject jsObj = new JSONObject(str);
        JSONArray jsArr = jsObj.getJSONArray("list");
        for (int i = 0; i < jsArr.length(); i++) {
            HotKnowledge2 entity = new HotKnowledge2();
            JSONObject tmpObject = jsArr.getJSONObject(i);
            // optString and optInt fill absent fields with an empty string or 0, so one incomplete
            // item does not stop the parse; epubUrl is stored as the zip URL.
            entity.setKId(tmpObject.optString("id"));
            entity.setContent(tmpObject.optString("content"));
            entity.setUserId(tmpObject.optString("userId"));
            entity.setImgUrl(tmpObject.optString("imgUrl"));
            entity.setZipUrl(tmpObject.optString("epubUrl"));
            entity.setSourceUrl(tmpObject.optString("sourceUrl"));
            entity.setPublish(tmpObject.optInt("publish"));
            entity.setOpen(tmpObject.optInt("open"));
            entity.setUserLogo(tmpObject.optString("userLogo"));
            entity.setNickName(tmpObject.optString("nickName"));
            entity.setCdate(tmpObject.optString("cdate"));
            entity.setTitle(tmpObject.optString("title"));
            entity.setRichText(tmpObject.optString("richText"));
            entity.setPackageSize(tmpObject.optString("packageSize"));
            JSONArray sortList = tmpObject.optJSONArray("sortList");
            String typeName = "";
            // Sort names are joined with commas in order, so names A and B give "A,B"; a missing
            // sortList leaves the type empty.
            for (int j = 0; sortList != null && j < sortList.length(); j++) {
                JSONObject sortObject = sortList.getJSONObject(j);
                String name = sortObject.getString("name");
                if (typeName == null || typeName.contentEquals("")) {
                    typeName = name;
                } else {
                    typeName = typeName + "," + name;
                }
            }
            // Only a joined value that is exactly the text null is cleared, as when the single
            // name is that text.
            if ("null".equals(typeName)) {
                typeName = "";
            }
            entity.setSort(typeName);
            knowledgeList.add(entity);
        }
        return knowledgeList;
    }
}
