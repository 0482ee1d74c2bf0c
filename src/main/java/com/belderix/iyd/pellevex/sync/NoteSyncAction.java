/*
 * Exchanges notes with the server for a logged-in user. A SyncNoteData request sets the class
 * flag, packs the pending type-100 records from SYNC_BOOKMARK into a 180 request and sends it with
 * a Note180Callback. That callback merges server notes through insertDBSync180, drops uploaded
 * records through deleteSyncNoteDB, and ends with one of the two send methods, which clear the
 * flag. The newest uploaded id passes from getNote180Params to deleteSyncNoteDB through the app's
 * int-long cache under key 180, so the parameters must be built before any delete.
 */
package com.belderix.iyd.pellevex.sync;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.dao.sync.SyncBookMarkDao;
import com.belderix.iydcore.dao.sync.SyncRecord;
import com.belderix.iydcore.event.sync.EventCode;
import com.belderix.iydcore.event.sync.SyncNoteData;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.utils.IydLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoteSyncAction extends BaseAction {

    public NoteSyncAction(Context context) {
        super(context);
    }

    /**
     * Events that are not requests, or that arrive with no stored user id, do nothing and leave
     * the flag untouched.
     */
    public void onEventBackgroundThread(SyncNoteData event) {

        // 登录用户执行同步
        if (event.isRequest() && !TextUtils.isEmpty(Prefs.getString(SPKey.USER_ID, null))) {
            // The flag stays set until one of the two send methods clears it. SyncMasterAction
            // reads it and will not post another request of this class meanwhile.
            mIydApp.setClassFlag(SyncNoteData.class, true);

            boolean insertNotes = event.insertNotes;

            IydBaseData bookMarkBaseData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.SYNC_BOOKMARK);
            Map<String, String> map = getNote180Params(bookMarkBaseData);
            RequestCallback handler = getNote180Handler(insertNotes);

            mIydApp.getSettingsManager().get(ApiUrls.URL, EventCode.class, EventCode.REQUEST_TAG, map, handler);
        }
    }

    /**
     * Posts a result event with tag 1 and clears the flag. Note180Callback calls it after a
     * successful merge and delete.
     */
    final void sendCloudSuccessEvent() {
        SyncNoteData event = new SyncNoteData();
        event.tag = 1;
        mEventBus.post(event);
        mIydApp.setClassFlag(SyncNoteData.class, false);
    }

    /**
     * Posts a result event with tag 2 and clears the flag. It is used for a failed request or a
     * failed merge.
     */
    final void sendCloudFileEvent() {
        SyncNoteData event = new SyncNoteData();
        event.tag = 2;
        mEventBus.post(event);
        mIydApp.setClassFlag(SyncNoteData.class, false);
    }


    /**
     * cliSynVersion repeats the serSynVersion saved from the last parsed reply, or 0 before any.
     * user becomes an empty string when no id is stored.
     */
    public Map<String, String> getNote180Params(IydBaseData syncBookmarkData) {

        Map<String, String> params = new HashMap<>();
        params.put("tag", "180");
        params.put("option", "toClient");
        params.put("device_token", "");
        params.put("cliSynVersion", "" + Prefs.getInt(SPKey.SYNC180_VERSION, 0));
        String userId = Prefs.getString(SPKey.USER_ID, "");
        params.put("user", userId);

        // 将同步数据库中笔记180同步相关数据取出
        List<SyncRecord> syncBookMarkList = syncBookmarkData
                .queryDataByWhere(SyncBookMarkDao.Properties.Type.eq(100));

        // 将当前同步数据最新的ID保存在Application中，同步成功后根据此ID删除此ID之前的所有数据
        if ((syncBookMarkList != null) && (syncBookMarkList.size() > 0)) {
            // The id of the last record in the result is cached. With a null or empty result the
            // cache is not touched, so it keeps any id from an earlier call.
            SyncRecord upload = syncBookMarkList.get(syncBookMarkList.size() - 1);
            mIydApp.getIntLongCache().put(180, upload.getId());
        }

        // A null list still yields an empty JSON array, so the notes field is always present.
        params.put("notes", getSyncBookMarkNotes(syncBookMarkList));

        return params;
    }


    /**
     * Builds one note object per record. resourceType goes out as keyword and the resource hash as
     * position, while the offsets are always 0. clientUUID is a new random value on every call, so
     * resending a record sends a different value. A record whose put throws is left out of the
     * array.
     */
    private String getSyncBookMarkNotes(List<SyncRecord> list) {

        JSONArray jsonArray = new JSONArray();
        if (list == null) { // 此时jsonArray为一个空，不是null
            return jsonArray.toString();
        }
        JSONObject json = null;
        for (int i = 0, size = list.size(); i < size; i++) {
            SyncRecord syncData = list.get(i);
            json = new JSONObject();
            try {
                json.put("resourceId", syncData.getBookId());
                json.put("keyword", syncData.getResourceType());
                json.put("comment", syncData.getComment());
                json.put("chapterId", syncData.getChapterId());
                json.put("startOffset", 0);
                json.put("endOffset", 0);
                json.put("action", "" + syncData.getAction());
                json.put("localCDate", syncData.getSyncTime());
                json.put("resourceName", syncData.getResourceName());// 书名
                json.put("chapterName", syncData.getChapterName());// 书章节
                json.put("position", syncData.getResourceHash());
                json.put("clientUUID", UUID.randomUUID());
                json.put("decorator", this.getDecorator());
                json.put("uuid", syncData.getServerId());// 服务器上的
                jsonArray.put(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray.toString();
    }


    private JSONObject getDecorator() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "highlight");
            json.put("color", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }


    public RequestCallback getNote180Handler(final boolean insertNotes) {
        return new Note180Callback(this, insertNotes);
    }


    /**
     * Deletes uploaded type-100 records with ids up to the one saved in getNote180Params. With no
     * saved id nothing is deleted; with no query result the whole store is cleared instead.
     */
    final void deleteSyncNoteDB(IydBaseData syncBookmarkData) {
        Long uploadId = mIydApp.getIntLongCache().get(180);
        // A cached id of 0 or below is treated like no id. The id is never removed from the cache,
        // so a later run that uploads nothing reuses it.
        if ((uploadId != null) && (uploadId > 0)) {
            List<SyncRecord> deleteBookMarkList = syncBookmarkData
                    .queryDataByWhere(new de.greenrobot.dao.query.WhereCondition.StringCondition(" TYPE = 100  AND _id <= " + uploadId));
            // An empty list is not null, so it deletes nothing and returns without clearing the
            // store.
            if ((deleteBookMarkList != null)) {
                syncBookmarkData.deleteInTxData(deleteBookMarkList
                        .toArray(new SyncRecord[deleteBookMarkList.size()]));
                return;
            }
            syncBookmarkData.deleteAllData();
        }
    }


    /**
     * Returns false only for empty content, a status other than "ok", or top-level JSON that fails
     * to parse. serSynVersion is saved before the notes are read, and it becomes 0 when absent.
     * Each note has its own try block, so one bad entry is logged and skipped without failing the
     * call.
     */
    public boolean insertDBSync180(IydBaseData bookData,
                                   IydBaseData bookmarkData, String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }

        List<Bookmark2> insertList = new ArrayList<Bookmark2>();

        JSONObject json = null;
        try {
            json = new JSONObject(content);

            if (!"ok".equals(json.optString("status")))
                return false;

            int version = json.optInt("serSynVersion");
            Prefs.putInt(SPKey.SYNC180_VERSION, version);

            JSONArray jsonArray = json.optJSONArray("notes");

            // A reply with no notes array counts as success with nothing to insert.
            if (jsonArray == null)
                return true;

            int length = jsonArray.length();
            JSONObject syncJson = null;
            for (int i = 0; i < length; i++) {
                try {
                    // A non-object entry gives null here, and the next optString throws. The
                    // per-entry catch then logs and skips it.
                    syncJson = jsonArray.optJSONObject(i);

                    String bookId = syncJson.optString("resourceId", "");
                    String chapterId = syncJson.optString("chapterId", "");

                    long endMarkPos = syncJson.optInt("endOffset");
                    long startMarkPos = syncJson.optInt("startOffset");

                    // Notes whose resourceId matches no local book are ignored, as are entries
                    // whose status is not "added".
                    Book book = (Book) bookData
                            .querySingleData(BookDao.Properties.BookId
                                    .eq(bookId));

                    if ((book != null) && "added".equals(syncJson.optString("status"))) {

                        String startPos = "";
                        String endPos = "";
                        String position = syncJson.optString("position");

                        // position is itself a JSON string holding StartPos and EndPos. If it
                        // fails to parse, both stay empty.
                        if (!TextUtils.isEmpty(position)) {
                            try {
                                JSONObject jsonPos = new JSONObject(position);

                                startPos = jsonPos.optString("StartPos", "");
                                endPos = jsonPos.optString("EndPos", "");
                            } catch (Exception e) {
                                // 位置解析失败时保留空位置
                            }
                        }

                        // Single quotes are doubled so a value containing one stays inside its SQL
                        // literal; for example, chapter a'b becomes 'a''b'. The match uses the
                        // positions before the offset fallback, so an entry without position looks
                        // for empty positions.
                        String queryStr = "BOOK_ID = " + book.getId() + " AND TYPE = "
                                + 2 + " AND CHAPTER_ID = '" + chapterId.replace("'", "''") + "' AND SELECT_START_POS =  '"
                                + startPos.replace("'", "''") + "' AND SELECT_END_POS = '" + endPos.replace("'", "''") + "'";

                        Bookmark2 bookmark = (Bookmark2) bookmarkData.querySingleData(new de.greenrobot.dao.query.WhereCondition.StringCondition(queryStr));

                        // An existing match only gets its server id refreshed. Its keyword, remark
                        // and positions are left as they are.
                        if (bookmark != null) {
                            bookmark.setServerId(syncJson.optString("uuid"));
                            bookmarkData.updateData(bookmark);
                        } else {
                            bookmark = new Bookmark2();
                            bookmark.setBookId(book.getId());
                            bookmark.setKeyword(syncJson.optString("keyword"));
                            bookmark.setContent(syncJson.optString("keyword")); // the passage, sent as keyword; notes show content
                            bookmark.setRemark(syncJson.optString("comment"));
                            bookmark.setChapterId(chapterId);
                            bookmark.setType(2);
                            bookmark.setChapterName(syncJson.optString("chapterName"));
                            bookmark.setServerId(syncJson.optString("uuid"));

                            // For example, with no usable position, startOffset 12 and endOffset
                            // 40, the new bookmark stores "12" and "40".
                            startPos = TextUtils.isEmpty(startPos) ? String.valueOf(startMarkPos) : startPos;
                            endPos = TextUtils.isEmpty(endPos) ? String.valueOf(endMarkPos) : endPos;
                            bookmark.setSelectStartPos(startPos);
                            bookmark.setSelectEndPos(endPos);
                            bookmark.setPercent(0f);

                            long cDate = syncJson.optLong("localCDate", 0);
                            bookmark.setCreateTime(new Date(cDate));

                            insertList.add(bookmark);
                        }
                    }
                } catch (Exception e) {
                    IydLog.logException(e);
                }
            }

            // New bookmarks are inserted together in one transaction after the loop, while updates
            // were written one by one inside it.
            int insertData = insertList.size();
            if (insertData > 0) {
                bookmarkData.insertInTxData(insertList.toArray(new Bookmark2[insertData]));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

}
