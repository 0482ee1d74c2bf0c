/*
 * Defines the pattern every entity-specific data class follows: each public method runs
 * checkCurrentThread and then forwards its arguments unchanged to a protected hook of matching
 * shape. The hooks here do nothing, return null or return 0. A subclass therefore supplies
 * behaviour only for the hooks it overrides, and any other public call has no effect or yields
 * null or 0. The Context given to the constructor is kept in mContext so subclasses can reach
 * their DAOs. No hook runs on the main thread, because the thread check fails first.
 */
package com.belderix.iyddata.data;

import android.content.Context;
import android.os.Looper;

import com.belderix.iydtools.utils.ApplicationAssert;

import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.Property;

import java.util.List;

import junit.framework.Assert;

public abstract class IydBaseData {

    /**
     * Set once by the constructor, after ApplicationAssert.assertApplication has been called on
     * it; subclasses pass it to their DAO helpers on every call.
     */
    protected Context mContext;

    public IydBaseData(Context context) {
        ApplicationAssert.assertApplication(context);
        mContext = context;
    }

    public <T> void insertData(T t) {
        checkCurrentThread();
        insert(t);
    }

    protected <T> void insert(T t) {
    }

    public <T> void insertOrReplaceData(T t) {
        checkCurrentThread();
        insertOrReplace(t);
    }

    protected <T> void insertOrReplace(T t) {
    }

    public <T> void insertInTxData(T[] t) {
        checkCurrentThread();
        insertInTx(t);
    }

    protected <T> void insertInTx(T[] t) {
    }

    public void deleteAllData() {
        checkCurrentThread();
        deleteAll();
    }

    protected void deleteAll() {
    }

    public <T> void deleteData(T t) {
        checkCurrentThread();
        delete(t);
    }

    protected <T> void delete(T t) {
    }

    public <T> void deleteInTxData(T[] t) {
        checkCurrentThread();
        deleteInTx(t);
    }

    protected <T> void deleteInTx(T[] t) {
    }

    public void deleteDataByKey(long key) {
        checkCurrentThread();
        deleteByKey(key);
    }

    protected void deleteByKey(long key) {
    }

    /**
     * The keys are forwarded to deleteByInTx, whose name breaks the pattern of the other hooks; a
     * subclass must override deleteByInTx for this call to do anything.
     */
    public void deleteDataByKeyInTx(Long... keys) {
        checkCurrentThread();
        deleteByInTx(keys);
    }

    protected void deleteByInTx(Long... keys) {
    }

    public <T> void updateData(T t) {
        checkCurrentThread();
        update(t);
    }

    protected <T> void update(T t) {
    }

    public <T> void updateDataInTx(T[] t) {
        checkCurrentThread();
        updateInTx(t);
    }

    protected <T> void updateInTx(T[] t) {
    }

    /**
     * T is inferred from the caller's target type and is never checked. If it differs from the
     * entity type the subclass's DAO returns, the mismatch surfaces as ClassCastException only
     * when an element is read.
     */
    public <T> List<T> queryData() {
        checkCurrentThread();
        return query();
    }


    protected <T> List<T> query() {
        // Default for the list hooks is null rather than an empty list, so callers of a subclass
        // that does not override a hook must handle null.
        return null;
    }

    public <T> List<T> queryData(int limit) {
        checkCurrentThread();
        return query(limit);
    }

    protected <T> List<T> query(int limit) {
        return null;
    }

    public <T> List<T> queryDataOrderAsc(Property orderProperty) {
        checkCurrentThread();
        return queryOrderAsc(orderProperty);
    }

    protected <T> List<T> queryOrderAsc(Property orderProperty) {
        return null;
    }

    public <T> List<T> queryDataOrderDesc(Property orderProperty) {
        checkCurrentThread();
        return queryOrderDesc(orderProperty);
    }

    protected <T> List<T> queryOrderDesc(Property orderProperty) {
        return null;
    }

    public <T> List<T> queryDataOrderAsc(int limit, Property orderProperty) {
        checkCurrentThread();
        return queryOrderAsc(limit, orderProperty);
    }

    protected <T> List<T> queryOrderAsc(int limit, Property orderProperty) {
        return null;
    }

