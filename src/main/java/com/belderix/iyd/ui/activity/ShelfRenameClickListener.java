/*
 * Confirms the bookshelf rename dialog: an empty name shows a tip and leaves the dialog open,
 * while any other name is saved, applied to the activity and confirmed with a toast, and the
 * dialog is closed.
 */
package com.belderix.iyd.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydbookshelf.dialog.IydEditDialog;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;

class ShelfRenameClickListener implements View.OnClickListener {

    final VenusActivity activity;
    final IydEditDialog dialog;

    ShelfRenameClickListener(VenusActivity activity, IydEditDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String name = dialog.getInputText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortToast(activity.getApp(), activity.getResources().getString(R.string.str_bookshelf_name_null_tip));
        } else {
            // The name is saved to preferences first; the rename dialog reads its initial text
            // from there the next time it opens.
            Prefs.putString(SPKey.SHELF_NAME, name);
            activity.setShelfName(name);
            ToastUtil.showShortToast(activity.getApp(), activity.getResources().getString(R.string.str_bookshelf_edit_success));
            dialog.dismiss();
        }
    }
}
