/*
 * Wires the IydBaseData operations for BookOrder records to the object from
 * BookDaoHelper.getInstanceForBookOrder(mContext), which is a separate accessor from the one used
 * for Book. Each write casts and forwards its argument. Each read builds a greenDAO query from
 * optional filter, ordering and limit, takes it for the calling thread and lists or counts the
 * rows. The overrides are declared in a different order here, but each does the same kind of
 * delegation.
 */
package com.belderix.iyddata.data;

import android.content.Context;

import com.belderix.iydcore.dao.bookshelf.BookOrder;
import com.belderix.iyddata.db.BookDaoHelper;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

public class BookOrderData extends IydBaseData {
    public BookOrderData(Context context) {
        super(context);
    }

    @Override
    protected void insert(Object obj) {
        // A ClassCastException results if the object is not a BookOrder.
        BookDaoHelper.getInstanceForBookOrder(mContext).insert((BookOrder) obj);
    }

    @Override
    protected void insertInTx(Object[] obj) {
        BookDaoHelper.getInstanceForBookOrder(mContext).insertInTx((BookOrder[]) obj);
    }

    @Override
    protected void insertOrReplace(Object obj) {
        // An existing BookOrder with the same key is overwritten instead of the insert failing.
        BookDaoHelper.getInstanceForBookOrder(mContext).insertOrReplace((BookOrder) obj);
    }

    @Override
    protected void delete(Object obj) {
        BookDaoHelper.getInstanceForBookOrder(mContext).delete((BookOrder) obj);
    }

    @Override
    protected void deleteAll() {
        BookDaoHelper.getInstanceForBookOrder(mContext).deleteAll();
    }

    @Override
    protected void deleteByKey(long key) {
        // Removes the row with this primary key. If no row has the key, nothing changes.
        BookDaoHelper.getInstanceForBookOrder(mContext).deleteByKey(key);
    }

    @Override
    protected void deleteInTx(Object[] obj) {
        // Needs an array created as BookOrder[]; the listed rows are then deleted in one
        // transaction.
        BookDaoHelper.getInstanceForBookOrder(mContext).deleteInTx((BookOrder[]) obj);
    }

    @Override
    protected List<BookOrder> query() {
        return BookDaoHelper.getInstanceForBookOrder(mContext).queryBuilder().build().forCurrentThread().list();
    }

    @Override
    protected List<BookOrder> queryByWhere(WhereCondition where) {
        return BookDaoHelper.getInstanceForBookOrder(mContext).queryBuilder().where(where).build().forCurrentThread().list();
    }

    @Override
    protected List<BookOrder> queryByWhereOrderAsc(WhereCondition where, Property property) {
        return BookDaoHelper.getInstanceForBookOrder(mContext).queryBuilder().where(where).orderAsc(property).build().forCurrentThread().list();
    }

    @Override
    protected List<BookOrder> queryByWhereOrderDesc(WhereCondition where, Property property) {
        return BookDaoHelper.getInstanceForBookOrder(mContext).queryBuilder().where(where).orderDesc(property).build().forCurrentThread().list();
    }

    @Override
    protected List<BookOrder> queryLimitByWhere(int count, WhereCondition where) {
        // limit is set before where here, but the builder stores both and writes WHERE before
        // LIMIT in the SQL, so the result equals filtering first and then keeping at most count
        // rows.
        return BookDaoHelper.getInstanceForBookOrder(mContext).queryBuilder().limit(count).where(where).build().forCurrentThread().list();
    }

    @Override
    protected List<BookOrder> queryLimitByWhereOrderAsc(int count, WhereCondition where, Property property) {
        return BookDaoHelper.getInstanceForBookOrder(mContext).queryBuilder().limit(count).where(where).orderAsc(property).build().forCurrentThread().list();
    }

    @Override
    protected List<BookOrder> queryLimitByWhereOrderDesc(int count, WhereCondition where, Property property) {
        // Filters, then sorts descending by the property, then caps. For example, count 1 yields
        // the matching order with the largest value of that property.
        return BookDaoHelper.getInstanceForBookOrder(mContext).queryBuilder().limit(count).where(where).orderDesc(property).build().forCurrentThread().list();
    }

    @Override
    protected List<BookOrder> queryOrderAsc(int count, Property property) {
        return BookDaoHelper.getInstanceForBookOrder(mContext).queryBuilder().limit(count).orderAsc(property).build().forCurrentThread().list();
    }

    @Override
    protected List<BookOrder> queryOrderAsc(Property property) {
        return BookDaoHelper.getInstanceForBookOrder(mContext).queryBuilder().orderAsc(property).build().forCurrentThread().list();
    }

    @Override
    protected List<BookOrder> queryOrderDesc(int count, Property property) {
        return BookDaoHelper.getInstanceForBookOrder(mContext).queryBuilder().limit(count).orderDesc(property).build().forCurrentThread().list();
    }

    @Override
    protected List<BookOrder> queryOrderDesc(Property property) {
        return BookDaoHelper.getInstanceForBookOrder(mContext).queryBuilder().orderDesc(property).build().forCurrentThread().list();
    }

    @Override
    protected long queryAllCount() {
        // Counts all BookOrder rows with a COUNT query rather than loading them.
        return BookDaoHelper.getInstanceForBookOrder(mContext).queryBuilder().buildCount().forCurrentThread().count();
    }

    @Override
    protected long queryCountByWhere(WhereCondition where) {
        // Same as the total count, but only rows satisfying the condition are counted.
        return BookDaoHelper.getInstanceForBookOrder(mContext).queryBuilder().where(where).buildCount().forCurrentThread().count();
    }

    @Override
    protected List<BookOrder> query(int count) {
        return BookDaoHelper.getInstanceForBookOrder(mContext).queryBuilder().limit(count).build().forCurrentThread().list();
    }

    @Override
    protected BookOrder querySingle(WhereCondition where) {
        // Takes the first element of an unsorted filtered list, so among several matches which one
        // is returned is up to the database. When nothing matches, the result is null.
        List<BookOrder> lstBookmark = queryByWhere(where);
        if (lstBookmark != null && lstBookmark.size() > 0)
            return lstBookmark.get(0);
        return null;
    }

    @Override
    protected void update(Object obj) {
        // No exception handling here: a DaoException from update reaches the caller.
        BookDaoHelper.getInstanceForBookOrder(mContext).update((BookOrder) obj);
    }

    @Override
    protected void updateInTx(Object[] obj) {
        BookDaoHelper.getInstanceForBookOrder(mContext).updateInTx((BookOrder[]) obj);
    }
}
