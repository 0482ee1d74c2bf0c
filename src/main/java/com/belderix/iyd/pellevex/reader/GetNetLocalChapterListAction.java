/*
 * Marks which chapters of a requested list already exist in the book's local file and posts the
 * sorted list back. getLocalChapterList finds the Book by bookId and reads chapter ids, using the
 * cartoon parser for IYDC files and a BookDocument otherwise. The handler then flags matching
 * chapters and sorts them. The reply's boolean is true only when local ids were found and matching
 * was done.
 */
package com.belderix.iyd.pellevex.reader;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.d.GetNetLocalChapterListEvent;
import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydcartoonreader.utils.CartoonFileParser;
import com.belderix.iydreader.book.BookDocument;
import com.belderix.iydreader.book.DocumentFactory;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.book.ChapterInfo;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.FileUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GetNetLocalChapterListAction extends BaseAction {
    public GetNetLocalChapterListAction(Context iydApp) {
        super(iydApp);
    }

    public void onEventBackgroundThread(GetNetLocalChapterListEvent event) {
        if (event.isRequest()) {
            if (!TextUtils.isEmpty(event.bookId)) {
                // An empty or null incoming list is echoed back unsorted with false.
                if (event.chapterList == null || event.chapterList.size() == 0) {
                    GetNetLocalChapterListEvent reply = new GetNetLocalChapterListEvent(event.bookId, event.chapterList, false);
                    mEventBus.post(reply);
                } else {
                    List<String> list = getLocalChapterList(event.bookId);
                    // No local chapters: the list is sorted and sent with false; Collections.sort
                    // needs ChapterInfo to be Comparable.
                    if (list == null || list.size() == 0) {
                        GetNetLocalChapterListEvent reply = new GetNetLocalChapterListEvent(event.bookId, event.chapterList, false);
                        Collections.sort(event.chapterList);
                        mEventBus.post(reply);
                    } else {
                        List<ChapterInfo> resultList = new ArrayList<ChapterInfo>();
                        for (ChapterInfo chapter : event.chapterList) {
                            // Chapters are matched by chapterId only; each matching ChapterInfo is
                            // mutated in place.
                            if (list.contains(chapter.chapterId)) {
                                chapter.isLocal = true;
                            }
                            // Every chapter is kept, local or not; contains scans the id list
                            // linearly, so matching costs the chapter count times the local id
                            // count.
                            resultList.add(chapter);
                        }

                        Collections.sort(resultList);
                        GetNetLocalChapterListEvent reply = new GetNetLocalChapterListEvent(event.bookId, resultList, true);
                        mEventBus.post(reply);
                    }
                }
            }
        }
    }

    /**
     * Returns an empty list, never null, when no Book matches, the cartoon file yields no chapters
     * or no document is created.
     */
    private List<String> getLocalChapterList(String bookId) {
        Book book = (Book) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK).querySingleData(BookDao.Properties.BookId.eq(bookId));
        List<String> list = new ArrayList<String>();
        if (book != null) {
            String filePath = book.getFilePath();
            String exInter = FileUtil.getFileExtension(filePath);
            // The comparison is case-sensitive, so only an extension of exactly IYDC takes the
            // cartoon path.
            if ("IYDC".equals(exInter)) {
                CartoonFileParser cartoonFileParser = new CartoonFileParser(filePath);
                List<CartoonChapter> chapterList = cartoonFileParser.getChapters();
                if (chapterList != null && chapterList.size() != 0) {
                    for (CartoonChapter chapter : chapterList) {
                        list.add(chapter.chapterId);
                    }
                }
            } else {
                BookDocument bookDocument = DocumentFactory.createDocument(filePath);
                if (bookDocument != null) {
                    List<BookDocument.ChapterInfo> chapterList = bookDocument.getChapterList();

                    for (BookDocument.ChapterInfo chapter : chapterList) {
                        list.add(chapter.chapterId);
                    }
                }
            }

        }

        return list;
    }

}
