/*
 * Gives each table of the app database one DAO, reached through getters, for the lifetime of one
 * session. The constructor first prepares a config with an identity scope for each DAO. It then
 * builds each DAO from that config and registers the DAO under its entity class. That registration
 * lets AbstractDaoSession's generic insert, update, load and delete find the DAO from an entity's
 * class. clear empties every cache, and the next load then reads rows from the database again.
 */
package com.belderix.iydcore.dao.bookshelf;

import android.database.sqlite.SQLiteDatabase;

import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.dao.ad.AdModelDao;
import com.belderix.iydcore.dao.amusement.AmusementDownloadFile;
import com.belderix.iydcore.dao.amusement.AmusementDownloadFileDao;
import com.belderix.iydcore.dao.sync.SyncBook;
import com.belderix.iydcore.dao.sync.SyncBookDao;
import com.belderix.iydcore.dao.sync.SyncBookMarkDao;
import com.belderix.iydcore.dao.sync.SyncItem;
import com.belderix.iydcore.dao.sync.SyncRecord;
import com.belderix.iydcore.dao.sync.SyncSortDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per table of the app database, each built from its own copy of the master's
 * config, so the identity scope belongs to this session.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are kept after construction only so that clear can reach each table's identity scope.
     */
    private final DaoConfig bookDaoConfig;
    private final DaoConfig bookmarkDaoConfig;
    private final DaoConfig bookOrderDaoConfig;
    private final DaoConfig bookClassificationDaoConfig;
    private final DaoConfig syncBookDaoConfig;
    private final DaoConfig syncBookMarkDaoConfig;
    private final DaoConfig syncSortDaoConfig;
    private final DaoConfig adModelDaoConfig;
    private final DaoConfig amusementDownloadFileDaoConfig;

    /**
     * These are created once in the constructor and returned by the getters. They share this
     * session's database and identity scopes.
     */
    private final BookDao bookDao;
    private final BookmarkDao bookmarkDao;
    private final BookOrderDao bookOrderDao;
    private final BookClassificationDao bookClassificationDao;
    private final SyncBookDao syncBookDao;
    private final SyncBookMarkDao syncBookMarkDao;
    private final SyncSortDao syncSortDao;
    private final AdModelDao adModelDao;
    private final AmusementDownloadFileDao amusementDownloadFileDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below. A missing entry makes get
     * return null, and the clone call then throws NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning comes before initIdentityScope. Initialising the master's config directly would
        // hang the scope on the config shared by every session from the same DaoMaster.
        bookDaoConfig = daoConfigMap.get(BookDao.class).clone();
        bookDaoConfig.initIdentityScope(type);

        bookmarkDaoConfig = daoConfigMap.get(BookmarkDao.class).clone();
        bookmarkDaoConfig.initIdentityScope(type);

        bookOrderDaoConfig = daoConfigMap.get(BookOrderDao.class).clone();
        bookOrderDaoConfig.initIdentityScope(type);

        bookClassificationDaoConfig = daoConfigMap.get(BookClassificationDao.class).clone();
        bookClassificationDaoConfig.initIdentityScope(type);

        syncBookDaoConfig = daoConfigMap.get(SyncBookDao.class).clone();
        syncBookDaoConfig.initIdentityScope(type);

        syncBookMarkDaoConfig = daoConfigMap.get(SyncBookMarkDao.class).clone();
        syncBookMarkDaoConfig.initIdentityScope(type);

        syncSortDaoConfig = daoConfigMap.get(SyncSortDao.class).clone();
        syncSortDaoConfig.initIdentityScope(type);

        adModelDaoConfig = daoConfigMap.get(AdModelDao.class).clone();
        adModelDaoConfig.initIdentityScope(type);

        amusementDownloadFileDaoConfig = daoConfigMap.get(AmusementDownloadFileDao.class).clone();
        amusementDownloadFileDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, since each DAO takes the identity
        // scope from its config.
        bookDao = new BookDao(bookDaoConfig, this);
        bookmarkDao = new BookmarkDao(bookmarkDaoConfig, this);
        bookOrderDao = new BookOrderDao(bookOrderDaoConfig, this);
        bookClassificationDao = new BookClassificationDao(bookClassificationDaoConfig, this);
        syncBookDao = new SyncBookDao(syncBookDaoConfig, this);
        syncBookMarkDao = new SyncBookMarkDao(syncBookMarkDaoConfig, this);
        syncSortDao = new SyncSortDao(syncSortDaoConfig, this);
        adModelDao = new AdModelDao(adModelDaoConfig, this);
        amusementDownloadFileDao = new AmusementDownloadFileDao(amusementDownloadFileDaoConfig, this);

        // The keys are entity classes, not DAO classes. Bookmark2 routes to BookmarkDao,
        // SyncRecord to SyncBookMarkDao and SyncItem to SyncSortDao, so a generic call such as
        // insert(entity) finds the DAO from the entity's runtime class.
        registerDao(Book.class, bookDao);
        registerDao(Bookmark2.class, bookmarkDao);
        registerDao(BookOrder.class, bookOrderDao);
        registerDao(BookClassification.class, bookClassificationDao);
        registerDao(SyncBook.class, syncBookDao);
        registerDao(SyncRecord.class, syncBookMarkDao);
        registerDao(SyncItem.class, syncSortDao);
        registerDao(AdModel.class, adModelDao);
        registerDao(AmusementDownloadFile.class, amusementDownloadFileDao);
    }

    /** Empties the identity scope of every DAO, so the next load reads the rows again. */
    public void clear() {
        // The scopes are cleared one table at a time. A table missing from this list would keep
        // handing out cached objects after its rows change outside this session.
        bookDaoConfig.getIdentityScope().clear();
        bookmarkDaoConfig.getIdentityScope().clear();
        bookOrderDaoConfig.getIdentityScope().clear();
        bookClassificationDaoConfig.getIdentityScope().clear();
        syncBookDaoConfig.getIdentityScope().clear();
        syncBookMarkDaoConfig.getIdentityScope().clear();
        syncSortDaoConfig.getIdentityScope().clear();
        adModelDaoConfig.getIdentityScope().clear();
        amusementDownloadFileDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the same instance for the whole session.
     */
    public BookDao getBookDao() {
        return bookDao;
    }

    public BookmarkDao getBookmarkDao() {
        return bookmarkDao;
    }

    public BookOrderDao getBookOrderDao() {
        return bookOrderDao;
    }

    public BookClassificationDao getBookClassificationDao() {
        return bookClassificationDao;
    }

    public SyncBookDao getSyncBookDao() {
        return syncBookDao;
    }

    public SyncBookMarkDao getSyncBookMarkDao() {
        return syncBookMarkDao;
    }

    public SyncSortDao getSyncSortDao() {
        return syncSortDao;
    }

    public AdModelDao getAdModelDao() {
        return adModelDao;
    }

    public AmusementDownloadFileDao getAmusementDownloadFileDao() {
        return amusementDownloadFileDao;
    }

}
