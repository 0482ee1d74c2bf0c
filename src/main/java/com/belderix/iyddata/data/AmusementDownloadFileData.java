/*
 * Connects the abstract IydBaseData operations to AmusementDownloadFile records through the access
 * object from AmusementDownloadFileDataAccess.getInstance(mContext). Every write casts the
 * incoming Object or Object[] to the entity type and hands it straight on. Every read builds a
 * greenDAO query, optionally filtered by a WhereCondition, sorted by one Property and capped by a
 * count. It then takes that query for the current thread and executes it. querySingle is built on
 * queryByWhere and adds no query logic of its own.
 */
package com.belderix.iyddata.data;

import android.content.Context;

import com.belderix.iydcore.dao.amusement.AmusementDownloadFile;
import com.belderix.iyddata.db.AmusementDownloadFileDataAccess;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

public class AmusementDownloadFileData extends IydBaseData {


    public AmusementDownloadFileData(Context context) {
        super(context);
    }

    @Override
    protected void insert(Object o) {
        // A ClassCastException is thrown here if the object is not an AmusementDownloadFile.
        AmusementDownloadFileDataAccess.getInstance(mContext).insert((AmusementDownloadFile) o);
    }

    @Override
    protected void insertInTx(Object[] o) {
        // The cast works only when the array was created as AmusementDownloadFile[]; an Object[]
        // holding such entities fails. The rows are inserted in one transaction.
        AmusementDownloadFileDataAccess.getInstance(mContext).insertInTx((AmusementDownloadFile[]) o);
    }

    @Override
    protected void insertOrReplace(Object o) {
        // If a row with the same key already exists, insertOrReplace overwrites it instead of
        // failing as a plain insert would.
        AmusementDownloadFileDataAccess.getInstance(mContext).insertOrReplace((AmusementDownloadFile) o);
    }

    @Override
    protected void deleteAll() {
        // Removes every AmusementDownloadFile row, with no filter.
        AmusementDownloadFileDataAccess.getInstance(mContext).deleteAll();
    }

    @Override
    protected void delete(Object o) {
        AmusementDownloadFileDataAccess.getInstance(mContext).delete((AmusementDownloadFile) o);
    }

    @Override
    protected void deleteInTx(Object[] o) {
        AmusementDownloadFileDataAccess.getInstance(mContext).deleteInTx((AmusementDownloadFile[]) o);
    }

    @Override
    protected void deleteByKey(long key) {
        AmusementDownloadFileDataAccess.getInstance(mContext).deleteByKey(key);
    }

    @Override
    protected void deleteByInTx(Long... key) {
        // All keys passed as varargs are deleted inside one transaction. An empty argument list
        // produces an empty array.
        AmusementDownloadFileDataAccess.getInstance(mContext).deleteByKeyInTx(key);
    }

    @Override
    protected void update(Object o) {
        // Exceptions from update, including DaoException, are not caught here and propagate to the
        // caller.
        AmusementDownloadFileDataAccess.getInstance(mContext).update((AmusementDownloadFile) o);
    }

    @Override
    protected void updateInTx(Object[] o) {
        // Like the batch insert, this needs an array whose runtime type is
        // AmusementDownloadFile[], and it updates all rows in one transaction.
        AmusementDownloadFileDataAccess.getInstance(mContext).updateInTx((AmusementDownloadFile[]) o);
    }

    @Override
    protected List<AmusementDownloadFile> query() {
        return AmusementDownloadFileDataAccess.getInstance(mContext).queryBuilder().build().forCurrentThread().list();
    }

    @Override
    protected List<AmusementDownloadFile> query(int count) {
        // Only the row cap is applied, so which rows fall inside a limit of, say, 10 is not fixed
        // by this query.
        return AmusementDownloadFileDataAccess.getInstance(mContext).queryBuilder().limit(count).build().forCurrentThread().list();
    }

