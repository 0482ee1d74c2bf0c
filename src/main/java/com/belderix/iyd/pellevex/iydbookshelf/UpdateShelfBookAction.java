/*
 * Builds the bookshelf display list on a background thread when a requesting ShelfSelectionEvent
 * arrives, and posts it back as a new ShelfSelectionEvent. Books are loaded in an order chosen by
 * the BOOK_QUEUE preference. Each book whose classificationId matches a stored classification is
 * grouped under it; the rest become standalone items. Every classification becomes one grouped
 * item, and the combined list is sorted with the comparator picked for the same preference.
 */
package com.belderix.iyd.pellevex.iydbookshelf;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydbookshelf.adapter.AddedDateComparator;
import com.belderix.iydbookshelf.adapter.StarsComparator;
import com.belderix.iydbookshelf.adapter.RankComparator;
import com.belderix.iydbookshelf.adapter.LastReadComparator;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.dao.bookshelf.BookOrder;
import com.belderix.iydcore.event.g.ShelfSelectionEvent;
import com.belderix.iydcore.model.BookshelfItem;
import com.belderix.iydcore.model.BookSortItem;
import com.belderix.iyddata.DataCenter;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;

import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Refresh Shelf Book Data
 */
public class UpdateShelfBookAction extends BaseAction {

