/*
 * Handles the delete entry of the book-list popup. It opens the delete confirmation dialog for the
 * list and activity carried in the original ActivityViewEvent, then closes the popup.
 */
package com.belderix.iyd.pellevex.booklist;

import android.view.View;

import com.belderix.iydbooklist.activity.activity.popwindow.BookListMorePop;
import com.belderix.iydcore.event.e.ActivityViewEvent;

class DeleteBookListClickListener implements View.OnClickListener {
    final OpenBookListMorePopAction action;
    final ActivityViewEvent event;
    final boolean isMine;
    final BookListMorePop pop;

    DeleteBookListClickListener(OpenBookListMorePopAction action, ActivityViewEvent event, boolean isMine, BookListMorePop pop) {
        this.action = action;
        this.event = event;
        this.isMine = isMine;
        this.pop = pop;
    }

    @Override
    public void onClick(View view) {
        // The event's requestCode is the book-list id here.
        action.showDelPop(event.requestCode, event.activity, isMine);
        pop.dismiss();
    }
}
