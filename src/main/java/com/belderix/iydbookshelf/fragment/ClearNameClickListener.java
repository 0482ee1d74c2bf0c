/*
 * Empties the popup's shelf-name editor when the clear button is tapped, leaving edit mode and the
 * keyboard as they are.
 */
package com.belderix.iydbookshelf.fragment;

import android.view.View;

class ClearNameClickListener implements View.OnClickListener {
    final SortPopupFragment shelf;

    ClearNameClickListener(SortPopupFragment shelf) {
        this.shelf = shelf;
    }

    @Override
    public void onClick(View v) {
        shelf.nameEdit.setText("");
    }
}
