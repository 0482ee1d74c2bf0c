/*
 * Carries one public data string for a DialogClickEvent; toString prints it quoted, for example
 * data='x', or data='null' when it is unset.
 */
package com.belderix.iydcore.event.d;

import com.belderix.iydtools.app.DialogClickEvent;

public class DownloadAllChapterEvent extends DialogClickEvent {
	public String data;

	@Override
	public String toString() {
		return "DownloadAllChapterEvent{" +
				"data='" + data + '\'' +
				'}';
	}
}
