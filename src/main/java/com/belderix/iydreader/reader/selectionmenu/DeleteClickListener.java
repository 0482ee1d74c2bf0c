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
        // Only positive ids are removed. The menu is dismissed and hidden either way.
        if ( menu.bookmarkId > 0 )
            menu.readerView.removeBookmark(menu.bookmarkId);
        menu.dismiss();
        menu.hideMenu();
    }
}
