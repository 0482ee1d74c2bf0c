/*
 * Applies one fixed line color to both the menu's color images and its note color when clicked,
 * then posts a tracking event naming the blue option.
 */
package com.belderix.iydreader.reader.selectionmenu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class BlueColorListener implements View.OnClickListener {
    final SelectionMenu menu;

    BlueColorListener(SelectionMenu selectionmenu) {
        menu = selectionmenu;
    }

    @Override
    public void onClick(View v) {
        final int color = -15361056;
        menu.updateLineColorImages(color);
        menu.setNoteColor(color);

        EventTracker.postRawEvent("IydReaderActivity",
                "reader", "click",
                "note_line_blue_layout", "color_blue");
    }
}
