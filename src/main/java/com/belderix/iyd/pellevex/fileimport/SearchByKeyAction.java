/*
 * Scans storage for files whose names match a key and whose extension is in a fixed list, then
 * posts the matches together with the paths of books recorded with added-from value 1.
 */
package com.belderix.iyd.pellevex.fileimport;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.fileimport.SearchByKeyResultEvent;
import com.belderix.iydcore.event.fileimport.SearchByKeyStartEvent;
import com.belderix.iydcore.model.ImportFile;
import com.belderix.iyddata.util.FileScanner;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchByKeyAction extends BaseAction {

	public SearchByKeyAction(Context mContext) {
		super(mContext);
	}

	@SuppressWarnings("unchecked")
	public void onEventBackgroundThread(SearchByKeyStartEvent event) {
		// The search key is read from the event's bookId field.
		String key = event.bookId;
		// Lower-case extensions are passed to the scanner. Any further filtering or case handling
		// depends on FileScanner.
		String[] suffix = new String[] { "txt", "epub", "umd", "pdf", "zip",
				"rar", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "csv",
				"mobi" };
		List<ImportFile> files = FileScanner
				.searchByKey(mIydApp, key, suffix);
		// Only books whose added-from value is 1 are collected here; records tagged otherwise,
		// such as netdrive imports with 3, are left out.
		List<Book> temp = ((IydVenusApp) mIydApp).getDataManager()
				.getData(DataType.BOOK)
				.queryDataByWhere(BookDao.Properties.AddedFrom.eq((byte) 1));
		// Paths go into a set, so duplicates collapse. A null query result leaves the set empty,
		// but the result event is still posted.
		Set<String> existfolder = new HashSet<String>();
		if (temp != null) {
			for (Book book : temp) {
				existfolder.add(book.getFilePath());
			}
		}
		SearchByKeyResultEvent resultEvent = new SearchByKeyResultEvent(files,
				existfolder);
		mEventBus.post(resultEvent);
	}
}
