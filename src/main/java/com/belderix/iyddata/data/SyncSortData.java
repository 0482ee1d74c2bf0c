package com.belderix.iyddata.data;

import android.content.Context;

import com.belderix.iydcore.dao.sync.SyncItem;
import com.belderix.iyddata.dao.SyncDaoHelper;

import de.greenrobot.dao.b.h;
import de.greenrobot.dao.f;

import java.util.List;

/**
 * Wrapper over the SyncItem table. Its hooks follow the same pattern as the SyncBook and
 * SyncRecord wrappers and differ only in the dao and entity type.
 */
public class SyncSortData extends IydBaseData {

    public SyncSortData(Context context) {
        super(context);
    }

    @Override
    protected <T> void insert(T t) {
        SyncDaoHelper.getSyncItemDao(mContext).am((SyncItem) t);
    }

    @Override
    protected <T> void insertInTx(T[] t) {
        SyncDaoHelper.getSyncItemDao(mContext).insertInTx((SyncItem[]) t);
    }

    @Override
    protected <T> void insertOrReplace(T t) {
        SyncDaoHelper.getSyncItemDao(mContext).an((SyncItem) t);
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
        SyncDaoHelper.getSyncItemDao(mContext).ao(key);
    }

    @Override
    protected <T> void deleteInTx(T[] t) {
        SyncDaoHelper.getSyncItemDao(mContext).deleteInTx((SyncItem[]) t);
    }

    @Override
    protected List<SyncItem> query() {
        return SyncDaoHelper.getSyncItemDao(mContext).Hp().HI().HE().HF();
    }

    @Override
    protected List<SyncItem> queryByWhere(h cond) {
        return SyncDaoHelper.getSyncItemDao(mContext).Hp().a(cond).HI().HE().HF();
    }

    @Override
    protected List<SyncItem> queryByWhereOrderAsc(h cond, f order) {
        return SyncDaoHelper.getSyncItemDao(mContext).Hp().a(cond).a(order).HI().HE().HF();
    }

    @Override
    protected List<SyncItem> queryByWhereOrderDesc(h cond, f order) {
        return SyncDaoHelper.getSyncItemDao(mContext).Hp().a(cond).b(order).HI().HE().HF();
    }

    @Override
    protected List<SyncItem> queryLimitByWhere(int limit, h cond) {
        // The limit is applied together with the condition, so the result holds at most limit
        // matching items.
        return SyncDaoHelper.getSyncItemDao(mContext).Hp().fs(limit).a(cond).HI().HE().HF();
    }

    @Override
    protected List<SyncItem> queryLimitByWhereOrderAsc(int limit, h cond, f order) {
        return SyncDaoHelper.getSyncItemDao(mContext).Hp().fs(limit).a(cond).a(order).HI().HE().HF();
    }

    @Override
    protected List<SyncItem> queryLimitByWhereOrderDesc(int limit, h cond, f order) {
        return SyncDaoHelper.getSyncItemDao(mContext).Hp().fs(limit).a(cond).b(order).HI().HE().HF();
    }

    @Override
    protected List<SyncItem> queryOrderAsc(int limit, f order) {
        return SyncDaoHelper.getSyncItemDao(mContext).Hp().fs(limit).a(order).HI().HE().HF();
    }

    @Override
    protected List<SyncItem> queryOrderAsc(f order) {
        return SyncDaoHelper.getSyncItemDao(mContext).Hp().a(order).HI().HE().HF();
    }

    @Override
    protected List<SyncItem> queryOrderDesc(int limit, f order) {
        return SyncDaoHelper.getSyncItemDao(mContext).Hp().fs(limit).b(order).HI().HE().HF();
    }

    @Override
    protected List<SyncItem> queryOrderDesc(f order) {
        return SyncDaoHelper.getSyncItemDao(mContext).Hp().b(order).HI().HE().HF();
    }

    @Override
    protected long queryAllCount() {
        // Counts all items with a count query; 0 when the table is empty.
        return SyncDaoHelper.getSyncItemDao(mContext).Hp().HJ().HC().count();
    }

    @Override
    protected long queryCountByWhere(h cond) {
        return SyncDaoHelper.getSyncItemDao(mContext).Hp().a(cond).HJ().HC().count();
    }

    @Override
    protected List<SyncItem> query(int limit) {
        return SyncDaoHelper.getSyncItemDao(mContext).Hp().fs(limit).HI().HE().HF();
    }

    @Override
    protected SyncItem querySingle(h cond) {
        // The first item in query order is returned, and null when nothing matches, so callers
        // must check for null.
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
        // The array is cast to SyncItem[], so an array of any other element type fails here with a
        // ClassCastException.
        SyncDaoHelper.getSyncItemDao(mContext).updateInTx((SyncItem[]) t);
    }
}
