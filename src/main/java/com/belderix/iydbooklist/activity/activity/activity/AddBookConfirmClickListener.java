/*
 * Handles the confirm tap on the add-book screen by gathering the adapter's selected books and
 * then acting on the activity's ref value. For a new booklist it submits the booklist. For an
 * edited one it hands the books back through an event and closes. For the publish fragment it
 * submits the edit, but only when books were chosen.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import android.view.View;

import com.app.booklist.res.ResourceIds;
import com.belderix.iydcore.event.e.BookListEvent;
import com.belderix.iydtools.ToastUtil;

class AddBookConfirmClickListener implements View.OnClickListener {

    final AddBookActivity addActivity;


    AddBookConfirmClickListener(AddBookActivity addActivity) {
        this.addActivity = addActivity;
    }


    @Override
    public void onClick(View view) {
        // Appends the adapter's current selection to selectedBooks, so every branch below works on
        // the combined list.
        addActivity.selectedBooks.addAll(addActivity.adapter.getSelectedBooks());
        // ref must not be null. A value that matches none of the names adds the books
        // but does nothing else.
        if (addActivity.ref.equals("CreatBooklistActivity")) {
            addActivity.submitNewBooklist();
        } else if (addActivity.ref.equals("EditBookListActivity")) {
            // Hands the combined list back to the edit screen as a BookListEvent on the event bus
            // and closes this screen, without any network call here.
            addActivity.mEvent.post(new BookListEvent(addActivity.selectedBooks));
            addActivity.finish();
        } else if (addActivity.ref.equals("BookListPublishFragment")) {
            // An empty selection submits nothing and only shows the add hint, so at least one book
            // is needed.
            if (addActivity.selectedBooks.size() > 0) {
                addActivity.submitEditBooklist();
            } else {
                ToastUtil.showShortToast(addActivity.mApp, addActivity.getResources().getString(ResourceIds.StringRes.str_share_shudan_add_tips));
            }
        }
    }

}
