/*
 * Requests the books of one book list through the application's settings manager. A
 * BookListResponseHandler appends them to a list that this class returns to the caller.
 * fetchBookIds reads that same list to build an array of book ids.
 */
package com.belderix.iydbooklist.activity.activity;

import com.belderix.iydbooklist.activity.activity.activity.EditBookListActivity;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.net.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookListLoader {

    IydBaseApplication mApp;

    public BookListLoader(IydBaseApplication app) {
        mApp = app;
    }

    public List<Book> fetchBooks(int bookListId) {
        List<Book> books = new ArrayList<>();
        Map<String, String> mParamsMap = new HashMap<>();
        // The id is sent as a decimal string: 42 becomes "42".
        mParamsMap.put("booklistId", "" + bookListId);
        // books is filled in by the response callback
        mApp.getSettingsManager().get(ApiUrls.bookListInfoJsonUrl, EditBookListActivity.class, "CREATBOOKLIT", mParamsMap, true, new BookListResponseHandler(this, books));
        return books;
    }

    /**
     * Copies getBookId of each book in list order. A list with no books at the time of the loop
     * yields null, not a zero-length array, so callers must check for null.
     */
    public String[] fetchBookIds (int bookListId) {
        List<Book> list = fetchBooks(bookListId);
        String[] array = new String[list.size()];
        for (int i = 0; i < list.size(); ++i) {
            array[i] = list.get(i).getBookId();
        }
        return array.length > 0 ? array : null;
    }
}
