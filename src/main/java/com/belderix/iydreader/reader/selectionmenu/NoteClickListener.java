/*
 * Opens the activity's note editor: in mode 4 for the existing bookmark at startPos with its
 * position and title text, otherwise for the current selection text with position -1.
 */
package com.belderix.iydreader.reader.selectionmenu;

import android.view.View;

import ui.IydReaderActivity;

// 写批注
class NoteClickListener implements View.OnClickListener {
    final SelectionMenu menu;

    NoteClickListener(SelectionMenu selectionmenu) {
        menu = selectionmenu;
    }

    @Override
    public void onClick(View view) {
        if ( 4 == menu.touchMode ) {
            ((IydReaderActivity) menu.readerView.getContext()).openNoteEditor(menu.startPos, menu.posText, menu.titleText );
            menu.dismiss();
            menu.hideMenu();
        } else {
            ((IydReaderActivity) menu.readerView.getContext()).openNoteEditor(-1, menu.selection.text, null);
            // In this branch the menu is hidden only if still showing, and it is not dismissed.
            if ( menu.isShowing() ){
                menu.hideMenu();
            }
        }
    }
}
