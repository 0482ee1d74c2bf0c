package com.belderix.iydbooklist.activity.activity.adapter;

import android.view.View;

import com.belderix.iydbooklist.activity.activity.popwindow.BookListMorePop;

/**
 * Popup entry that reports the stored sortIndex to actionListener.onTop and then dismisses the
 * popup.
 */
class EditableTopClickListener implements View.OnClickListener {

    final EditableMoreClickListener listener;

    final BookListMorePop popup;

    EditableTopClickListener(EditableMoreClickListener l, BookListMorePop popup) {
        this.listener = l;
        this.popup = popup;
    }

    @Override
    public void onClick(android.view.View v) {
        // Reads actionListener when tapped, so it must already be set on the adapter.
        listener.owner.actionListener.onTop(listener.sortIndex);
        popup.dismiss();
    }
}
