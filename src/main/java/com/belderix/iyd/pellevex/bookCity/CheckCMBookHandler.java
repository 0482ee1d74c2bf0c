/*
 * Turns the reply to a book check into a CheckCMBookEvent on the action's bus, echoing cmBookId
 * and activityClass from the request. A network failure posts false with no book. Any reply body,
 * parseable or not, posts true, and the parsed RecommendBook is attached only when flag is 1.
 */
package com.belderix.iyd.pellevex.bookCity;

import com.belderix.iydcore.CmRecommend.RecommendBook;
import com.belderix.iydcore.event.d.CheckCMBookEvent;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

import org.json.JSONObject;

class CheckCMBookHandler extends RequestCallback {

	final CheckCMBookAction checkAction;
	final CheckCMBookEvent checkEvent;

	CheckCMBookHandler(CheckCMBookAction action, CheckCMBookEvent event) {
		this.checkAction = action;
		this.checkEvent = event;
	}

	@Override
	public void onFailure(int statusCode, String error, Throwable throwable) {
		IydLog.i("CMYUEWEN",
				"CheckCMBookAction onEventBackgroundThread onFailure statusCode="
						+ statusCode + " error=" + error);
		CheckCMBookEvent result = new CheckCMBookEvent(checkEvent.cmBookId,
				checkEvent.activityClass, false, null);
		checkAction.mEventBus.post(result);
	}

	@Override
	public void onSuccess(int statusCode, Headers Response, String s) {
		IydLog.i("CMYUEWEN",
				"CheckCMBookAction onEventBackgroundThread onSuccess statusCode="
						+ statusCode + " s=" + s);
		// Stays 0 if parsing fails, so a broken body takes the no-book path below.
		int event = 0;
		RecommendBook cmBook = new RecommendBook();
		try {
			JSONObject root = new JSONObject(s);
			event = root.optInt("flag");
			JSONObject book = root.optJSONObject("recommendBook");
			// Without a recommendBook object, a flag of 1 still sends an empty RecommendBook
			// with no ids set.
			if (book != null) {
				// srcBookId records the id that was asked about, while bookId holds the
				// recommended one.
				cmBook.srcBookId = checkEvent.cmBookId;
				cmBook.bookId = book.optString("book_id");
				cmBook.bookName = book.optString("book_name");
				cmBook.bookSummary = book.optString("book_summary");
				cmBook.author = book.optString("author_name");
			}
		} catch (Exception e) {
		}

		if (event == 1) {
			CheckCMBookEvent result = new CheckCMBookEvent(
					checkEvent.cmBookId, checkEvent.activityClass, true,
					cmBook);
			checkAction.mEventBus.post(result);
			return;
		}
		// Any flag other than 1, including the 0 left by a missing or unparseable reply, still
		// reports true, but with a null book.
		CheckCMBookEvent result = new CheckCMBookEvent(
				checkEvent.cmBookId, checkEvent.activityClass, true, null);
		checkAction.mEventBus.post(result);
	}
}
