package com.belderix.iydbooklist.activity.activity.activity;

import android.view.View;

import com.belderix.iydtools.ToastUtil;

/**
 * Opens the add-book flow for the edited booklist, but only when its id is positive.
 */
class BookListIdClickListener implements View.OnClickListener {

    final EditBookListActivity editActivity;


    BookListIdClickListener(EditBookListActivity editActivity) {
        this.editActivity = editActivity;
    }


    @Override
    public void onClick(View view) {
        // Zero or a negative id, such as the -1 that EditBookListSubmitCallback treats as "not yet
        // created", shows an error toast instead.
        if (editActivity.booklistId > 0) {
            editActivity.startAddBook(editActivity.booklistId);
        } else {
            ToastUtil.showShortToast(editActivity.mApp, "当前书单id出现错误");
        }
    }

}
