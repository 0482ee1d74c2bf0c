/*
 * Applies one fixed line color to both the menu's color images and its note color when clicked,
 * then posts a tracking event naming the orange option.
 */
package com.belderix.iydreader.reader.selectionmenu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class OrangeColorListener implements View.OnClickListener {
    final SelectionMenu menu;

    OrangeColorListener(SelectionMenu selectionmenu) {
        menu = selectionmenu;
    }

    @Override
    public void onClick(View v) {
        final int color = -290540;
        menu.updateLineColorImages(color);
        menu.setNoteColor(color);

        EventTracker.postRawEvent("IydReaderActivity",
                "reader", "click",
                "note_line_orange_layout", "color_orange");
    }
}
