package com.belderix.iyddata.data;

import android.content.Context;

import com.belderix.iydcore.dao.sync.SyncRecord;
import com.belderix.iyddata.dao.SyncDaoHelper;

import de.greenrobot.dao.b.h;
import de.greenrobot.dao.f;

import java.util.List;

/**
 * Wrapper over the SyncRecord table, used here as bookmark data. Each hook sends its call to the
 * SyncRecord dao; the varargs where-variants are not overridden and return null.
 */
public class SyncBookMarkData extends IydBaseData {

    public SyncBookMarkData(Context context) {
        super(context);
    }

    @Override
    protected <T> void insert(T t) {
        SyncDaoHelper.getSyncRecordDao(mContext).am((SyncRecord) t);
    }

    @Override
    protected <T> void insertInTx(T[] t) {
        SyncDaoHelper.getSyncRecordDao(mContext).insertInTx((SyncRecord[]) t);
    }

    @Override
    protected <T> void insertOrReplace(T t) {
        // Insert-or-replace on the key, unlike insert, which works on an entity whose key may
        // already exist.
        SyncDaoHelper.getSyncRecordDao(mContext).an((SyncRecord) t);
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
        SyncDaoHelper.getSyncRecordDao(mContext).ao(key);
    }

    @Override
    protected <T> void deleteInTx(T[] t) {
        // Removes all the given records through one dao call on the array rather than one call per
        // record.
        SyncDaoHelper.getSyncRecordDao(mContext).deleteInTx((SyncRecord[]) t);
    }

    @Override
    protected List<SyncRecord> query() {
        return SyncDaoHelper.getSyncRecordDao(mContext).Hp().HI().HE().HF();
    }

    @Override
    protected List<SyncRecord> queryByWhere(h cond) {
        return SyncDaoHelper.getSyncRecordDao(mContext).Hp().a(cond).HI().HE().HF();
    }

    @Override
    protected List<SyncRecord> queryByWhereOrderAsc(h cond, f order) {
        return SyncDaoHelper.getSyncRecordDao(mContext).Hp().a(cond).a(order).HI().HE().HF();
    }

    @Override
    protected List<SyncRecord> queryByWhereOrderDesc(h cond, f order) {
        return SyncDaoHelper.getSyncRecordDao(mContext).Hp().a(cond).b(order).HI().HE().HF();
    }

    @Override
    protected List<SyncRecord> queryLimitByWhere(int limit, h cond) {
        // Limit and condition go into one query, so at most limit matching rows come back, in the
        // order the query returns them.
        return SyncDaoHelper.getSyncRecordDao(mContext).Hp().fs(limit).a(cond).HI().HE().HF();
    }

    @Override
    protected List<SyncRecord> queryLimitByWhereOrderAsc(int limit, h cond, f order) {
        return SyncDaoHelper.getSyncRecordDao(mContext).Hp().fs(limit).a(cond).a(order).HI().HE().HF();
    }

    @Override
    protected List<SyncRecord> queryLimitByWhereOrderDesc(int limit, h cond, f order) {
        return SyncDaoHelper.getSyncRecordDao(mContext).Hp().fs(limit).a(cond).b(order).HI().HE().HF();
    }

    @Override
    protected List<SyncRecord> queryOrderAsc(int limit, f order) {
        return SyncDaoHelper.getSyncRecordDao(mContext).Hp().fs(limit).a(order).HI().HE().HF();
    }

    @Override
    protected List<SyncRecord> queryOrderAsc(f order) {
        return SyncDaoHelper.getSyncRecordDao(mContext).Hp().a(order).HI().HE().HF();
    }

    @Override
    protected List<SyncRecord> queryOrderDesc(int limit, f order) {
        return SyncDaoHelper.getSyncRecordDao(mContext).Hp().fs(limit).b(order).HI().HE().HF();
    }

    @Override
    protected List<SyncRecord> queryOrderDesc(f order) {
        return SyncDaoHelper.getSyncRecordDao(mContext).Hp().b(order).HI().HE().HF();
    }

    @Override
    protected long queryAllCount() {
        // Row count from a count query; an empty table gives 0 without loading any entities.
        return SyncDaoHelper.getSyncRecordDao(mContext).Hp().HJ().HC().count();
    }

    @Override
    protected long queryCountByWhere(h cond) {
        return SyncDaoHelper.getSyncRecordDao(mContext).Hp().a(cond).HJ().HC().count();
    }

    @Override
    protected List<SyncRecord> query(int limit) {
        return SyncDaoHelper.getSyncRecordDao(mContext).Hp().fs(limit).HI().HE().HF();
    }

    @Override
    protected SyncRecord querySingle(h cond) {
        List<SyncRecord> syncRecordList = queryByWhere(cond);
        // Only the first match is returned; if no row fits, null comes back rather than an empty
        // list.
        if (syncRecordList != null && syncRecordList.size() > 0) return syncRecordList.get(0);
        return null;
    }

    @Override
    protected <T> void update(T t) {
        SyncDaoHelper.getSyncRecordDao(mContext).update((SyncRecord) t);
    }

    @Override
    protected <T> void updateInTx(T[] t) {
        SyncDaoHelper.getSyncRecordDao(mContext).updateInTx((SyncRecord[]) t);
    }
}
