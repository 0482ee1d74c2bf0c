package com.belderix.iydbooklist.activity.activity.activity;

import android.view.View;

import com.app.booklist.res.ResourceIds;
import com.belderix.iydcore.event.e.BookListEvent;
import com.belderix.iydtools.ToastUtil;

/**
 * Adds the selected books and then acts on the screen that opened this one.
 */
class AddBookConfirmClickListener implements View.OnClickListener {

    final AddBookActivity addActivity;


    AddBookConfirmClickListener(AddBookActivity addActivity) {
        this.addActivity = addActivity;
    }


    @Override
    public void onClick(View view) {
        // The selection is appended before the branch, so every path sees the merged list.
        addActivity.bookList.addAll(addActivity.bookSelectFragment.getSelectedBooks());
        // sourceActivity must not be null. A value that matches none of the names adds the books
        // but does nothing else.
        if (addActivity.sourceActivity.equals("CreatBooklistActivity")) {
            addActivity.createBookList();
        } else if (addActivity.sourceActivity.equals("EditBookListActivity")) {
            addActivity.mEvent.post(new BookListEvent(addActivity.bookList));
            addActivity.finish();
        } else if (addActivity.sourceActivity.equals("BookListPublishFragment")) {
            // Publishing needs at least one book; an empty list only shows a hint.
            if (addActivity.bookList.size() > 0) {
                addActivity.publishBookList();
            } else {
                ToastUtil.showShortToast(addActivity.mApp, addActivity.getResources().getString(ResourceIds.StringRes.str_share_shudan_add_tips));
            }
        }
    }

}
