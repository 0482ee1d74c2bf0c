/*
 * Maps the record operations declared by IydBaseData onto the greenDAO DAO that BookCityDaoManager
 * returns for AttentionKnowledge2 rows. Each method looks that DAO up again through the inherited
 * mContext instead of keeping it in a field, so the class holds no state beyond what the base
 * constructor stores. Arguments typed Object or Object[] are cast to the entity type, so callers
 * must pass AttentionKnowledge2 instances or arrays created as AttentionKnowledge2[]. Reads build
 * a new query on every call and return the rows as a list, while the count methods run a COUNT
 * query instead.
 */
package com.belderix.iyddata.data.bookcity.knowledge;

import android.content.Context;

import com.belderix.iydcore.dao.bookcity.knowledge.AttentionKnowledge2;
import com.belderix.iyddata.db.BookCityDaoManager;
import com.belderix.iyddata.data.IydBaseData;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

public class KnowledgeAttentionData extends IydBaseData {

    public KnowledgeAttentionData(Context context) {
        super(context);
    }

    @Override
    protected void insert(Object t) {
        // A plain insert fails if a row with the same primary key already exists; insertOrReplace
        // is the variant for rows that may already be stored.
        BookCityDaoManager.getAttentionKnowledgeDao(mContext).insert((AttentionKnowledge2) t);
    }

    @Override
    protected void insertInTx(Object[] obs) {
        // The cast works only when the runtime array type is AttentionKnowledge2[]; an Object[]
        // that merely holds entities throws ClassCastException. greenDAO writes the whole batch
        // inside one transaction.
        BookCityDaoManager.getAttentionKnowledgeDao(mContext).insertInTx((AttentionKnowledge2[])obs);
    }

    @Override
    protected void insertOrReplace(Object t) {
        // INSERT OR REPLACE overwrites the stored row that has the same primary key, so repeated
        // saves of one entity leave a single row.
        BookCityDaoManager.getAttentionKnowledgeDao(mContext).insertOrReplace((AttentionKnowledge2) t);
    }

    @Override
    protected void deleteAll() {
        BookCityDaoManager.getAttentionKnowledgeDao(mContext).deleteAll();
    }

    @Override
    protected void delete(Object t) {
        BookCityDaoManager.getAttentionKnowledgeDao(mContext).delete((AttentionKnowledge2) t);
    }

    @Override
    protected void deleteInTx(Object[] obs) {
        BookCityDaoManager.getAttentionKnowledgeDao(mContext).deleteInTx((AttentionKnowledge2[]) obs);
    }

    @Override
    protected void deleteByKey(long key) {

    }

    @Override
    protected void deleteByInTx(Long... key) {

    }

    @Override
    protected void update(Object ds) {
        // greenDAO finds the row to change by the entity's primary key, so the entity must already
        // carry its key.
        BookCityDaoManager.getAttentionKnowledgeDao(mContext).update((AttentionKnowledge2) ds);
    }

    @Override
    protected void updateInTx(Object[] obs) {
        BookCityDaoManager.getAttentionKnowledgeDao(mContext).updateInTx((AttentionKnowledge2[]) obs);
    }

    @Override
    protected List<AttentionKnowledge2> query() {
        // forCurrentThread ties the built query to the calling thread, as greenDAO requires, and
        // list loads every row into memory at once.
        return BookCityDaoManager.getAttentionKnowledgeDao(mContext).queryBuilder().build().forCurrentThread().list();
    }

    @Override
    protected List<AttentionKnowledge2> query(int limit) {
        return BookCityDaoManager.getAttentionKnowledgeDao(mContext).queryBuilder().limit(limit).build().forCurrentThread().list();
    }

    @Override
    protected List<AttentionKnowledge2> queryOrderAsc(Property orderProperty) {
        return BookCityDaoManager.getAttentionKnowledgeDao(mContext).queryBuilder().orderAsc(orderProperty).build().forCurrentThread().list();
    }

