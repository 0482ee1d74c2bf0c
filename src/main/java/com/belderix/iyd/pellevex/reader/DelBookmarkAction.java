/*
 * Deletes bookmarks and notes in the background, selected by chapter names, by row ids, or by
 * start positions within one chapter of one book, and posts a result event for whichever selection
 * applied. Each deletion is mirrored in the sync store. An item that already has a server id gets
 * a "del" record queued; an item without one has its pending sync records purged. With no usable
 * selection, an error event is posted.
 */
package com.belderix.iyd.pellevex.reader;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookmarkDao;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.dao.sync.SyncRecord;
import com.belderix.iydcore.event.reader.DelBookmarkEvent;
import com.belderix.iydcore.event.sync.EventCode;
import com.belderix.iydcore.event.sync.EventWrapper;
import com.belderix.iydcore.event.sync.SyncNoteData;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.dao.query.WhereCondition;

public class DelBookmarkAction extends BaseAction {

    public DelBookmarkAction(Context context) {
        super(context);
    }

    /**
     * Only events with tag 0 are handled. The branches are checked in order, so chapterNames takes
     * precedence over ids, and ids over the chapter/position form.
     */
    public void onEventBackgroundThread(DelBookmarkEvent event) {

        if (event.tag == 0) {
            final IydBaseData bookmarkData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOKMARK);
            final IydBaseData syncRecordData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.SYNC_BOOKMARK);

