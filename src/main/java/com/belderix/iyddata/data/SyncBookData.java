package com.belderix.iyddata.data;

import android.content.Context;

import com.belderix.iydcore.dao.sync.SyncBook;
import com.belderix.iyddata.dao.SyncDaoHelper;

import de.greenrobot.dao.b.h;
import de.greenrobot.dao.f;

import java.util.List;

/**
 * Wrapper over the SyncBook table through SyncDaoHelper. Every query and count hook is overridden,
 * but the varargs where-variants are not.
 */
public class SyncBookData extends IydBaseData {

    public SyncBookData(Context context) {
        super(context);
    }

    @Override
    protected <T> void insert(T t) {
        SyncDaoHelper.getSyncBookDao(mContext).am((SyncBook) t);
    }

    @Override
    protected <T> void insertInTx(T[] t) {
        SyncDaoHelper.getSyncBookDao(mContext).insertInTx((SyncBook[]) t);
    }

    @Override
    protected <T> void insertOrReplace(T t) {
        SyncDaoHelper.getSyncBookDao(mContext).an((SyncBook) t);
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
        SyncDaoHelper.getSyncBookDao(mContext).ao(key);
    }

    @Override
    protected <T> void deleteInTx(T[] t) {
        SyncDaoHelper.getSyncBookDao(mContext).deleteInTx((SyncBook[]) t);
    }

    @Override
    protected List<SyncBook> query() {
        return SyncDaoHelper.getSyncBookDao(mContext).Hp().HI().HE().HF();
    }

    @Override
    protected List<SyncBook> queryByWhere(h cond) {
        return SyncDaoHelper.getSyncBookDao(mContext).Hp().a(cond).HI().HE().HF();
    }

    @Override
    protected List<SyncBook> queryByWhereOrderAsc(h cond, f order) {
        return SyncDaoHelper.getSyncBookDao(mContext).Hp().a(cond).a(order).HI().HE().HF();
    }

    @Override
    protected List<SyncBook> queryByWhereOrderDesc(h cond, f order) {
        // Descending order on the given property; the ascending variant differs only in the order
        // call.
        return SyncDaoHelper.getSyncBookDao(mContext).Hp().a(cond).b(order).HI().HE().HF();
    }

    @Override
    protected List<SyncBook> queryLimitByWhere(int limit, h cond) {
        // The limit is set before the condition, and the builder applies both to the same query,
        // so the order of the calls does not change the rows returned.
        return SyncDaoHelper.getSyncBookDao(mContext).Hp().fs(limit).a(cond).HI().HE().HF();
    }

    @Override
    protected List<SyncBook> queryLimitByWhereOrderAsc(int limit, h cond, f order) {
        return SyncDaoHelper.getSyncBookDao(mContext).Hp().fs(limit).a(cond).a(order).HI().HE().HF();
    }

    @Override
    protected List<SyncBook> queryLimitByWhereOrderDesc(int limit, h cond, f order) {
        return SyncDaoHelper.getSyncBookDao(mContext).Hp().fs(limit).a(cond).b(order).HI().HE().HF();
    }

    @Override
    protected List<SyncBook> queryOrderAsc(int limit, f order) {
        return SyncDaoHelper.getSyncBookDao(mContext).Hp().fs(limit).a(order).HI().HE().HF();
    }

    @Override
    protected List<SyncBook> queryOrderAsc(f order) {
        return SyncDaoHelper.getSyncBookDao(mContext).Hp().a(order).HI().HE().HF();
    }

    @Override
    protected List<SyncBook> queryOrderDesc(int limit, f order) {
        return SyncDaoHelper.getSyncBookDao(mContext).Hp().fs(limit).b(order).HI().HE().HF();
    }

    @Override
    protected List<SyncBook> queryOrderDesc(f order) {
        return SyncDaoHelper.getSyncBookDao(mContext).Hp().b(order).HI().HE().HF();
    }

    @Override
    protected long queryAllCount() {
        // Counts through a separate count query rather than loading rows; an empty table gives 0.
        return SyncDaoHelper.getSyncBookDao(mContext).Hp().HJ().HC().count();
    }

    @Override
    protected long queryCountByWhere(h cond) {
        return SyncDaoHelper.getSyncBookDao(mContext).Hp().a(cond).HJ().HC().count();
    }

    @Override
    protected List<SyncBook> query(int limit) {
        return SyncDaoHelper.getSyncBookDao(mContext).Hp().fs(limit).HI().HE().HF();
    }

    @Override
    protected SyncBook querySingle(h cond) {
        // Loads every matching row and keeps the first one, so the row returned depends on the
        // order the query gives them in.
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
