/*
 * Applies one fixed line color to both the menu's color images and its note color when clicked,
 * then posts a tracking event naming the green option.
 */
package com.belderix.iydreader.reader.selectionmenu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * 划线的颜色选择器
 */
class GreenColorListener implements View.OnClickListener {
    final SelectionMenu menu;

    GreenColorListener(SelectionMenu selectionmenu) {
        menu = selectionmenu;
    }

    @Override
    public void onClick(View v) {
        final int color = -10174416;
        menu.updateLineColorImages(color);
        menu.setNoteColor(color);

        EventTracker.postRawEvent("IydReaderActivity", "reader",
                "click", "note_line_green_layout", "color_green");
    }
}