            // Every bookmark matched by name goes through the note sync path, whatever its type.
            // The reply reports how many names were requested, not how many were found: three
            // names with one match still report 3.
            if (event.chapterNames != null) {

                for (String chapterName : event.chapterNames) {
                    Bookmark2 queryBookmark = (Bookmark2) bookmarkData.querySingleData(BookmarkDao.Properties.ChapterName.eq(chapterName));

                    if (queryBookmark != null) {
                        bookmarkData.deleteData(queryBookmark);

                        //书签同步备份
                        doSyncBookNote(syncRecordData, queryBookmark);
                    }
                }

                mEventBus.post(new DelBookmarkEvent(event.chapterNames.size(), new Long[0]));
            } else if (event.ids != null) {
                for (Long id : event.ids) {
                    Bookmark2 queryBookmark = (Bookmark2) bookmarkData.querySingleData(BookmarkDao.Properties.Id.eq(id));

                    if (queryBookmark != null) {
                        bookmarkData.deleteData(queryBookmark);
                        // Type 1 items sync as bookmarks and type 2 as notes; any other type is
                        // deleted with no sync step.
                        if (queryBookmark.getType().intValue() == 1) {
                            doSyncBookMark(syncRecordData, queryBookmark);
                        } else if (queryBookmark.getType().intValue() == 2) {
                            doSyncBookNote(syncRecordData, queryBookmark);
                        }
                    }
                }

                mEventBus.post(new DelBookmarkEvent(event.activityClass, event.ids, event.type));
            } else if (event.chapterIds != null && !TextUtils.isEmpty(event.chapterId) && event.bookKey != 0) {
                List<Long> newCheckIds = new ArrayList<>();
                for (String startPos : event.chapterIds) {
                    if (!TextUtils.isEmpty(startPos)) {
                        WhereCondition.StringCondition query = new WhereCondition.StringCondition("BOOK_ID = " + event.bookKey + " AND CHAPTER_ID = ? AND SELECT_START_POS = ? AND TYPE = " + event.type, event.chapterId, startPos);
                        List<Bookmark2> queryBookmarks = bookmarkData.queryDataByWhere(query);
                        if (queryBookmarks != null && queryBookmarks.size() > 0) {
                            // Only the first row matching a position is deleted; any further rows
                            // at that position stay.
                            Bookmark2 delItem = queryBookmarks.get(0);

                            newCheckIds.add(delItem.getId());
                            bookmarkData.deleteData(delItem);

                            if (delItem.getType().intValue() == 1) {
                                doSyncBookMark(syncRecordData, delItem);
                            } else if (delItem.getType().intValue() == 2) {
                                doSyncBookNote(syncRecordData, delItem);
                            }
                        }

                    }
                }
                Long[] ids = new Long[newCheckIds.size()];
                // The reply carries the ids actually deleted plus the number of positions
                // requested, e.g. 4 positions with 3 matches give three ids and 4.
                mEventBus.post(new DelBookmarkEvent(newCheckIds.toArray(ids), event.chapterIds.length));
            } else {
                // Reached when no selection field is usable, including a chapterIds list with an
                // empty chapter id or a zero book key.
                mEventBus.post(new DelBookmarkEvent("数据为NULL"));
            }
        }


    }

    /**
     * A bookmark that reached the server gets a "del" record for upload; one that never did only
     * has its pending unsent records purged. Both paths need the bookmark's book and do nothing
     * when it is missing.
     */
    private void doSyncBookNote(IydBaseData syncRecordData, Bookmark2 queryBookmark) {
        // A server id means the note was uploaded, so its deletion is queued as a "del" record.
        if (!TextUtils.isEmpty(queryBookmark.getServerId())) {
            Book book = queryBookmark.getBook();
            // Only books whose addedFrom is 0 or 2 queue a record; for any other value the
            // deletion is not synced.
            if (book != null && (book.getAddedFrom() == 0 || book.getAddedFrom() == 2)) {
                SyncRecord record = new SyncRecord();
                record.setSyncTime(System.currentTimeMillis());
                record.setChapterId(queryBookmark.getChapterId());
                record.setBookId(book.getBookId());
                record.setResourceName(book.getBookName());
                record.setServerId(queryBookmark.getServerId());
                record.setAction("del");
                record.setResourceType(queryBookmark.getKeyword());
                record.setComment(queryBookmark.getRemark());
                // Notes are stamped 100 in this field, and bookmarks 101 in doSyncBookMark.
                record.setChapterVersion(100L);

                syncRecordData.insertData(record);
                mEventBus.post(new EventWrapper(new SyncNoteData()));
            }
        } else if (queryBookmark.getBook() != null) {//清除备份中的未发送的相关笔记和备忘
            // The filter uses the bookmark's own type, so every pending record of that type for
            // the same book and chapter is removed, not just this item's.
            List<SyncRecord> dataList = syncRecordData.queryDataByWhere(
                    new WhereCondition.StringCondition("BOOK_ID = ? AND TYPE = " + queryBookmark.getType() + " AND CHAPTER_ID = ?",
                            queryBookmark.getBook().getBookId(), queryBookmark.getChapterId()));
            if (dataList != null) {
                SyncRecord[] deleteSyncRecords = new SyncRecord[dataList.size()];
                dataList.toArray(deleteSyncRecords);
                // All matches are removed in one transaction; an empty result gives a zero-length
                // array.
                syncRecordData.deleteInTxData(deleteSyncRecords);
            }
        }
    }

    /**
     * Bookmark counterpart of doSyncBookNote. A server id leads to a "del" record, which is also
     * accepted for addedFrom 4 and carries the chapter name but no comment. Without a server id,
     * only pending records matching this bookmark's exact position are purged.
     */
    private void doSyncBookMark(IydBaseData syncRecordData, Bookmark2 queryBookmark) {
        if (!TextUtils.isEmpty(queryBookmark.getServerId())) {
            Book book = queryBookmark.getBook();
            if (book != null && (book.getAddedFrom() == 0 || book.getAddedFrom() == 2 || book.getAddedFrom() == 4)) {
                //同步备份准备
                SyncRecord record = new SyncRecord();
                record.setSyncTime(System.currentTimeMillis());
                record.setChapterId(queryBookmark.getChapterId());
                record.setChapterName(queryBookmark.getChapterName());
                record.setBookId(book.getBookId());
                record.setResourceName(book.getBookName());
                record.setServerId(queryBookmark.getServerId());
                record.setAction("del");
                record.setResourceType(queryBookmark.getKeyword());
                record.setChapterVersion(101L);

                syncRecordData.insertData(record);
                // Bookmark deletions signal the sync through an EventCode rather than
                // SyncNoteData.
                mEventBus.post(new EventWrapper(new EventCode(179)));
            }

        } else if (queryBookmark.getBook() != null) {
            //清除备份中的未发送的相关书签 (queued as type 101, the bookmark's start position in RESOURCE_HASH)
            List<SyncRecord> dataList = syncRecordData.queryDataByWhere(
                    new WhereCondition.StringCondition("BOOK_ID = ? AND TYPE = 101 AND CHAPTER_ID = ? AND RESOURCE_HASH = ? AND PERCENT =  ?",
                            queryBookmark.getBook().getBookId(), queryBookmark.getChapterId(), queryBookmark.getSelectStartPos(), String.valueOf(queryBookmark.getPercent())));
            // Pending records must match book, chapter, start position and percent (compared as
            // text), so other bookmarks in the same chapter keep their queued records.
            if (dataList != null) {
                SyncRecord[] deleteSyncRecords = new SyncRecord[dataList.size()];
                dataList.toArray(deleteSyncRecords);
                syncRecordData.deleteInTxData(deleteSyncRecords);
            }
        }
    }

}
