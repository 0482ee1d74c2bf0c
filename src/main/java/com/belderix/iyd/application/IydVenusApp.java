package com.belderix.iyd.application;

import com.belderix.iyd.pellevex.ad.AdDataAction;
import com.belderix.iyd.pellevex.app.CheckHostAction;
import com.belderix.iyd.pellevex.bookCity.ChangeSexAction;
import com.belderix.iyd.pellevex.bookCity.DelAllPreBookAction;
import com.belderix.iyd.pellevex.bookCity.OpenCustomWebviewAction;
import com.belderix.iyd.pellevex.bookCity.ToMainTabMineAction;
import com.belderix.iyd.pellevex.iydbookshelf.InitShelfAction;
import com.belderix.iyd.pellevex.user.GetUserInfoAction;
import com.belderix.iyd.pellevex.user.MemberVerifyAction;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iyddata.DataCenter;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.net.unzip.Unzipper;
import com.belderix.iydtools.utils.ChannelInfo;
import com.tencent.bugly.crashreport.CrashReport;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: one event bus, the data centre over the app's database, and every action of
 * the parts in the build, each constructed once with the application as its context so that it
 * registers itself on the bus.
 */
public class IydVenusApp extends IydBaseApplication {

    private DataCenter mDataCenter;

    /**
     * Held only so the actions stay reachable; each one is already registered on the bus.
     */
    private final List<BaseAction> mActions = new ArrayList<BaseAction>();

    /**
     * The book handed between the book-city actions (set before a download or an order, read
     * back when it finishes).
     */
    private Book mBook;

    private Object mReaderEngine;

    private boolean crashReportInitialized = false;

    private Unzipper mUnzipper;

    /**
     * Statistic events kept in memory before StatisticAction uploads a batch.
     */
    private static final int STATISTIC_LIMIT = 20;

    @Override
    public void onCreate() {
        super.onCreate();
        initEventBus(this);
        getDataManager();
        // Background processes (push, services) share the class but run no actions.
        if (isMainProcess(this)) {
            initActions();
        }
    }

    /**
     * Creates the bus on the first call only; later calls leave the same bus in place.
     */
    @Override
    protected synchronized void initEventBus(IydBaseApplication app) {
        if (mEventBus == null) {
            mEventBus = EventBus.getDefault();
        }
    }

    /**
     * The actions of the parts in the build. Add a part's actions here when the part comes in.
     */
    private void initActions() {
        // start: splash and shelf
        mActions.add(new InitShelfAction(this));
        mActions.add(new CheckHostAction(this));
        mActions.add(new AdDataAction(this));
        mActions.add(new ChangeSexAction(this));
        mActions.add(new DelAllPreBookAction(this));
        // user
        mActions.add(new GetUserInfoAction(this));
        mActions.add(new MemberVerifyAction(this));
        // main screen
        mActions.add(new OpenCustomWebviewAction(this));
        mActions.add(new ToMainTabMineAction(this));
    }

    /**
     * The data centre opens the database tables on first use of each.
     */
    public synchronized DataCenter getDataManager() {
        if (mDataCenter == null) {
            mDataCenter = new DataCenter(this);
        }
        return mDataCenter;
    }

    @Override
    public Object createAppComponent() {
        return getDataManager();
    }

    public Book getBook() {
        return mBook;
    }

    public void setBook(Book book) {
        mBook = book;
    }

    public Object getReaderEngine() {
        return mReaderEngine;
    }

    /**
     * Called by the shelf initialisation on its background thread; the engine is built once.
     */
    public synchronized void initEngine() {
        if (mReaderEngine == null) {
            mReaderEngine = new com.belderix.iydreader.reader.Engine(this);
        }
    }

    /**
     * Extracts packaged book downloads (BookDownloader).
     */
    public synchronized Unzipper getUnzipper() {
        if (mUnzipper == null) {
            mUnzipper = new Unzipper();
        }
        return mUnzipper;
    }

    public int getStatisticLimit() {
        return STATISTIC_LIMIT;
    }

    public boolean isCrashReportInitialized() {
        return crashReportInitialized;
    }

    /**
     * Starts crash reporting for this user. The report app id comes from the manifest's
     * BUGLY_APPID meta-data. A report service that cannot start must not stop the app; it is then
     * tried again on the next start.
     */
    public void initCrashReport(String userId) {
        try {
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
            strategy.setAppChannel(ChannelInfo.getFullChannelId(this));
            CrashReport.initCrashReport(this, strategy);
            CrashReport.setUserId(userId);
            crashReportInitialized = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
