/*
 * Maps the generic hooks of IydBaseData onto the SyncBook DAO, which is fetched from SyncDaoHelper
 * on every call. Writes pass the entity or array straight to the DAO. Reads build a greenDAO query
 * from an optional limit, condition and ordering, take the instance for the current thread, and
 * return either the full list or a count. querySingle reuses queryByWhere and picks the first row.
 * deleteByInTx and the multi-condition query hooks are not overridden, so their public methods
 * keep the base no-op or null result.
 */
package com.belderix.iyddata.data;

import android.content.Context;

import com.belderix.iydcore.dao.sync.SyncBook;
import com.belderix.iyddata.dao.SyncDaoHelper;

import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.Property;

import java.util.List;

public class SyncBookData extends IydBaseData {

    public SyncBookData(Context context) {
        super(context);
    }

    @Override
    protected <T> void insert(T t) {
        // The cast throws ClassCastException if the object is not a SyncBook.
        SyncDaoHelper.getSyncBookDao(mContext).insert((SyncBook) t);
    }

    @Override
    protected <T> void insertInTx(T[] t) {
        // The array itself must be a SyncBook[] at run time; an Object[] holding SyncBook elements
        // still fails this cast.
        SyncDaoHelper.getSyncBookDao(mContext).insertInTx((SyncBook[]) t);
    }

    @Override
    protected <T> void insertOrReplace(T t) {
        SyncDaoHelper.getSyncBookDao(mContext).insertOrReplace((SyncBook) t);
    }

    @Override
    protected <T> void delete(T t) {
        SyncDaoHelper.getSyncBookDao(mContext).delete((SyncBook) t);
    }

    @Override
    protected void deleteAll() {
        SyncDaoHelper.getSyncBookDao(mContext).deleteAll();
    }

    @Override
    protected void deleteByKey(long key) {
        SyncDaoHelper.getSyncBookDao(mContext).deleteByKey(key);
    }

    @Override
    protected <T> void deleteInTx(T[] t) {
        SyncDaoHelper.getSyncBookDao(mContext).deleteInTx((SyncBook[]) t);
    }

    @Override
    protected List<SyncBook> query() {
        // forCurrentThread returns the query instance greenDAO keeps for the calling thread, and
        // list() loads every row.
        return SyncDaoHelper.getSyncBookDao(mContext).queryBuilder().build().forCurrentThread().list();
    }

    @Override
    protected List<SyncBook> queryByWhere(WhereCondition cond) {
        return SyncDaoHelper.getSyncBookDao(mContext).queryBuilder().where(cond).build().forCurrentThread().list();
    }

    @Override
    protected List<SyncBook> queryByWhereOrderAsc(WhereCondition cond, Property order) {
        return SyncDaoHelper.getSyncBookDao(mContext).queryBuilder().where(cond).orderAsc(order).build().forCurrentThread().list();
    }

    @Override
    protected List<SyncBook> queryByWhereOrderDesc(WhereCondition cond, Property order) {
        return SyncDaoHelper.getSyncBookDao(mContext).queryBuilder().where(cond).orderDesc(order).build().forCurrentThread().list();
    }

    @Override
    protected List<SyncBook> queryLimitByWhere(int limit, WhereCondition cond) {
        // Calling limit before where does not change the SQL. The limit applies after filtering,
        // so limit 5 returns at most five matching rows in the database's default order.
        return SyncDaoHelper.getSyncBookDao(mContext).queryBuilder().limit(limit).where(cond).build().forCurrentThread().list();
    }

    @Override
    protected List<SyncBook> queryLimitByWhereOrderAsc(int limit, WhereCondition cond, Property order) {
        return SyncDaoHelper.getSyncBookDao(mContext).queryBuilder().limit(limit).where(cond).orderAsc(order).build().forCurrentThread().list();
    }

    @Override
    protected List<SyncBook> queryLimitByWhereOrderDesc(int limit, WhereCondition cond, Property order) {
        // Filters, then sorts descending by order, then keeps the first limit rows; for example,
        // limit 3 gives the three matches with the largest values of that property.
        return SyncDaoHelper.getSyncBookDao(mContext).queryBuilder().limit(limit).where(cond).orderDesc(order).build().forCurrentThread().list();
    }

    @Override
    protected List<SyncBook> queryOrderAsc(int limit, Property order) {
        return SyncDaoHelper.getSyncBookDao(mContext).queryBuilder().limit(limit).orderAsc(order).build().forCurrentThread().list();
    }

    @Override
    protected List<SyncBook> queryOrderAsc(Property order) {
        return SyncDaoHelper.getSyncBookDao(mContext).queryBuilder().orderAsc(order).build().forCurrentThread().list();
    }

    @Override
    protected List<SyncBook> queryOrderDesc(int limit, Property order) {
        return SyncDaoHelper.getSyncBookDao(mContext).queryBuilder().limit(limit).orderDesc(order).build().forCurrentThread().list();
    }

    @Override
    protected List<SyncBook> queryOrderDesc(Property order) {
        return SyncDaoHelper.getSyncBookDao(mContext).queryBuilder().orderDesc(order).build().forCurrentThread().list();
    }

    @Override
    protected long queryAllCount() {
        // buildCount issues a COUNT query, so no SyncBook objects are created.
        return SyncDaoHelper.getSyncBookDao(mContext).queryBuilder().buildCount().forCurrentThread().count();
    }

    @Override
    protected long queryCountByWhere(WhereCondition cond) {
        return SyncDaoHelper.getSyncBookDao(mContext).queryBuilder().where(cond).buildCount().forCurrentThread().count();
    }

    @Override
    protected List<SyncBook> query(int limit) {
        return SyncDaoHelper.getSyncBookDao(mContext).queryBuilder().limit(limit).build().forCurrentThread().list();
    }

    @Override
    protected SyncBook querySingle(WhereCondition cond) {
        // Every match is loaded and the first is returned, in no ordering that this code sets; the
        // result is null when nothing matches.
        List<SyncBook> syncBookList = queryByWhere(cond);
        if (syncBookList != null && syncBookList.size() > 0) return syncBookList.get(0);
        return null;
    }

    @Override
    protected <T> void update(T t) {
        SyncDaoHelper.getSyncBookDao(mContext).update((SyncBook) t);
    }

    @Override
    protected <T> void updateInTx(T[] t) {
        SyncDaoHelper.getSyncBookDao(mContext).updateInTx((SyncBook[]) t);
    }
}
