/*
 * Routes each IydBaseData operation for Book entities to the object from
 * BookDaoHelper.getInstance(mContext). Writes cast their argument to Book or Book[] and delegate
 * directly. Queries are composed on a greenDAO QueryBuilder with optional where, ordering and
 * limit, then executed on a Query taken for the calling thread. querySingle reuses queryByWhere
 * and picks its first element.
 */
package com.belderix.iyddata.data;

import android.content.Context;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iyddata.db.BookDaoHelper;

import de.greenrobot.dao.DaoException;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

public class BookData extends IydBaseData {

    public BookData(Context context) {
        super(context);
    }

    @Override
    protected void insert(Object o) {
        // Passing anything but a Book fails here with ClassCastException.
        BookDaoHelper.getInstance(mContext).insert((Book) o);
    }

    @Override
    protected void insertInTx(Object[] o) {
        BookDaoHelper.getInstance(mContext).insertInTx((Book[]) o);
    }

    @Override
    protected void insertOrReplace(Object o) {
        // insertOrReplace overwrites a stored Book with the same key rather than failing on the
        // duplicate.
        BookDaoHelper.getInstance(mContext).insertOrReplace((Book) o);
    }

    @Override
    protected void deleteAll() {
        BookDaoHelper.getInstance(mContext).deleteAll();
    }

    @Override
    protected void delete(Object o) {
        BookDaoHelper.getInstance(mContext).delete((Book) o);
    }

    @Override
    protected void deleteInTx(Object[] o) {
        BookDaoHelper.getInstance(mContext).deleteInTx((Book[]) o);
    }

    @Override
    protected void deleteByKey(long key) {
        // Deletes the single row whose primary key equals key. If no row has that key, nothing is
        // removed.
        BookDaoHelper.getInstance(mContext).deleteByKey(key);
    }

    @Override
    protected void deleteByInTx(Long... key) {
        // The keys reach deleteByKeyInTx as one array and are removed in a single transaction.
        BookDaoHelper.getInstance(mContext).deleteByKeyInTx(key);
    }

    @Override
    protected void update(Object o) {
        // A DaoException raised by update is swallowed, so the method returns normally even when
        // the update did not happen. updateInTx has no such catch.
        try {
            BookDaoHelper.getInstance(mContext).update((Book) o);
        } catch (DaoException e) {

        }
    }

    @Override
    protected void updateInTx(Object[] o) {
        BookDaoHelper.getInstance(mContext).updateInTx((Book[]) o);
    }

    @Override
    protected List<Book> query() {
        return BookDaoHelper.getInstance(mContext).queryBuilder().build().forCurrentThread().list();
    }

    @Override
    protected List<Book> query(int count) {
        // Only a row cap is applied: with count 20, at most twenty books come back, in no defined
        // order.
        return BookDaoHelper.getInstance(mContext).queryBuilder().limit(count).build().forCurrentThread().list();
    }

    @Override
    protected List<Book> queryOrderAsc(Property property) {
        return BookDaoHelper.getInstance(mContext).queryBuilder().orderAsc(property).build().forCurrentThread().list();
    }

    @Override
    protected List<Book> queryOrderDesc(Property property) {
        return BookDaoHelper.getInstance(mContext).queryBuilder().orderDesc(property).build().forCurrentThread().list();
    }

    @Override
    protected List<Book> queryOrderAsc(int count, Property property) {
        return BookDaoHelper.getInstance(mContext).queryBuilder().limit(count).orderAsc(property).build().forCurrentThread().list();
    }

    @Override
    protected List<Book> queryOrderDesc(int count, Property property) {
        return BookDaoHelper.getInstance(mContext).queryBuilder().limit(count).orderDesc(property).build().forCurrentThread().list();
    }

    @Override
    protected List<Book> queryByWhere(WhereCondition where) {
        // Returns every Book matching the condition, unsorted and uncapped.
        return BookDaoHelper.getInstance(mContext).queryBuilder().where(where).build().forCurrentThread().list();
    }

    @Override
    protected List<Book> queryByWhereOrderDesc(WhereCondition where, Property property) {
        return BookDaoHelper.getInstance(mContext).queryBuilder().where(where).orderDesc(property).build().forCurrentThread().list();
    }

    @Override
    protected List<Book> queryByWhereOrderAsc(WhereCondition where, Property property) {
        return BookDaoHelper.getInstance(mContext).queryBuilder().where(where).orderAsc(property).build().forCurrentThread().list();
    }

    @Override
    protected List<?> queryLimitByWhere(int count, WhereCondition where) {
        // The declared return type is a wildcard list, so callers receive no Book element type
        // from this override even though the query returns Book rows.
        return BookDaoHelper.getInstance(mContext)
                .queryBuilder()
                .where(where)
                .limit(count)
                .build()
                .forCurrentThread()
                .list();
    }

    @Override
    protected List<Book> queryLimitByWhereOrderDesc(int count, WhereCondition where, Property property) {
        // The SQL puts LIMIT after ORDER BY whatever the builder call order. For example, count 5
        // returns the five matching books with the highest property values.
        return BookDaoHelper.getInstance(mContext)
                .queryBuilder()
                .where(where)
                .orderDesc(property)
                .limit(count)
                .build()
                .forCurrentThread()
                .list();
    }

    @Override
    protected List<Book> queryLimitByWhereOrderAsc(int count, WhereCondition where, Property property) {
        return BookDaoHelper.getInstance(mContext)
                .queryBuilder()
                .where(where)
                .orderAsc(property)
                .limit(count)
                .build()
                .forCurrentThread()
                .list();
    }

    @Override
    protected long queryAllCount() {
        return BookDaoHelper.getInstance(mContext).queryBuilder().buildCount().forCurrentThread().count();
    }

    @Override
    protected long queryCountByWhere(WhereCondition where) {
        // A COUNT query over the filtered rows, so the number is obtained without building Book
        // objects.
        return BookDaoHelper.getInstance(mContext).queryBuilder().where(where).buildCount().forCurrentThread().count();
    }

    @Override
    protected Book querySingle(WhereCondition where) {
        // Picks the first row of an unordered result. Among several matches, the database decides
        // which comes first. Null is returned when the condition matches nothing.
        List<Book> lstBookmark = queryByWhere(where);
        if (lstBookmark != null && lstBookmark.size() > 0)
            return lstBookmark.get(0);
        return null;
    }
}
