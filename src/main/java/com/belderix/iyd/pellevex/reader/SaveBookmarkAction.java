/*
 * Stores reader bookmarks and notes in the bookmark table and queues matching sync records, driven
 * by NoteData requests whose kind selects the behaviour: 0 keeps an automatic position per book, 1
 * adds a manual bookmark unless the same spot is marked, and 2 adds a note unless the same
 * selection exists. Each saved kind also writes a SyncRecord and posts an EventWrapper, and the
 * row builder, note duplicate check and note sync are package-visible so SaveAndShareAction can
 * reuse them.
 */
package com.belderix.iyd.pellevex.reader;

import android.content.Context;
import android.text.TextUtils;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.dao.sync.SyncRecord;
import com.belderix.iydcore.event.reader.NoteData;
import com.belderix.iydcore.event.sync.EventCode;
import com.belderix.iydcore.event.sync.EventWrapper;
import com.belderix.iydcore.event.sync.SyncNoteData;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.dao.query.WhereCondition;

public class SaveBookmarkAction extends BaseAction {

	public SaveBookmarkAction(Context mIydApp) {
		super(mIydApp);
	}

	public void onEventBackgroundThread(NoteData event) {
		if (!event.isRequest()) {
			return;
		}

		// All three data sets come from the app's data manager; bookData is used only to resolve
		// the sync book id.
		IydBaseData bookmarkData = ((IydVenusApp) mIydApp).getDataManager()
				.getData(DataType.BOOKMARK);
		IydBaseData syncBookMark = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.SYNC_BOOKMARK);
		IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);

		/**
		 * 自动书签 查询数据库里面该书的书签 如果有 进行更新，没有的话进行 插入
		 */
		if (event.kind == 0) {
			// The query matches any type-0 row of the book regardless of chapter or position, so
			// the automatic bookmark is updated in place; an update changes only start position,
			// chapter id and chapter name.
			Bookmark2 bmark2 = (Bookmark2) bookmarkData
					.querySingleData(new WhereCondition.StringCondition("BOOK_ID = ? AND TYPE = 0", event.bookKey));
			if (bmark2 == null) {
                Bookmark2 bookmark = readerBookMark2DB(event);
				bookmarkData.insertData(bookmark);
			} else {
				bmark2.setSelectStartPos(event.startPos);
				bmark2.setChapterId(event.chapterId);
				bmark2.setChapterName(event.chapterName);
				bookmarkData.updateData(bmark2);
			}
			// The sync record is written whether the row was inserted or updated.
			saveAutoSyncMark(event, syncBookMark, bookData);
			return;
		}

		/**
		 * 手动书签 查询数据库里边是否有存在此标签，如果没有就存入数据库
		 */
		if (event.kind == 1) {
			/**
			 * 手动书签查重
			 */
			boolean hasBookMark = hasBookMark(bookmarkData, event);
			// A duplicate gets a NoteData reply carrying the exists message with kind 1, while a
			// new bookmark gets a reply built from book key and kind.
			if (hasBookMark) {
				NoteData nevent = new NoteData(event.bookKey,
						mIydApp.getString(R.string.str_main_bookmark_exists));
				nevent.kind = 1;
				mEventBus.post(nevent);
			} else {
                Bookmark2 bookmark = readerBookMark2DB(event);
                bookmarkData.insertData(bookmark);
                saveManualSyncMark(event, syncBookMark, bookData);
				NoteData nevent = new NoteData(event.bookKey,
						event.kind);
				mEventBus.post(nevent);
			}
			return;
		}
		
		// Kind 2 duplicates return silently; unlike kind 1, no message is posted.
		if ( event.kind == 2 ){
			if ( !hasBookNote(bookmarkData, event) ){
				bookmarkData.insertData(readerBookMark2DB(event));
				saveNoteSyncMark( event, syncBookMark, bookData );
				NoteData noteEvent = new NoteData( event.bookKey, event.kind );
				mEventBus.post(noteEvent);
			}
			
		}
	}
	
	private String subText(String txt) {
        if (TextUtils.isEmpty(txt)) {
            return txt;
        }

        if (txt.length() > 80) {
            return txt.substring(0, 80);
        }
        else {
            return txt;
        }
    }

	void saveNoteSyncMark(NoteData event, IydBaseData syncBookMark, IydBaseData bookData) {
		// The sync id starts as event.note and is replaced by the stored book id and name when the
		// book row found by bookKey has addedFrom 0, 2 or 4; if the result is empty no sync record
		// is made.
		String bookId = event.note;
        Book book      = (Book) bookData.querySingleData(BookDao.Properties.Id.eq(event.bookKey));
        String bookName = null;
        if (book != null && (book.getAddedFrom() == 0 ||
                book.getAddedFrom() == 2 || book.getAddedFrom() == 4)) {
            bookId = book.getBookId();
            bookName = book.getBookName();
        }
		if (!TextUtils.isEmpty(bookId)) {
			SyncRecord record = new SyncRecord();
			record.setBookId(bookId);
            record.setResourceName(bookName);
			record.setChapterId(event.chapterId);
			record.setChapterName(event.chapterName);
			// The colour goes into the comment field and the style into the resource type.
			record.setComment(event.colorHex);
			record.setResourceType(event.style);
			JSONObject object = new JSONObject();
			try {
				// Both positions are packed into one JSON object with StartPos and EndPos keys for
				// the resource hash; a failed put leaves that key out.
				object.put("StartPos", event.startPos);
				object.put("EndPos", event.endPos);
			} catch (JSONException e) {
			}
			record.setResourceHash(object.toString());
			record.setSyncTime(System.currentTimeMillis());
			record.setAction("add");
			record.setChapterVersion(100L);
			syncBookMark.insertData(record);
			mEventBus.post(new EventWrapper(new SyncNoteData()));
		}
	}
	
	private void saveManualSyncMark(NoteData event, IydBaseData syncBookMark, IydBaseData bookData) {
	    String bookId = event.note;
        Book book      = (Book) bookData.querySingleData(BookDao.Properties.Id.eq(event.bookKey));
        String bookName = null;
        if (book != null && (book.getAddedFrom() == 0 ||
                book.getAddedFrom() == 2 || book.getAddedFrom() == 4)) {
            bookId = book.getBookId();
            bookName = book.getBookName();
        }
		if (!TextUtils.isEmpty(bookId)) {
		    SyncRecord record = new SyncRecord();
		    record.setBookId(bookId);
		    record.setResourceName(bookName);
		    record.setChapterId(event.chapterId);
		    record.setChapterName(event.chapterName);
		    // Manual records store the label as resource type and only the start position as hash,
		    // plus the reading percent.
		    record.setResourceType(event.label);
		    record.setResourceHash(event.startPos);
		    record.setPercent(event.percent);
		    record.setSyncTime(System.currentTimeMillis());
		    record.setAction("add");
		    record.setChapterVersion(101L);
		    syncBookMark.insertData(record);
            mEventBus.post(new EventWrapper(new EventCode(179)));
		}
	}

    private void saveAutoSyncMark(NoteData event, IydBaseData syncBookMark, IydBaseData bookData) {
        String bookId = event.note;
        String bookName = null;
        Book book = (Book) bookData.querySingleData(BookDao.Properties.Id.eq(event.bookKey));
        if (book != null && (book.getAddedFrom() == 0 ||
                book.getAddedFrom() == 2 || book.getAddedFrom() == 4)) {
            bookId = book.getBookId();
            bookName = book.getBookName();
        }
        if (!TextUtils.isEmpty(bookId)) {
            // An earlier record for this book matching TYPE 102 is deleted first, so each
            // automatic save replaces the previous one rather than adding another.
            SyncRecord oldRecord = (SyncRecord) syncBookMark.querySingleData(new WhereCondition.StringCondition("BOOK_ID = ? AND TYPE = 102", bookId));
            if (oldRecord != null) {
                syncBookMark.deleteData(oldRecord);
            }
            SyncRecord record = new SyncRecord();
            record.setBookId(bookId);
            record.setResourceName(bookName);
            record.setChapterId(event.chapterId);
            record.setChapterName(event.chapterName);
            record.setResourceHash(event.startPos);
            record.setSyncTime(System.currentTimeMillis());
            record.setAction("add");
            record.setChapterVersion(102L);
            syncBookMark.insertData(record);
            mEventBus.post(new EventWrapper(new EventCode(153)));
        }
    }

	/**
	 * Copies the event into a new row; style fills both style and content, colorHex fills both
	 * colour and remark, createTime is the current time, and updateTime and sort order come from
	 * the event.
	 */
	Bookmark2 readerBookMark2DB(NoteData event) {
	    Bookmark2 bookmark2 = new Bookmark2();
	    bookmark2.setNote(event.note);
	    bookmark2.setBookId(event.bookKey);
	    bookmark2.setChapterId(event.chapterId);
	    bookmark2.setChapterName(event.chapterName);
	    bookmark2.setType(event.kind);
	    bookmark2.setSelectStartPos(event.startPos);
	    bookmark2.setSelectEndPos(event.endPos);
	    bookmark2.setLabel(event.label);
	    bookmark2.setStyle(event.style);
	    bookmark2.setContent(event.style);
	    bookmark2.setColorHex(event.colorHex);
	    bookmark2.setRemark(event.colorHex);
	    bookmark2.setPercent(event.percent);
	    bookmark2.setCreateTime(new Date(System.currentTimeMillis()));
        bookmark2.setUpdateTime(event.updateTime);
        bookmark2.setSortOrder(event.getIndex());

        return bookmark2;
	}

	/**
	 * 批注查重
	 */
	boolean hasBookNote(IydBaseData bookmarkData, NoteData event) {
		// A note counts as a duplicate only when book, kind, chapter and both start and end
		// positions all match.
		Bookmark2 bookmark = (Bookmark2) bookmarkData.querySingleData(new WhereCondition.StringCondition(
				"BOOK_ID = ? AND TYPE = " + event.kind + " AND CHAPTER_ID = ?"
						+ " AND SELECT_START_POS = ? AND SELECT_END_POS = ?",
				event.bookKey, event.chapterId, event.startPos, event.endPos));

		return bookmark != null;
	}

	private boolean hasBookMark(IydBaseData bookmarkData, NoteData event) {
		// Bookmarks compare only the start position, so two bookmarks with the same start in one
		// chapter are treated as one.
		Bookmark2 bookmark = (Bookmark2) bookmarkData.querySingleData(new WhereCondition.StringCondition(" BOOK_ID = ? AND TYPE = " + event.kind + " AND CHAPTER_ID = ?"
				+ " AND SELECT_START_POS = ?", event.bookKey, event.chapterId, event.startPos));
		return bookmark != null;
	}
}
