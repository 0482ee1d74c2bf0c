/*
 * Opens the naming dialog for a new booklist from the chooser, prefilled with a default name.
 */
package com.belderix.iydbooklist.activity.activity.popwindow;

import android.view.View;
import android.view.Window;

import com.booklist.app.res.R;
import com.belderix.iydtools.utils.EventTracker;

class NewBooklistClickListener implements View.OnClickListener {
    final ChooseBooklistDialog dialog;

    NewBooklistClickListener(ChooseBooklistDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(dialog.hostActivity, dialog.hostActivity.getItemTag("ChooseBooklistDialog", v.getId()));
        dialog.dismiss();
        // The default name is the resource text, a space, and one more than the current count; for
        // example, two loaded lists give the suffix 3.
        int newBooklistNum = dialog.booklists.size() + 1;
        BookListEditDialog editDialog = new BookListEditDialog(dialog.hostActivity, dialog.hostActivity.getResources().getString(R.string.str_share_shudan_new_dialog) + " " + newBooklistNum);
        editDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // show() must come before the setters, because the edit dialog binds its buttons in
        // onCreate.
        editDialog.show();
        editDialog.setConfirmListener(new NewBooklistConfirmListener(this, editDialog));
        editDialog.setCancelListener(new NewBooklistCancelListener(this, editDialog));
    }
}