    @Override
    protected List<AmusementDownloadFile> queryOrderAsc(Property property) {
        return AmusementDownloadFileDataAccess.getInstance(mContext).queryBuilder().orderAsc(property).build().forCurrentThread().list();
    }

    @Override
    protected List<AmusementDownloadFile> queryOrderDesc(Property property) {
        return AmusementDownloadFileDataAccess.getInstance(mContext).queryBuilder().orderDesc(property).build().forCurrentThread().list();
    }

    @Override
    protected List<AmusementDownloadFile> queryOrderAsc(int count, Property property) {
        // greenDAO places LIMIT after ORDER BY no matter the chain order, so the result is the
        // first count rows after sorting. For example, count 2 ascending gives the two lowest
        // values of the property.
        return AmusementDownloadFileDataAccess.getInstance(mContext).queryBuilder().limit(count).orderAsc(property).build().forCurrentThread().list();
    }

    @Override
    protected List<AmusementDownloadFile> queryOrderDesc(int count, Property property) {
        return AmusementDownloadFileDataAccess.getInstance(mContext).queryBuilder().limit(count).orderDesc(property).build().forCurrentThread().list();
    }

    @Override
    protected List<AmusementDownloadFile> queryByWhere(WhereCondition where) {
        return AmusementDownloadFileDataAccess.getInstance(mContext).queryBuilder().where(where).build().forCurrentThread().list();
    }

    @Override
    protected List<AmusementDownloadFile> queryByWhereOrderDesc(WhereCondition where, Property property) {
        // The filter is applied first and the matches are then sorted by the property, with the
        // highest value first.
        return AmusementDownloadFileDataAccess.getInstance(mContext).queryBuilder().where(where).orderDesc(property).build().forCurrentThread().list();
    }

    @Override
    protected List<AmusementDownloadFile> queryByWhereOrderAsc(WhereCondition where, Property property) {
        return AmusementDownloadFileDataAccess.getInstance(mContext).queryBuilder().where(where).orderAsc(property).build().forCurrentThread().list();
    }

    @Override
    protected List<AmusementDownloadFile> queryLimitByWhere(int count, WhereCondition where) {
        // Filter and cap together: with count 4 and seven matching rows, four are returned, in no
        // set order.
        return AmusementDownloadFileDataAccess.getInstance(mContext)
                .queryBuilder()
                .where(where)
                .limit(count)
                .build()
                .forCurrentThread()
                .list();
    }

    @Override
    protected List<AmusementDownloadFile> queryLimitByWhereOrderDesc(int count, WhereCondition where, Property property) {
        return AmusementDownloadFileDataAccess.getInstance(mContext)
                .queryBuilder()
                .where(where)
                .orderDesc(property)
                .limit(count)
                .build()
                .forCurrentThread()
                .list();
    }

    @Override
    protected List<AmusementDownloadFile> queryLimitByWhereOrderAsc(int count, WhereCondition where, Property property) {
        return AmusementDownloadFileDataAccess.getInstance(mContext)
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
        // buildCount issues a COUNT query, so no entities are loaded just to find the total.
        return AmusementDownloadFileDataAccess.getInstance(mContext).queryBuilder().buildCount().forCurrentThread().count();
    }

    @Override
    protected long queryCountByWhere(WhereCondition where) {
        // Counts only the rows matching the condition, again without loading them.
        return AmusementDownloadFileDataAccess.getInstance(mContext).queryBuilder().where(where).buildCount().forCurrentThread().count();
    }

    @Override
    protected AmusementDownloadFile querySingle(WhereCondition where) {
        // Uses the unsorted result of queryByWhere, so when more than one row matches, the record
        // returned is whichever comes first from the database. The method returns null when
        // nothing matches.
        List<AmusementDownloadFile> lstBookmark = queryByWhere(where);
        if (lstBookmark != null && lstBookmark.size() > 0)
            return lstBookmark.get(0);
        return null;
    }
}
