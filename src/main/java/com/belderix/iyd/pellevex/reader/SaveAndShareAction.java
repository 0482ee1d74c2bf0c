/*
 * Saves a note selection arriving as an AnnotationEvent, reusing SaveBookmarkAction's duplicate
 * check, row builder and note sync record. Overriding the NoteData handler with an empty body
 * turns off the parent's handling of plain NoteData events for this action.
 */
package com.belderix.iyd.pellevex.reader;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.reader.AnnotationEvent;
import com.belderix.iydcore.event.reader.BookmarkEvent;
import com.belderix.iydcore.event.reader.NoteData;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;

public class SaveAndShareAction extends SaveBookmarkAction {
	public SaveAndShareAction(Context mIydApp) {
		super(mIydApp);
	}

	@Override
	public void onEventBackgroundThread(NoteData event) {
	}

	public void onEventBackgroundThread(AnnotationEvent event) {
		if (!event.isRequest()) {
			return;
		}
		// Only kind 2 is handled; a selection with the same chapter and start and end positions
		// already stored is ignored without any reply.
		if (event.kind == 2) {
			IydBaseData bookmarkData = ((IydVenusApp) mIydApp)
					.getDataManager().getData(DataType.BOOKMARK);
			IydBaseData syncBookmarkData = ((IydVenusApp) mIydApp)
					.getDataManager().getData(DataType.SYNC_BOOKMARK);
			IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
			/**
			 * 如果数据库中没有本次选中的批注就插入数据库
			 */
			if (!hasBookNote(bookmarkData, event)) {
				Bookmark2 bookmark2 = readerBookMark2DB(event);
				bookmarkData.insertData(bookmark2);
				 saveNoteSyncMark(event, syncBookmarkData, bookData);
				NoteData nevent = new NoteData(event.bookKey,
						event.kind);
				mEventBus.post(nevent);
				
				// The BookmarkEvent carries the id read from the new row after insertion, along
				// with the requesting activity class.
				BookmarkEvent bookmarkEvent = new BookmarkEvent(event.getActivityClass(), event.bookKey, bookmark2.getId());
				mEventBus.post(bookmarkEvent);
			}
		}
	}
}
