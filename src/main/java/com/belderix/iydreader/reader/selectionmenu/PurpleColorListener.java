/*
 * Applies one fixed line color to the menu's color images and note color when clicked, then posts
 * a tracking event naming the purple option.
 */
package com.belderix.iydreader.reader.selectionmenu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class PurpleColorListener implements View.OnClickListener {
	final SelectionMenu menu;

	PurpleColorListener(SelectionMenu selectionmenu) {
		menu = selectionmenu;
	}

	@Override
	public void onClick(View v) {
		final int color = -4512792;
		menu.updateLineColorImages(color);
		menu.setNoteColor(color);
		
		EventTracker.postRawEvent("IydReaderActivity",
                "reader", "click",
                "note_line_purple_layout", "color_purple");
	}
}
