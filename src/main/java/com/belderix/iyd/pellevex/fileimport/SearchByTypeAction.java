/*
 * Scans storage for files with the extensions given in the event and posts the matches together
 * with the paths of books recorded with added-from value 1.
 */
package com.belderix.iyd.pellevex.fileimport;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.fileimport.SearchByTypeResultEvent;
import com.belderix.iydcore.event.fileimport.SearchByTypeStartEvent;
import com.belderix.iydcore.model.ImportFile;
import com.belderix.iyddata.util.FileScanner;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchByTypeAction extends BaseAction {

	public SearchByTypeAction(Context mContext) {
		super(mContext);
	}

	@SuppressWarnings("unchecked")
	public void onEventBackgroundThread(SearchByTypeStartEvent event) {
		// A null suffix list posts nothing, so whoever waits for the result gets no reply. An
		// empty list still scans with an empty array and posts a result.
		List<String> suffix = event.suffixes;
		if (suffix != null) {
			// The list is copied into an array because the scanner takes String[].
			String[] format = suffix.toArray(new String[suffix
					.size()]);
			List<ImportFile> files = FileScanner.searchByType(mIydApp, format);

			// Only books whose added-from value is 1 are collected into the path set. A null query
			// result leaves the set empty.
			List<Book> temp = ((IydVenusApp) mIydApp).getDataManager()
					.getData(DataType.BOOK)
					.queryDataByWhere(BookDao.Properties.AddedFrom.eq((byte) 1));
			Set<String> existfolder = new HashSet<String>();
			if (temp != null) {
				for (Book book : temp) {
					existfolder.add(book.getFilePath());
				}
			}
			SearchByTypeResultEvent resultEvent = new SearchByTypeResultEvent(
					files, existfolder);
			mEventBus.post(resultEvent);
		}
	}

}
