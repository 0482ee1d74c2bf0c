/*
 * Connects the IydBaseData hooks to the SyncItem DAO, which SyncDaoHelper supplies on each call.
 * Insert, update and delete hand their argument straight to that DAO, and batch forms use its
 * transactional variants. Queries compose limit, condition and sort order on a greenDAO query
 * builder and read either a list or a count for the calling thread. querySingle goes through
 * queryByWhere and returns the first element. Hooks that are not overridden, including
 * deleteByInTx and the varargs queries, return the base defaults.
 */
package com.belderix.iyddata.data;

import android.content.Context;

import com.belderix.iydcore.dao.sync.SyncItem;
import com.belderix.iyddata.dao.SyncDaoHelper;

import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.Property;

import java.util.List;

public class SyncSortData extends IydBaseData {

    public SyncSortData(Context context) {
        super(context);
    }

    @Override
    protected <T> void insert(T t) {
        SyncDaoHelper.getSyncItemDao(mContext).insert((SyncItem) t);
    }

    @Override
    protected <T> void insertInTx(T[] t) {
        // Batch insert needs an array whose runtime type is SyncItem[]; an Object[] is rejected by
        // the cast.
        SyncDaoHelper.getSyncItemDao(mContext).insertInTx((SyncItem[]) t);
    }

    @Override
    protected <T> void insertOrReplace(T t) {
        // Uses the DAO's insertOrReplace, so a row whose key already exists is replaced rather
        // than raising a constraint error.
        SyncDaoHelper.getSyncItemDao(mContext).insertOrReplace((SyncItem) t);
    }

    @Override
    protected <T> void delete(T t) {
        SyncDaoHelper.getSyncItemDao(mContext).delete((SyncItem) t);
    }

    @Override
    protected void deleteAll() {
        SyncDaoHelper.getSyncItemDao(mContext).deleteAll();
    }

    @Override
    protected void deleteByKey(long key) {
        SyncDaoHelper.getSyncItemDao(mContext).deleteByKey(key);
    }

    @Override
    protected <T> void deleteInTx(T[] t) {
        // Deleted in one transaction by the DAO; every element must be a SyncItem in a SyncItem[]
        // array.
        SyncDaoHelper.getSyncItemDao(mContext).deleteInTx((SyncItem[]) t);
    }

    @Override
    protected List<SyncItem> query() {
        return SyncDaoHelper.getSyncItemDao(mContext).queryBuilder().build().forCurrentThread().list();
    }

    @Override
    protected List<SyncItem> queryByWhere(WhereCondition cond) {
        return SyncDaoHelper.getSyncItemDao(mContext).queryBuilder().where(cond).build().forCurrentThread().list();
    }

    @Override
    protected List<SyncItem> queryByWhereOrderAsc(WhereCondition cond, Property order) {
        // Matching rows come back sorted ascending by order; rows that do not match cond are never
        // loaded.
        return SyncDaoHelper.getSyncItemDao(mContext).queryBuilder().where(cond).orderAsc(order).build().forCurrentThread().list();
    }

    @Override
    protected List<SyncItem> queryByWhereOrderDesc(WhereCondition cond, Property order) {
        return SyncDaoHelper.getSyncItemDao(mContext).queryBuilder().where(cond).orderDesc(order).build().forCurrentThread().list();
    }

    @Override
    protected List<SyncItem> queryLimitByWhere(int limit, WhereCondition cond) {
        return SyncDaoHelper.getSyncItemDao(mContext).queryBuilder().limit(limit).where(cond).build().forCurrentThread().list();
    }

    @Override
    protected List<SyncItem> queryLimitByWhereOrderAsc(int limit, WhereCondition cond, Property order) {
        // Filter, ascending sort, then cap: limit 4 yields the four matches with the smallest
        // values of order.
        return SyncDaoHelper.getSyncItemDao(mContext).queryBuilder().limit(limit).where(cond).orderAsc(order).build().forCurrentThread().list();
    }

    @Override
    protected List<SyncItem> queryLimitByWhereOrderDesc(int limit, WhereCondition cond, Property order) {
        return SyncDaoHelper.getSyncItemDao(mContext).queryBuilder().limit(limit).where(cond).orderDesc(order).build().forCurrentThread().list();
    }

    @Override
    protected List<SyncItem> queryOrderAsc(int limit, Property order) {
        return SyncDaoHelper.getSyncItemDao(mContext).queryBuilder().limit(limit).orderAsc(order).build().forCurrentThread().list();
    }

    @Override
    protected List<SyncItem> queryOrderAsc(Property order) {
        return SyncDaoHelper.getSyncItemDao(mContext).queryBuilder().orderAsc(order).build().forCurrentThread().list();
    }

    @Override
    protected List<SyncItem> queryOrderDesc(int limit, Property order) {
        // No filter: limit 1 with a descending order returns the single item with the largest
        // value.
        return SyncDaoHelper.getSyncItemDao(mContext).queryBuilder().limit(limit).orderDesc(order).build().forCurrentThread().list();
    }

    @Override
    protected List<SyncItem> queryOrderDesc(Property order) {
        return SyncDaoHelper.getSyncItemDao(mContext).queryBuilder().orderDesc(order).build().forCurrentThread().list();
    }

    @Override
    protected long queryAllCount() {
        return SyncDaoHelper.getSyncItemDao(mContext).queryBuilder().buildCount().forCurrentThread().count();
    }

    @Override
    protected long queryCountByWhere(WhereCondition cond) {
        // Counts only rows satisfying cond, in SQL, without building SyncItem objects.
        return SyncDaoHelper.getSyncItemDao(mContext).queryBuilder().where(cond).buildCount().forCurrentThread().count();
    }

    @Override
    protected List<SyncItem> query(int limit) {
        return SyncDaoHelper.getSyncItemDao(mContext).queryBuilder().limit(limit).build().forCurrentThread().list();
    }

    @Override
    protected SyncItem querySingle(WhereCondition cond) {
        // Loads all matches and keeps the first, so several matching items still yield just one;
        // null when the list is empty.
        List<SyncItem> syncItemList = queryByWhere(cond);
        if (syncItemList != null && syncItemList.size() > 0) return syncItemList.get(0);
        return null;
    }

    @Override
    protected <T> void update(T t) {
        SyncDaoHelper.getSyncItemDao(mContext).update((SyncItem) t);
    }

    @Override
    protected <T> void updateInTx(T[] t) {
        // Updates the rows by primary key in one transaction; the array must be a SyncItem[] at
        // run time.
        SyncDaoHelper.getSyncItemDao(mContext).updateInTx((SyncItem[]) t);
    }
}
