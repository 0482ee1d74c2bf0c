/*
 * Tapping the shelf name starts renaming, but only for a bound folder whose id is neither null nor
 * zero; any other folder gets a short toast.
 */
package com.belderix.iydbookshelf.fragment;

import android.view.View;

import com.belderix.iydbookshelf.R;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;

class RenameClickListener implements View.OnClickListener {
    final SortPopupFragment shelf;
    final IydBaseActivity activity;

    RenameClickListener(SortPopupFragment shelf, IydBaseActivity activity) {
        this.shelf = shelf;
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        if (shelf.shelf.folder.getId() != null && shelf.shelf.folder.getId() != 0) {
            // Edit mode comes first so the editor is visible and focused when the keyboard is
            // requested.
            shelf.setEditMode(true);
            shelf.showKeyboard(shelf.nameEdit);
        } else {
            ToastUtil.showShortToast(shelf.activity.getApp(), activity.getString(R.string.str_bookshelf_shelf_not));
        }
    }
}
