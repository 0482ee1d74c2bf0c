/*
 * Handles a tap on an existing booklist in the chooser. The chooser closes, the tapped list's id
 * becomes selectedId, and the books are added to that list when the id is positive.
 */
package com.belderix.iydbooklist.activity.activity.popwindow;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydtools.ToastUtil;

class BooklistItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseBooklistDialog dialog;

    BooklistItemClickListener(ChooseBooklistDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        dialog.dismiss();
        dialog.selectedId = dialog.booklists.get(position).bookListId;
        // An id of 0 or below shows a fixed message instead; 0 is also what optInt yields when the
        // server omitted "id".
        if (dialog.selectedId > 0)
            dialog.addBooksToBooklist(dialog.selectedId);
        else
            ToastUtil.showShortToast(dialog.hostActivity.getApp(), "书单不存在");
    }
}
