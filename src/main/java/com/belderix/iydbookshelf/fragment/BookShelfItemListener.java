/*
 * Routes taps, long presses and selection changes from the shelf adapter to the fragment. A tap on
 * a book first passes offline and still-downloading checks. Depending on the book's getAddedFrom()
 * value, it then opens the add-book flow, posts a check event before loading, or posts an open
 * request. The fragment's bookClickEnabled flag, shared with ResetBookClickFlag, lets the add-book
 * flow start at most once per second.
 */
package com.belderix.iydbookshelf.fragment;

import com.belderix.iydbookshelf.R;
import com.belderix.iydbookshelf.adapter.BookSelectionListener;
import com.belderix.iydbookshelf.dialog.AddBookDialog;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.d.CheckCMBookEvent;
import com.belderix.iydcore.event.book.AddBookRequestEvent;
import com.belderix.iydcore.event.open.BookOpenRequestEvent;
import com.belderix.iydcore.model.BookSortItem;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.IydLog;

class BookShelfItemListener extends BookSelectionListener {

    final BookShelfFragment fragment;

    BookShelfItemListener(BookShelfFragment f) {
        this.fragment = f;
    }

    @Override
    public void onBookClick(Book book) {
        // When offline, taps on books for which canDelete returns true stop here with a no-network
        // toast.
        if (!NetworkUtils.isNetworkAvailable(fragment.app) && fragment.canDelete(book)) {
            ToastUtil.showShortToast(fragment.app, fragment.getString(R.string.str_neterror_nonet));
            return;
        }

        // A book whose id still has cached download progress in the adapter only gets a
        // please-wait toast.
        if (fragment.shelfAdapter.hasCachedProgress(book.getBookId())) {
            ToastUtil.showShortToast(fragment.app, "图书正在下载，请稍候！");
        } else {
            if (fragment.getActivity() != null) {
                if (book.getAddedFrom() == 5) {

                    // Taps within one second of the last accepted one are dropped. The flag is
                    // cleared here, and ResetBookClickFlag, posted on the main handler, sets it
                    // back after 1000 ms.
                    if (fragment.bookClickEnabled) {
                        fragment.bookClickEnabled = false;
                        fragment.activity.getMainHandler().postDelayed(new ResetBookClickFlag(this), 1000);

                        // With the log tag prefix "HaiWai", the request goes out as an event.
                        // Otherwise the add-book dialog is created on first use and reused on
                        // later taps.
                        if ("HaiWai".equals(IydLog.getTagPrefix())) {
                            fragment.mEvent.post(new AddBookRequestEvent(fragment.activity.getClass()));
                        } else {
                            if (fragment.addBookDialog == null) {
                                fragment.addBookDialog = new AddBookDialog(fragment.activity);
                            }

                            fragment.addBookDialog.show();
                        }
                    }
                } else {
                    // Any other book re-enables the flag at once, so the next add-book tap is not
                    // held back by the delay.
                    fragment.bookClickEnabled = true;

                    // Books with getAddedFrom() 4 and no file on disk are checked through an event
                    // first, and the loading dialog is shown via runOnUiThread.
                    if (book.getAddedFrom() == 4 && !BookShelfFragment.bookFileExists(book)) {
                        CheckCMBookEvent event = new CheckCMBookEvent(book.getBookId(), fragment.activity.getThisClass());
                        fragment.mEvent.post(event);
                        fragment.activity.runOnUiThread(new ShowLoadingRunnable(this));
                    } else {
                        fragment.mEvent.post(new BookOpenRequestEvent(fragment.activity.getClass(), book));
                    }
                }
            }
        }
    }

    @Override
    public void onCategoryClick(BookSortItem dataItem) {
        // A null or empty book list in the category opens the sort manager dialog instead of the
        // category view.
        if (dataItem.books == null || dataItem.books.size() == 0) {
            fragment.showSortManagerDialog(dataItem.folder, dataItem.books);
        } else {
            fragment.showBookSort(dataItem);
        }
    }

    @Override
    public void onBookSelected(Book book) {
        fragment.refreshSelectCount();
    }

    @Override
    public void onCategorySelected(BookSortItem dataItem) {
        fragment.showBookSort(dataItem);
    }

    @Override
    public void onBookLongClick(Book book) {
        if (ChannelUtils.isAnJianChannel(fragment.activity)) {
            // Adds 48dp of bottom padding, rounded to the nearest pixel. At density 3.0 that is
            // 144.5, which the cast turns into 144 px. Select mode is then entered through
            // onSelectModeChanged.
            fragment.contentLayout.setPadding(0, 0, 0, (int) (fragment.getResources().getDisplayMetrics().density * 48 + 0.5));
            onSelectModeChanged(true);
        } else {
            fragment.showBookManagerDialog(book);
        }
    }

    @Override
    public void onSelectModeChanged(boolean flag) {
        fragment.setEditMode(flag);
    }

    @Override
    public void onCategoryLongClick(BookSortItem dataItem) {
        fragment.showSortManagerDialog(dataItem.folder, dataItem.books);
    }
}
