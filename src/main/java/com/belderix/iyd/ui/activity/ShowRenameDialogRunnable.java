/*
 * Opens the bookshelf rename dialog and fills in its text, hint and title, using the stored shelf
 * name or the default name string when none is stored.
 */
package com.belderix.iyd.ui.activity;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydbookshelf.dialog.IydEditDialog;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;

class ShowRenameDialogRunnable implements Runnable {

    final VenusActivity activity;
    final IydEditDialog dialog;

    ShowRenameDialogRunnable(VenusActivity activity, IydEditDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.show();
        // ShelfRenameClickListener writes this same preference, so the dialog starts with the last
        // saved name.
        String name = Prefs.getString(SPKey.SHELF_NAME, activity.getResources().getString(R.string.str_bookshelf_default_name));
        dialog.setInputText(name);
        dialog.setInputHint(activity.getResources().getString(R.string.str_bookshelf_name_hint));
        dialog.setTitle(activity.getResources().getString(R.string.str_bookshelf_rename));
    }
}
