/*
 * Event that names an activity class at construction, with tag 0, and then gathers book ids, a
 * numeric id and a status-bar flag through setters. A receiver reads these values through getters.
 * All fields are private, so after construction only the setters can change them.
 */
package com.belderix.iydcore.event.g;

import android.app.Activity;
import android.os.Bundle;

import com.belderix.iydtools.app.DialogClickEvent;

public class OpenImportNoteEvent extends DialogClickEvent{
	
	private Class<? extends Activity> activityClass;
	private String bookId;
	private String cmBookId;
	/**
	 * Has a getter but no setter, and no code in this class assigns it.
	 */
	private Bundle bundle;
	private long id;
	private boolean showStatusBar;

	public OpenImportNoteEvent(Class<? extends Activity> Cls){
		tag =0;
		this.activityClass  =Cls;
	}

	public String getBookId() {
		return bookId;
	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
	}

	public Bundle getBundle() {
		return bundle;
	}
	
	
	public Class<? extends Activity> getActivityClass() {
		return activityClass;
	}
	
	public String getCmBookId() {
		return cmBookId;
	}

	public void setCmBookId(String cmBookId) {
		this.cmBookId = cmBookId;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	
	
	public boolean isShowStatusBar() {
		return showStatusBar;
	}

	public void setShowStatusBar(boolean showStatusBar) {
		this.showStatusBar = showStatusBar;
	}

	/**
	 * Builds a one-line dump of every field and wraps both id strings in single quotes. A null
	 * bookId prints as 'null', quotes included.
	 */
	@Override
	public String toString() {
		return "OpenImportNoteEvent{" +
				"bookId='" + bookId + '\'' +
				", cls=" + activityClass +
				", cmBookId='" + cmBookId + '\'' +
				", id=" + id +
				", bundle=" + bundle +
				", isShowStatusBar=" + showStatusBar +
				'}';
	}
}
