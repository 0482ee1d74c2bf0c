/*
 * Answers a local-chapters request by checking which chapters a book's local file holds. The book
 * is looked up by bookId, and its file is read either as a cartoon IYDC file or as a regular
 * document. With no chapterId in the request, every chapter id is returned; with one, only that id
 * is returned, and only if the file contains it. Each failure or miss posts an event with no
 * chapters. Every path ends in one post carrying the request's activityClass and transferData.
 */
package com.belderix.iyd.pellevex.reader;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydcartoonreader.utils.CartoonFileParser;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.reader.LocalChaptersEvent;
import com.belderix.iydreader.book.BookDocument;
import com.belderix.iydreader.book.BookDocument.ChapterInfo;
import com.belderix.iydreader.book.DocumentFactory;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.FileUtil;

import java.util.List;

public class GetLocalChaptersAction extends BaseAction {
    public GetLocalChaptersAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(LocalChaptersEvent event) {
        if (event.isRequest()) {
            Book book = (Book) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK).querySingleData(BookDao.Properties.BookId.eq(event.bookId));

            // A missing book row ends the request at once with the chapter-less event.
            if (book == null) {
                mEventBus.post(new LocalChaptersEvent(event.activityClass, event.transferData));
                return;
            }

            String bookPath = book.getFilePath();
            if ("IYDC".equals(FileUtil.getFileExtension(bookPath))) {
                CartoonFileParser parser = new CartoonFileParser(bookPath);
                List<CartoonChapter> list = parser.getChapters();
                // A null chapter list from the parser counts as failure. An empty list goes on and
                // yields an empty array or a miss.
                if (list == null) {
                    mEventBus.post(new LocalChaptersEvent(event.activityClass, event.transferData));
                    return;
                }
                if (TextUtils.isEmpty(event.chapterId)) {
                    mEventBus.post(new LocalChaptersEvent(event.activityClass, listIYDCToString(list), event.transferData));
                    return;
                }
                // E.g. chapters [a, b, c] with chapterId b post {b}; chapterId d posts the
                // chapter-less event.
                if (hasIYDCChapterId(list, event.chapterId)) {
                    mEventBus.post(new LocalChaptersEvent(event.activityClass, new String[]{event.chapterId}, event.transferData));
                } else {
                    mEventBus.post(new LocalChaptersEvent(event.activityClass, event.transferData));
                }
            } else {
                // A null document is answered the same way as a missing book.
                BookDocument bookDocument = DocumentFactory.createDocument(bookPath);
                if (bookDocument == null) {
                    mEventBus.post(new LocalChaptersEvent(event.activityClass, event.transferData));
                    return;
                }
                List<ChapterInfo> list = bookDocument.getChapterList();
                if (list == null) {
                    mEventBus.post(new LocalChaptersEvent(event.activityClass, event.transferData));
                    return;
                }

                /**
                 * have no chapterId
                 */
                if (TextUtils.isEmpty(event.chapterId)) {
                    mEventBus.post(new LocalChaptersEvent(event.activityClass, listToString(list), event.transferData));
                    return;
                }
                /**
                 * have chapterId
                 */
                if (hasChapterId(list, event.chapterId)) {
                    mEventBus.post(new LocalChaptersEvent(event.activityClass, new String[]{event.chapterId}, event.transferData));
                } else {
                    mEventBus.post(new LocalChaptersEvent(event.activityClass, event.transferData));
                }
            }
        }
    }

    /**
     * A linear scan comparing each chapter's id to the requested one with equals; it returns false
     * for an empty list.
     */
    private boolean hasChapterId(List<ChapterInfo> list, String chapterId) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ChapterInfo chapterInfo = list.get(i);
            if (chapterInfo.chapterId.equals(chapterId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the chapter ids into an array in list order, one slot per chapter.
     */
    private String[] listToString(List<ChapterInfo> list) {
        int size = list.size();
        String[] chapterArr = new String[size];
        for (int i = 0; i < size; i++) {
            ChapterInfo chapterInfo = list.get(i);
            chapterArr[i] = chapterInfo.chapterId;
        }
        return chapterArr;
    }

    /**
     * The same scan as hasChapterId, over cartoon chapters.
     */
    private boolean hasIYDCChapterId(List<CartoonChapter> list, String chapterId) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            CartoonChapter chapterInfo = list.get(i);
            if (chapterInfo.chapterId.equals(chapterId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The same copy as listToString, over cartoon chapters.
     */
    private String[] listIYDCToString(List<CartoonChapter> list) {
        int size = list.size();
        String[] chapterArr = new String[size];
        for (int i = 0; i < size; i++) {
            CartoonChapter chapterInfo = list.get(i);
            chapterArr[i] = chapterInfo.chapterId;
        }
        return chapterArr;
    }
}