    @Override
    protected List<AttentionKnowledge2> queryOrderDesc(Property orderProperty) {
        return BookCityDaoManager.getAttentionKnowledgeDao(mContext).queryBuilder().orderDesc(orderProperty).build().forCurrentThread().list();
    }

    @Override
    protected List<AttentionKnowledge2> queryOrderAsc(int limit, Property orderProperty) {
        // greenDAO always places ORDER BY before LIMIT, whatever order the builder calls come in.
        // For example, limit 10 with orderAsc(p) returns the 10 rows with the lowest p, not 10
        // arbitrary rows sorted afterwards.
        return BookCityDaoManager.getAttentionKnowledgeDao(mContext).queryBuilder().limit(limit).orderAsc(orderProperty).build().forCurrentThread().list();
    }

    @Override
    protected List<AttentionKnowledge2> queryOrderDesc(int limit, Property orderProperty) {
        return BookCityDaoManager.getAttentionKnowledgeDao(mContext).queryBuilder().limit(limit).orderDesc(orderProperty).build().forCurrentThread().list();
    }

    @Override
    protected List<AttentionKnowledge2> queryByWhere(WhereCondition condition) {
        return BookCityDaoManager.getAttentionKnowledgeDao(mContext).queryBuilder().where(condition) .build().forCurrentThread().list();
    }

    @Override
    protected List<AttentionKnowledge2> queryByWhereOrderDesc(WhereCondition condition, Property orderProperty) {
        return BookCityDaoManager.getAttentionKnowledgeDao(mContext).queryBuilder().where(condition) .orderDesc(orderProperty).build().forCurrentThread().list();
    }

    @Override
    protected List<AttentionKnowledge2> queryByWhereOrderAsc(WhereCondition condition, Property orderProperty) {
        return BookCityDaoManager.getAttentionKnowledgeDao(mContext).queryBuilder().where(condition) .orderAsc(orderProperty).build().forCurrentThread().list();
    }

    @Override
    protected List<AttentionKnowledge2> queryLimitByWhere(int limit, WhereCondition condition) {
        // No order clause is given, so the rows kept by the limit are whichever ones the database
        // returns first.
        return BookCityDaoManager.getAttentionKnowledgeDao(mContext).queryBuilder().where(condition).limit(limit).build().forCurrentThread().list();
    }

    @Override
    protected List<AttentionKnowledge2> queryLimitByWhereOrderDesc(int limit, WhereCondition condition, Property orderProperty) {
        return BookCityDaoManager.getAttentionKnowledgeDao(mContext).queryBuilder().where(condition).orderDesc(orderProperty).limit(limit).build().forCurrentThread().list();
    }

    @Override
    protected List<AttentionKnowledge2> queryLimitByWhereOrderAsc(int limit, WhereCondition condition, Property orderProperty) {
        return BookCityDaoManager.getAttentionKnowledgeDao(mContext).queryBuilder().where(condition).orderAsc(orderProperty).limit(limit).build().forCurrentThread().list();
    }

    @Override
    protected long queryAllCount() {

        // buildCount issues SELECT COUNT(*), so no entities are loaded; an empty table gives 0.
        return BookCityDaoManager.getAttentionKnowledgeDao(mContext).queryBuilder().buildCount().forCurrentThread().count();
    }

    @Override
    protected long queryCountByWhere(WhereCondition where) {
        return BookCityDaoManager.getAttentionKnowledgeDao(mContext).queryBuilder().where(where).buildCount().forCurrentThread().count();

    }

    @Override
    protected AttentionKnowledge2 querySingle(WhereCondition condition) {
        // Every matching row is loaded and only the first is kept. The query has no ordering, so
        // when several rows match, which one comes first is up to the database; the result is null
        // when nothing matches.
        List<AttentionKnowledge2> list = queryByWhere(condition);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }

        return null;
    }
}
