/*
 * Opens details for the book bound to the book info dialog and chooses the path by how the book
 * was added. For addedFrom 0 and 4, each builds a URL from its own base plus the book id and posts
 * it as a BookUrlOpenEvent. Any other value only shows a tip toast. Nothing happens when no book
 * is bound.
 */
package com.belderix.iydbookshelf.dialog;

import android.view.View;

import com.belderix.iydbookshelf.ShelfDataSource;
import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydcore.event.f.BookLaunchEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;

class BookInfoIntroductionListener implements View.OnClickListener {
    final BookInfoDialog bookInfoDialog;

    BookInfoIntroductionListener(BookInfoDialog dialog) {
        bookInfoDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (bookInfoDialog.book != null) {
            // For addedFrom 0 the URL is shelfBookInfoUrl followed by the id, so id "123" gives
            // shelfBookInfoUrl + "123"; the dialog is dismissed in either verbose branch.
            if (bookInfoDialog.book.getAddedFrom() == 0) {
                final String id = bookInfoDialog.book.getBookId();
                String bookId = id;
                // A null id becomes the empty string, so the URL ends at the base and
                // BookLaunchEvent receives "".
                if (id == null) {
                    bookId = "";
                }
                // With verbose logging on, a BookLaunchEvent (the book detail screen) is sent instead of opening the web
                // page.
                if (IydLog.getVerbose()) {
                    // The launch event is built with the activity's runtime class, while the URL
                    // event uses getThisClass().
                    bookInfoDialog.activity.getEventBus().post(new BookLaunchEvent(bookInfoDialog.activity.getClass(), bookId));
                } else {
                    String url = ApiUrls.shelfBookInfoUrl
                            + bookId;
                    BookUrlOpenEvent openEvent = new BookUrlOpenEvent(bookInfoDialog.activity.getThisClass(), url, getClass().getName());
                    bookInfoDialog.activity.getEventBus().post(openEvent);
                }
                bookInfoDialog.dismiss();
            } else if (bookInfoDialog.book.getAddedFrom() == 4) {
                final String id = bookInfoDialog.book.getBookId();
                String bookId = id;
                if (id == null) {
                    bookId = "";
                }
                if (IydLog.getVerbose()) {
                    bookInfoDialog.activity.getEventBus().post(new BookLaunchEvent(bookInfoDialog.activity.getClass(), bookId));
                } else {
                    String url = ApiUrls.shelfJidiBookInfoUrl
                            + bookId;
                    BookUrlOpenEvent openEvent = new BookUrlOpenEvent(bookInfoDialog.activity.getThisClass(), url, getClass().getName());
                    bookInfoDialog.activity.getEventBus().post(openEvent);
                }
                bookInfoDialog.dismiss();
            } else {
                // For any other source the book info dialog stays open and only the tip toast is
                // shown.
                ToastUtil.showShortToast(bookInfoDialog.activity.getApp(), bookInfoDialog.activity.getResources().getString(ShelfDataSource.string.str_book_jianjie_tip));
            }
            // The click is tracked in all three branches, keyed by the clicked view's id.
            EventTracker.trackActivityClick(bookInfoDialog.activity, bookInfoDialog.getItemTag(Integer.valueOf(view.getId())));
        }
    }
}
