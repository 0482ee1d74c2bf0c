/*
 * In mode 4 asks the activity to save the bookmark note at startPos and dismisses the menu,
 * otherwise saves a bookmark with the flag set to true; hides the menu in both cases.
 */
package com.belderix.iydreader.reader.selectionmenu;

import android.view.View;

import ui.IydReaderActivity;

// 分享
class ShareClickListener implements View.OnClickListener {
    final SelectionMenu menu;

    ShareClickListener(SelectionMenu selectionmenu) {
        menu = selectionmenu;
    }

    @Override
    public void onClick(View view) {
        if ( 4 == menu.touchMode ) {
            ((IydReaderActivity) menu.readerView.getContext()).saveBookmarkNote(menu.startPos );
            menu.dismiss();
        } else {
            menu.saveBookmark(menu.titleText, true);
        }
        menu.hideMenu();
    }
}
