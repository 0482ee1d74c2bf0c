/*
 * Persists the shelf arrangement. On a request it either rewrites the stored order of all shelf
 * items, or first moves a list of books into a folder and then rewrites the order. setBookSort
 * makes sure the folder has a database id, inserting it and re-reading it by name when needed. It
 * copies that id to the matching folder in the item list and to each book, and only then calls
 * setBookOrder, so the folder id is written into the order rows. A ShelfCancelEvent follows when
 * the event is marked sorted.
 */
package com.belderix.iyd.pellevex.iydbookshelf;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydcore.dao.bookshelf.BookClassificationDao;
import com.belderix.iydcore.dao.bookshelf.BookOrder;
import com.belderix.iydcore.event.g.ShelfCancelEvent;
import com.belderix.iydcore.event.g.ShelfItemsEvent;
import com.belderix.iydcore.model.BookshelfItem;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;

import java.util.ArrayList;
import java.util.List;

public class OrderShelfItemAction extends BaseAction {

    public OrderShelfItemAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(ShelfItemsEvent event) {
        if (event.isRequest()) {
            if (event.fromList) {
                setBookOrder(event.items);
            } else {
                setBookSort(event.books, event.group, event.items);
            }

            // Posted after either branch, even when that branch returned early on null input.
            if (event.sorted) {
                mEventBus.post(new ShelfCancelEvent());
            }
        }
    }

    private void setBookSort(List<Book> books, BookClassification group, List<BookshelfItem> items) {
        if (books == null || group == null) {
            return;
        }

        IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
        Long id = group.getId();
        // A folder without an id is treated as new: it is inserted, then looked up by name to
        // learn its id. If that lookup finds nothing, no books and no order rows are changed.
        if (id == null) {
            IydBaseData classificationData = ((IydVenusApp) mIydApp).getDataManager().getData(
                    DataType.CLASSIFICATION);
            classificationData.insertData(group);

            BookClassification classification = (BookClassification) classificationData
                    .querySingleData(BookClassificationDao.Properties.Name.eq(group.getName()));
            if (classification != null) {
                id = classification.getId();
            }
        }

        if (id != null) {
            // Only the first item whose folder name equals the group's name gets the id, so
            // setBookOrder can write it as that folder's item id.
            for (BookshelfItem item : items) {
                if (item.group == null) {
                    continue;
                }

                BookClassification c = item.group.folder;
                if (c.getName().equals(group.getName())) {
                    c.setId(id);
                    break;
                }
            }

            for (Book b : books) {
                b.setClassificationId(id);
            }
            bookData.updateDataInTx(books.toArray(new Book[books.size()]));
            setBookOrder(items);
        }
    }

    /**
     * Replaces every BOOK_ORDER row. Order numbers count down from the item count, and a folder's
     * books take numbers before the folder itself. With a loose book and then a folder of two
     * books, order starts at 2: the book gets 2, the folder's books get 1 and 0, and the folder
     * gets -1.
     */
    public void setBookOrder(List<BookshelfItem> items) {
        if (items == null) {
            return;
        }

        IydBaseData data = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK_ORDER);
        data.deleteAllData();
        int len = items.size();
        long order = len;
        List<BookOrder> orders = new ArrayList<BookOrder>();
        for (int i = 0; i < len; i++) {
            BookOrder o = new BookOrder();
            BookshelfItem item = items.get(i);
            if (item.book != null) {
                // Books with addedFrom 5 or more get no order row, and because continue skips the
                // decrement they use up no order number.
                if (item.book.getAddedFrom() < 5) {
                    o.setType(0);
                    o.setItemId(item.book.getId());
                } else {
                    continue;
                }
            } else if (item.group != null) {
                o.setType(1);
                o.setItemId(item.group.folder.getId());

                if (item.group.books != null) {
                    int size = item.group.books.size();
                    for (int j = 0; j < size; j++) {
                        Book b = item.group.books.get(j);
                        BookOrder child = new BookOrder();
                        child.setType(0);
                        child.setItemId(b.getId());
                        child.setOrder(order);
                        orders.add(child);
                        order--;
                    }
                }
            }

            o.setOrder(order);
            orders.add(o);
            order--;
        }

        data.insertInTxData(orders.toArray(new BookOrder[orders.size()]));
    }
}
