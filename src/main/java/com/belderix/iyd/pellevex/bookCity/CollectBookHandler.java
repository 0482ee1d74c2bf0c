/*
 * Callback for a collect-book request. It keeps the request's book id, type, data store, source,
 * extra and position so that the reply can be applied later. Failure posts a BookFlagEvent with
 * false. Success asks the action to parse the body into a Book and hands all the kept values to
 * setBookCollect.
 */
package com.belderix.iyd.pellevex.bookCity;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.f.BookFlagEvent;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iyddata.data.IydBaseData;

import okhttp3.Headers;

class CollectBookHandler extends RequestCallback {

	final CollectBookAction collectAction;
	final String bookId;
	final String collectType;
	final IydBaseData bookData;
	final String collectSource;
	final String collectExtra;
	final int collectPosition;

	CollectBookHandler(CollectBookAction action, String bookId, String type,
			IydBaseData bookData, String source, String extra, int position) {
		this.collectAction = action;
		this.bookId = bookId;
		this.collectType = type;
		this.bookData = bookData;
		this.collectSource = source;
		this.collectExtra = extra;
		this.collectPosition = position;
	}

	@Override
	public void onFailure(int statusCode, String error, Throwable throwable) {
		this.collectAction.mEventBus.post(new BookFlagEvent(bookId, false));
	}

	@Override
	public void onSuccess(int statusCode, Headers Response, String s) {
		// When getBookInfoData returns null, nothing is posted at all, unlike onFailure.
		Book book = collectAction.getBookInfoData(bookId, s);

		if (book != null) {
			collectAction.setBookCollect(bookData, book, bookId, collectSource,
					collectType, collectExtra, collectPosition);
		}
	}
}
