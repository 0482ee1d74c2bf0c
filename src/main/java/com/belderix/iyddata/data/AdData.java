/*
 * Adapts the generic IydBaseData persistence hooks to AdModel rows. Each override casts its Object
 * argument to AdModel, or AdModel[], and forwards it to the access object returned by
 * AdDataAccess.getInstance(mContext). Writes go straight to that object. Reads are assembled on a
 * greenDAO QueryBuilder, built, taken for the calling thread with forCurrentThread, and run with
 * list() or count(). The class declares no fields of its own beyond the inherited context, so its
 * methods can be called in any order.
 */
package com.belderix.iyddata.data;

import android.content.Context;

import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iyddata.db.AdDataAccess;

import de.greenrobot.dao.DaoException;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

public class AdData extends IydBaseData {

    public AdData(Context context) {
        super(context);
    }

    @Override
    protected void insert(Object o) {
        // The cast throws ClassCastException if the caller passes anything other than an AdModel.
        AdDataAccess.getInstance(mContext).insert((AdModel) o);
    }

    @Override
    protected void insertInTx(Object[] o) {
        // The array's runtime type must be AdModel[]: an Object[] that only holds AdModel elements
        // still fails the cast. The InTx variant writes the whole batch inside one transaction.
        AdDataAccess.getInstance(mContext).insertInTx((AdModel[]) o);
    }

    @Override
    protected void insertOrReplace(Object o) {
        AdDataAccess.getInstance(mContext).insertOrReplace((AdModel) o);
    }

    @Override
    protected void deleteAll() {
        AdDataAccess.getInstance(mContext).deleteAll();
    }

    @Override
    protected void delete(Object o) {
        AdDataAccess.getInstance(mContext).delete((AdModel) o);
    }

    @Override
    protected void deleteInTx(Object[] o) {
        AdDataAccess.getInstance(mContext).deleteInTx((AdModel[]) o);
    }

    @Override
    protected void deleteByKey(long key) {
        AdDataAccess.getInstance(mContext).deleteByKey(key);
    }

    @Override
    protected void deleteByInTx(Long... key) {
        // The varargs keys reach deleteByKeyInTx as a single array, so all of them are removed in
        // one transaction.
        AdDataAccess.getInstance(mContext).deleteByKeyInTx(key);
    }

    @Override
    protected void update(Object o) {
        // A DaoException from update is caught and dropped, so a failed update returns normally
        // and the caller cannot tell. The batch update below has no such guard and lets its
        // exceptions through.
        try {
            AdDataAccess.getInstance(mContext).update((AdModel) o);
        } catch (DaoException e) {

        }
    }

    @Override
    protected void updateInTx(Object[] o) {
        AdDataAccess.getInstance(mContext).updateInTx((AdModel[]) o);
    }

    @Override
    protected List<AdModel> query() {
        // Every call builds a new Query. forCurrentThread gives the instance for the calling
        // thread, so the rows are read on whichever thread invokes this method.
        return AdDataAccess.getInstance(mContext).queryBuilder().build().forCurrentThread().list();
    }

    @Override
    protected List<AdModel> query(int count) {
        // limit(count) caps the rows returned. With count 5 and 12 stored ads, five come back, and
        // their order is not defined because no ordering is set.
        return AdDataAccess.getInstance(mContext).queryBuilder().limit(count).build().forCurrentThread().list();
    }

    @Override
    protected List<AdModel> queryOrderAsc(Property property) {
        return AdDataAccess.getInstance(mContext).queryBuilder().orderAsc(property).build().forCurrentThread().list();
    }

    @Override
    protected List<AdModel> queryOrderDesc(Property property) {
        return AdDataAccess.getInstance(mContext).queryBuilder().orderDesc(property).build().forCurrentThread().list();
    }

    @Override
    protected List<AdModel> queryOrderAsc(int count, Property property) {
        // The builder keeps the limit and the ordering as separate settings, and the SQL always
        // puts LIMIT after ORDER BY, so the call order in this chain does not matter. For example,
        // count 3 with an ascending property yields the three rows with the smallest values.
        return AdDataAccess.getInstance(mContext).queryBuilder().limit(count).orderAsc(property).build().forCurrentThread().list();
    }

    @Override
    protected List<AdModel> queryOrderDesc(int count, Property property) {
        return AdDataAccess.getInstance(mContext).queryBuilder().limit(count).orderDesc(property).build().forCurrentThread().list();
    }

    @Override
    protected List<AdModel> queryByWhere(WhereCondition where) {
        return AdDataAccess.getInstance(mContext).queryBuilder().where(where).build().forCurrentThread().list();
    }

    @Override
    protected List<AdModel> queryByWhereOrderDesc(WhereCondition where, Property property) {
        return AdDataAccess.getInstance(mContext).queryBuilder().where(where).orderDesc(property).build().forCurrentThread().list();
    }

    @Override
    protected List<AdModel> queryByWhereOrderAsc(WhereCondition where, Property property) {
        return AdDataAccess.getInstance(mContext).queryBuilder().where(where).orderAsc(property).build().forCurrentThread().list();
    }

    @Override
    protected List<AdModel> queryLimitByWhere(int count, WhereCondition where) {
        return AdDataAccess.getInstance(mContext)
                .queryBuilder()
                .where(where)
                .limit(count)
                .build()
                .forCurrentThread()
                .list();
    }

    @Override
    protected List<AdModel> queryLimitByWhereOrderDesc(int count, WhereCondition where, Property property) {
        return AdDataAccess.getInstance(mContext)
                .queryBuilder()
                .where(where)
                .orderDesc(property)
                .limit(count)
                .build()
                .forCurrentThread()
                .list();
    }

    @Override
    protected List<AdModel> queryLimitByWhereOrderAsc(int count, WhereCondition where, Property property) {
        return AdDataAccess.getInstance(mContext)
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
        // buildCount runs a COUNT query instead of loading entities, so the total comes back
        // without building any AdModel objects.
        return AdDataAccess.getInstance(mContext).queryBuilder().buildCount().forCurrentThread().count();
    }

    @Override
    protected long queryCountByWhere(WhereCondition where) {
        return AdDataAccess.getInstance(mContext).queryBuilder().where(where).buildCount().forCurrentThread().count();
    }

    @Override
    protected AdModel querySingle(WhereCondition where) {
        // Returns the first row of an unordered result. When several rows match, the database
        // decides which one comes first. When none match, null is returned.
        List<AdModel> lstBookmark = queryByWhere(where);
        if (lstBookmark != null && lstBookmark.size() > 0)
            return lstBookmark.get(0);
        return null;
    }
}
