/*
 * Handles the editable adapter's row actions on the published lists screen. onTop and onDelete do
 * not change the list themselves; each posts an event on the host IydBaseActivity's event bus,
 * carrying the activity's class from getThisClass and the row data. onEdit opens the fragment's
 * delete confirm dialog for the given id and row. Each action casts the host activity to
 * IydBaseActivity, so the fragment must sit in such an activity.
 */
package com.belderix.iydbooklist.activity.activity.fragment;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.e.ActivityRequestEvent;
import com.belderix.iydcore.event.e.PermissionRequestEvent;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydbooklist.activity.activity.BookListActionListener;
import com.belderix.iydbooklist.activity.activity.BookListLoader;

import java.util.List;

class PublishItemActionListener implements BookListActionListener {

    private final BookListPublishFragment fragment;

    PublishItemActionListener(BookListPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTop(int position) {
        // The ActivityRequestEvent carries the row position, not a book list id.
        ActivityRequestEvent activityEvent = new ActivityRequestEvent(((IydBaseActivity) fragment.getActivity()).getThisClass(), position);
        ((IydBaseActivity) fragment.getActivity()).getEventBus().post(activityEvent);
    }

    @Override
    public void onDelete(int booklistId) {
        // A new BookListLoader is made on each call; fetchBooks returns that list's books, whose
        // ids are copied in order into an array of the same size, e.g. three books give three ids.
        BookListLoader bookListLoader = new BookListLoader(fragment.app);
        List<Book> books = bookListLoader.fetchBooks(booklistId);
        String[] ids = new String[books.size()];
        for (int i = 0; i < books.size(); i++) {
            ids[i] = books.get(i).getBookId();
        }
        IydLog.e("--books", "" + books.size());
        // The permission event carries the book list id together with the ids of every book in it.
        PermissionRequestEvent prEvent =
                new PermissionRequestEvent(((IydBaseActivity)fragment.getActivity()).getThisClass(), booklistId, ids);
        ((IydBaseActivity)fragment.getActivity()).getEventBus().post(prEvent);
    }

    @Override
    public void onEdit(int booklistId, int position) {
        fragment.showDeleteDialog(booklistId, position);
    }
}
