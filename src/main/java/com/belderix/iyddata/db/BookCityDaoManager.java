/*
 * Keeps one lazily opened session on a separate knowledge database file and returns its five DAOs
 * from static getters. Every getter goes through the synchronized getDaoSession, which opens the
 * database again only when there is no session yet or the application context has changed. The two
 * factory methods only build queue rows stamped with the current time; inserting them is left to
 * the caller.
 */
package com.belderix.iyddata.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.belderix.iydcore.dao.bookcity.knowledge.AttentionKnowledgeDao;
import com.belderix.iydcore.dao.bookcity.knowledge.FavoriteKnowledgeDao;
import com.belderix.iydcore.dao.bookcity.knowledge.HotKnowledgeDao;
import com.belderix.iydcore.dao.bookcity.knowledge.KnowledgeDaoMaster;
import com.belderix.iydcore.dao.bookcity.knowledge.KnowledgeDaoSession;
import com.belderix.iydcore.dao.bookcity.knowledge.KnowledgeSynDao;
import com.belderix.iydcore.dao.bookcity.knowledge.LatestKnowledgeDao;
import com.belderix.iydcore.dao.bookcity.knowledge.SynKnowledge;

/**
 * Opens the knowledge database once per process and hands out its DAOs; also builds the queue
 * entries for collecting and uncollecting a knowledge item.
 */
public class BookCityDaoManager {

    public static final String DATABASE_NAME = "iyd_knowledge.db";

    /**
     * The two state values a queue entry built here can carry.
     */
    public static final String STATE_ADD = "add";
    public static final String STATE_DELETE = "del";

    private static KnowledgeDaoSession daoSession;
    /**
     * The application context the current session was opened for; compared by identity to decide
     * when to reopen.
     */
    private static Context openedFor;

    private BookCityDaoManager() {
    }

    private static synchronized KnowledgeDaoSession getDaoSession(Context context) {
        // Holding the application context keeps an activity from being held by the static session.
        Context appContext = context.getApplicationContext();
        // One session per application object; a new application (as in a fresh test run) opens
        // its own database.
        if (daoSession == null || openedFor != appContext) {
            KnowledgeDaoMaster.DevOpenHelper helper = new KnowledgeDaoMaster.DevOpenHelper(appContext, DATABASE_NAME, null);
            // Opening or creating the file happens under the class lock, so callers that arrive
            // meanwhile wait and then share this session.
            SQLiteDatabase db = helper.getWritableDatabase();
            daoSession = new KnowledgeDaoMaster(db).newSession();
            openedFor = appContext;
        }
        return daoSession;
    }

    public static LatestKnowledgeDao getLatestKnowledgeDao(Context context) {
        return getDaoSession(context).getLatestKnowledgeDao();
    }

    public static HotKnowledgeDao getHotKnowledgeDao(Context context) {
        return getDaoSession(context).getHotKnowledgeDao();
    }

    public static AttentionKnowledgeDao getAttentionKnowledgeDao(Context context) {
        return getDaoSession(context).getAttentionKnowledgeDao();
    }

    public static FavoriteKnowledgeDao getFavoriteKnowledgeDao(Context context) {
        return getDaoSession(context).getFavoriteKnowledgeDao();
    }

    public static KnowledgeSynDao getSynKnowledgeDao(Context context) {
        return getDaoSession(context).getKnowledgeSynDao();
    }

    /** A queue entry saying that the item kId was collected now. */
    public static SynKnowledge createAddSyncKnowledge(String kId) {
        return createSyncKnowledge(kId, STATE_ADD);
    }

    /** A queue entry saying that the item kId was removed from the collection now. */
    public static SynKnowledge createDeleteSyncKnowledge(String kId) {
        return createSyncKnowledge(kId, STATE_DELETE);
    }

    private static SynKnowledge createSyncKnowledge(String kId, String state) {
        // The first argument, the id, is left null; the time is the current milliseconds as a
        // decimal string.
        return new SynKnowledge(null, kId, state, String.valueOf(System.currentTimeMillis()));
    }
}
