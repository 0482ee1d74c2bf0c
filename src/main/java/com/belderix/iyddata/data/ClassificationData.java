/*
 * Stores and removes BookClassification rows through the DAO that BookDaoHelper hands out, and
 * keeps Book rows in step when classifications are removed. Inserts, updates and the two query
 * hooks pass straight to the classification DAO. Each delete path first collects the affected
 * books, then deletes the classification rows, then writes those books back in one batch with
 * classificationId set to 0L. Callers reach these hooks only through the public methods of
 * IydBaseData, which first reject the main thread. Query hooks not overridden here keep the base
 * defaults of null or 0.
 */
package com.belderix.iyddata.data;

import android.content.Context;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydcore.dao.bookshelf.BookClassificationDao;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iyddata.db.BookDaoHelper;

import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

public class ClassificationData extends IydBaseData {

    public ClassificationData(Context context) {
        super(context);
    }

    @Override
    protected <T> void insert(T t) {
        // The cast throws ClassCastException if the caller passes anything other than a
        // BookClassification.
        BookDaoHelper.getBookClassificationDao(mContext).insert(((BookClassification) t));
    }

    @Override
    protected <T> void insertInTx(T[] t) {
        // The array's runtime type must be BookClassification[]; an Object[] that holds
        // classifications still fails this cast.
        BookDaoHelper.getBookClassificationDao(mContext).insertInTx(((BookClassification[]) t));
    }

    @Override
    protected <T> void insertOrReplace(T t) {
        BookDaoHelper.getBookClassificationDao(mContext).insertOrReplace(((BookClassification) t));
    }

    @Override
    protected void deleteAll() {
        BookClassificationDao classificationDao = BookDaoHelper.getBookClassificationDao(mContext);
        BookDao bookDao = BookDaoHelper.getBookDao(mContext);
        // Every book is loaded, not only classified ones, so every Book row is rewritten with 0L,
        // including rows that already held 0L.
        List<Book> books = bookDao.queryBuilder().build().forCurrentThread().list();
        for (Book book : books) {
            book.setClassificationId(0L);
        }
        // The array is sized to the list so toArray fills it in place; with no books it is empty
        // and the batch update has nothing to write.
        Book[] bookArray = new Book[books.size()];
        // The books were only reset in memory above; the updateInTx call after this delete is what
        // stores the 0L values.
        classificationDao.deleteAll();
        bookDao.updateInTx(books.toArray(bookArray));
    }

    @Override
    protected <T> void delete(T t) {
        BookClassificationDao classificationDao = BookDaoHelper.getBookClassificationDao(mContext);
        BookDao bookDao = BookDaoHelper.getBookDao(mContext);
        // Only books returned by the classification's getBooks() are reset here, whereas
        // deleteInTx and deleteByKey query the Book table by classification id.
        List<Book> books = ((BookClassification) t).getBooks();
        for (Book book : books) {
            book.setClassificationId(0L);
        }
        Book[] bookArray = new Book[books.size()];
        classificationDao.delete(((BookClassification) t));
        bookDao.updateInTx(books.toArray(bookArray));
    }

    @Override
    protected <T> void deleteInTx(T[] t) {
        BookClassificationDao classificationDao = BookDaoHelper.getBookClassificationDao(mContext);
        BookDao bookDao = BookDaoHelper.getBookDao(mContext);
        // Ids are copied in array order; for example, classifications with ids 3 and 5 give {3L,
        // 5L}, and the books found for those ids are reset before both rows are deleted in one
        // transaction.
        Long[] longIds = new Long[((BookClassification[]) t).length];
        for (int i = 0; i < ((BookClassification[]) t).length; i++) {
            longIds[i] = ((BookClassification[]) t)[i].getId();
        }
        // The condition comes from BookDaoHelper, which passes the ids as parameters.
        WhereCondition cond = BookDaoHelper.buildClassificationIdCondition(longIds);
        List<Book> books = bookDao.queryBuilder().where(cond).build().forCurrentThread().list();
        for (Book book : books) {
            book.setClassificationId(0L);
        }
        Book[] bookArray = new Book[books.size()];
        classificationDao.deleteInTx(((BookClassification[]) t));
        bookDao.updateInTx(books.toArray(bookArray));
    }

    @Override
    protected void deleteByKey(long key) {
        BookClassificationDao classificationDao = BookDaoHelper.getBookClassificationDao(mContext);
        BookDao bookDao = BookDaoHelper.getBookDao(mContext);
        // Matches books whose ClassificationId equals key; if no classification has that key,
        // matching books are still reset to 0L while deleteByKey removes nothing.
        WhereCondition cond = BookDao.Properties.ClassificationId.eq(key);
        List<Book> books = bookDao.queryBuilder().where(cond).build().forCurrentThread().list();
        for (Book book : books) {
            book.setClassificationId(0L);
        }
        Book[] bookArray = new Book[books.size()];
        classificationDao.deleteByKey(key);
        bookDao.updateInTx(books.toArray(bookArray));
    }

    @Override
    protected void deleteByInTx(Long... keys) {
        BookClassificationDao classificationDao = BookDaoHelper.getBookClassificationDao(mContext);
        BookDao bookDao = BookDaoHelper.getBookDao(mContext);
        // Same id condition as the array delete, built straight from the keys passed in.
        WhereCondition cond = BookDaoHelper.buildClassificationIdCondition(keys);
        List<Book> books = bookDao.queryBuilder().where(cond).build().forCurrentThread().list();
        for (Book book : books) {
            book.setClassificationId(0L);
        }
        Book[] bookArray = new Book[books.size()];
        // Keys go to the classification DAO unchanged, so the same array drives both the book
        // lookup and the delete.
        classificationDao.deleteByKeyInTx(keys);
        bookDao.updateInTx(books.toArray(bookArray));
    }

    @Override
    protected <T> void update(T t) {
        BookDaoHelper.getBookClassificationDao(mContext).update(((BookClassification) t));
    }

    @Override
    protected <T> void updateInTx(T[] t) {
        BookDaoHelper.getBookClassificationDao(mContext).updateInTx(((BookClassification[]) t));
    }

    @Override
    protected List<BookClassification> query() {
        return BookDaoHelper.getBookClassificationDao(mContext).queryBuilder().build().forCurrentThread().list();
    }

    @Override
    protected BookClassification querySingle(WhereCondition cond) {
        // All matching rows are loaded and only the first is returned; with no match the result is
        // null.
        List<BookClassification> tList = BookDaoHelper.getBookClassificationDao(mContext).queryBuilder().where(cond).build().forCurrentThread().list();
        if (tList != null && tList.size() > 0) return tList.get(0);
        return null;
    }
}
