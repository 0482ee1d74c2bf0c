/*
 * Groups all books by classification when a requesting GroupedBooksEvent arrives, and posts a
 * GroupedBooksEvent carrying a map from each classification to its books. Besides the stored
 * classifications, a synthetic shelf entry with id 0, named by the tab_shelf string, collects
 * books whose classificationId is 0. Unlike the shelf display query, this one keeps books of every
 * EXT_LONG_A value.
 */
package com.belderix.iyd.pellevex.iydbookshelf;

import android.content.Context;

import com.belderix.iyd.R;
import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.g.GroupedBooksEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only Set Shelf Book Sort
 */

public class UpdateShelfSortAction extends BaseAction {

    public UpdateShelfSortAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(GroupedBooksEvent event) {
        if (!event.isRequest())
            return;

        IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
        IydBaseData classData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.CLASSIFICATION);

        List<Book> books = bookData.queryDataOrderDesc(BookDao.Properties.AddedDate);
        List<BookClassification> classList = classData.queryData();

        // Book lists are filled by id here and copied into classBookMap afterwards, because a book
        // carries only a classification id, not the classification object.
        Map<Long, List<Book>> classBookListMap = new HashMap<Long, List<Book>>();
        Map<BookClassification, List<Book>> classBookMap = new HashMap<BookClassification, List<Book>>();

        BookClassification shelfClass = new BookClassification();
        shelfClass.setName(mIydApp.getString(R.string.tab_shelf));
        shelfClass.setId(0L);
        classBookMap.put(shelfClass, new ArrayList<Book>());
        classBookListMap.put(0L, new ArrayList<Book>());

        int count = classList == null ? 0 : classList.size();
        for (int i = 0; i < count; i++) {
            classBookMap.put(classList.get(i), new ArrayList<Book>());
            classBookListMap.put(classList.get(i).getId(), new ArrayList<Book>());
        }

        count = books == null ? 0 : books.size();

        // Books arrive newest added first, so each list keeps that order. For example, a book with
        // classificationId 5 joins list 5 when classification 5 is stored, while a null id or an
        // id with no classification, say 9, is dropped.
        for (int i = 0; i < count; i++) {
            Book book = books.get(i);

            List<Book> list = classBookListMap.get(book.getClassificationId());

            if (list != null) {
                list.add(book);
            }
        }

        // Every key stays in the posted map, each with a list that may be empty.
        for (Map.Entry<BookClassification, List<Book>> entry : classBookMap.entrySet()) {

            Long classificationId = entry.getKey().getId();
            List<Book> list = entry.getValue();
            List<Book> bookList = classBookListMap.get(classificationId);

            if (bookList != null) {
                list.addAll(bookList);
            }
        }

        mEventBus.post(new GroupedBooksEvent(classBookMap));
    }
}
