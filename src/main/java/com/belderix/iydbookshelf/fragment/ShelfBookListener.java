/*
 * Routes book-grid gestures back to BookShelfFragment: a tap opens a book or first requests a
 * check, a selection refreshes the adapter and selected count, a long press opens the manager
 * dialog, and a move updates the group model and broadcasts the new shelf groups. Selection-mode
 * changes are forwarded to the fragment's edit mode.
 */
package com.belderix.iydbookshelf.fragment;

import com.belderix.iydbookshelf.R;
import com.belderix.iydbookshelf.adapter.BookSelectionListener;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.d.CheckCMBookEvent;
import com.belderix.iydcore.event.g.ShelfItemsEvent;
import com.belderix.iydcore.event.open.BookOpenRequestEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetworkUtils;

import java.util.List;

class ShelfBookListener extends BookSelectionListener {
    final BookShelfFragment fragment;

    ShelfBookListener(BookShelfFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onBookClick(Book book) {
        // Checks run in this order and each returns early: offline with a deletable book shows a
        // no-network toast, a book with cached download progress shows a please-wait toast, and a
        // detached fragment does nothing.
        if (!NetworkUtils.isNetworkAvailable(fragment.app) && fragment.canDelete(book)) {
            ToastUtil.showShortToast(fragment.app, fragment.getString(R.string.str_neterror_nonet));
            return;
        }

        if (fragment.shelfAdapter.hasCachedProgress(book.getBookId())) {
            ToastUtil.showShortToast(fragment.app, "图书正在下载，请稍候！");
            return;
        }

        if (fragment.getActivity() == null) {
            return;
        }

        // A book with addedFrom 4 whose file is absent is not opened directly; a CheckCMBookEvent
        // is posted and a loading dialog is shown on the UI thread instead.
        if (book.getAddedFrom() == 4 && !BookShelfFragment.bookFileExists(book)) {
            CheckCMBookEvent event = new CheckCMBookEvent(book.getBookId(), fragment.activity.getThisClass());
            fragment.mEvent.post(event);
            fragment.activity.runOnUiThread(new LoadingDialogTask(this));
        } else {
            fragment.mEvent.post(new BookOpenRequestEvent(fragment.activity.getClass(), book));
        }
    }

    @Override
    public void onBookSelected(Book book) {
        fragment.shelfAdapter.notifyDataSetChanged();
        fragment.refreshSelectCount();
    }

    @Override
    public void onBookLongClick(Book book) {
        fragment.showBookManagerDialog(book);
    }

    @Override
    public void onBooksMoved(long categoryId, List<Book> books) {
        // The data model is updated before the adapter is notified and before the ShelfItemsEvent
        // is built, so the event carries the moved books' new groups; BOOK_QUEUE is then set to
        // 19.
        fragment.shelfAdapter.getDataModel().updateGroupBooks(categoryId, books);
        fragment.shelfAdapter.notifyDataSetChanged();
        fragment.mEvent.post(new ShelfItemsEvent(fragment.shelfAdapter.getDataModel().getShelfGroups()));
        Prefs.putInt(SPKey.BOOK_QUEUE, 19);
    }

    @Override
    public void onSelectModeChanged(boolean isSelectMode) {
        fragment.setEditMode(isSelectMode);
    }
}
