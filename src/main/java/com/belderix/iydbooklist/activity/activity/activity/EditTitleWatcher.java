/*
 * Watches the booklist title field. After each change it shows a length warning once the text
 * passes 15 characters and moves the cursor to the end. It only warns and never cuts the text.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.app.booklist.res.ResourceIds;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.IydLog;

class EditTitleWatcher implements TextWatcher {

    final EditBookListActivity editActivity;


    EditTitleWatcher(EditBookListActivity editActivity) {
        this.editActivity = editActivity;
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        IydLog.e("charSequence", charSequence.toString());
    }


    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }


    @Override
    public void afterTextChanged(Editable editable) {
        IydLog.e("editable", editable.toString());
        // A 16th character triggers the toast, and so does every later change while the text stays
        // longer than 15.
        if (editable.length() > 15) {
            ToastUtil.showShortToast(editActivity.mApp, editActivity.getString(ResourceIds.StringRes.str_toast1));
        }
        // The cursor is placed after the last character on every change, including edits made in
        // the middle.
        editActivity.titleEdit.setSelection(editable.length());
    }

}
