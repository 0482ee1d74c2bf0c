/*
 * Book-click handler for the shelf list in SortShelfActivity. Each tap is checked in order. If the
 * device is offline and the book is removable, a no-network toast appears. If the book has a
 * progress record, a wait toast appears. If addedFrom is 4 and the file is missing, a check event
 * is posted and loading is shown. Any other book gets an open request.
 */
package com.belderix.iydbookshelf.activity;

import com.belderix.iydbookshelf.R;
import com.belderix.iydbookshelf.adapter.BookSelectionListener;
import com.belderix.iydbookshelf.fragment.BookShelfFragment;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.d.CheckCMBookEvent;
import com.belderix.iydcore.event.open.BookOpenRequestEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetworkUtils;

class SortShelfBookCallback extends BookSelectionListener {
    final SortShelfActivity activity;

    SortShelfBookCallback(SortShelfActivity sortShelfActivity) {
        this.activity = sortShelfActivity;
    }

    @Override // com.belderix.iydbookshelf.adapter.BookSelectionListener
    public void onBookClick(Book book) {
        // Both conditions must hold: a removable book with a network falls through to the later
        // checks.
        if (!NetworkUtils.isNetworkAvailable(this.activity.mApp) && this.activity.isBookRemovable(book)) {
            ToastUtil.showShortToast(this.activity.mApp, this.activity.getString(R.string.str_neterror_nonet));
        } else if (this.activity.hasProgressRecord(book.getBookId())) {
            ToastUtil.showShortToast(this.activity.mApp, "图书正在下载，请稍候！");
        } else if (book.getAddedFrom() == 4 && !BookShelfFragment.bookFileExists(book)) {
            CheckCMBookEvent checkCMBookEvent = new CheckCMBookEvent(book.getBookId(), this.activity.getThisClass());
            this.activity.mEvent.post(checkCMBookEvent);
            this.activity.runOnUiThread(new ShowLoadingRunnable(this));
        } else {
            this.activity.mEvent.post(new BookOpenRequestEvent(this.activity.getThisClass(), book));
        }
    }

    @Override // com.belderix.iydbookshelf.adapter.BookSelectionListener
    public void onBookLongClick(Book book) {
        this.activity.showBookManager(book);
    }

    @Override // com.belderix.iydbookshelf.adapter.BookSelectionListener
    public void onBookSelected(Book book) {
    }
}
