/*
 * Exposes the SyncRecord table through the generic hooks of IydBaseData, getting the DAO from
 * SyncDaoHelper afresh for each call. Single and batch writes hand the entity or array to that DAO
 * unchanged. Reads assemble a greenDAO query in which limit, where and ordering are each optional.
 * Each read finishes with either list() for rows or count() for a number. querySingle is built on
 * queryByWhere and keeps the first row. Hooks not overridden here, such as deleteByInTx and the
 * varargs queries, keep the base class's empty behaviour.
 */
package com.belderix.iyddata.data;

import android.content.Context;

import com.belderix.iydcore.dao.sync.SyncRecord;
import com.belderix.iyddata.dao.SyncDaoHelper;

import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.Property;

import java.util.List;

public class SyncBookMarkData extends IydBaseData {

    public SyncBookMarkData(Context context) {
        super(context);
    }

    @Override
    protected <T> void insert(T t) {
        // Anything that is not a SyncRecord makes this cast throw ClassCastException.
        SyncDaoHelper.getSyncRecordDao(mContext).insert((SyncRecord) t);
    }

    @Override
    protected <T> void insertInTx(T[] t) {
        // The runtime array type has to be SyncRecord[]; a generic Object[] fails the cast even
        // when its elements are SyncRecord.
        SyncDaoHelper.getSyncRecordDao(mContext).insertInTx((SyncRecord[]) t);
    }

    @Override
    protected <T> void insertOrReplace(T t) {
        SyncDaoHelper.getSyncRecordDao(mContext).insertOrReplace((SyncRecord) t);
    }

    @Override
    protected <T> void delete(T t) {
        SyncDaoHelper.getSyncRecordDao(mContext).delete((SyncRecord) t);
    }

    @Override
    protected void deleteAll() {
        SyncDaoHelper.getSyncRecordDao(mContext).deleteAll();
    }

    @Override
    protected void deleteByKey(long key) {
        // Deletes by primary key; a key with no row removes nothing.
        SyncDaoHelper.getSyncRecordDao(mContext).deleteByKey(key);
    }

    @Override
    protected <T> void deleteInTx(T[] t) {
        SyncDaoHelper.getSyncRecordDao(mContext).deleteInTx((SyncRecord[]) t);
    }

    @Override
    protected List<SyncRecord> query() {
        return SyncDaoHelper.getSyncRecordDao(mContext).queryBuilder().build().forCurrentThread().list();
    }

    @Override
    protected List<SyncRecord> queryByWhere(WhereCondition cond) {
        // The condition is applied as given, so it should be built from SyncRecord properties.
        return SyncDaoHelper.getSyncRecordDao(mContext).queryBuilder().where(cond).build().forCurrentThread().list();
    }

    @Override
    protected List<SyncRecord> queryByWhereOrderAsc(WhereCondition cond, Property order) {
        return SyncDaoHelper.getSyncRecordDao(mContext).queryBuilder().where(cond).orderAsc(order).build().forCurrentThread().list();
    }

    @Override
    protected List<SyncRecord> queryByWhereOrderDesc(WhereCondition cond, Property order) {
        return SyncDaoHelper.getSyncRecordDao(mContext).queryBuilder().where(cond).orderDesc(order).build().forCurrentThread().list();
    }

    @Override
    protected List<SyncRecord> queryLimitByWhere(int limit, WhereCondition cond) {
        // The limit caps the filtered result, not the table scan; limit 10 returns at most ten
        // matching records.
        return SyncDaoHelper.getSyncRecordDao(mContext).queryBuilder().limit(limit).where(cond).build().forCurrentThread().list();
    }

    @Override
    protected List<SyncRecord> queryLimitByWhereOrderAsc(int limit, WhereCondition cond, Property order) {
        return SyncDaoHelper.getSyncRecordDao(mContext).queryBuilder().limit(limit).where(cond).orderAsc(order).build().forCurrentThread().list();
    }

    @Override
    protected List<SyncRecord> queryLimitByWhereOrderDesc(int limit, WhereCondition cond, Property order) {
        // With limit 2 and a descending order property, the two matching records with the highest
        // values come back first.
        return SyncDaoHelper.getSyncRecordDao(mContext).queryBuilder().limit(limit).where(cond).orderDesc(order).build().forCurrentThread().list();
    }

    @Override
    protected List<SyncRecord> queryOrderAsc(int limit, Property order) {
        return SyncDaoHelper.getSyncRecordDao(mContext).queryBuilder().limit(limit).orderAsc(order).build().forCurrentThread().list();
    }

    @Override
    protected List<SyncRecord> queryOrderAsc(Property order) {
        // Returns every record sorted ascending by order, with no cap on the row count.
        return SyncDaoHelper.getSyncRecordDao(mContext).queryBuilder().orderAsc(order).build().forCurrentThread().list();
    }

    @Override
    protected List<SyncRecord> queryOrderDesc(int limit, Property order) {
        return SyncDaoHelper.getSyncRecordDao(mContext).queryBuilder().limit(limit).orderDesc(order).build().forCurrentThread().list();
    }

    @Override
    protected List<SyncRecord> queryOrderDesc(Property order) {
        return SyncDaoHelper.getSyncRecordDao(mContext).queryBuilder().orderDesc(order).build().forCurrentThread().list();
    }

    @Override
    protected long queryAllCount() {
        // Counts rows in SQL without loading SyncRecord objects; an empty table gives 0.
        return SyncDaoHelper.getSyncRecordDao(mContext).queryBuilder().buildCount().forCurrentThread().count();
    }

    @Override
    protected long queryCountByWhere(WhereCondition cond) {
        return SyncDaoHelper.getSyncRecordDao(mContext).queryBuilder().where(cond).buildCount().forCurrentThread().count();
    }

    @Override
    protected List<SyncRecord> query(int limit) {
        return SyncDaoHelper.getSyncRecordDao(mContext).queryBuilder().limit(limit).build().forCurrentThread().list();
    }

    @Override
    protected SyncRecord querySingle(WhereCondition cond) {
        // The whole matching list is read just to return its first element, or null for no match.
        List<SyncRecord> syncRecordList = queryByWhere(cond);
        if (syncRecordList != null && syncRecordList.size() > 0) return syncRecordList.get(0);
        return null;
    }

    @Override
    protected <T> void update(T t) {
        SyncDaoHelper.getSyncRecordDao(mContext).update((SyncRecord) t);
    }

    @Override
    protected <T> void updateInTx(T[] t) {
        // The array must have runtime type SyncRecord[] for this cast to succeed.
        SyncDaoHelper.getSyncRecordDao(mContext).updateInTx((SyncRecord[]) t);
    }
}
