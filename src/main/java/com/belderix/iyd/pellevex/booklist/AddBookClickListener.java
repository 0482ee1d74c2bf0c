/*
 * Handles a tap on the add-book entry of a book-list popup. It loads the list's current book ids,
 * posts them with the list id and the requesting activity's class as a PermissionRequestEvent,
 * then closes the popup.
 */
package com.belderix.iyd.pellevex.booklist;

import android.view.View;

import com.belderix.iydbooklist.activity.activity.BookListLoader;
import com.belderix.iydbooklist.activity.activity.popwindow.BookListMorePop;
import com.belderix.iydcore.event.e.PermissionRequestEvent;
import com.belderix.iydtools.app.IydBaseActivity;

class AddBookClickListener implements View.OnClickListener {
    final OpenBookListMorePopAction action;
    final int bookListId;
    final IydBaseActivity activity;
    final BookListMorePop pop;

    AddBookClickListener(OpenBookListMorePopAction action, int bookListId, IydBaseActivity activity, BookListMorePop pop) {
        this.action = action;
        this.bookListId = bookListId;
        this.activity = activity;
        this.pop = pop;
    }

    @Override
    public void onClick(View view) {
        // A new loader is built on each tap, so the ids are read at click time rather than when
        // the popup was built.
        BookListLoader loader = new BookListLoader(action.mIydApp);
        String[] ids = loader.fetchBookIds(bookListId);
        PermissionRequestEvent permissionEvent = new PermissionRequestEvent(activity.getThisClass(), bookListId, ids);
        action.mEventBus.post(permissionEvent);
        pop.dismiss();
    }
}
