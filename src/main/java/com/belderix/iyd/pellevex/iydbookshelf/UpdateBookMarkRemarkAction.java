/*
 * Saves bookmark edits and queues them for syncing. A request carries either a full Bookmark2 or a
 * bookmark id with a new remark. Either way the bookmark is updated, a SyncRecord describing it is
 * written to the sync store, and a BookmarkEvent for the event's activity class is posted.
 * Bookmarks with a server id are queued as "update". Others first have any queued records for the
 * same book, type and chapter removed, and are then queued as "add".
 */
package com.belderix.iyd.pellevex.iydbookshelf;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookmarkDao;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.dao.sync.SyncRecord;
import com.belderix.iydcore.event.g.BookmarkEvent;
import com.belderix.iydcore.event.sync.EventWrapper;
import com.belderix.iydcore.event.sync.SyncNoteData;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;

import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateBookMarkRemarkAction extends BaseAction {

    public UpdateBookMarkRemarkAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(BookmarkEvent event) {
        if (event.isRequest()) {
            IydBaseData data = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOKMARK);
            IydBaseData dataSync = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.SYNC_BOOKMARK);
            Bookmark2 bookmark2 = event.bookmark;
            if (bookmark2 != null) {
                doSyncBookNote(dataSync, bookmark2);
                data.updateData(bookmark2);
                mEventBus.post(new BookmarkEvent(event.activityClass));
            } else if (event.bookshelfId != -1) {
                String remark = event.remark;
                // The event's bookshelfId is matched against the bookmark Id column.
                Bookmark2 bookmark = (Bookmark2) data.querySingleData(BookmarkDao.Properties.Id.eq(Long.valueOf(event.bookshelfId)));
                bookmark.setRemark(remark);
                data.updateData(bookmark);
                // On this path the sync record is written after the remark is set, so it carries
                // the new comment.
                doSyncBookNote(dataSync, bookmark);
                mEventBus.post(new BookmarkEvent(event.activityClass));
            }
        }
    }

    private void doSyncBookNote(IydBaseData data, Bookmark2 bookmark) {

        String serverId = bookmark.getServerId();
        if (!TextUtils.isEmpty(serverId)) {
            saveSyncBookMark(data, bookmark, "update");
        } else {
            // The type is written into the SQL text, while the book id and chapter id are bound to
            // the two ? placeholders as strings.
            String where = "BOOK_ID = ? AND TYPE = "
                    + bookmark.getType() + " AND CHAPTER_ID = ?";

            List<SyncRecord> records = data.queryDataByWhere(new WhereCondition.StringCondition(where,
                    String.valueOf(bookmark.getBook().getBookId()),
                    String.valueOf(bookmark.getChapterId())));
            // A null result queues an add directly. A list, even an empty one, is deleted in one
            // transaction first, so earlier pending records for that key give way to the new add.
            if (records == null) {
                saveSyncBookMark(data, bookmark, "add");
            } else {
                SyncRecord[] recordDelete = new SyncRecord[records.size()];
                records.toArray(recordDelete);
                data.deleteInTxData(recordDelete);
                saveSyncBookMark(data, bookmark, "add");
            }
        }
    }

    private void saveSyncBookMark(IydBaseData syncData, Bookmark2 bookmark, String action) {
        Book mBook = bookmark.getBook();
        if (mBook == null) return;
        // Only books whose addedFrom is 0, 2 or 4 produce a sync record. Other books, and
        // bookmarks without a book, are skipped with no event.
        if (mBook.getAddedFrom() == 0 || mBook.getAddedFrom() == 2 || mBook.getAddedFrom() == 4) {
            SyncRecord syn = new SyncRecord();
            syn.setSyncTime(System.currentTimeMillis());
            syn.setChapterId(bookmark.getChapterId());
            syn.setChapterName(bookmark.getChapterName());
            syn.setBookId(mBook.getBookId());
            syn.setResourceName(mBook.getBookName());
            syn.setServerId(bookmark.getServerId());
            syn.setAction(action);
            syn.setResourceType(bookmark.getKeyword());
            syn.setComment(bookmark.getRemark());
            syn.setChapterVersion(100L);
            // 将书签的offset 信息用JSON放在resourceHash字段中
            JSONObject jsonHash = new JSONObject();
            try {
                // resourceHash ends up as JSON like {"StartPos":10,"EndPos":42}; if a put fails,
                // the partial object is still stored.
                jsonHash.put("StartPos", bookmark.getSelectStartPos());
                jsonHash.put("EndPos", bookmark.getSelectEndPos());
            } catch (JSONException exep) {

            }
            syn.setResourceHash(jsonHash.toString());
            // 最后再设置一次同步时间
            syn.setSyncTime(System.currentTimeMillis());
            // 实体插入同步数据库
            syncData.insertData(syn);
            // 通知有新数据要同步
            mEventBus.post(new EventWrapper(new SyncNoteData()));
        }
    }


}
