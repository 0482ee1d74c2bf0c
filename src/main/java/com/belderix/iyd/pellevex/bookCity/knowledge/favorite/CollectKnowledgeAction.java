/*
 * Saves a knowledge item to the local favorites from either a JSON string or an IydBaseKnowledge
 * object; the JSON wins whenever it is not empty. Both paths build a new FavoriteKnowledge2, stamp
 * its cdate with the current time and insert it into FAVORITE_KNOWLEDGE. Each then posts a success
 * CollectKnowledgeEvent, followed by a KnowledgeSyncEvent built by
 * BookCityDaoManager.createAddSyncKnowledge for the same KId.
 */
package com.belderix.iyd.pellevex.bookCity.knowledge.favorite;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookcity.knowledge.FavoriteKnowledge2;
import com.belderix.iydcore.dao.bookcity.knowledge.IydBaseKnowledge;
import com.belderix.iydcore.dao.bookcity.knowledge.SynKnowledge;
import com.belderix.iydcore.event.bookcity.knowledge.CollectKnowledgeEvent;
import com.belderix.iydcore.event.bookcity.knowledge.KnowledgeSyncEvent;
import com.belderix.iyddata.db.BookCityDaoManager;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollectKnowledgeAction extends BaseAction {

    public CollectKnowledgeAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(CollectKnowledgeEvent event) {
        if (event.isRequest()) {
            final IydBaseKnowledge knowledge = event.getKnowledge();
            final String info = event.getKnowledgeJson();
            if (!TextUtils.isEmpty(info)) {
                collectionKnowledge(info);
            } else if (knowledge != null && !TextUtils.isEmpty(knowledge.getKId())) {
                final IydBaseData dataBase = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.FAVORITE_KNOWLEDGE);
                FavoriteKnowledge2 itemKnowledge = new FavoriteKnowledge2();
                itemKnowledge.setKId(knowledge.getKId());
                itemKnowledge.setUserId(knowledge.getUserId());
                itemKnowledge.setUserLogo(knowledge.getUserLogo());
                itemKnowledge.setContent(knowledge.getContent());
                itemKnowledge.setSort(knowledge.getSort());
                // cdate is set to the time of collecting rather than copied, while saveDate is
                // copied from the source item.
                itemKnowledge.setCdate(getCurrentDate());
                itemKnowledge.setSourceUrl(knowledge.getSourceUrl());
                itemKnowledge.setZipUrl(knowledge.getZipUrl());
                itemKnowledge.setImgUrl(knowledge.getImgUrl());
                itemKnowledge.setNickName(knowledge.getNickName());
                itemKnowledge.setPublish(knowledge.getPublish());
                itemKnowledge.setOpen(knowledge.getOpen());
                itemKnowledge.setTitle(knowledge.getTitle());
                itemKnowledge.setRichText(knowledge.getRichText());
                itemKnowledge.setPackageSize(knowledge.getPackageSize());
                itemKnowledge.setSaveDate(knowledge.getSaveDate());

                // The order is insert, then success event, then sync event. The sync event carries
                // an add record for the source item's KId.
                dataBase.insertData(itemKnowledge);
                CollectKnowledgeEvent collectEvent = new CollectKnowledgeEvent(itemKnowledge, true);
                mEventBus.post(collectEvent);
                //同步收藏的知识
                SynKnowledge synKnowledge = BookCityDaoManager.createAddSyncKnowledge(knowledge.getKId());
                KnowledgeSyncEvent synEvent = new KnowledgeSyncEvent(synKnowledge);
                mEventBus.post(synEvent);
            } else {
                CollectKnowledgeEvent collectEvent = new CollectKnowledgeEvent(knowledge, false);
                mEventBus.post(collectEvent);
            }
        }
    }

    /**
     * Parses one knowledge object, reading the same keys as the server list parser. epubUrl
     * becomes the zip URL, and missing scalars become empty strings or 0 through optString and
     * optInt. Any exception, including malformed JSON or a sort entry without name, is only
     * printed. No CollectKnowledgeEvent is posted then, so the requester gets no reply.
     */
    private void collectionKnowledge(String info) {
        try {
            JSONObject obj = new JSONObject(info);
            FavoriteKnowledge2 favoriteKnowledge = new FavoriteKnowledge2();
            favoriteKnowledge.setKId(obj.optString("id"));
            favoriteKnowledge.setContent(obj.optString("content"));
            favoriteKnowledge.setUserId(obj.optString("userId"));
            favoriteKnowledge.setImgUrl(obj.optString("imgUrl"));
            favoriteKnowledge.setZipUrl(obj.optString("epubUrl"));
            favoriteKnowledge.setSourceUrl(obj.optString("sourceUrl"));
            favoriteKnowledge.setPublish(obj.optInt("publish"));
            favoriteKnowledge.setOpen(obj.optInt("open"));
            favoriteKnowledge.setUserLogo(obj.optString("userLogo"));
            favoriteKnowledge.setNickName(obj.optString("nickName"));
            favoriteKnowledge.setCdate(getCurrentDate());
            favoriteKnowledge.setTitle(obj.optString("title"));
            favoriteKnowledge.setRichText(obj.optString("richText"));
            favoriteKnowledge.setPackageSize(obj.optString("packageSize"));
            final JSONArray sortList = obj.optJSONArray("sortList");
            String sort = "";
            // Tag names are comma-joined, so entries x, y and z give x,y,z. A single name equal to
            // the text null is cleared below.
            for (int j = 0; sortList != null && j < sortList.length(); j++) {
                JSONObject sortJsonObj = sortList.getJSONObject(j);
                String tag = sortJsonObj.getString("name");
                if (sort != null && !sort.contentEquals("")) {
                    sort = sort + "," + tag;
                } else {
                    sort += tag;
                }
            }

            if ("null".equals(sort)) {
                sort = "";
            }
            favoriteKnowledge.setSort(sort);
            IydBaseData baseData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.FAVORITE_KNOWLEDGE);
            baseData.insertData(favoriteKnowledge);
            CollectKnowledgeEvent collectEvent = new CollectKnowledgeEvent(favoriteKnowledge, true);
            mEventBus.post(collectEvent);
            //同步收藏的知识
            SynKnowledge synKnowledge = BookCityDaoManager.createAddSyncKnowledge(favoriteKnowledge.getKId());
            KnowledgeSyncEvent synEvent = new KnowledgeSyncEvent(synKnowledge);
            mEventBus.post(synEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats the current time as yyyy-MM-dd HH:mm:ss, 24-hour, in the device's default time zone.
     * A new SimpleDateFormat is built per call, so no instance is shared between background
     * handlers; that class must not be used from several threads without locking.
     */
    private String getCurrentDate() {
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return dateFormat.format(calendar.getTime());
    }
}
