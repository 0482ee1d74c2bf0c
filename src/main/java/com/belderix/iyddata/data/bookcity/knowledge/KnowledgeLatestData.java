/*
 * Passes IydBaseData's record operations through to the greenDAO DAO that BookCityDaoManager
 * returns for LatestKnowledge rows. Every method fetches that DAO via the inherited mContext at
 * call time and holds no reference to it. Arguments arrive as Object or Object[] and are cast to
 * LatestKnowledge or LatestKnowledge[], so callers must supply those exact runtime types.
 * Key-based deletes are forwarded to greenDAO's deleteByKey and deleteByKeyInTx. Queries compose a
 * QueryBuilder chain and return fully loaded lists, counts use COUNT(*), and querySingle narrows
 * queryByWhere to one row.
 */
package com.belderix.iyddata.data.bookcity.knowledge;

import android.content.Context;

import com.belderix.iydcore.dao.bookcity.knowledge.LatestKnowledge;
import com.belderix.iyddata.db.BookCityDaoManager;
import com.belderix.iyddata.data.IydBaseData;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

public class KnowledgeLatestData extends IydBaseData {

    public KnowledgeLatestData(Context context) {
        super(context);
    }

    @Override
    protected void insert(Object t) {
        // Fails on a duplicate primary key, because greenDAO issues a plain INSERT here.
        BookCityDaoManager.getLatestKnowledgeDao(mContext).insert((LatestKnowledge) t);
    }

    @Override
    protected void insertInTx(Object[] obs) {
        // The cast succeeds only for an array created as LatestKnowledge[]. All rows are inserted
        // in a single transaction.
        BookCityDaoManager.getLatestKnowledgeDao(mContext).insertInTx((LatestKnowledge[])obs);
    }

    @Override
    protected void insertOrReplace(Object t) {
        // Replaces any stored row that has the same primary key instead of failing on it.
        BookCityDaoManager.getLatestKnowledgeDao(mContext).insertOrReplace((LatestKnowledge) t);
    }

    @Override
    protected void deleteAll() {
        BookCityDaoManager.getLatestKnowledgeDao(mContext).deleteAll();
    }

    @Override
    protected void delete(Object t) {
        // The row is chosen by the entity's primary key, not by its other fields.
        BookCityDaoManager.getLatestKnowledgeDao(mContext).delete((LatestKnowledge) t);
    }

    @Override
    protected void deleteInTx(Object[] obs) {
        BookCityDaoManager.getLatestKnowledgeDao(mContext).deleteInTx((LatestKnowledge[]) obs);
    }

    @Override
    protected void deleteByKey(long key) {
        // The long is boxed to the Long key type; deleting a key that has no row changes nothing.
        BookCityDaoManager.getLatestKnowledgeDao(mContext).deleteByKey(key);
    }

    @Override
    protected void deleteByInTx(Long... key) {
        // The varargs array goes straight to greenDAO, which deletes every listed key in one
        // transaction. For example, deleteByInTx(3L, 7L) removes both rows or neither.
        BookCityDaoManager.getLatestKnowledgeDao(mContext).deleteByKeyInTx(key);

    }

    @Override
    protected void update(Object ds) {
        // The entity's primary key selects the row to overwrite, so the key must be set.
        BookCityDaoManager.getLatestKnowledgeDao(mContext).update((LatestKnowledge) ds);
    }

    @Override
    protected void updateInTx(Object[] obs) {
        BookCityDaoManager.getLatestKnowledgeDao(mContext).updateInTx((LatestKnowledge[]) obs);
    }

    @Override
    protected List<LatestKnowledge> query() {
        // Loads all rows into memory; forCurrentThread satisfies greenDAO's rule that a query is
        // used only on its owning thread.
        return BookCityDaoManager.getLatestKnowledgeDao(mContext).queryBuilder().build().forCurrentThread().list();
    }

    @Override
    protected List<LatestKnowledge> query(int limit) {
        return BookCityDaoManager.getLatestKnowledgeDao(mContext).queryBuilder().limit(limit).build().forCurrentThread().list();
    }

