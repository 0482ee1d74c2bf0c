/*
 * Fetches latest knowledge from the server in two modes chosen by the request's refresh flag. A
 * refresh asks for the newest entries, using a token saved from the previous refresh. A
 * non-refresh asks for older entries, using the last shown item's creation time in seconds as the
 * token. Each request goes through the settings manager with its own handler. Both handlers call
 * back into this class to parse the JSON reply, upsert the entries by id into LATEST_KNOWLEDGE,
 * and trim the table to UtilsConfig.defaultLimit rows, oldest first.
 */
package com.belderix.iyd.pellevex.bookCity.knowledge.latest;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookcity.knowledge.LatestKnowledgeDao;
import com.belderix.iydcore.dao.bookcity.knowledge.LatestKnowledge;
import com.belderix.iydcore.event.bookcity.knowledge.LatestKnowledgeNetEvent;
import com.belderix.iydcore.utils.UtilsConfig;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.RequestCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从网络中获取最新推荐
 */
public class GetKnowledgeDataFromNetAction extends BaseAction {

    public GetKnowledgeDataFromNetAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(LatestKnowledgeNetEvent event) {
        if (event.isRequest()) {
            // A false refresh flag loads entries older than the event's last knowledge item; true
            // reloads the newest ones.
            if (!event.isRefresh()) {
                getLatestMoreData(event.getLastKnowledge());
            } else {
                getLatestData(event.getLastKnowledge());
            }
        }
    }

    /**
     * With no connection, a failure event is posted with refresh true, as the refresh handler
     * reports its failures, and no request is sent.
     */
    private void getLatestData(LatestKnowledge mark) {
        if (!NetworkUtils.isNetworkAvailable(mIydApp)) {
            LatestKnowledgeNetEvent netEvent = new LatestKnowledgeNetEvent(null, true, false);
            mEventBus.post(netEvent);
            return;
        }

        mIydApp.getSettingsManager().get(ApiUrls.knowledgeLatestPublishUrl,
                LatestKnowledgeNetEvent.class, "get_latest_knowledge_data", getLatestParams(),
                getLatestNetHandler(mark));
    }

