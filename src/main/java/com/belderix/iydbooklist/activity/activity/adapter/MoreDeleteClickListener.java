package com.belderix.iydbooklist.activity.activity.adapter;

import android.view.View;

import com.belderix.iydbooklist.activity.activity.popwindow.BookListMorePop;

/**
 * Popup entry that sends the stored sortIndex to actionListener.onDelete and then dismisses the
 * popup.
 */
class MoreDeleteClickListener implements View.OnClickListener {

    final BookListMoreClickListener listener;

    final BookListMorePop popup;

    MoreDeleteClickListener(BookListMoreClickListener l, BookListMorePop popup) {
        this.listener = l;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        // actionListener is read at click time and must be set on the adapter by then.
        listener.owner.actionListener.onDelete(listener.sortIndex);
        popup.dismiss();
    }
}
