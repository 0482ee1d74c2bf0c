/*
 * Looks up a saved note for a selection: a NoteSelectEvent with tag 0 searches for a type-2 row
 * with the same book, chapter and start and end positions, and if one exists fills the same event
 * with its details, sets tag 1 and posts it again.
 */
package com.belderix.iyd.pellevex.reader;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.reader.NoteSelectEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iyddata.data.DataType;

import java.util.List;

import de.greenrobot.dao.query.WhereCondition;

public class TouchBookmarkAction extends BaseAction {

	public TouchBookmarkAction(Context mIydApp) {
		super(mIydApp);
	}

	public void onEventBackgroundThread(NoteSelectEvent event) {
		if (event.tag == 0) {
			List<Bookmark2> bookmarkList = ((IydVenusApp) mIydApp).getDataManager()
					.getData(DataType.BOOKMARK).queryLimitDataByWhere(1,
							new WhereCondition.StringCondition("BOOK_ID = ?"
									+ " AND CHAPTER_ID = ?"
									+ " AND SELECT_START_POS = ?"
									+ " AND SELECT_END_POS = ?"
									+ " AND TYPE = 2",
									event.bookKey, event.chapterId,
									event.startPos, event.endPos));

			if (bookmarkList != null && bookmarkList.size() > 0) {
				// Tag 1 marks the event as answered, so this handler skips it when it comes back
				// through the bus.
				event.tag = 1;
				event.endChapterId = bookmarkList.get(0).getChapterId();
				// selectedText receives the content field, which readerBookMark2DB fills from the
				// style, and endOffset receives the row id.
				event.selectedText = bookmarkList.get(0).getContent();
				event.endOffset = bookmarkList.get(0).getId();
				mEventBus.post(event);
			}
		}
	}
}