    /**
     * Unlike the refresh request, the token here is the seconds value from getLatestMoreToken, not
     * the saved refresh token.
     */
    private Map<String, String> getLatestMoreParams(String date) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", date);
        params.put("format", "json");
        params.put("user", Prefs.getString(SPKey.USER_ID, ""));
        return params;
    }

    /**
     * The no-connection failure here reports refresh false, matching the failure events of the
     * more-data handler.
     */
    private void getLatestMoreData(LatestKnowledge mark) {
        if (!NetworkUtils.isNetworkAvailable(mIydApp)) {
            LatestKnowledgeNetEvent netEvent = new LatestKnowledgeNetEvent(null, false, false);
            mEventBus.post(netEvent);
            return;
        }
        // If the mark is null or its date cannot be parsed, the token is empty and the request is
        // still sent.
        String date = getLatestMoreToken(mark);
        mIydApp.getSettingsManager().get(ApiUrls.knowledgeLatestMorePublishUrl, LatestKnowledgeNetEvent.class,
                "get_latest_more_knowledge_data", getLatestMoreParams(date),
                getLatestMoreNetHandler(mark));

    }

    private String getLatestMoreToken(LatestKnowledge mark) {
        String token = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The cdate must match yyyy-MM-dd HH:mm:ss. The parse uses the device's default time
            // zone, so the same text gives different seconds on devices set to other zones.
            Long time = simpleDateFormat.parse(mark.getCdate()).getTime();
            // Milliseconds are cut to whole seconds and appended to the empty string, so 1,234,567
            // ms gives "1234".
            token = token + time / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }

    private RequestCallback getLatestMoreNetHandler(LatestKnowledge mark) {
        return new LatestMoreKnowledgeHandler(this);
    }

    private RequestCallback getLatestNetHandler(LatestKnowledge mark) {
        return new LatestKnowledgeNetHandler(this);
    }

    /**
     * The saved refresh token is sent only when the table already has rows. With an empty table
     * the token is empty, so a cleared table never sends a token saved for earlier data.
     */
    private Map<String, String> getLatestParams() {
        String date = "";
        boolean is = isHaveDataInLatestDB();
        if(is) {
            date = Prefs.getString(SPKey.KNOWLEDGE_LATEST_TOKEN, "");
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", date);
        params.put("format", "json");
        params.put("user", Prefs.getString(SPKey.USER_ID, ""));
        return params;
    }


    /**
     * Any positive count means data is present; this count query runs on every refresh request.
     */
    private boolean isHaveDataInLatestDB() {
        long count = ((IydVenusApp) mIydApp)
                .getDataManager()
                .getData(DataType.LATEST_KNOWLEDGE)
                .queryAllDataCount();
        if(count > 0) {
            return true;
        }
        return false;
    }

    /**
     * Package-private for the two handlers. A null or empty body yields an empty list, and bad
     * JSON or a missing list array throws JSONException, which both handlers catch. Fields are
     * read with optString and optInt, so absent fields become an empty string or 0; epubUrl is
     * stored as the zip URL.
     */
    final List<LatestKnowledge> createLatestKnowledgeList(String str) throws JSONException {
        List<LatestKnowledge> knowledgeList = new ArrayList<LatestKnowledge>();
        if (str == null || str.contentEquals("")) {
            return knowledgeList;
        }

        JSONObject jsObj = new JSONObject(str);
        JSONArray jsArr = jsObj.getJSONArray("list");
        for (int i = 0; i < jsArr.length(); i++) {
            LatestKnowledge entity = new LatestKnowledge();
            JSONObject tmpObject = jsArr.getJSONObject(i);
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
            // Category names are joined by commas in order, so A then B gives "A,B". A result that
            // is exactly the text null is then stored as empty.
            for (int j = 0; sortList != null && j < sortList.length(); j++) {
                JSONObject sortObject = sortList.getJSONObject(j);
                String name = sortObject.getString("name");
                if (typeName == null || typeName.contentEquals("")) {
                    typeName = name;
                } else {
                    typeName = typeName + "," + name;
                }
            }
            if ("null".equals(typeName)) {
                typeName = "";
            }
            entity.setSort(typeName);
            knowledgeList.add(entity);
        }

        return knowledgeList;
    }

    /**
     * Keeps at most UtilsConfig.defaultLimit rows. The overflow is the row count minus the limit;
     * with 7 rows over, the first 7 of the ascending cdate list, the oldest, are deleted in one
     * transaction. At or below the limit, no rows are read.
     */
    final void deleteExpiredData() {
        IydBaseData orderData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.LATEST_KNOWLEDGE);
        int allCount = (int) orderData.queryAllDataCount();
        int toDelete = allCount - UtilsConfig.defaultLimit;
        if (toDelete > 0) {
            List allList =
                    orderData.queryDataOrderAsc(LatestKnowledgeDao.Properties.Cdate);
            List<LatestKnowledge> deleteList = new ArrayList<LatestKnowledge>();
            for (int i = 0; i < toDelete; i++) {
                LatestKnowledge knowledge2 = (LatestKnowledge) allList.get(i);
                deleteList.add(knowledge2);
            }
            orderData.deleteInTxData(deleteList.toArray(new LatestKnowledge[deleteList.size()]));
        }
    }

    /**
     * Replaces stored rows that share a KId with an incoming item, so a refetched entry is not
     * stored twice. Matches are collected and deleted in one transaction, then the whole list is
     * inserted in another. Items with a null or empty KId are inserted without a lookup, and a
     * null or empty list changes nothing.
     */
    final void insertKnowledgeToDB(List<LatestKnowledge> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        List<LatestKnowledge> deleteList = new ArrayList<LatestKnowledge>();

        IydBaseData knowledgebaseData =
                ((IydVenusApp) mIydApp).getDataManager().getData(DataType.LATEST_KNOWLEDGE);

        for (LatestKnowledge databaseTTSLog : list) {
            if (databaseTTSLog != null && !TextUtils.isEmpty(databaseTTSLog.getKId())) {
                LatestKnowledge oldKnowledge = (LatestKnowledge) knowledgebaseData.querySingleData(
                        LatestKnowledgeDao.Properties.KId.eq(databaseTTSLog.getKId()));
                if (oldKnowledge != null) {
                    deleteList.add(oldKnowledge);
                }
            }
        }
        knowledgebaseData.deleteInTxData(deleteList.toArray(new LatestKnowledge[deleteList.size()]));
        knowledgebaseData.insertInTxData(list.toArray(new LatestKnowledge[list.size()]));
    }
}
