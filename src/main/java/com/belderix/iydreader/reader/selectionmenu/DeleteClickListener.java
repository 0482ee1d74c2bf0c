/*
 * Removes the bookmark at the menu's start position only when that position is above zero, then
 * dismisses and hides the menu either way.
 */
package com.belderix.iydreader.reader.selectionmenu;

import android.view.View;

// 删除
class DeleteClickListener implements View.OnClickListener {
    final SelectionMenu menu;

    DeleteClickListener(SelectionMenu selectionmenu) {
        menu = selectionmenu;
    }

    @Override
    public void onClick(View view) {
        if ( menu.startPos > 0 )
            menu.readerView.removeBookmark(menu.startPos);
        menu.dismiss();
        menu.hideMenu();
    }
}
