/*
 * Routes IydBaseData's insert, delete, update, query and count operations to the greenDAO DAO that
 * BookCityDaoManager supplies for HotKnowledge2 rows. The DAO is looked up through the inherited
 * mContext on every call, and its result is used directly without a null check. Generic Object and
 * Object[] arguments are cast to HotKnowledge2 and HotKnowledge2[], so the runtime types must
 * match exactly. List reads build a new query and load all results, count reads run COUNT(*), and
 * querySingle reuses queryByWhere.
 */
package com.belderix.iyddata.data.bookcity.knowledge;

import android.content.Context;

import com.belderix.iydcore.dao.bookcity.knowledge.HotKnowledge2;
import com.belderix.iyddata.db.BookCityDaoManager;
import com.belderix.iyddata.data.IydBaseData;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

public class KnowledgeHotData extends IydBaseData {

    public KnowledgeHotData(Context context) {
        super(context);
    }

    @Override
    protected void insert(Object t) {
        // Plain INSERT: storing an entity whose primary key already has a row fails instead of
        // replacing that row.
        BookCityDaoManager.getHotKnowledgeDao(mContext).insert((HotKnowledge2) t);
    }

    @Override
    protected void insertInTx(Object[] obs) {
        // The array must have been created as HotKnowledge2[], or the cast throws
        // ClassCastException. The batch is inserted in one transaction.
        BookCityDaoManager.getHotKnowledgeDao(mContext).insertInTx((HotKnowledge2[])obs);
    }

    @Override
    protected void insertOrReplace(Object t) {
        // When the primary key already exists, INSERT OR REPLACE replaces that row instead of
        // failing.
        BookCityDaoManager.getHotKnowledgeDao(mContext).insertOrReplace((HotKnowledge2) t);
    }

    @Override
    protected void deleteAll() {
        BookCityDaoManager.getHotKnowledgeDao(mContext).deleteAll();
    }

    @Override
    protected void delete(Object t) {
        BookCityDaoManager.getHotKnowledgeDao(mContext).delete((HotKnowledge2) t);
    }

    @Override
    protected void deleteInTx(Object[] obs) {
        // Rows are deleted by the primary keys of the passed entities, all inside one transaction.
        BookCityDaoManager.getHotKnowledgeDao(mContext).deleteInTx((HotKnowledge2[]) obs);
    }

    @Override
    protected void deleteByKey(long key) {

    }

    @Override
    protected void deleteByInTx(Long... key) {

    }

    @Override
    protected void update(Object ds) {
        // greenDAO matches the row by primary key, so an entity without its key cannot be updated.
        BookCityDaoManager.getHotKnowledgeDao(mContext).update((HotKnowledge2) ds);
    }

    @Override
    protected void updateInTx(Object[] obs) {
        BookCityDaoManager.getHotKnowledgeDao(mContext).updateInTx((HotKnowledge2[]) obs);
    }

    @Override
    protected List<HotKnowledge2> query() {
        // list materialises every HotKnowledge2 row; forCurrentThread keeps the query on the
        // thread that runs it, as greenDAO requires.
        return BookCityDaoManager.getHotKnowledgeDao(mContext).queryBuilder().build().forCurrentThread().list();
    }

    @Override
    protected List<HotKnowledge2> query(int limit) {
        return BookCityDaoManager.getHotKnowledgeDao(mContext).queryBuilder().limit(limit).build().forCurrentThread().list();
    }

    @Override
    protected List<HotKnowledge2> queryOrderAsc(Property orderProperty) {
        return BookCityDaoManager.getHotKnowledgeDao(mContext).queryBuilder().orderAsc(orderProperty).build().forCurrentThread().list();
    }

    @Override
    protected List<HotKnowledge2> queryOrderDesc(Property orderProperty) {
        return BookCityDaoManager.getHotKnowledgeDao(mContext).queryBuilder().orderDesc(orderProperty).build().forCurrentThread().list();
    }

    @Override
    protected List<HotKnowledge2> queryOrderAsc(int limit, Property orderProperty) {
        // LIMIT is applied after ORDER BY in the generated SQL even though limit is called first.
        // For example, limit 20 with orderAsc(p) keeps the 20 lowest values of p.
        return BookCityDaoManager.getHotKnowledgeDao(mContext).queryBuilder().limit(limit).orderAsc(orderProperty).build().forCurrentThread().list();
    }

    @Override
    protected List<HotKnowledge2> queryOrderDesc(int limit, Property orderProperty) {
        return BookCityDaoManager.getHotKnowledgeDao(mContext).queryBuilder().limit(limit).orderDesc(orderProperty).build().forCurrentThread().list();
    }

    @Override
    protected List<HotKnowledge2> queryByWhere(WhereCondition condition) {
        return BookCityDaoManager.getHotKnowledgeDao(mContext).queryBuilder().where(condition) .build().forCurrentThread().list();
    }

    @Override
    protected List<HotKnowledge2> queryByWhereOrderDesc(WhereCondition condition, Property orderProperty) {
        return BookCityDaoManager.getHotKnowledgeDao(mContext).queryBuilder().where(condition) .orderDesc(orderProperty).build().forCurrentThread().list();
    }

    @Override
    protected List<HotKnowledge2> queryByWhereOrderAsc(WhereCondition condition, Property orderProperty) {
        return BookCityDaoManager.getHotKnowledgeDao(mContext).queryBuilder().where(condition) .orderAsc(orderProperty).build().forCurrentThread().list();
    }

    @Override
    protected List<HotKnowledge2> queryLimitByWhere(int limit, WhereCondition condition) {
        // No ordering is given, so which matching rows fall inside the limit is decided by the
        // database.
        return BookCityDaoManager.getHotKnowledgeDao(mContext).queryBuilder().where(condition).limit(limit).build().forCurrentThread().list();
    }

    @Override
    protected List<HotKnowledge2> queryLimitByWhereOrderDesc(int limit, WhereCondition condition, Property orderProperty) {
        return BookCityDaoManager.getHotKnowledgeDao(mContext).queryBuilder().where(condition).orderDesc(orderProperty).limit(limit).build().forCurrentThread().list();
    }

    @Override
    protected List<HotKnowledge2> queryLimitByWhereOrderAsc(int limit, WhereCondition condition, Property orderProperty) {
        return BookCityDaoManager.getHotKnowledgeDao(mContext).queryBuilder().where(condition).orderAsc(orderProperty).limit(limit).build().forCurrentThread().list();
    }

    @Override
    protected long queryAllCount() {

        // SELECT COUNT(*) over the whole table, returning 0 when it is empty and loading no
        // entities.
        return BookCityDaoManager.getHotKnowledgeDao(mContext).queryBuilder().buildCount().forCurrentThread().count();
    }

    @Override
    protected long queryCountByWhere(WhereCondition where) {
        return BookCityDaoManager.getHotKnowledgeDao(mContext).queryBuilder().where(where).buildCount().forCurrentThread().count();

    }

    @Override
    protected HotKnowledge2 querySingle(WhereCondition condition) {
        // Loads all matches and keeps only the first. That choice is arbitrary when several rows
        // match, and the result is null when none do.
        List<HotKnowledge2> list = queryByWhere(condition);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }

        return null;
    }
}
