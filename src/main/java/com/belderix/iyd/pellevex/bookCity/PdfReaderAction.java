/*
 * Opens a PDF book when a suitable local file exists and otherwise asks for a download. In the
 * download case it passes the target activity's class name and BookTarget's class name as strings.
 * A second handler opens VenusActivity on its shelf tab.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.bookcity.OpenVenusEvent;
import com.belderix.iydcore.event.bookcity.PdfOpenEvent;
import com.belderix.iydcore.event.open.BookOpenRequestEvent;
import com.belderix.iydcore.event.download.BookTarget;
import com.belderix.iydcore.event.order.DownloadRequestEvent2;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iyddata.data.DataType;

import java.io.File;

public class PdfReaderAction extends BaseAction {

    public PdfReaderAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(PdfOpenEvent event) {
        String bookId = event.bookid;
        String pdfStatus = event.pdfStatus;

        // An existing usable file leads straight to an open request for the target class. Every
        // other case posts a DownloadRequestEvent2 with the same book id and status.
        if (exist(bookId, pdfStatus)) {
            mEventBus.post(new BookOpenRequestEvent(event.targetClass, bookId));
        } else {
            String className = event.targetClass.getName();

            String tClassName = BookTarget.class.getName();

            DownloadRequestEvent2 downloadEvent = new DownloadRequestEvent2(bookId, pdfStatus, className, tClassName);

            mEventBus.post(downloadEvent);
        }
    }

    /**
     * Returns false when there is no bookshelf record for the id or the record has no file path,
     * so either case leads to a download.
     */
    public boolean exist(String bookid, String downloadstatus) {

        Book book = (Book) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK).querySingleData(BookDao.Properties.BookId.eq(bookid));
        if (book == null) {
            return false;
        }
        if (TextUtils.isEmpty(book.getFilePath())) {
            return false;
        }
        // A previewed copy does not satisfy a full-download request. A record marked "preview"
        // with a requested status of "download" returns false, while every other combination falls
        // through to the file check.
        if ("preview".equals(book.getDownloadStatus()) && "download".equals(downloadstatus)) {
            return false;
        }
        File file = new File(book.getFilePath());
        // Even with a record and a path, a file deleted from disk returns false.
        return file.exists();
    }

    /**
     * Builds the intent with the "option" extra set to "software" and the tab set to the shelf,
     * then posts it for VenusActivity.
     */
    public void onEventBackgroundThread(OpenVenusEvent event) {
        Intent intent = new Intent();
        intent.setClass(mIydApp, VenusActivity.class);
        intent.putExtra("option", "software");
        intent.putExtra("tab", VenusActivity.TAB_SHELF);
        mEventBus.post(new OpenActivityEvent(VenusActivity.class, intent));
    }
}
