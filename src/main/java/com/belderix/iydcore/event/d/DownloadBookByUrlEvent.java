/*
 * Carries a URL list, an Activity class, a book id, a chapter id and an event name for a
 * DialogClickEvent. All are set by the one constructor, which also sets tag 0.
 */
package com.belderix.iydcore.event.d;

import java.util.Arrays;

import com.belderix.iydtools.app.DialogClickEvent;

public class DownloadBookByUrlEvent extends DialogClickEvent {
	public String[] urls;
	public Class<?> activityClass;
	public String bookId;
	public String chapterId;
	public String eventName;

	public DownloadBookByUrlEvent(String[] urls, Class<?> cls, String bookId, String chapterId, String eventName) {
		this.urls = urls;
		this.activityClass = cls;
		this.bookId = bookId;
		this.chapterId = chapterId;
		this.eventName = eventName;
		tag = 0;
	}

	/**
	 * The class prints through Class.toString, as cls=class followed by the full class name, or
	 * cls=null when it is unset.
	 */
	@Override
	public String toString() {
		return "DownloadBookByUrlEvent{" +
				"urls=" + Arrays.toString(urls) +
				", cls=" + activityClass +
				", bookId='" + bookId + '\'' +
				", chapterId='" + chapterId + '\'' +
				", eventName='" + eventName + '\'' +
				'}';
	}
}
