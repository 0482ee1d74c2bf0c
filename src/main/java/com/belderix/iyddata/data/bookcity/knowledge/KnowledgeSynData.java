/*
 * Backs IydBaseData's generic record operations with the greenDAO DAO that BookCityDaoManager
 * provides for SynKnowledge rows, resolving it through the inherited mContext on each call.
 * Generic arguments are cast to SynKnowledge or SynKnowledge[], which requires those exact runtime
 * types. Write methods delegate to the matching greenDAO calls, with the InTx variants and
 * deleteByInTx each running one transaction per batch. Reads assemble a QueryBuilder with optional
 * where, order and limit clauses and then load the full result list. querySingle depends on
 * queryByWhere.
 */
package com.belderix.iyddata.data.bookcity.knowledge;

import android.content.Context;

import com.belderix.iydcore.dao.bookcity.knowledge.SynKnowledge;
import com.belderix.iyddata.db.BookCityDaoManager;
import com.belderix.iyddata.data.IydBaseData;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

public class KnowledgeSynData extends IydBaseData {

    public KnowledgeSynData(Context context) {
        super(context);
    }

    @Override
    protected void insert(Object t) {
        // A second insert with an existing primary key fails, since this is a plain INSERT.
        BookCityDaoManager.getSynKnowledgeDao(mContext).insert((SynKnowledge) t);
    }

    @Override
    protected void insertInTx(Object[] obs) {
        // The argument must really be a SynKnowledge[] array, or the cast throws
        // ClassCastException; greenDAO inserts the batch in one transaction.
        BookCityDaoManager.getSynKnowledgeDao(mContext).insertInTx((SynKnowledge[])obs);
    }

    @Override
    protected void insertOrReplace(Object t) {
        // Overwrites the existing row that has the same primary key, so a repeated save does not
        // fail.
        BookCityDaoManager.getSynKnowledgeDao(mContext).insertOrReplace((SynKnowledge) t);
    }

    @Override
    protected void deleteAll() {
        BookCityDaoManager.getSynKnowledgeDao(mContext).deleteAll();
    }

    @Override
    protected void delete(Object t) {
        BookCityDaoManager.getSynKnowledgeDao(mContext).delete((SynKnowledge) t);
    }

    @Override
    protected void deleteInTx(Object[] obs) {
        BookCityDaoManager.getSynKnowledgeDao(mContext).deleteInTx((SynKnowledge[]) obs);
    }

    @Override
    protected void deleteByKey(long key) {
        // The primitive key is boxed to Long; if no row has that key, nothing is deleted.
        BookCityDaoManager.getSynKnowledgeDao(mContext).deleteByKey(key);
    }

    @Override
    protected void deleteByInTx(Long... key) {
        // All the given keys are removed in one transaction, so deleteByInTx(1L, 2L, 5L) deletes
        // all three rows or none.
        BookCityDaoManager.getSynKnowledgeDao(mContext).deleteByKeyInTx(key);

    }

    @Override
    protected void update(Object ds) {
        // greenDAO updates the row matching the entity's primary key, which therefore must be
        // present.
        BookCityDaoManager.getSynKnowledgeDao(mContext).update((SynKnowledge) ds);
    }

    @Override
    protected void updateInTx(Object[] obs) {
        BookCityDaoManager.getSynKnowledgeDao(mContext).updateInTx((SynKnowledge[]) obs);
    }

    @Override
    protected List<SynKnowledge> query() {
        // list pulls every SynKnowledge row into memory; forCurrentThread keeps use of the query
        // on its owning thread.
        return BookCityDaoManager.getSynKnowledgeDao(mContext).queryBuilder().build().forCurrentThread().list();
    }

    @Override
    protected List<SynKnowledge> query(int limit) {
        return BookCityDaoManager.getSynKnowledgeDao(mContext).queryBuilder().limit(limit).build().forCurrentThread().list();
    }

    @Override
    protected List<SynKnowledge> queryOrderAsc(Property orderProperty) {
        return BookCityDaoManager.getSynKnowledgeDao(mContext).queryBuilder().orderAsc(orderProperty).build().forCurrentThread().list();
    }

    @Override
    protected List<SynKnowledge> queryOrderDesc(Property orderProperty) {
        return BookCityDaoManager.getSynKnowledgeDao(mContext).queryBuilder().orderDesc(orderProperty).build().forCurrentThread().list();
    }

    @Override
    protected List<SynKnowledge> queryOrderAsc(int limit, Property orderProperty) {
        // The generated SQL always orders before it limits. For example, limit 5 with orderAsc(p)
        // gives the 5 smallest values of p, not the first 5 rows sorted afterwards.
        return BookCityDaoManager.getSynKnowledgeDao(mContext).queryBuilder().limit(limit).orderAsc(orderProperty).build().forCurrentThread().list();
    }

    @Override
    protected List<SynKnowledge> queryOrderDesc(int limit, Property orderProperty) {
        return BookCityDaoManager.getSynKnowledgeDao(mContext).queryBuilder().limit(limit).orderDesc(orderProperty).build().forCurrentThread().list();
    }

    @Override
    protected List<SynKnowledge> queryByWhere(WhereCondition condition) {
        return BookCityDaoManager.getSynKnowledgeDao(mContext).queryBuilder().where(condition) .build().forCurrentThread().list();
    }

    @Override
    protected List<SynKnowledge> queryByWhereOrderDesc(WhereCondition condition, Property orderProperty) {
        return BookCityDaoManager.getSynKnowledgeDao(mContext).queryBuilder().where(condition) .orderDesc(orderProperty).build().forCurrentThread().list();
    }

    @Override
    protected List<SynKnowledge> queryByWhereOrderAsc(WhereCondition condition, Property orderProperty) {
        return BookCityDaoManager.getSynKnowledgeDao(mContext).queryBuilder().where(condition) .orderAsc(orderProperty).build().forCurrentThread().list();
    }

    @Override
    protected List<SynKnowledge> queryLimitByWhere(int limit, WhereCondition condition) {
        // The limit is taken from an unordered result, so which matches are kept is up to the
        // database.
        return BookCityDaoManager.getSynKnowledgeDao(mContext).queryBuilder().where(condition).limit(limit).build().forCurrentThread().list();
    }

    @Override
    protected List<SynKnowledge> queryLimitByWhereOrderDesc(int limit, WhereCondition condition, Property orderProperty) {
        return BookCityDaoManager.getSynKnowledgeDao(mContext).queryBuilder().where(condition).orderDesc(orderProperty).limit(limit).build().forCurrentThread().list();
    }

    @Override
    protected List<SynKnowledge> queryLimitByWhereOrderAsc(int limit, WhereCondition condition, Property orderProperty) {
        return BookCityDaoManager.getSynKnowledgeDao(mContext).queryBuilder().where(condition).orderAsc(orderProperty).limit(limit).build().forCurrentThread().list();
    }

    @Override
    protected long queryAllCount() {

        // COUNT(*) counts rows without loading entities and returns 0 for an empty table.
        return BookCityDaoManager.getSynKnowledgeDao(mContext).queryBuilder().buildCount().forCurrentThread().count();
    }

    @Override
    protected long queryCountByWhere(WhereCondition where) {
        return BookCityDaoManager.getSynKnowledgeDao(mContext).queryBuilder().where(where).buildCount().forCurrentThread().count();

    }

    @Override
    protected SynKnowledge querySingle(WhereCondition condition) {
        // Loads every match and keeps the first one. With no ordering that pick is arbitrary when
        // several rows match, and null comes back when none do.
        List<SynKnowledge> list = queryByWhere(condition);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }

        return null;
    }
}
