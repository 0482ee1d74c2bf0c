/*
 * Decides what tapping a shelf book in the search dropdown does. It first records a read or
 * download click event. It then posts one event to the activity's event bus: a PDF preview, a
 * check for a book with added-from value 4 that is not local (plus a loading dialog), or a plain
 * open request.
 */
package com.belderix.iydcore.newsearch;

import android.content.Context;

import com.belderix.iydcore.IydResources;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.bookcity.PdfOpenEvent;
import com.belderix.iydcore.event.d.CheckCMBookEvent;
import com.belderix.iydcore.event.open.BookOpenRequestEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.EventTracker;

class ReadOrDownloadClickListener implements SearchAdapter.BookClickListener {

    final SearchAutoCompleteTextView view;
    final Context context;

    ReadOrDownloadClickListener(SearchAutoCompleteTextView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onBookClick(Book book) {
        // Proceeds when online, or offline when canDownload is false; a book that still needs
        // downloading while offline only gets the no-network toast.
        if (NetworkUtils.isNetworkAvailable(context) || !view.adapter.canDownload(book)) {
            if (view.adapter.canDownload(book) && view.activity != null) {
                EventTracker.trackActivityClick(view.activity, "search_book_download:" + book.getBookName());
            } else if (view.activity != null) {
                EventTracker.trackActivityClick(view.activity, "search_book_read:" + book.getBookName());
            }
            if (view.activity != null) {
                // A download status of "PDF" marks a PDF, and its book id is passed as the path to
                // open in preview mode.
                if ("PDF".equals(book.getDownloadStatus())) {
                    String bookPath = book.getBookId();
                    PdfOpenEvent bookOptionEvent = new PdfOpenEvent();
                    bookOptionEvent.targetClass = view.activity.getThisClass();
                    bookOptionEvent.bookid = bookPath;
                    bookOptionEvent.pdfStatus = "preview";
                    view.activity.getEventBus().post(bookOptionEvent);
                } else if (book.getAddedFrom() == 4 && !SearchAutoCompleteTextView.isBookLocal(book)) {
                    CheckCMBookEvent checkEvent = new CheckCMBookEvent(book.getBookId(), view.activity.getClass());
                    view.activity.getEventBus().post(checkEvent);

                    // The loading dialog is shown on the UI thread after the check event is
                    // posted, and stays up until something else dismisses it.
                    view.activity.runOnUiThread(new ShowLoadingTask(this));
                } else {
                    view.activity.getEventBus().post(new BookOpenRequestEvent(view.activity.getClass(), book));
                }
            }
        } else {
            // Without an application set on the view, the offline case is silent.
            if (view.mApp != null) {
                ToastUtil.showShortToast(view.mApp, view.mApp.getResources().getString(IydResources.StringIds.str_neterror_nonet));
            }
        }
    }

}
