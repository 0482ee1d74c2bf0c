/*
 * Maps the IydBaseData persistence operations onto Bookmark2 entities through the object from
 * BookDaoHelper.getInstanceForBookmark(mContext). Writes cast and forward their argument. Reads
 * build greenDAO queries with optional filter, ordering and limit, run on the calling thread.
 * Beyond the single-condition forms, it overrides a varargs queryByWhere that ANDs several
 * conditions, and a matching querySingle built on it. Each querySingle overload returns the first
 * row of its query or null.
 */
package com.belderix.iyddata.data;

import android.content.Context;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iyddata.db.BookDaoHelper;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

public class BookmarkData extends IydBaseData {
    public BookmarkData(Context context) {
        super(context);
    }

    @Override
    protected void insert(Object obj) {
        // Anything other than a Bookmark2 fails this cast with ClassCastException.
        BookDaoHelper.getInstanceForBookmark(mContext).insert((Bookmark2) obj);
    }

    @Override
    protected void insertInTx(Object[] obj) {
        BookDaoHelper.getInstanceForBookmark(mContext).insertInTx((Bookmark2[]) obj);
    }

    @Override
    protected void insertOrReplace(Object obj) {
        // A bookmark whose key already exists is overwritten rather than rejected.
        BookDaoHelper.getInstanceForBookmark(mContext).insertOrReplace((Bookmark2) obj);
    }

    @Override
    protected void deleteAll() {
        BookDaoHelper.getInstanceForBookmark(mContext).deleteAll();
    }

    @Override
    protected void delete(Object obj) {
        BookDaoHelper.getInstanceForBookmark(mContext).delete((Bookmark2) obj);
    }

    @Override
    protected void deleteInTx(Object[] obj) {
        BookDaoHelper.getInstanceForBookmark(mContext).deleteInTx((Bookmark2[]) obj);
    }

    @Override
    protected void deleteByKey(long key) {
        // Deletes the bookmark with this primary key. A key that matches no row removes nothing.
        BookDaoHelper.getInstanceForBookmark(mContext).deleteByKey(key);
    }

    @Override
    protected void deleteByInTx(Long... key) {
        // The varargs keys become one array, and every listed bookmark is deleted in a single
        // transaction.
        BookDaoHelper.getInstanceForBookmark(mContext).deleteByKeyInTx(key);
    }

    @Override
    protected void update(Object obj) {
        // update is not wrapped in a try block, so a DaoException from it propagates to the
        // caller.
        BookDaoHelper.getInstanceForBookmark(mContext).update((Bookmark2) obj);
    }

    @Override
    protected void updateInTx(Object[] obj) {
        BookDaoHelper.getInstanceForBookmark(mContext).updateInTx((Bookmark2[]) obj);
    }

    @Override
    protected List<Bookmark2> query() {
        return BookDaoHelper.getInstanceForBookmark(mContext).queryBuilder().build().forCurrentThread().list();
    }

    @Override
    protected List<Bookmark2> query(int count) {
        return BookDaoHelper.getInstanceForBookmark(mContext).queryBuilder().limit(count).build().forCurrentThread().list();
    }

    @Override
    protected List<Bookmark2> queryOrderAsc(Property property) {
        return BookDaoHelper.getInstanceForBookmark(mContext).queryBuilder().orderAsc(property).build().forCurrentThread().list();
    }

    @Override
    protected List<Bookmark2> queryOrderDesc(Property property) {
        return BookDaoHelper.getInstanceForBookmark(mContext).queryBuilder().orderDesc(property).build().forCurrentThread().list();
    }

    @Override
    protected List<Bookmark2> queryOrderAsc(int count, Property property) {
        // The ORDER BY is applied before the LIMIT in the generated SQL, so count 3 ascending
        // gives the three bookmarks with the lowest property values.
        return BookDaoHelper.getInstanceForBookmark(mContext).queryBuilder().limit(count).orderAsc(property).build().forCurrentThread().list();
    }

    @Override
    protected List<Bookmark2> queryOrderDesc(int count, Property property) {
        return BookDaoHelper.getInstanceForBookmark(mContext).queryBuilder().limit(count).orderDesc(property).build().forCurrentThread().list();
    }

    @Override
    protected List<Bookmark2> queryByWhere(WhereCondition where) {
        return BookDaoHelper.getInstanceForBookmark(mContext).queryBuilder().where(where).build().forCurrentThread().list();
    }

    @Override
    protected List<Bookmark2> queryByWhereOrderDesc(WhereCondition where, Property property) {
        return BookDaoHelper.getInstanceForBookmark(mContext).queryBuilder().where(where).orderDesc(property).build().forCurrentThread().list();
    }

    @Override
    protected List<Bookmark2> queryByWhereOrderAsc(WhereCondition where, Property property) {
        return BookDaoHelper.getInstanceForBookmark(mContext).queryBuilder().where(where).orderAsc(property).build().forCurrentThread().list();
    }

    @Override
    protected List<Bookmark2> queryLimitByWhere(int count, WhereCondition where) {
        // Filter first, then keep at most count rows; with no ordering, which matching rows
        // survive the cap is not fixed.
        return BookDaoHelper.getInstanceForBookmark(mContext)
                .queryBuilder()
                .where(where)
                .limit(count)
                .build()
                .forCurrentThread()
                .list();
    }

    @Override
    protected List<Bookmark2> queryLimitByWhereOrderDesc(int count, WhereCondition where, Property property) {
        return BookDaoHelper.getInstanceForBookmark(mContext)
                .queryBuilder()
                .where(where)
                .orderDesc(property)
                .limit(count)
                .build()
                .forCurrentThread()
                .list();
    }

    @Override
    protected List<Bookmark2> queryLimitByWhereOrderAsc(int count, WhereCondition where, Property property) {
        return BookDaoHelper.getInstanceForBookmark(mContext)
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
        return BookDaoHelper.getInstanceForBookmark(mContext).queryBuilder().buildCount().forCurrentThread().count();
    }

    @Override
    protected long queryCountByWhere(WhereCondition where) {
        // A COUNT query over the rows satisfying the condition, so no Bookmark2 objects are built.
        return BookDaoHelper.getInstanceForBookmark(mContext).queryBuilder().where(where).buildCount().forCurrentThread().count();
    }

    @Override
    protected Bookmark2 querySingle(WhereCondition where) {
        // Any exception raised while querying is caught and discarded, so a failing query and a
        // query with no matches both return null.
        try {
            List<Bookmark2> list = queryByWhere(where);
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        } catch (Exception ex) {
        }
        return null;
    }

    @Override
    protected Bookmark2 querySingle(WhereCondition where, WhereCondition... where1) {
        // Unlike the single-condition overload, this one catches nothing, so query errors reach
        // the caller. When nothing matches, it returns null.
        List<Bookmark2> lstBookmark = queryByWhere(where, where1);
        if (lstBookmark != null && lstBookmark.size() > 0)
            return lstBookmark.get(0);
        return null;
    }

    @Override
    protected List<Bookmark2> queryByWhere(WhereCondition where, WhereCondition... where1) {
        // where(where, where1) combines all the conditions with AND. QueryBuilder.list() builds
        // and runs the query in one step, so no explicit build or forCurrentThread call appears
        // here.
        return BookDaoHelper.getInstanceForBookmark(mContext).queryBuilder().where(where, where1).list();
    }
}
