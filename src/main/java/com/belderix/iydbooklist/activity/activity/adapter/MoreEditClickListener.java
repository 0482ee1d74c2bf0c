package com.belderix.iydbooklist.activity.activity.adapter;

import android.view.View;

import com.belderix.iydbooklist.activity.activity.popwindow.BookListMorePop;

/**
 * Popup entry that calls actionListener.onEdit with the stored sortIndex and position, then
 * dismisses the popup.
 */
class MoreEditClickListener implements View.OnClickListener {

    final BookListMoreClickListener listener;

    final BookListMorePop popup;

    MoreEditClickListener(BookListMoreClickListener l, BookListMorePop popup) {
        this.listener = l;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        // Passes sortIndex first and position second, as BookListMoreClickListener stored them.
        listener.owner.actionListener.onEdit(listener.sortIndex, listener.position);
        popup.dismiss();
    }
}
