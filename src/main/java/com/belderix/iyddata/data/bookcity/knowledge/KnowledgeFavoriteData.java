/*
 * Forwards IydBaseData's record operations to the greenDAO FavoriteKnowledgeDao that
 * BookCityDaoManager returns for the inherited mContext, fetching it again on every call. Each
 * method first checks that DAO for null. When it is null, writes and deletes do nothing, list
 * queries return null and counts return 0, so callers must handle a null list. Object and Object[]
 * arguments are cast to FavoriteKnowledge2 and FavoriteKnowledge2[], which requires exactly those
 * runtime types. querySingle is built on queryByWhere and therefore shares its null handling.
 */
package com.belderix.iyddata.data.bookcity.knowledge;

import android.content.Context;

import com.belderix.iydcore.dao.bookcity.knowledge.FavoriteKnowledge2;
import com.belderix.iydcore.dao.bookcity.knowledge.FavoriteKnowledgeDao;
import com.belderix.iyddata.db.BookCityDaoManager;
import com.belderix.iyddata.data.IydBaseData;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

public class KnowledgeFavoriteData extends IydBaseData {

    public KnowledgeFavoriteData(Context context) {
        super(context);
    }

    @Override
    protected void insert(Object t) {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        // With a null DAO the insert is skipped without any error, so the caller cannot tell a
        // skipped write from a successful one.
        if (dao != null) {
            dao.insert((FavoriteKnowledge2) t);
        }
    }

    @Override
    protected void insertInTx(Object[] obs) {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            // The cast needs an array created as FavoriteKnowledge2[]. greenDAO writes the batch
            // in one transaction, so a failure partway through rolls back every row in it.
            dao.insertInTx((FavoriteKnowledge2[])obs);
        }
    }

    @Override
    protected void insertOrReplace(Object t) {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            // INSERT OR REPLACE overwrites an existing row with the same primary key, where a
            // plain insert would fail on that row.
            dao.insertOrReplace((FavoriteKnowledge2) t);
        }
    }

    @Override
    protected void deleteAll() {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            // Removes every row of this table, not only rows matching a condition.
            dao.deleteAll();
        }
    }

    @Override
    protected void delete(Object t) {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            // Deletion goes by the entity's primary key, so the other fields of the passed object
            // do not decide which row is removed.
            dao.delete((FavoriteKnowledge2) t);
        }
    }

    @Override
    protected void deleteInTx(Object[] obs) {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            dao.deleteInTx((FavoriteKnowledge2[]) obs);
        }
    }

    @Override
    protected void deleteByKey(long key) {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            // The primitive key is boxed to Long for greenDAO; a key with no matching row deletes
            // nothing.
            dao.deleteByKey(key);
        }
    }

    @Override
    protected void deleteByInTx(Long... key) {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            // The varargs array is passed through unchanged, so all the listed keys are deleted
            // within one transaction; a call with no keys deletes nothing.
            dao.deleteByKeyInTx(key);
        }
    }

    @Override
    protected void update(Object ds) {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            // The stored row is found by the entity's primary key, which must therefore be set.
            dao.update((FavoriteKnowledge2) ds);
        }
    }

    @Override
    protected void updateInTx(Object[] obs) {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            dao.updateInTx((FavoriteKnowledge2[]) obs);
        }
    }

    @Override
    protected List<FavoriteKnowledge2> query() {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            // forCurrentThread binds the query to this thread as greenDAO requires, and list reads
            // all rows into memory.
            return dao.queryBuilder().build().forCurrentThread().list();
        }

        // Null here, rather than an empty list, means no DAO was available; an empty table still
        // yields an empty list.
        return null;
    }

    @Override
    protected List<FavoriteKnowledge2> query(int limit) {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            return dao.queryBuilder().limit(limit).build().forCurrentThread().list();
        }

        return null;
    }

    @Override
    protected List<FavoriteKnowledge2> queryOrderAsc(Property orderProperty) {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            return dao.queryBuilder().orderAsc(orderProperty).build().forCurrentThread().list();
        }

        return null;
    }

    @Override
    protected List<FavoriteKnowledge2> queryOrderDesc(Property orderProperty) {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            return dao.queryBuilder().orderDesc(orderProperty).build().forCurrentThread().list();
        }

        return null;
    }

    @Override
    protected List<FavoriteKnowledge2> queryOrderAsc(int limit, Property orderProperty) {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            return dao.queryBuilder().limit(limit).orderAsc(orderProperty).build().forCurrentThread().list();

        }

        return null;
    }

    @Override
    protected List<FavoriteKnowledge2> queryOrderDesc(int limit, Property orderProperty) {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            // The SQL puts ORDER BY before LIMIT regardless of builder call order. For example,
            // limit 5 with orderDesc(p) gives the 5 rows with the highest p.
            return dao.queryBuilder().limit(limit).orderDesc(orderProperty).build().forCurrentThread().list();
        }

        return null;
    }

    @Override
    protected List<FavoriteKnowledge2> queryByWhere(WhereCondition condition) {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            return dao.queryBuilder().where(condition) .build().forCurrentThread().list();
        }

        return null;
    }

    @Override
    protected List<FavoriteKnowledge2> queryByWhereOrderDesc(WhereCondition condition, Property orderProperty) {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            return dao.queryBuilder().where(condition) .orderDesc(orderProperty).build().forCurrentThread().list();
        }

        return null;
    }

    @Override
    protected List<FavoriteKnowledge2> queryByWhereOrderAsc(WhereCondition condition, Property orderProperty) {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            return dao.queryBuilder().where(condition) .orderAsc(orderProperty).build().forCurrentThread().list();
        }

        return null;
    }

    @Override
    protected List<FavoriteKnowledge2> queryLimitByWhere(int limit, WhereCondition condition) {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            // With no ordering, which matching rows survive the limit is left to the database.
            return dao.queryBuilder().where(condition).limit(limit).build().forCurrentThread().list();
        }

        return null;
    }

    @Override
    protected List<FavoriteKnowledge2> queryLimitByWhereOrderDesc(int limit, WhereCondition condition, Property orderProperty) {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            // Ordering applies before the limit. For example, limit 3 with orderDesc(p) over 8
            // matches returns the 3 matches with the highest p.
            return dao.queryBuilder().where(condition).orderDesc(orderProperty).limit(limit).build().forCurrentThread().list();
        }

        return null;
    }

    @Override
    protected List<FavoriteKnowledge2> queryLimitByWhereOrderAsc(int limit, WhereCondition condition, Property orderProperty) {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            return dao.queryBuilder().where(condition).orderAsc(orderProperty).limit(limit).build().forCurrentThread().list();
        }

        return null;
    }

    @Override
    protected long queryAllCount() {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            // A COUNT(*) query, so the rows themselves are never loaded.
            return dao.queryBuilder().buildCount().forCurrentThread().count();
        }

        // This 0 cannot be told apart from the count of an empty table.
        return 0;
    }

    @Override
    protected long queryCountByWhere(WhereCondition where) {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            return dao.queryBuilder().where(where).buildCount().forCurrentThread().count();
        }

        return 0;
    }

    @Override
    protected FavoriteKnowledge2 querySingle(WhereCondition condition) {
        // queryByWhere returns null when the DAO is missing, and the check covers that case as
        // well as an empty result. With no ordering, the first of several matches is arbitrary.
        List<FavoriteKnowledge2> list = queryByWhere(condition);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }

        return null;
    }
}
