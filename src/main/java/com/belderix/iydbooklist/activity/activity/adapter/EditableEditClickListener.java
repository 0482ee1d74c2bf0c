package com.belderix.iydbooklist.activity.activity.adapter;

import android.view.View;

import com.belderix.iydbooklist.activity.activity.popwindow.BookListMorePop;

/**
 * Popup entry that calls actionListener.onEdit with the stored sortIndex and position, then
 * dismisses the popup.
 */
class EditableEditClickListener implements View.OnClickListener {

    final EditableMoreClickListener listener;

    final BookListMorePop popup;

    EditableEditClickListener(EditableMoreClickListener l, BookListMorePop popup) {
        this.listener = l;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Arguments are passed as sortIndex first and position second, in that order.
        listener.owner.actionListener.onEdit(listener.sortIndex, listener.position);
        popup.dismiss();
    }

}
