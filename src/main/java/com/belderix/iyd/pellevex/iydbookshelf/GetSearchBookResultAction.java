/*
 * Handles search requests by collecting matching books from the local shelf database and then
 * issuing a server search request. The shelf lookup fills the result list before the network call
 * starts, so local matches are already in the list when it is handed to SearchBookCallback with
 * the event. Shelf matches come from two LIKE queries, one on the book name and one on the custom
 * name. Both are ordered by a date column chosen from a preference, and the results are merged so
 * that no book id appears twice.
 */
package com.belderix.iyd.pellevex.iydbookshelf;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.g.SearchEvent;
import com.belderix.iydcore.newsearch.SearchData;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.IydLog;

import java.util.ArrayList;
import java.util.List;

public class GetSearchBookResultAction extends BaseAction {

    public GetSearchBookResultAction(Context context) {
        super(context);
    }

    /**
     * Only request events with a non-empty keyword are handled. Responses and blank searches make
     * no query and no network call.
     */
    public void onEventBackgroundThread(SearchEvent event) {
        if (event.isRequest() && !TextUtils.isEmpty(event.keyword)) {
            final ArrayList<SearchData> dataList = new ArrayList<SearchData>();

            IydLog.info("searchBook", "search server book start");

            // Local matches are appended here, synchronously, before the request is issued.
            getShelfBooks(dataList, event.keyword);

            // The same dataList instance is passed to SearchBookCallback, so the callback sees the
            // shelf matches gathered above.
            mIydApp.getSettingsManager().get(ApiUrls.bookstoreResultJsonUrl, event.activityClass, "search_book", event.map, new SearchBookCallback(this, event, dataList));

        }
    }

    /**
     * Appends to dataList every shelf book whose BookName or CustomName contains search as a
     * substring. Name matches come first, then custom-name matches that were not already found.
     */
    private void getShelfBooks(List<SearchData> dataList, String search) {
        // shelf sort mode decides the order of the local results
        int sortPos = Prefs.getInt(SPKey.BOOK_QUEUE, 17);
        IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
        List<Book> nameMatches;
        List<Book> customNameMatches;
        // Mode 18 orders by AddedDate, newest first. Modes 17 and 19, and any other stored value,
        // order by LastReadDate, newest first. An unset preference reads as 17.
        switch (sortPos) {
            case 17:
                nameMatches = bookData.queryDataByWhereOrderDesc(BookDao.Properties.BookName.like("%" + search + "%"), BookDao.Properties.LastReadDate);
                customNameMatches = bookData.queryDataByWhereOrderDesc(BookDao.Properties.CustomName.like("%" + search + "%"), BookDao.Properties.LastReadDate);
                break;
            case 18:
                nameMatches = bookData.queryDataByWhereOrderDesc(BookDao.Properties.BookName.like("%" + search + "%"), BookDao.Properties.AddedDate);
                customNameMatches = bookData.queryDataByWhereOrderDesc(BookDao.Properties.CustomName.like("%" + search + "%"), BookDao.Properties.AddedDate);
                break;
            case 19:
                nameMatches = bookData.queryDataByWhereOrderDesc(BookDao.Properties.BookName.like("%" + search + "%"), BookDao.Properties.LastReadDate);
                customNameMatches = bookData.queryDataByWhereOrderDesc(BookDao.Properties.CustomName.like("%" + search + "%"), BookDao.Properties.LastReadDate);
                break;
            default:
                nameMatches = bookData.queryDataByWhereOrderDesc(BookDao.Properties.BookName.like("%" + search + "%"), BookDao.Properties.LastReadDate);
                customNameMatches = bookData.queryDataByWhereOrderDesc(BookDao.Properties.CustomName.like("%" + search + "%"), BookDao.Properties.LastReadDate);
                break;
        }

        // Results are staged here so both match sets reach dataList in a single addAll, with name
        // matches ahead of custom-name matches.
        List<SearchData> tempList = new ArrayList<SearchData>();
        // Holds the ids of the name matches, so the second loop can skip books that are already
        // listed.
        List<Long> bookIds = new ArrayList<Long>();

        if (nameMatches != null && nameMatches.size() > 0) {
            for (Book book : nameMatches) {
                SearchData searchData = new SearchData();
                searchData.bookname = book.getBookName();
                searchData.book = book;
                tempList.add(searchData);
                bookIds.add(book.getId());
                IydLog.info("searchBook", "book name :" + book.getBookName());
            }
        }

        if (customNameMatches != null && customNameMatches.size() > 0) {
            for (Book book : customNameMatches) {
                // A book found by both queries is kept once, in its name-match position. For
                // example, if id 5 matches in both BookName and CustomName, only the first loop
                // adds it.
                if (!bookIds.contains(book.getId())) {
                    SearchData searchData = new SearchData();
                    // Even for a custom-name match, the displayed bookname comes from BookName,
                    // not CustomName.
                    searchData.bookname = book.getBookName();
                    searchData.book = book;
                    tempList.add(searchData);
                    IydLog.info("searchBook", "custom book name :" + book.getBookName());
                }
            }
        }
        dataList.addAll(tempList);

    }
}
