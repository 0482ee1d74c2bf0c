/*
 * On the done action during renaming, commits the name and, only if it is accepted, hides the
 * keyboard and leaves edit mode.
 */
package com.belderix.iydbookshelf.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

class NameEditorActionListener implements TextView.OnEditorActionListener {
    final SortPopupFragment shelf;

    NameEditorActionListener(SortPopupFragment shelf) {
        this.shelf = shelf;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == 6) { // keyboard IME_ACTION_DONE
            if (shelf.editing && shelf.commitName()) {
                shelf.hideKeyboard(shelf.nameEdit);
                shelf.setEditMode(false);
            }
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
