package com.belderix.iyddata.data.bookcity.knowledge;

import android.content.Context;

import com.belderix.iydcore.dao.bookcity.knowledge.FavoriteKnowledge2;
import com.belderix.iydcore.dao.bookcity.knowledge.FavoriteKnowledgeDao;
import com.belderix.iyddata.db.BookCityDaoManager;
import com.belderix.iyddata.data.IydBaseData;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

/**
 * Adapter for the favourite-knowledge table. Unlike the sibling adapters, every method checks for
 * a null DAO: writes are then skipped silently, list queries return null, and counts return 0.
 */
public class KnowledgeFavoriteData extends IydBaseData {

    public KnowledgeFavoriteData(Context context) {
        super(context);
    }

    @Override
    protected void insert(Object t) {
        // If the DAO is null, the insert is dropped without any signal to the caller.
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            dao.am((FavoriteKnowledge2) t);
        }
    }

    @Override
    protected void insertInTx(Object[] obs) {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            dao.insertInTx((FavoriteKnowledge2[])obs);
        }
    }

    @Override
    protected void insertOrReplace(Object t) {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            dao.an((FavoriteKnowledge2) t);
        }
    }

    @Override
    protected void deleteAll() {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            dao.deleteAll();
        }
    }

    @Override
    protected void delete(Object t) {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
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
        // This table supports deleting by primary key, unlike the attention and hot adapters.
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            dao.ao(key);
        }
    }

    @Override
    protected void deleteByInTx(Long... key) {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        // Passing all keys in one call keeps the batch delete to a single DAO call.
        if (dao != null) {
            dao.g(key);
        }
    }

    @Override
    protected void update(Object ds) {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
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
        // Callers must handle a null list, which means no DAO is available. An empty list means
        // the table has no matching rows.
        if (dao != null) {
            return dao.Hp().HI().HE().HF();
        }

        return null;
    }

    @Override
    protected List<FavoriteKnowledge2> query(int limit) {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            return dao.Hp().fs(limit).HI().HE().HF();
        }

        return null;
    }

    @Override
    protected List<FavoriteKnowledge2> queryOrderAsc(Property property0) {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            return dao.Hp().a(property0).HI().HE().HF();
        }

        return null;
    }

    @Override
    protected List<FavoriteKnowledge2> queryOrderDesc(Property property0) {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            return dao.Hp().b(property0).HI().HE().HF();
        }

        return null;
    }

    @Override
    protected List<FavoriteKnowledge2> queryOrderAsc(int limit, Property property0) {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            // The limit is applied before the sort here, and after it in the where-based variants.
            // Both build the same single query.
            return dao.Hp().fs(limit).a(property0).HI().HE().HF();

        }

        return null;
    }

    @Override
    protected List<FavoriteKnowledge2> queryOrderDesc(int limit, Property property0) {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            return dao.Hp().fs(limit).b(property0).HI().HE().HF();
        }

        return null;
    }

    @Override
    protected List<FavoriteKnowledge2> queryByWhere(WhereCondition w) {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            return dao.Hp().a(w) .HI().HE().HF();
        }

        return null;
    }

    @Override
    protected List<FavoriteKnowledge2> queryByWhereOrderDesc(WhereCondition w, Property property0) {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            return dao.Hp().a(w) .b(property0).HI().HE().HF();
        }

        return null;
    }

    @Override
    protected List<FavoriteKnowledge2> queryByWhereOrderAsc(WhereCondition w, Property property0) {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            return dao.Hp().a(w) .a(property0).HI().HE().HF();
        }

        return null;
    }

    @Override
    protected List<FavoriteKnowledge2> queryLimitByWhere(int limit, WhereCondition w) {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            return dao.Hp().a(w).fs(limit).HI().HE().HF();
        }

        return null;
    }

    @Override
    protected List<FavoriteKnowledge2> queryLimitByWhereOrderDesc(int limit, WhereCondition w, Property property0) {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            return dao.Hp().a(w).b(property0).fs(limit).HI().HE().HF();
        }

        return null;
    }

    @Override
    protected List<FavoriteKnowledge2> queryLimitByWhereOrderAsc(int limit, WhereCondition w, Property property0) {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            return dao.Hp().a(w).a(property0).fs(limit).HI().HE().HF();
        }

        return null;
    }

    @Override
    protected long queryAllCount() {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        // Returns 0 when no DAO is available, which is indistinguishable from an empty table.
        if (dao != null) {
            return dao.Hp().HJ().HC().count();
        }

        return 0;
    }

    @Override
    protected long queryCountByWhere(WhereCondition where) {
        FavoriteKnowledgeDao dao = BookCityDaoManager.getFavoriteKnowledgeDao(mContext);
        if (dao != null) {
            return dao.Hp().a(where).HJ().HC().count();
        }

        return 0;
    }

    /**
     * This relies on queryByWhere returning null when there is no DAO, so it gives null both then
     * and when no row matches. With several matches, the row returned is not fixed.
     */
    @Override
    protected FavoriteKnowledge2 querySingle(WhereCondition w) {
        List<FavoriteKnowledge2> list = queryByWhere(w);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }

        return null;
    }
}
