/*
 * Handles the edit entry of the book-list popup. It posts an ActivityRequestEvent carrying the
 * requesting activity's class and the list id, which is the event type
 * OpenEditBookListActivityAction listens for to launch EditBookListActivity, then closes the
 * popup.
 */
package com.belderix.iyd.pellevex.booklist;

import android.view.View;

import com.belderix.iydbooklist.activity.activity.popwindow.BookListMorePop;
import com.belderix.iydcore.event.e.ActivityRequestEvent;
import com.belderix.iydtools.app.IydBaseActivity;

class EditBookListClickListener implements View.OnClickListener {
    final OpenBookListMorePopAction action;
    final IydBaseActivity activity;
    final int bookListId;
    final BookListMorePop pop;

    EditBookListClickListener(OpenBookListMorePopAction action, IydBaseActivity activity, int bookListId, BookListMorePop pop) {
        this.action = action;
        this.activity = activity;
        this.bookListId = bookListId;
        this.pop = pop;
    }

    @Override
    public void onClick(View view) {
        ActivityRequestEvent requestEvent = new ActivityRequestEvent(activity.getThisClass(), bookListId);
        action.mEventBus.post(requestEvent);
        pop.dismiss();
    }
}
