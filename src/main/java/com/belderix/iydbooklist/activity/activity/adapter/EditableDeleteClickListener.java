package com.belderix.iydbooklist.activity.activity.adapter;

import android.view.View;

import com.belderix.iydbooklist.activity.activity.popwindow.BookListMorePop;

/**
 * Popup entry that reports the stored sortIndex to actionListener.onDelete and then dismisses the
 * popup.
 */
class EditableDeleteClickListener implements View.OnClickListener {

    final EditableMoreClickListener listener;

    final BookListMorePop popup;

    EditableDeleteClickListener(EditableMoreClickListener l, BookListMorePop popup) {
        this.listener = l;
        this.popup = popup;
    }

    @Override
    public void onClick(android.view.View v) {
        // Reads actionListener at click time, so the adapter must have one set by then.
        listener.owner.actionListener.onDelete(listener.sortIndex);
        popup.dismiss();
    }
}