    public UpdateShelfBookAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(ShelfSelectionEvent event) {
        if (!event.isRequest())
            return;

        // 获得数据对象
        DataCenter dataManager = ((IydVenusApp) mIydApp).getDataManager();
        IydBaseData bookData = dataManager.getData(DataType.BOOK);
        // book row data
        List<Book> books = null;
        // user book order
        Map<Long, Long> bookOrderTimes = null;
        Map<Long, Long> classificationOrderTimes = null;
        // data class
        List<BookshelfItem> adapterItems = new LinkedList<BookshelfItem>();
        Set<String> categoryNames = new HashSet<String>();
        Map<Long, List<Book>> dataBooks = new HashMap<Long, List<Book>>();
        // 获取排序值
        int sortMethod = Prefs.getInt(SPKey.BOOK_QUEUE, 17);
        Comparator<BookshelfItem> comparator = null;

        // Flat Data
        switch (sortMethod) {
            case 17:
                // The IS NULL clause is needed because in SQL a NULL EXT_LONG_A makes "!= 20"
                // unknown, which would drop those rows. Together the two clauses exclude only rows
                // whose EXT_LONG_A is 20.
                books = bookData.queryDataByWhereOrderDesc(new WhereCondition.StringCondition("EXT_LONG_A IS NULL OR EXT_LONG_A != 20"), BookDao.Properties.LastReadDate);
                comparator = new LastReadComparator();
                break;
            case 18:
                // order by addition date
                WhereCondition queryCondition = new WhereCondition.StringCondition("EXT_LONG_A IS NULL OR EXT_LONG_A != 20");
                books = bookData.queryDataByWhereOrderDesc(queryCondition, BookDao.Properties.AddedDate);
                comparator = new AddedDateComparator();
                break;
            case 19: // 自定义排序方式
                // order by that user attempt to do.
                IydBaseData bookOrderData = dataManager.getData(DataType.BOOK_ORDER);
                List<BookOrder> orderResult = null;
                books = bookData.queryDataByWhereOrderDesc(new WhereCondition.StringCondition("EXT_LONG_A IS NULL OR EXT_LONG_A != 20"), BookDao.Properties.AddedDate);
                orderResult = bookOrderData.queryData();
                // BookOrder rows of type 0 map a book id to its order, and any other type maps a
                // classification id. For example, type 0, itemId 7, order 3 gives book 7 the value
                // 3. A null query result leaves both maps null, so no sort values are assigned.
                if (orderResult != null) {
                    bookOrderTimes = new HashMap<Long, Long>();
                    classificationOrderTimes = new HashMap<Long, Long>();
                    for (BookOrder order : orderResult) {
                        if (order.getType() == 0) {
                            bookOrderTimes.put(order.getItemId(), order.getOrder());
                        } else {
                            classificationOrderTimes.put(order.getItemId(), order.getOrder());
                        }
                    }
                }
                comparator = new RankComparator();
                break;
            default:
                books = bookData.queryDataByWhereOrderDesc(new WhereCondition.StringCondition("EXT_LONG_A IS NULL OR EXT_LONG_A != 20"), BookDao.Properties.AddedDate);
                comparator = new AddedDateComparator();
                break;
        }

        IydBaseData classificationData = dataManager.getData(DataType.CLASSIFICATION);
        List<BookClassification> result = classificationData.queryData();

        Map<Long, BookClassification> classificationResult = new HashMap<Long, BookClassification>();

        if (result != null) { // 获取所有的分类目录
            for (BookClassification dbResult : result) {
                classificationResult.put(dbResult.getId(), dbResult);
                categoryNames.add(dbResult.getName());
            }
        }

        // 所有数据
        if (books != null) {
            for (Book book : books) {
                // A book whose classificationId has no stored classification falls to the else
                // branch and becomes a standalone item instead of being grouped.
                BookClassification classification = classificationResult.get(book.getClassificationId());

                if (classification != null) {
                    if (bookOrderTimes != null) {
                        Long date = bookOrderTimes.get(book.getId());
                        if (date != null) {
                            // This happens only in mode 19: the book's stored order goes into
                            // myStars, and the StarsComparator sort below also runs only in that
                            // mode.
                            book.setMyStars(date);
                        }
                    }
                    if (dataBooks.containsKey(classification.getId())) {
                        List<Book> findBooks = dataBooks.get(classification.getId());
                        if (findBooks == null) {
                            findBooks = new ArrayList<Book>();
                        }
                        findBooks.add(book);
                    } else {
                        List<Book> findBooks = new ArrayList<Book>();
                        findBooks.add(book);
                        dataBooks.put(classification.getId(), findBooks);
                    }
                } else {
                    BookshelfItem adapterData = new BookshelfItem(book);
                    // sortKey is set only in mode 19, to the stored order or else the current time
                    // in milliseconds. In other modes it keeps whatever BookshelfItem gives it.
                    if (bookOrderTimes != null) {
                        Long date = bookOrderTimes.get(book.getId());
                        if (date != null) {
                            adapterData.sortKey = date;
                        } else {
                            adapterData.sortKey = System.currentTimeMillis();
                        }
                    }
                    adapterItems.add(adapterData);
                }
            }
        }

        StarsComparator sortByCategoryMethodComparator = new StarsComparator();

        // Loops over every stored classification, so a category with no books still becomes an
        // item, with a null book list passed to BookSortItem.
        for (Map.Entry<Long, BookClassification> classificationEntry : classificationResult.entrySet()) {
            Long key = classificationEntry.getKey();
            BookClassification entryClassifcation = classificationEntry.getValue();
            List<Book> itemBooks = dataBooks.get(key);
            if (itemBooks != null) {
                // Books inside a category are sorted only in custom mode; otherwise they keep the
                // query order, by last read or added date.
                if (sortMethod == 19) {
                    Collections.sort(itemBooks, sortByCategoryMethodComparator);
                }
            }
            BookSortItem sortItem = new BookSortItem(entryClassifcation, itemBooks);
            BookshelfItem adapterData = new BookshelfItem(sortItem);
            // Category sort keys follow the same rule as standalone books: the stored order for
            // the classification id, else the current time, and only in mode 19.
            if (classificationOrderTimes != null) {
                Long date = classificationOrderTimes.get(entryClassifcation.getId());
                if (date != null) {
                    adapterData.sortKey = date;
                } else {
                    adapterData.sortKey = System.currentTimeMillis();
                }
            }
            adapterItems.add(adapterData);
        }

        // items按特定排序方法进行排序
        Collections.sort(adapterItems, comparator);
        // Posts the sorted items together with the full book list, including grouped books, and
        // the set of category names, where classifications sharing a name count once.
        mEventBus.post(new ShelfSelectionEvent(event.activityClass, adapterItems, books, categoryNames));
    }
}