    @Override
    protected List<LatestKnowledge> queryOrderAsc(Property orderProperty) {
        return BookCityDaoManager.getLatestKnowledgeDao(mContext).queryBuilder().orderAsc(orderProperty).build().forCurrentThread().list();
    }

    @Override
    protected List<LatestKnowledge> queryOrderDesc(Property orderProperty) {
        return BookCityDaoManager.getLatestKnowledgeDao(mContext).queryBuilder().orderDesc(orderProperty).build().forCurrentThread().list();
    }

    @Override
    protected List<LatestKnowledge> queryOrderAsc(int limit, Property orderProperty) {
        return BookCityDaoManager.getLatestKnowledgeDao(mContext).queryBuilder().limit(limit).orderAsc(orderProperty).build().forCurrentThread().list();
    }

    @Override
    protected List<LatestKnowledge> queryOrderDesc(int limit, Property orderProperty) {
        // Even though limit is called before orderDesc, the SQL sorts first and limits second. For
        // example, limit 10 with orderDesc(p) yields the 10 highest values of p.
        return BookCityDaoManager.getLatestKnowledgeDao(mContext).queryBuilder().limit(limit).orderDesc(orderProperty).build().forCurrentThread().list();
    }

    @Override
    protected List<LatestKnowledge> queryByWhere(WhereCondition condition) {
        return BookCityDaoManager.getLatestKnowledgeDao(mContext).queryBuilder().where(condition) .build().forCurrentThread().list();
    }

    @Override
    protected List<LatestKnowledge> queryByWhereOrderDesc(WhereCondition condition, Property orderProperty) {
        return BookCityDaoManager.getLatestKnowledgeDao(mContext).queryBuilder().where(condition) .orderDesc(orderProperty).build().forCurrentThread().list();
    }

    @Override
    protected List<LatestKnowledge> queryByWhereOrderAsc(WhereCondition condition, Property orderProperty) {
        return BookCityDaoManager.getLatestKnowledgeDao(mContext).queryBuilder().where(condition) .orderAsc(orderProperty).build().forCurrentThread().list();
    }

    @Override
    protected List<LatestKnowledge> queryLimitByWhere(int limit, WhereCondition condition) {
        // Without ordering, which matches fit inside the limit is up to the database.
        return BookCityDaoManager.getLatestKnowledgeDao(mContext).queryBuilder().where(condition).limit(limit).build().forCurrentThread().list();
    }

    @Override
    protected List<LatestKnowledge> queryLimitByWhereOrderDesc(int limit, WhereCondition condition, Property orderProperty) {
        return BookCityDaoManager.getLatestKnowledgeDao(mContext).queryBuilder().where(condition).orderDesc(orderProperty).limit(limit).build().forCurrentThread().list();
    }

    @Override
    protected List<LatestKnowledge> queryLimitByWhereOrderAsc(int limit, WhereCondition condition, Property orderProperty) {
        return BookCityDaoManager.getLatestKnowledgeDao(mContext).queryBuilder().where(condition).orderAsc(orderProperty).limit(limit).build().forCurrentThread().list();
    }

    @Override
    protected long queryAllCount() {

        // Counts with SELECT COUNT(*) rather than loading entities; an empty table gives 0.
        return BookCityDaoManager.getLatestKnowledgeDao(mContext).queryBuilder().buildCount().forCurrentThread().count();
    }

    @Override
    protected long queryCountByWhere(WhereCondition where) {
        return BookCityDaoManager.getLatestKnowledgeDao(mContext).queryBuilder().where(where).buildCount().forCurrentThread().count();

    }

    @Override
    protected LatestKnowledge querySingle(WhereCondition condition) {
        // Every match is loaded and the first is returned, which is arbitrary among several
        // matches because no order is set; the result is null when nothing matches.
        List<LatestKnowledge> list = queryByWhere(condition);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }

        return null;
    }
}
