/*
 * Saves a bookmark from the menu's title text with the flag set to false, then dismisses and hides
 * the menu.
 */
package com.belderix.iydreader.reader.selectionmenu;

import android.view.View;

class HighlightClickListener implements android.view.View.OnClickListener {

    final SelectionMenu menu;

    HighlightClickListener(SelectionMenu selectionmenu) {
        menu = selectionmenu;
    }

    @Override
    public void onClick(View view)
    {
        menu.saveBookmark(menu.titleText, false);
        menu.dismiss();
        menu.hideMenu();
    }
}
