/*
 * Sets up process-wide state when the application starts. That state is the channel source taken
 * from the package name, one EventBus and the DataCenter. Then, in the main process only, it
 * constructs 219 actions and keeps them in mActions. The data centre, reader engine and unzipper
 * are built lazily behind synchronized getters, so concurrent first calls share one instance.
 * Plain fields carry state between parts of the app: the current book, the statistic batch size
 * and whether crash reporting has started. Crash reporting is not started here but by
 * initCrashReport, which needs a user id.
 */
package com.belderix.iyd.application;

import cn.velvinor.comment.pellevex.CommentAction;
import cn.velvinor.pellevex.ChangeUserLogoAction;
import cn.velvinor.pellevex.CustomCommentAction;
import cn.velvinor.pellevex.DownloadAllChapterAction;
import cn.velvinor.pellevex.OrderCancelAction;
import cn.velvinor.pellevex.RewardAction;
import cn.velvinor.pellevex.StartMonitorSmsServiceAction;
import cn.velvinor.pellevex.StopBDServiceAction;
import cn.velvinor.pellevex.StopMonitorSmsServiceAction;
import cn.velvinor.pellevex.UpdateTabAndHtmlCacheAction;
import cn.velvinor.pellevex.WebviewCheckChapterAction;
import cn.velvinor.pellevex.image.GetPhoneImgAction;
import cn.velvinor.pellevex.knowledge.GetKnowledgeAtStateAction;
import cn.velvinor.pellevex.knowledge.GetKnowledgeDynAction;
import cn.velvinor.pellevex.knowledge.GetKnowledgeReStateAction;
import cn.velvinor.pellevex.knowledge.GetLatestKnowledgeUpdateNumAction;
import cn.velvinor.pellevex.knowledge.RecommentKnowledgeAction;
import cn.velvinor.pellevex.onlinetime.StartOnlineTimeServiceAction;
import cn.velvinor.pellevex.onlinetime.StopOnlineTimeServiceAction;
import cn.velvinor.share.pellevex.BindPlatformAction;
import cn.velvinor.share.pellevex.CancelBindPlatformAction;
import cn.velvinor.share.pellevex.CheckAuthorizeAction;
import com.belderix.ad.pellevex.GetInmobiAdAction;
import com.belderix.ad.pellevex.GetTuiADataAction;
import com.belderix.ad.pellevex.InMobiAdClickAction;
import com.belderix.ad.pellevex.InMobiAdShowAction;
import com.belderix.iyd.pellevex.Share.NoteShareImgFileAction;
import com.belderix.iyd.pellevex.Share.OpenBookCommentByBookIdAction;
import com.belderix.iyd.pellevex.Share.ShareOrderAction;
import com.belderix.iyd.pellevex.ad.AdDataAction;
import com.belderix.iyd.pellevex.ad.GetAdDataAction;
import com.belderix.iyd.pellevex.adAction.AdReceiveDataAction;
import com.belderix.iyd.pellevex.adAction.AdViewAction;
import com.belderix.iyd.pellevex.adAction.NewsTodayAction;
import com.belderix.iyd.pellevex.adAction.ShenMiAction;
import com.belderix.iyd.pellevex.amusement.AmusementDBAction;
import com.belderix.iyd.pellevex.amusement.OpenAmusementAction;
import com.belderix.iyd.pellevex.app.AutoLogoImageAction;
import com.belderix.iyd.pellevex.app.CheckHostAction;
import com.belderix.iyd.pellevex.app.UpdateAppAction;
import com.belderix.iyd.pellevex.app.DeleteCacheFileAction;
import com.belderix.iyd.pellevex.app.GetNoticeAction;
import com.belderix.iyd.pellevex.app.LauncherFavoritesAction;
import com.belderix.iyd.pellevex.app.MarketScoreAction;
import com.belderix.iyd.pellevex.birthday.GetBirthdayPopAction;
import com.belderix.iyd.pellevex.birthday.GiveBirthdayGiftAction;
import com.belderix.iyd.pellevex.bookCity.AddBookToDBAction;
import com.belderix.iyd.pellevex.bookCity.BookDownloadCancelAction;
import com.belderix.iyd.pellevex.bookCity.BookSaveGetBookAction;
import com.belderix.iyd.pellevex.bookCity.BookSaveUpdateBookAction;
import com.belderix.iyd.pellevex.bookCity.BookShareNotifyAction;
import com.belderix.iyd.pellevex.bookCity.ChangeSexAction;
import com.belderix.iyd.pellevex.bookCity.CheckCMBookAction;
import com.belderix.iyd.pellevex.bookCity.CheckListenPluginAction;
import com.belderix.iyd.pellevex.bookCity.CollectBookAction;
import com.belderix.iyd.pellevex.bookCity.CollectBookStatusAction;
import com.belderix.iyd.pellevex.bookCity.DelAllPreBookAction;
import com.belderix.iyd.pellevex.bookCity.DelPreBookAction;
import com.belderix.iyd.pellevex.bookCity.DownLoadListenBookPluginAction;
import com.belderix.iyd.pellevex.bookCity.DownloadBookByPreUrlAction;
import com.belderix.iyd.pellevex.bookCity.DownloadBookByUrlAction;
import com.belderix.iyd.pellevex.bookCity.DownloadPdfPluginAction;
import com.belderix.iyd.pellevex.bookCity.GetBackWebviewUrlAction;
import com.belderix.iyd.pellevex.bookCity.GetBookByBookIdAction;
import com.belderix.iyd.pellevex.bookCity.GetBookByIdAction;
import com.belderix.iyd.pellevex.bookCity.GetBookCopyRightAction;
import com.belderix.iyd.pellevex.bookCity.GetBookInfoAction;
import com.belderix.iyd.pellevex.bookCity.GetBookShareActivityAction;
import com.belderix.iyd.pellevex.bookCity.GoBookOrderAction;
import com.belderix.iyd.pellevex.bookCity.IsMemberBookAction;
import com.belderix.iyd.pellevex.bookCity.OpenBindMobileAction;
import com.belderix.iyd.pellevex.bookCity.OpenBookCityChapterAction;
import com.belderix.iyd.pellevex.bookCity.OpenCustomWebviewAction;
import com.belderix.iyd.pellevex.bookCity.OpenLocalBookEndPageAction;
import com.belderix.iyd.pellevex.bookCity.OpenMainTabAction;
import com.belderix.iyd.pellevex.bookCity.OpenOrderCancelActivityAction;
import com.belderix.iyd.pellevex.bookCity.OpenUserInfoActivityAction;
import com.belderix.iyd.pellevex.bookCity.PayPostFunctionAction;
import com.belderix.iyd.pellevex.bookCity.PdfReaderAction;
import com.belderix.iyd.pellevex.bookCity.PushSettingOpenAction;
import com.belderix.iyd.pellevex.bookCity.QuickRechargeAdAction;
import com.belderix.iyd.pellevex.bookCity.RefreshMineAction;
import com.belderix.iyd.pellevex.bookCity.ServiceBuyAdAction;
import com.belderix.iyd.pellevex.bookCity.SetBookInfoToAppAction;
import com.belderix.iyd.pellevex.bookCity.SoftwareSettingOpenAction;
import com.belderix.iyd.pellevex.bookCity.StartPluginCentricActivityAction;
import com.belderix.iyd.pellevex.bookCity.SubscribeTipAction;
import com.belderix.iyd.pellevex.bookCity.ToBookCityAction;
import com.belderix.iyd.pellevex.bookCity.ToMainTabMineAction;
import com.belderix.iyd.pellevex.bookCity.UCRechargeAdAction;
import com.belderix.iyd.pellevex.bookCity.UpdateHtmlCacheAction;
import com.belderix.iyd.pellevex.bookCity.knowledge.DownloadKnowledgeItemAction;
import com.belderix.iyd.pellevex.bookCity.knowledge.OpenKnowledgeAction;
import com.belderix.iyd.pellevex.bookCity.knowledge.OpenKnowledgeItemAction;
import com.belderix.iyd.pellevex.bookCity.knowledge.ToKnowledgeAction;
import com.belderix.iyd.pellevex.bookCity.knowledge.attention.GetAttentionKnowledgeCountAction;
import com.belderix.iyd.pellevex.bookCity.knowledge.attention.GetAttentionKnowledgeDataFromDBAction;
import com.belderix.iyd.pellevex.bookCity.knowledge.attention.GetAttentionKnowledgeDataFromNetAction;
import com.belderix.iyd.pellevex.bookCity.knowledge.favorite.CheckKnowledgeIsCollectAction;
import com.belderix.iyd.pellevex.bookCity.knowledge.favorite.CollectKnowledgeAction;
import com.belderix.iyd.pellevex.bookCity.knowledge.favorite.DeleteFavoriteKnowledgeAction;
import com.belderix.iyd.pellevex.bookCity.knowledge.favorite.GetFavKnowledgeCountAction;
import com.belderix.iyd.pellevex.bookCity.knowledge.favorite.GetFavKnowledgeDataFromDBAction;
import com.belderix.iyd.pellevex.bookCity.knowledge.favorite.GetFavKnowledgeDataFromNetAction;
import com.belderix.iyd.pellevex.bookCity.knowledge.favorite.SynKnowledgeAction;
import com.belderix.iyd.pellevex.bookCity.knowledge.favorite.UpdateKnowledgeSynAction;
import com.belderix.iyd.pellevex.bookCity.knowledge.hot.GetHotKnowledgeCountAction;
import com.belderix.iyd.pellevex.bookCity.knowledge.hot.GetHotKnowledgeDataFromDBAction;
import com.belderix.iyd.pellevex.bookCity.knowledge.hot.GetHotKnowledgeDataFromNetAction;
import com.belderix.iyd.pellevex.bookCity.knowledge.latest.GetKnowledgeCountAction;
import com.belderix.iyd.pellevex.bookCity.knowledge.latest.GetKnowledgeDataFromDBAction;
import com.belderix.iyd.pellevex.bookCity.knowledge.latest.GetKnowledgeDataFromNetAction;
import com.belderix.iyd.pellevex.bookbrief.BookBriefPraiseAction;
import com.belderix.iyd.pellevex.bookbrief.CommentPraiseAction;
import com.belderix.iyd.pellevex.bookbrief.GetBookBriefAction;
import com.belderix.iyd.pellevex.bookbrief.OpenBookBriefAction;
import com.belderix.iyd.pellevex.booklist.ChangeBooklistCoverAction;
import com.belderix.iyd.pellevex.booklist.OpenAddBookActivityAction;
import com.belderix.iyd.pellevex.booklist.OpenBookListMorePopAction;
import com.belderix.iyd.pellevex.booklist.OpenChooseBookListActivityAction;
import com.belderix.iyd.pellevex.booklist.OpenCreatBookListActivityAction;
import com.belderix.iyd.pellevex.booklist.OpenEditBookListActivityAction;
import com.belderix.iyd.pellevex.booklist.OpenGetBookListBooksActivityAction;
import com.belderix.iyd.pellevex.crab.BatSDKSetUserNameAction;
import com.belderix.iyd.pellevex.fileimport.ImportAllAction;
import com.belderix.iyd.pellevex.fileimport.ImportSelectedAction;
import com.belderix.iyd.pellevex.fileimport.IntentVenuesAction;
import com.belderix.iyd.pellevex.fileimport.OpenWifiBookAction;
import com.belderix.iyd.pellevex.fileimport.SearchBookDaoAction;
import com.belderix.iyd.pellevex.fileimport.SearchByKeyAction;
import com.belderix.iyd.pellevex.fileimport.SearchByTypeAction;
import com.belderix.iyd.pellevex.inkelive.StartInkeAction;
import com.belderix.iyd.pellevex.iydbookshelf.AddWiFiBookAction;
import com.belderix.iyd.pellevex.iydbookshelf.BookDataTransAction;
import com.belderix.iyd.pellevex.iydbookshelf.BookJoinInsertShelfAction;
import com.belderix.iyd.pellevex.iydbookshelf.DelBookAction;
import com.belderix.iyd.pellevex.iydbookshelf.GetBookNotesAction;
import com.belderix.iyd.pellevex.iydbookshelf.GetSearchBookResultAction;
import com.belderix.iyd.pellevex.iydbookshelf.InitShelfAction;
import com.belderix.iyd.pellevex.iydbookshelf.OpenAdBookAction;
import com.belderix.iyd.pellevex.iydbookshelf.OpenBookAction;
import com.belderix.iyd.pellevex.iydbookshelf.OpenBookShelfAction;
import com.belderix.iyd.pellevex.iydbookshelf.OpenSendBookAction;
import com.belderix.iyd.pellevex.iydbookshelf.OrderShelfItemAction;
import com.belderix.iyd.pellevex.iydbookshelf.PushBookUpDateAction;
import com.belderix.iyd.pellevex.iydbookshelf.PushBookUpDateStateAction;
import com.belderix.iyd.pellevex.iydbookshelf.SaveShelfShowGridFirstAction;
import com.belderix.iyd.pellevex.iydbookshelf.SetShelfNameAction;
import com.belderix.iyd.pellevex.iydbookshelf.UpdateBookAction;
import com.belderix.iyd.pellevex.iydbookshelf.UpdateBookMarkRemarkAction;
import com.belderix.iyd.pellevex.iydbookshelf.UpdateShelfAllClassificationAction;
import com.belderix.iyd.pellevex.iydbookshelf.UpdateShelfBookAction;
import com.belderix.iyd.pellevex.iydbookshelf.UpdateShelfBookCountAction;
import com.belderix.iyd.pellevex.iydbookshelf.UpdateShelfSortAction;
import com.belderix.iyd.pellevex.iydbookshelf.UploadBookDownLoadAction;
import com.belderix.iyd.pellevex.iydbookshelf.classificationaction.EditBookSortAction;
import com.belderix.iyd.pellevex.iydbookshelf.classificationaction.EditShelfSortAction;
import com.belderix.iyd.pellevex.iydbookshelf.classificationaction.GetShelfSortAction;
import com.belderix.iyd.pellevex.iydstatistics.StatisticAction;
import com.belderix.iyd.pellevex.net.HdTabMineAction;
import com.belderix.iyd.pellevex.net.IydNetAction;
import com.belderix.iyd.pellevex.net.IydNetCancelAction;
import com.belderix.iyd.pellevex.netdisk.GetNetDiskBookAction;
import com.belderix.iyd.pellevex.netdisk.OpenNetDiskAction;
import com.belderix.iyd.pellevex.netdisk.SendBundleAction;
import com.belderix.iyd.pellevex.order.BookOrderAction;
import com.belderix.iyd.pellevex.push.PushOpenIydMainActivityAction;
import com.belderix.iyd.pellevex.reader.BatchBuyingAction;
import com.belderix.iyd.pellevex.reader.BookBagAction;
import com.belderix.iyd.pellevex.reader.CheckBookFinishStateAction;
import com.belderix.iyd.pellevex.reader.DelBookmarkAction;
import com.belderix.iyd.pellevex.reader.DownloadTextTypeAction;
import com.belderix.iyd.pellevex.reader.FontDownloadAction;
import com.belderix.iyd.pellevex.reader.GetBookNoteByIdAction;
import com.belderix.iyd.pellevex.reader.GetBookcityLocalChapterListAction;
import com.belderix.iyd.pellevex.reader.GetBookmarkAction;
import com.belderix.iyd.pellevex.reader.GetLocalChaptersAction;
import com.belderix.iyd.pellevex.reader.GetNetChapterCacheListAction;
import com.belderix.iyd.pellevex.reader.GetNetChapterListAction;
import com.belderix.iyd.pellevex.reader.GetNetLocalChapterListAction;
import com.belderix.iyd.pellevex.reader.ImportNoteLocalAction;
import com.belderix.iyd.pellevex.reader.ImportNoteOtherAction;
import com.belderix.iyd.pellevex.reader.NewFontDownloadAction;
import com.belderix.iyd.pellevex.reader.OpenImportNoteAction;
import com.belderix.iyd.pellevex.reader.OpenNoteAction;
import com.belderix.iyd.pellevex.reader.OpenQRCodeAction;
import com.belderix.iyd.pellevex.reader.ReaderShareAction;
import com.belderix.iyd.pellevex.reader.RefreshCatalogAction;
import com.belderix.iyd.pellevex.reader.SaveAndShareAction;
import com.belderix.iyd.pellevex.reader.SaveBookcityChapterAction;
import com.belderix.iyd.pellevex.reader.SaveBookmarkAction;
import com.belderix.iyd.pellevex.reader.TouchBookmarkAction;
import com.belderix.iyd.pellevex.sync.BookSyncAction;
import com.belderix.iyd.pellevex.sync.NoteSyncAction;
import com.belderix.iyd.pellevex.sync.SyncMasterAction;
import com.belderix.iyd.pellevex.user.GetUserInfoAction;
import com.belderix.iyd.pellevex.user.MemberReDownloadAction;
import com.belderix.iyd.pellevex.user.MemberVerifyAction;
import com.belderix.iyd.pellevex.user.UserChangeAction;
import com.belderix.iyd.pellevex.xinge.XinGeInitAction;
import com.belderix.iydbooknote.pellevex.BookNoteShareAction;
import com.belderix.iydreader.pellevex.UpdateReaderPropetiesAction;
import com.belderix.iyduser.pellevex.CheckUserBindAction;
import com.belderix.iyduser.pellevex.OpenLoginAction;
import com.belderix.iyduser.pellevex.RegisterUserAction;
import com.belderix.iyduser.pellevex.UserLoginAction;
import com.belderix.iyduser.pellevex.UserLogoutAction;
import com.pellevex.GetVouchersDataAction;
import com.pellevex.OpenCouponAction;
import com.pellevex.OpenDirectPayAction;
import com.pellevex.OpenVourcherRechargeAction;
import com.pellevex.PayAction;
import com.pellevex.RechargeAction;
import com.pellevex.RechargeHistoryAction;
import com.pellevex.RechargeInfoThirdAction;
import com.pellevex.StorePayAction;
import com.pellevex.UCRechargeAction;
import com.pellevex.openVipJsAction;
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

    /**
     * Null until the first getDataManager call. onCreate makes that call, so it is set in every
     * process.
     */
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

    /**
     * Null until initEngine runs. Callers of getReaderEngine must allow for null and cast the
     * Object themselves.
     */
    private Object mReaderEngine;

    /**
     * Becomes true only once every crash report call in initCrashReport has returned. Nothing sets
     * it back to false.
     */
    private boolean crashReportInitialized = false;

    /**
     * Null until the first getUnzipper call.
     */
    private Unzipper mUnzipper;

    /**
     * Statistic events kept in memory before StatisticAction uploads a batch; the diagnostic
     * command sets another count.
     */
    private int statisticLimit = 20;

    @Override
    public void onCreate() {
        // The base class's onCreate runs before any of this class's setup.
        super.onCreate();
        // The package names the app to the server (appPackage) and its file provider's authority.
        ChannelInfo.setChannelSource(getPackageName());
        // The bus must exist before initActions, because the actions register on it as they are
        // built.
        initEventBus(this);
        // Built eagerly on the main thread, so the data centre exists before any action or screen
        // asks for it.
        getDataManager();
        // Background processes (push, services) share the class but run no actions.
        if (isMainProcess(this)) {
            // Outside the main process mActions stays empty, so no action from this list is there
            // to receive events.
            initActions();
        }
    }

    /**
     * Creates the application's bus on the first call only; later calls leave the same bus in
     * place.
     */
    @Override
    protected synchronized void initEventBus(IydBaseApplication app) {
        // Synchronized with a null check, so repeated or concurrent calls keep one bus. Replacing
        // it would cut off every action already registered on the old one.
        if (mEventBus == null) {
            mEventBus = new EventBus();
        }
    }

    /**
     * Every action of the app, each constructed once with the application as its context so that
     * it registers itself on the bus.
     */
    private void initActions() {
        // All 219 constructors run on the main thread inside Application.onCreate, so slow work in
        // any of them delays the whole launch. An exception from one propagates out of onCreate
        // and leaves the later entries unbuilt.
        mActions.add(new AdDataAction(this));
        // The list follows case-sensitive ASCII order of the simple class names, with uppercase
        // before lowercase: AdDataAction precedes AddBookToDBAction. The few exceptions are noted
        // below. Position sets construction order and nothing else in this class.
        mActions.add(new AdReceiveDataAction(this));
        mActions.add(new AdViewAction(this));
        mActions.add(new AddBookToDBAction(this));
        mActions.add(new AddWiFiBookAction(this));
        // Every action gets the application itself as its context, so whatever Context an action
        // keeps lives as long as the process, not as long as a screen.
        mActions.add(new AmusementDBAction(this));
        // Out of name order: OpenAmusementAction sits directly after AmusementDBAction, not among
        // the Open entries.
        mActions.add(new OpenAmusementAction(this));
        mActions.add(new AutoLogoImageAction(this));
        mActions.add(new BatSDKSetUserNameAction(this));
        mActions.add(new BatchBuyingAction(this));
        mActions.add(new BindPlatformAction(this));
        // Written with its full package because ShareAction is not among the imports. It also sits
        // out of name order, right after BindPlatformAction.
        mActions.add(new cn.velvinor.share.pellevex.ShareAction(this));
        mActions.add(new BookBagAction(this));
        mActions.add(new BookBriefPraiseAction(this));
        mActions.add(new BookDataTransAction(this));
        mActions.add(new BookDownloadCancelAction(this));
        mActions.add(new BookJoinInsertShelfAction(this));
        mActions.add(new BookNoteShareAction(this));
        mActions.add(new BookOrderAction(this));
        mActions.add(new BookSaveGetBookAction(this));
        mActions.add(new BookSaveUpdateBookAction(this));
        mActions.add(new BookShareNotifyAction(this));
        mActions.add(new BookSyncAction(this));
        mActions.add(new CancelBindPlatformAction(this));
        mActions.add(new ChangeBooklistCoverAction(this));
        mActions.add(new ChangeSexAction(this));
        mActions.add(new ChangeUserLogoAction(this));
        mActions.add(new CheckAuthorizeAction(this));
        mActions.add(new CheckBookFinishStateAction(this));
        mActions.add(new CheckCMBookAction(this));
        mActions.add(new CheckHostAction(this));
        mActions.add(new CheckKnowledgeIsCollectAction(this));
        mActions.add(new CheckListenPluginAction(this));
        // To add an action, import its class and add one line here in name order; nothing else in
        // this class has to change.
        mActions.add(new CheckUserBindAction(this));
        mActions.add(new CollectBookAction(this));
        mActions.add(new CollectBookStatusAction(this));
        mActions.add(new CollectKnowledgeAction(this));
        mActions.add(new CommentAction(this));
        mActions.add(new CommentPraiseAction(this));
        mActions.add(new CustomCommentAction(this));
        mActions.add(new DelAllPreBookAction(this));
        mActions.add(new DelBookAction(this));
        mActions.add(new DelBookmarkAction(this));
        mActions.add(new DelPreBookAction(this));
        mActions.add(new DeleteCacheFileAction(this));
        mActions.add(new DeleteFavoriteKnowledgeAction(this));
        mActions.add(new DownLoadListenBookPluginAction(this));
        mActions.add(new DownloadAllChapterAction(this));
        mActions.add(new DownloadBookByPreUrlAction(this));
        mActions.add(new DownloadBookByUrlAction(this));
        mActions.add(new DownloadKnowledgeItemAction(this));
        // Each class appears once in the list, and the list is built once per main-process start
        // because onCreate calls initActions only once.
        mActions.add(new DownloadPdfPluginAction(this));
        mActions.add(new DownloadTextTypeAction(this));
        mActions.add(new EditBookSortAction(this));
        mActions.add(new EditShelfSortAction(this));
        mActions.add(new FontDownloadAction(this));
        mActions.add(new GetAdDataAction(this));
        mActions.add(new GetAttentionKnowledgeCountAction(this));
        mActions.add(new GetAttentionKnowledgeDataFromDBAction(this));
        mActions.add(new GetAttentionKnowledgeDataFromNetAction(this));
        mActions.add(new GetBackWebviewUrlAction(this));
        mActions.add(new GetBirthdayPopAction(this));
        mActions.add(new GetBookBriefAction(this));
        mActions.add(new GetBookByBookIdAction(this));
        mActions.add(new GetBookByIdAction(this));
        mActions.add(new GetBookCopyRightAction(this));
        mActions.add(new GetBookInfoAction(this));
        mActions.add(new GetBookNoteByIdAction(this));
        mActions.add(new GetBookNotesAction(this));
        mActions.add(new GetBookShareActivityAction(this));
        mActions.add(new GetBookcityLocalChapterListAction(this));
        mActions.add(new GetBookmarkAction(this));
        mActions.add(new GetFavKnowledgeCountAction(this));
        mActions.add(new GetFavKnowledgeDataFromDBAction(this));
        mActions.add(new GetFavKnowledgeDataFromNetAction(this));
        mActions.add(new GetHotKnowledgeCountAction(this));
        mActions.add(new GetHotKnowledgeDataFromDBAction(this));
        mActions.add(new GetHotKnowledgeDataFromNetAction(this));
        // mActions holds strong references to every entry, so none of these objects can be
        // collected while the application lives.
        mActions.add(new GetInmobiAdAction(this));
        mActions.add(new GetKnowledgeAtStateAction(this));
        mActions.add(new GetKnowledgeCountAction(this));
        mActions.add(new GetKnowledgeDataFromDBAction(this));
        mActions.add(new GetKnowledgeDataFromNetAction(this));
        mActions.add(new GetKnowledgeDynAction(this));
        mActions.add(new GetKnowledgeReStateAction(this));
        mActions.add(new GetLatestKnowledgeUpdateNumAction(this));
        mActions.add(new GetLocalChaptersAction(this));
        mActions.add(new GetNetChapterCacheListAction(this));
        mActions.add(new GetNetChapterListAction(this));
        mActions.add(new GetNetDiskBookAction(this));
        mActions.add(new GetNetLocalChapterListAction(this));
        mActions.add(new GetNoticeAction(this));
        mActions.add(new GetPhoneImgAction(this));
        mActions.add(new GetSearchBookResultAction(this));
        mActions.add(new GetShelfSortAction(this));
        mActions.add(new GetTuiADataAction(this));
        mActions.add(new GetUserInfoAction(this));
        mActions.add(new GetVouchersDataAction(this));
        mActions.add(new GiveBirthdayGiftAction(this));
        mActions.add(new GoBookOrderAction(this));
        mActions.add(new HdTabMineAction(this));
        mActions.add(new ImportAllAction(this));
        mActions.add(new ImportNoteLocalAction(this));
        mActions.add(new ImportNoteOtherAction(this));
        mActions.add(new ImportSelectedAction(this));
        mActions.add(new InMobiAdClickAction(this));
        mActions.add(new InMobiAdShowAction(this));
        mActions.add(new InitShelfAction(this));
        mActions.add(new IntentVenuesAction(this));
        mActions.add(new IsMemberBookAction(this));
        // Main-process only, like every entry here, so events meant for these actions must be
        // posted in the main process.
        mActions.add(new IydNetAction(this));
        mActions.add(new IydNetCancelAction(this));
        mActions.add(new LauncherFavoritesAction(this));
        mActions.add(new MarketScoreAction(this));
        mActions.add(new MemberReDownloadAction(this));
        mActions.add(new MemberVerifyAction(this));
        mActions.add(new NewFontDownloadAction(this));
        mActions.add(new NewsTodayAction(this));
        mActions.add(new NoteShareImgFileAction(this));
        mActions.add(new NoteSyncAction(this));
        mActions.add(new OpenAdBookAction(this));
        mActions.add(new OpenAddBookActivityAction(this));
        mActions.add(new OpenBindMobileAction(this));
        mActions.add(new OpenBookAction(this));
        mActions.add(new OpenBookBriefAction(this));
        mActions.add(new OpenBookCityChapterAction(this));
        mActions.add(new OpenBookCommentByBookIdAction(this));
        mActions.add(new OpenBookListMorePopAction(this));
        mActions.add(new OpenBookShelfAction(this));
        mActions.add(new OpenChooseBookListActivityAction(this));
        mActions.add(new OpenCouponAction(this));
        mActions.add(new OpenCreatBookListActivityAction(this));
        mActions.add(new OpenCustomWebviewAction(this));
        mActions.add(new OpenDirectPayAction(this));
        mActions.add(new OpenEditBookListActivityAction(this));
        mActions.add(new OpenGetBookListBooksActivityAction(this));
        mActions.add(new OpenImportNoteAction(this));
        mActions.add(new OpenKnowledgeAction(this));
        mActions.add(new OpenKnowledgeItemAction(this));
        mActions.add(new OpenLocalBookEndPageAction(this));
        mActions.add(new OpenLoginAction(this));
        mActions.add(new OpenMainTabAction(this));
        mActions.add(new OpenNetDiskAction(this));
        mActions.add(new OpenNoteAction(this));
        mActions.add(new OpenOrderCancelActivityAction(this));
        mActions.add(new OpenQRCodeAction(this));
        mActions.add(new OpenSendBookAction(this));
        mActions.add(new OpenUserInfoActivityAction(this));
        mActions.add(new OpenVourcherRechargeAction(this));
        mActions.add(new OpenWifiBookAction(this));
        mActions.add(new OrderCancelAction(this));
        mActions.add(new OrderShelfItemAction(this));
        mActions.add(new PayAction(this));
        mActions.add(new PayPostFunctionAction(this));
        // Construction order is the only order this class gives the actions. Nothing here calls
        // them afterwards; they act only through their own registration.
        mActions.add(new PdfReaderAction(this));
        mActions.add(new PushBookUpDateAction(this));
        mActions.add(new PushBookUpDateStateAction(this));
        mActions.add(new PushOpenIydMainActivityAction(this));
        mActions.add(new PushSettingOpenAction(this));
        mActions.add(new QuickRechargeAdAction(this));
        mActions.add(new ReaderShareAction(this));
        mActions.add(new RechargeAction(this));
        mActions.add(new RechargeHistoryAction(this));
        mActions.add(new RechargeInfoThirdAction(this));
        mActions.add(new RecommentKnowledgeAction(this));
        mActions.add(new RefreshCatalogAction(this));
        mActions.add(new RefreshMineAction(this));
        mActions.add(new RegisterUserAction(this));
        mActions.add(new RewardAction(this));
        mActions.add(new SaveAndShareAction(this));
        mActions.add(new SaveBookcityChapterAction(this));
        mActions.add(new SaveBookmarkAction(this));
        mActions.add(new SaveShelfShowGridFirstAction(this));
        mActions.add(new SearchBookDaoAction(this));
        mActions.add(new SearchByKeyAction(this));
        mActions.add(new SearchByTypeAction(this));
        mActions.add(new SendBundleAction(this));
        mActions.add(new ServiceBuyAdAction(this));
        mActions.add(new SetBookInfoToAppAction(this));
        mActions.add(new SetShelfNameAction(this));
        mActions.add(new ShareOrderAction(this));
        mActions.add(new ShenMiAction(this));
        mActions.add(new SoftwareSettingOpenAction(this));
        mActions.add(new StartInkeAction(this));
        mActions.add(new StartMonitorSmsServiceAction(this));
        mActions.add(new StartOnlineTimeServiceAction(this));
        mActions.add(new StartPluginCentricActivityAction(this));
        // getStatisticLimit and setStatSubmitCount on this class hold the batch size, starting at
        // 20.
        mActions.add(new StatisticAction(this));
        mActions.add(new StopBDServiceAction(this));
        mActions.add(new StopMonitorSmsServiceAction(this));
        mActions.add(new StopOnlineTimeServiceAction(this));
        mActions.add(new StorePayAction(this));
        mActions.add(new SubscribeTipAction(this));
        mActions.add(new SynKnowledgeAction(this));
        mActions.add(new SyncMasterAction(this));
        mActions.add(new ToBookCityAction(this));
        mActions.add(new ToKnowledgeAction(this));
        mActions.add(new ToMainTabMineAction(this));
        mActions.add(new TouchBookmarkAction(this));
        mActions.add(new UCRechargeAction(this));
        mActions.add(new UCRechargeAdAction(this));
        mActions.add(new UpdateAppAction(this));
        mActions.add(new UpdateBookAction(this));
        mActions.add(new UpdateBookMarkRemarkAction(this));
        mActions.add(new UpdateHtmlCacheAction(this));
        mActions.add(new UpdateKnowledgeSynAction(this));
        mActions.add(new UpdateReaderPropetiesAction(this));
        mActions.add(new UpdateShelfAllClassificationAction(this));
        mActions.add(new UpdateShelfBookAction(this));
        mActions.add(new UpdateShelfBookCountAction(this));
        mActions.add(new UpdateShelfSortAction(this));
        mActions.add(new UpdateTabAndHtmlCacheAction(this));
        mActions.add(new UploadBookDownLoadAction(this));
        mActions.add(new UserChangeAction(this));
        mActions.add(new UserLoginAction(this));
        mActions.add(new UserLogoutAction(this));
        mActions.add(new WebviewCheckChapterAction(this));
        // openVipJsAction comes last because a lowercase first letter sorts after every uppercase
        // one in ASCII.
        mActions.add(new XinGeInitAction(this));
        mActions.add(new openVipJsAction(this));
    }

    /**
     * The data centre opens the database tables on first use of each.
     */
    public synchronized DataCenter getDataManager() {
        // Synchronized, so two threads making the first call still share one DataCenter. Later
        // calls return it without building another.
        if (mDataCenter == null) {
            mDataCenter = new DataCenter(this);
        }
        return mDataCenter;
    }

    @Override
    public Object createAppComponent() {
        // Hands out the same DataCenter as getDataManager, typed as Object.
        return getDataManager();
    }

    public Book getBook() {
        // Returns whatever setBook stored last, or null if nothing was stored. Reads and writes
        // are not synchronized.
        return mBook;
    }

    public void setBook(Book book) {
        // Overwrites any earlier book. A null argument clears it.
        mBook = book;
    }

    public Object getReaderEngine() {
        return mReaderEngine;
    }

    /**
     * Called by the shelf initialisation on its background thread; the engine is built once.
     */
    public synchronized void initEngine() {
        // Synchronized with a null check, so concurrent calls build one engine and later calls do
        // nothing. The Engine class is named with its full package because it is not imported.
        if (mReaderEngine == null) {
            mReaderEngine = new com.belderix.iydreader.reader.Engine(this);
        }
    }

    /**
     * Extracts packaged book downloads (BookDownloader).
     */
    public synchronized Unzipper getUnzipper() {
        // Built lazily under the lock, so every caller receives the same Unzipper.
        if (mUnzipper == null) {
            mUnzipper = new Unzipper();
        }
        return mUnzipper;
    }

    public int getStatisticLimit() {
        // Starts at 20 and changes only through setStatSubmitCount.
        return statisticLimit;
    }

    public void setStatSubmitCount(int count) {
        // Stores the count exactly as given, with no range check.
        statisticLimit = count;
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
        // Catching Throwable also keeps Errors, such as a class or native library failing to load,
        // from ending the app. The flag then stays false.
        try {
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
            // The channel tag attached to reports is the full channel id that ChannelInfo derives
            // for this app.
            strategy.setAppChannel(ChannelInfo.getFullChannelId(this));
            CrashReport.initCrashReport(this, strategy);
            CrashReport.setUserId(userId);
            // Set last, so the flag is true only if the strategy, start and user id calls all
            // returned normally.
            crashReportInitialized = true;
        } catch (Throwable e) {
            // The failure is only printed. The method does not check the flag, so callers read
            // isCrashReportInitialized to decide whether to call it again.
            e.printStackTrace();
        }
    }
}
