/*
 * Collects the chapter ids stored in a book's local file and posts them back, in file order, for a
 * book-city chapter-list request. The book row is found by bookId. Cartoon files with the IYDC
 * extension are read by CartoonFileParser, and all others through DocumentFactory. Nothing is
 * posted for an empty bookId.
 */
package com.belderix.iyd.pellevex.reader;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydcartoonreader.utils.CartoonFileParser;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.d.GetBookcityLocalChapterListEvent;
import com.belderix.iydreader.book.BookDocument;
import com.belderix.iydreader.book.DocumentFactory;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;

import java.util.ArrayList;
import java.util.List;

public class GetBookcityLocalChapterListAction extends BaseAction {

    public GetBookcityLocalChapterListAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(GetBookcityLocalChapterListEvent event) {
        if (event.isRequest()) {
            IydLog.i("GBLCA", "onEventBackgroundThread GetBookcityLocalChapterListEvent event.bookId=" + event.bookId);
            if (!TextUtils.isEmpty(event.bookId)) {
                List<String> localChapterList = getLocalChapterList(event.bookId);
                // getLocalChapterList never returns null, so the size can be logged directly. A
                // missing book or an unreadable file gives an empty list rather than no reply.
                IydLog.i("GBLCA", "onEventBackgroundThread GetBookcityLocalChapterListEvent localList=" + localChapterList.size());
                mEventBus.post(new GetBookcityLocalChapterListEvent(event.bookId, localChapterList));
            }
        }
    }

    /**
     * Returns an empty list when the book row is absent, when the cartoon parser yields no
     * chapters, or when DocumentFactory cannot create a document for the path.
     */
    private List<String> getLocalChapterList(String bookId) {
        BookDocument bookDocument;
        Book book = (Book) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK).querySingleData(BookDao.Properties.BookId.eq(bookId));
        List<String> localList = new ArrayList<>();
        if (book != null) {
            String bookPath = book.getFilePath();
            // The extension decides the parser: a path ending in .IYDC uses the cartoon chapters,
            // and any other extension is opened as a regular document.
            if ("IYDC".equals(FileUtil.getFileExtension(bookPath))) {
                CartoonFileParser parser = new CartoonFileParser(bookPath);
                List<CartoonChapter> list = parser.getChapters();
                if (list != null && list.size() != 0) {
                    for (CartoonChapter cartoonChapter : list) {
                        localList.add(cartoonChapter.chapterId);
                    }
                }
            } else {
                bookDocument = DocumentFactory.createDocument(bookPath);
                if (bookDocument != null) {
                    List<BookDocument.ChapterInfo> chapterList = bookDocument.getChapterList();
                    for (BookDocument.ChapterInfo chapterInfo : chapterList) {
                        localList.add(chapterInfo.chapterId);
                    }
                }
            }
        }
        return localList;
    }
}
