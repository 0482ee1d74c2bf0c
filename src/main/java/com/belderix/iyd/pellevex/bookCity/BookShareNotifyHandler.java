/*
 * Turns the reply to a share-notification request into a ChapterBundleEvent posted on the owning
 * action's event bus. Each result copies category, chapterId and bundle from the original event. A
 * network failure, a bad body, a flag other than 1 or an empty awardDownloadUrl all post a false
 * result with an empty URL. Only flag 1 with a non-empty URL posts a true result carrying that
 * URL, followed by a DownloadBookByUrlEvent for it.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.text.TextUtils;

import com.belderix.iydcore.event.d.ChapterBundleEvent;
import com.belderix.iydcore.event.d.DownloadBookByUrlEvent;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

import org.json.JSONObject;

class BookShareNotifyHandler extends RequestCallback {

	final BookShareNotifyAction shareAction;
	final ChapterBundleEvent shareEvent;
	/**
	 * Passed unchanged into the DownloadBookByUrlEvent on the success path.
	 */
	final String shareTag;

	BookShareNotifyHandler(BookShareNotifyAction action,
			ChapterBundleEvent event, String tag) {
		this.shareAction = action;
		this.shareEvent = event;
		this.shareTag = tag;
	}

	@Override
	public void onFailure(int statusCode, String error, Throwable throwable) {
		ChapterBundleEvent chapterEvent = new ChapterBundleEvent(false,
				shareEvent.category, shareEvent.chapterId, "", shareEvent.bundle);
		this.shareAction.mEventBus.post(chapterEvent);
	}

	@Override
	public void onSuccess(int statusCode, Headers Response, String s) {
		IydLog.e("BSNA", "onEventBackgroundThread s=" + s);
		try {
			// A body that is not JSON throws here and falls to the catch, which posts the same
			// false result as a network failure.
			JSONObject root = new JSONObject(s);
			// optInt gives 0 for a missing flag, so a reply without one counts as failure.
			int flag = root.optInt("flag");
			if (flag != 1) {
				ChapterBundleEvent chapterEvent = new ChapterBundleEvent(
						false, shareEvent.category, shareEvent.chapterId, "",
						shareEvent.bundle);
				this.shareAction.mEventBus.post(chapterEvent);
			} else {
				String downloadUrl = root.optString("awardDownloadUrl");
				if (TextUtils.isEmpty(downloadUrl)) {
					ChapterBundleEvent chapterEvent = new ChapterBundleEvent(
							false, shareEvent.category, shareEvent.chapterId,
							"", shareEvent.bundle);
					this.shareAction.mEventBus.post(chapterEvent);
				} else {
					// The true result is posted before the download request.
					ChapterBundleEvent chapterEvent = new ChapterBundleEvent(
							true, shareEvent.category, shareEvent.chapterId,
							downloadUrl, shareEvent.bundle);
					this.shareAction.mEventBus.post(chapterEvent);

					// The download event takes an array of URLs; here it holds only the single
					// reward URL.
					String[] urls = new String[1];
					urls[0] = downloadUrl;
					DownloadBookByUrlEvent downloadBookByUrlEvent = new DownloadBookByUrlEvent(
							urls, BookShareNotifyAction.class,
							shareEvent.category, shareEvent.chapterId, shareTag);
					this.shareAction.mEventBus.post(downloadBookByUrlEvent);
				}
			}
		} catch (Exception e) {
			ChapterBundleEvent chapterEvent = new ChapterBundleEvent(false,
					shareEvent.category, shareEvent.chapterId, "",
					shareEvent.bundle);
			this.shareAction.mEventBus.post(chapterEvent);
		}
	}
}
