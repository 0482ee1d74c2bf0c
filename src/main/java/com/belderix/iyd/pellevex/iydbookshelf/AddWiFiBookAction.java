/*
 * Handles a BookFileResultEvent whose tag is 0 by checking a file path and adding a new Book
 * record for it to the book data store. An empty path, or a path that is not a regular file, gets
 * a reply BookFileResultEvent carrying an error message. A path that is already stored gets a
 * reply with a different message. Only a newly inserted book leads to a ShelfCancelEvent.
 */
package com.belderix.iyd.pellevex.iydbookshelf;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.g.BookFileResultEvent;
import com.belderix.iydcore.event.g.ShelfCancelEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.FileUtil;

import java.io.File;
import java.util.Date;

public class AddWiFiBookAction extends BaseAction {

    public AddWiFiBookAction(Context mContext) {
        super(mContext);
    }

    public void onEventBackgroundThread(BookFileResultEvent event) {
        if (event.tag == 0) {
            String filePath = event.path;
            if (TextUtils.isEmpty(filePath)) {
                mEventBus.post(new BookFileResultEvent(filePath, "路径为空"));
            } else {
                File bookFile = new File(filePath);
                if (!bookFile.isFile()) {
                    mEventBus.post(new BookFileResultEvent(filePath, "文件不存在"));
                } else {
                    IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
                    // The lookup matches the exact file path string, so the same file reached
                    // through a different path string counts as a new book.
                    Book dBook = (Book) bookData.querySingleData(BookDao.Properties.FilePath.eq(filePath));

                    if (dBook == null) {
                        Date nDate = new Date(System.currentTimeMillis());
                        String name = FileUtil.getFileNameWithoutExtension(bookFile.getName());

                        Book book = new Book();
                        // The added date and the last-read date share one timestamp, so a new book
                        // starts out as just read.
                        book.setAddedDate(nDate);
                        book.setLastReadDate(nDate);
                        // The book name and the custom name both take the same value, derived from
                        // the file name.
                        book.setBookName(name);
                        book.setCustomName(name);
                        book.setAddedFrom((byte) 1);
                        book.setDownloaded(true);
                        book.setFilePath(filePath);
                        // The first letter is fixed rather than taken from the name.
                        book.setFirstLetter("a");

                        bookData.insertData(book);

                        // Only this branch changes the store, and it posts no reply
                        // BookFileResultEvent.
                        mEventBus.post(new ShelfCancelEvent());
                    } else {
                        mEventBus.post(new BookFileResultEvent(filePath, "已添加到书架"));
                    }

                }
            }
        }
    }

}