    public <T> List<T> queryDataOrderDesc(int limit, Property orderProperty) {
        checkCurrentThread();
        return queryOrderDesc(limit, orderProperty);
    }

    protected <T> List<T> queryOrderDesc(int limit, Property orderProperty) {
        return null;
    }

    public <T> List<T> queryDataByWhere(WhereCondition cond) {
        checkCurrentThread();
        return queryByWhere(cond);
    }

    protected <T> List<T> queryByWhere(WhereCondition cond) {
        return null;
    }

    public <T> List<T> queryDataByWhereOrderDesc(WhereCondition cond, Property orderProperty) {
        checkCurrentThread();
        return queryByWhereOrderDesc(cond, orderProperty);
    }

    protected <T> List<T> queryByWhereOrderDesc(WhereCondition cond, Property orderProperty) {
        return null;
    }


    public <T> List<T> queryDataByWhereOrderAsc(WhereCondition cond, Property orderProperty) {
        checkCurrentThread();
        return queryByWhereOrderAsc(cond, orderProperty);
    }

    protected <T> List<T> queryByWhereOrderAsc(WhereCondition cond, Property orderProperty) {
        return null;
    }

    public <T> List<T> queryLimitDataByWhere(int limit, WhereCondition cond) {
        checkCurrentThread();
        return queryLimitByWhere(limit, cond);
    }

    protected <T> List<T> queryLimitByWhere(int limit, WhereCondition cond) {
        return null;
    }

    public <T> List<T> queryLimitDataByWhereOrderDesc(int limit, WhereCondition cond, Property orderProperty) {
        checkCurrentThread();
        return queryLimitByWhereOrderDesc(limit, cond, orderProperty);
    }

    protected <T> List<T> queryLimitByWhereOrderDesc(int limit, WhereCondition cond, Property orderProperty) {
        return null;
    }

    public <T> List<T> queryLimitDataByWhereOrderAsc(int limit, WhereCondition cond, Property orderProperty) {
        checkCurrentThread();
        return queryLimitByWhereOrderAsc(limit, cond, orderProperty);
    }

    protected <T> List<T> queryLimitByWhereOrderAsc(int limit, WhereCondition cond, Property orderProperty) {
        return null;
    }

    public long queryAllDataCount() {
        checkCurrentThread();
        return queryAllCount();
    }

    /**
     * The count hooks default to 0, which cannot be told apart from a real empty table.
     */
    protected long queryAllCount() {
        return 0;
    }

    public long queryDataCountByWhere(WhereCondition cond) {
        checkCurrentThread();
        return queryCountByWhere(cond);
    }

    protected long queryCountByWhere(WhereCondition cond) {
        return 0;
    }

    public <T> T querySingleData(WhereCondition cond) {
        checkCurrentThread();
        return querySingle(cond);
    }

    /**
     * A subclass that overrides this hook decides what happens when several rows match; the
     * default yields null.
     */
    protected <T> T querySingle(WhereCondition cond) {
        return null;
    }

    /**
     * 检查当前线程,防止数据操作在主线程执行
     */
    private void checkCurrentThread() {
        // junit's assertNotSame throws AssertionFailedError when the main looper's thread is the
        // current thread, so the call fails before any DAO is touched. The check compares thread
        // identity, so any other thread passes.
        Assert.assertNotSame(Looper.getMainLooper().getThread(), Thread.currentThread());
    }

    /**
     * A call with a single condition binds to queryDataByWhere(WhereCondition), because Java
     * prefers the fixed-arity overload; this varargs form is chosen only when extra conditions
     * follow.
     */
    public <T> List<T> queryDataByWhere(WhereCondition cond, WhereCondition... condMore) {
        checkCurrentThread();
        return queryByWhere(cond, condMore);
    }

    protected <T> List<T> queryByWhere(WhereCondition cond, WhereCondition... condMore) {
        return null;
    }

    public <T> T querySingleData(WhereCondition cond, WhereCondition condMore) {
        checkCurrentThread();
        // With two arguments this binds to the varargs querySingle hook, not
        // querySingle(WhereCondition), so a subclass that overrides only the single-condition form
        // still returns null here.
        return querySingle(cond, condMore);
    }

    protected <T> T querySingle(WhereCondition cond, WhereCondition... condMore) {
        return null;
    }

}
