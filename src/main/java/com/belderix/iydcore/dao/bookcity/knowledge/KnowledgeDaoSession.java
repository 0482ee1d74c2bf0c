/*
 * Binds the five knowledge DAOs to one database with a chosen identity scope. The constructor
 * clones each DAO's config from the master's map, gives the clone its own identity scope, builds
 * the DAO on that clone and registers it under its entity class, so the session's generic calls
 * reach the matching DAO. The getters return these same instances for the life of the session.
 */
package com.belderix.iydcore.dao.bookcity.knowledge;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class KnowledgeDaoSession extends AbstractDaoSession {

    private final DaoConfig latestKnowledgeConfig;
    private final DaoConfig hotKnowledgeConfig;
    private final DaoConfig attentionKnowledgeConfig;
    private final DaoConfig favoriteKnowledgeConfig;
    private final DaoConfig knowledgeSynConfig;

    private final LatestKnowledgeDao latestKnowledgeDao;
    private final HotKnowledgeDao hotKnowledgeDao;
    private final AttentionKnowledgeDao attentionKnowledgeDao;
    private final FavoriteKnowledgeDao favoriteKnowledgeDao;
    private final KnowledgeSynDao knowledgeSynDao;

    public KnowledgeDaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from the master's template and from
        // other sessions. If the map lacked LatestKnowledgeDao, get would return null and clone
        // would throw NullPointerException. KnowledgeDaoMaster registers all five DAO classes, so
        // with that master it does not.
        latestKnowledgeConfig = daoConfigMap.get(LatestKnowledgeDao.class).clone();
        latestKnowledgeConfig.initIdentityScope(type);

        hotKnowledgeConfig = daoConfigMap.get(HotKnowledgeDao.class).clone();
        hotKnowledgeConfig.initIdentityScope(type);

        attentionKnowledgeConfig = daoConfigMap.get(AttentionKnowledgeDao.class).clone();
        attentionKnowledgeConfig.initIdentityScope(type);

        favoriteKnowledgeConfig = daoConfigMap.get(FavoriteKnowledgeDao.class).clone();
        favoriteKnowledgeConfig.initIdentityScope(type);

        knowledgeSynConfig = daoConfigMap.get(KnowledgeSynDao.class).clone();
        knowledgeSynConfig.initIdentityScope(type);

        latestKnowledgeDao = new LatestKnowledgeDao(latestKnowledgeConfig, this);
        hotKnowledgeDao = new HotKnowledgeDao(hotKnowledgeConfig, this);
        attentionKnowledgeDao = new AttentionKnowledgeDao(attentionKnowledgeConfig, this);
        favoriteKnowledgeDao = new FavoriteKnowledgeDao(favoriteKnowledgeConfig, this);
        knowledgeSynDao = new KnowledgeSynDao(knowledgeSynConfig, this);

        // Keys are the classes passed here: HotKnowledge2, AttentionKnowledge2 and
        // FavoriteKnowledge2 rather than their subclasses HotKnowledge, AttentionKnowledge and
        // FavoriteKnowledge. A generic session call finds its DAO by the object's exact class, so
        // it only matches these five classes.
        registerDao(LatestKnowledge.class, latestKnowledgeDao);
        registerDao(HotKnowledge2.class, hotKnowledgeDao);
        registerDao(AttentionKnowledge2.class, attentionKnowledgeDao);
        registerDao(FavoriteKnowledge2.class, favoriteKnowledgeDao);
        registerDao(SynKnowledge.class, knowledgeSynDao);
    }

    public LatestKnowledgeDao getLatestKnowledgeDao() {
        return latestKnowledgeDao;
    }

    public HotKnowledgeDao getHotKnowledgeDao() {
        return hotKnowledgeDao;
    }

    public AttentionKnowledgeDao getAttentionKnowledgeDao() {
        return attentionKnowledgeDao;
    }

    public FavoriteKnowledgeDao getFavoriteKnowledgeDao() {
        return favoriteKnowledgeDao;
    }

    public KnowledgeSynDao getKnowledgeSynDao() {
        return knowledgeSynDao;
    }

}
