/*
 * Resolves a just-imported file path back to its stored Book and forwards it, with the original
 * tag, as a BookOpenRequestEvent.
 */
package com.belderix.iyd.pellevex.fileimport;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.open.BookOpenRequestEvent;
import com.belderix.iydcore.event.fileimport.OpenBookAfterImportEvent;
import com.belderix.iyddata.DataCenter;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;

public class SearchBookDaoAction extends BaseAction {

	public SearchBookDaoAction(Context mContext) {
		super(mContext);
	}

	/**
	 * Runs on a background thread because it queries the book store.
	 */
	public void onEventBackgroundThread(OpenBookAfterImportEvent event) {
		DataCenter dataCenter = ((IydVenusApp) mIydApp).getDataManager();
		// If no record has this path, for example because the import skipped it, book is null and
		// the request is still posted with null.
		Book book = (Book) dataCenter.getData(DataType.BOOK).querySingleData(
				BookDao.Properties.FilePath.eq(event.path));
		BookOpenRequestEvent request = new BookOpenRequestEvent(event.tag, book);
		mEventBus.post(request);
	}
}
