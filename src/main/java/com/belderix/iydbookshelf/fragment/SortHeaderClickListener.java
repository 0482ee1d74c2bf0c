/*
 * Tapping the header closes the popup; while renaming, it closes only once the typed name is
 * accepted, hiding the keyboard first.
 */
package com.belderix.iydbookshelf.fragment;

import android.view.View;

class SortHeaderClickListener implements View.OnClickListener {
    final SortPopupFragment shelf;

    SortHeaderClickListener(SortPopupFragment shelf) {
        this.shelf = shelf;
    }

    @Override
    public void onClick(View v) {
        if (shelf.editing) {
            if (shelf.commitName()) {
                shelf.hideKeyboard(shelf.nameEdit);
                shelf.remove();
            }
        } else {
            shelf.remove();
        }
    }
}
