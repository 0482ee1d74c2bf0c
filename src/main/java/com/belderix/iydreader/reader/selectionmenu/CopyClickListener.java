/*
 * Hands selected text to the reader activity's copyText and then hides the menu, unless no
 * bookmark text could be built.
 */
package com.belderix.iydreader.reader.selectionmenu;

import android.text.TextUtils;
import android.view.View;

import com.belderix.iydreader.reader.Bookmark;

import ui.IydReaderActivity;

// 拷贝
class CopyClickListener implements View.OnClickListener {
    final SelectionMenu menu;

    CopyClickListener(SelectionMenu selectionmenu) {
        menu = selectionmenu;
    }

    @Override
    public void onClick(View view) {
        // Mode 4 copies menu.posText and dismisses. Other modes copy the bookmark text and clear the
        // selection.
        if ( 4 == menu.touchMode ) {
            ((IydReaderActivity) menu.readerView.getContext()).copyText(menu.posText);
            menu.dismiss();
        } else {
            Bookmark bkmk = menu.buildBookmark(menu.selection);
            // Returning here skips hideMenu, so the menu stays on screen.
            if ( null == bkmk || TextUtils.isEmpty(bkmk.getPosText()) )
                return;
            IydReaderActivity act = (IydReaderActivity) menu.readerView.getContext();
            act.copyText(bkmk.getPosText());
            menu.clearSelection();
        }
        menu.hideMenu();
    }
}
