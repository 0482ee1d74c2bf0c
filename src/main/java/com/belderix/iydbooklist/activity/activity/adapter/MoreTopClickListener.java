package com.belderix.iydbooklist.activity.activity.adapter;

import android.view.View;

import com.belderix.iydbooklist.activity.activity.popwindow.BookListMorePop;

/**
 * Popup entry that sends the stored sortIndex to actionListener.onTop and then dismisses the
 * popup.
 */
class MoreTopClickListener implements View.OnClickListener {

    final BookListMoreClickListener listener;

    final BookListMorePop popup;

    MoreTopClickListener(BookListMoreClickListener l, BookListMorePop popup) {
        this.listener = l;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        // actionListener is read at click time and must already be set on the adapter.
        listener.owner.actionListener.onTop(listener.sortIndex);
        popup.dismiss();
    }
}
