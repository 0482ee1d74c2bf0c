/*
 * Runs the text reader screen. It takes the book's identity from the launching intent or from
 * saved state, builds a ReaderView over the application's reader engine, and adds bookmarks, the
 * chapter catalog, ads, chapter comments, coupon tips and a text-to-speech listening mode. Most
 * work with other components goes through the event bus mEvent: the activity posts request events
 * such as chapter purchase or download, bookmark fetch, font list and ad list, and handles the
 * replies in onEventMainThread and onEventBackgroundThread methods that branch on each event's tag
 * or type. The chapter download paths share the isDownloading flag, and pendingChapterQueue sends
 * one queued chapter per PreDownloadBookEvent reply. onCreate must read the extras before
 * setupReaderContent, which needs mId. Listening needs initSpeechSynthesizer to run before any
 * speak, pause or stop call.
 */
package ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.belderix.ad.AdComponent;
import com.belderix.ad.AdComponentImpl;
import com.belderix.iydcore.CmRecommend.CMRecommendFragment;
import com.belderix.iydcore.CmRecommend.RecommendBookParser;
import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.ad.AdListEvent;
import com.belderix.iydcore.event.bookcity.GetBookCopyRightEvent;
import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydcore.event.d.DownloadNextEvent;
import com.belderix.iydcore.event.d.CheckCMBookEvent;
import com.belderix.iydcore.event.book.EndPageReaderEvent;
import com.belderix.iydcore.event.d.FlagEvent;
import com.belderix.iydcore.event.d.UpdateTimerEvent;
import com.belderix.iydcore.event.navigation2.DownloadCancelListener;
import com.belderix.iydcore.event.download.BookDownloadEvent;
import com.belderix.iydcore.event.download.BookTarget;
import com.belderix.iydcore.event.download.PreDownloadBookEvent;
import com.belderix.iydcore.event.order.ChapterBuyEvent;
import com.belderix.iydcore.event.order.ClickEvent;
import com.belderix.iydcore.event.push.IydPushPopwindow;
import com.belderix.iydcore.event.push.PushMessageEvent;
import com.belderix.iydcore.event.reader.AnnotationEvent;
import com.belderix.iydcore.event.reader.BookmarkPositionEvent;
import com.belderix.iydcore.event.reader.BookCacheEvent;
import com.belderix.iydcore.event.reader.DelBookmarkEvent;
import com.belderix.iydcore.event.reader.FontListEvent;
import com.belderix.iydcore.event.reader.IdEvent;
import com.belderix.iydcore.event.reader.ImportFileEvent;
import com.belderix.iydcore.event.reader.JumpChapterEvent;
import com.belderix.iydcore.event.reader.NewFontDownloadEvent;
import com.belderix.iydcore.event.reader.BookmarkEvent;
import com.belderix.iydcore.event.reader.NoteData;
import com.belderix.iydcore.event.reader.NoteMessageEvent;
import com.belderix.iydcore.event.reader.NoteSelectEvent;
import com.belderix.iydcore.event.reader.ReadStatusEvent;
import com.belderix.iydcore.event.reader.SyncResultEvent;
import com.belderix.iydcore.event.share.OpenBookCommentEvent;
import com.belderix.iydcore.event.share.ShareBookEvent;
import com.belderix.iydcore.event.g.PayEvent;
import com.belderix.iydcore.event.skin.BackgroundAlphaEvent;
import com.belderix.iydcore.font.FontData;
import com.belderix.iydcore.font.FontManager;
import com.belderix.iydcore.order.OrderInfo;
import com.belderix.iydcore.order.OrderStore;
import com.belderix.iydcore.pop.BookBagDialog;
import com.belderix.iydcore.pop.IydConfirmDialog;
import com.belderix.iydcore.utils.AdDisplayHelper;
import com.belderix.iydcore.utils.BookFilePathUtils;
import com.belderix.iydcore.utils.BookUtils;
import com.belderix.iydreader.ListenBook.ListenBookService;
import com.belderix.iydreader.R;
import com.belderix.iydreader.book.BookDocument.ChapterInfo;
import com.belderix.iydreader.event.SearchResultEvent;
import com.belderix.iydreader.menu.AutoReaderMenuFragment;
import com.belderix.iydreader.menu.BgColorPickerFragment;
import com.belderix.iydreader.menu.BgCustomFragment;
import com.belderix.iydreader.menu.CatalogFragment;
import com.belderix.iydreader.menu.FullSearchFragment;
import com.belderix.iydreader.menu.JumpFragment;
import com.belderix.iydreader.menu.LayoutCustomFragment;
import com.belderix.iydreader.menu.LayoutFragment;
import com.belderix.iydreader.menu.LightFragment;
import com.belderix.iydreader.menu.MenuFragment;
import com.belderix.iydreader.menu.MoreDetailFragment;
import com.belderix.iydreader.menu.MoreFragment;
import com.belderix.iydreader.menu.NewFontFragment;
import com.belderix.iydreader.menu.ReaderMenuConstants;
import com.belderix.iydreader.menu.ReaderSettingManager;
import com.belderix.iydreader.menu.SearchResultFragment;
import com.belderix.iydreader.menu.SendErrorFragment;
import com.belderix.iydreader.reader.Bookmark;
import com.belderix.iydreader.reader.Engine;
import com.belderix.iydreader.reader.SearchResultInfo;
import com.belderix.iydreader.reader.selectionmenu.SelectionMenu;
import com.belderix.iydreader.uireader.PageInfo;
import com.belderix.iydreader.uireader.PullToAddBookMarkView;
import com.belderix.iydreader.uireader.ReaderView;
import com.belderix.iydreader.support.BookmarkMatcher;
import com.belderix.iydreader.support.BookmarkInfo;
import com.belderix.iydreader.support.ChapterCatalog;
import com.belderix.iydreader.support.CropHelper;
import com.belderix.iydreader.support.ListenBookUtil;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.ReadTimeStat;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.SpeedToast;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.adutils.AdFrameLayout;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.control.CircleImageView;
import com.belderix.iydtools.control.pull.PullToRefreshBase;
import com.belderix.iydtools.event.ActivityCloseEvent;
import com.belderix.iydtools.event.AppExitEvent;
import com.belderix.iydtools.event.ReloadBookEvent;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.BitmapUtils;
import com.belderix.iydtools.utils.ByteConverter;
import com.belderix.iydtools.utils.CacheUtil;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.DensityUtil;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.NetUtil;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IydReaderActivity extends IydBaseActivity {

    /**
     * Static, so it is shared by every instance of the activity. setListenTick writes it only
     * while a synthesizer exists, stopListenTimer resets it to 0, and getListenTick reports 0
     * whenever no synthesizer exists.
     */
    public static int listenTick = 0;

    /**
     * Both calls only ask the runtime to collect and to run finalizers. Memory is not guaranteed
     * to be freed when this returns.
     */
    public static void runGarbageCollection() {
        System.gc();
        System.runFinalization();
    }

    /**
     * Writes the bitmap at quality 80 in the given format and creates the parent directories
     * first. PNG is lossless and ignores the quality value. IO errors are printed and swallowed,
     * so the caller gets no signal that the write failed.
     */
    public static void saveBitmap(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
        File file = new File(filePath);
        try {
            // filePath must contain a directory part, because getParentFile returns null for a
            // bare file name.
            file.getParentFile().mkdirs();
            file.createNewFile();
            // createNewFile returns false when the file already exists, so the check is on
            // existence and not on that result. An existing file is therefore opened and
            // overwritten.
            if (file.exists()) {
                FileOutputStream stream = new FileOutputStream(file);
                bitmap.compress(format, 80, stream);
                stream.flush();
                stream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Book identity and start position. readIntentExtras fills these from the launching intent,
     * from a later onNewIntent, or from the bundle that onSaveInstanceState wrote.
     */
    String bookStringId, cmBookId, bookPath, startPos, bookName, bookCoverUri, customCoverUri, chapterId;

    /**
     * Source kind of the book. isLocalBook treats 1 to 4 as local. 0 gets chapter comment views in
     * onCreate and takes the chapter purchase path in jumpChapterAfterDownload, while 4 is checked
     * through CheckCMBookEvent.
     */
    int bookOrigin;

    /**
     * Numeric book id read from the "bookId" extra. setupReaderContent finishes the activity when
     * it is null, and the bookmark and pay events are keyed on it.
     */
    Long mId;

    boolean isFirstLaunch = true;

    AdFrameLayout bottomAdLayout;

    /**
     * Written under this activity's monitor by the AdListEvent handler, which then calls
     * notifyAll. onCreate waits on the same monitor until this is set or two seconds pass.
     */
    private boolean adReady;

    /**
     * Created by initAd. onDestroy destroys it and sets it back to null.
     */
    private AdComponent adProvider;

    TextView couponTv;

    ImageView couponImg1, couponImg2;

    RelativeLayout couponImgLayout;

    private CircleImageView commentImg, commentImg2;

    TextView commentName, commentName2, commentText, commentText2, bookCommentWrite;

    View contentView;

    private RelativeLayout menuComment1;

    RelativeLayout menuComment2;

    LinearLayout bookCommentShow, bookCommentLayout;

    ImageView bookmarkMarkView;

    public PullToAddBookMarkView pullBookmarkView;

    String copyRight;

    /**
     * Read from the "bookPay" extra and updated by PayEvent. While false, Back with an empty
     * fragment back stack posts a PayEvent instead of leaving. A PayEvent reply that is still
     * unpaid then offers to put the book on the shelf.
     */
    boolean isBookPay = true;

    /**
     * Read from the "bookMember" extra and exposed through isBookMember.
     */
    boolean bookMember;

    /**
     * Chapter catalog parsed from the book's cached list.catalog file. loadCatalog creates or
     * clears it. The download paths use it to find the chapters next to the current one.
     */
    ChapterCatalog catalogManager;

    /**
     * Applies the stored reader settings to readerView. setupReaderContent replaces it each time
     * it runs, and getCommentWidth builds a temporary one while this is still null.
     */
    public ReaderSettingManager readerController;

    private SpeedToast speedTip;

    /**
     * Last automatic (noteType 0) bookmark that saveBookmark posted. A new one is posted only when
     * BookmarkMatcher says it differs, so pausing repeatedly on the same page sends no duplicates.
     */
    private BookmarkInfo lastBookmark;

    /**
     * Handles the broadcasts sent by the two buttons of the listening notification. The exit
     * action ends listening. The play action pauses or resumes, depending on
     * ListenBookUtil.listening as set by the last showListenNotification call.
     */
    class NotificationActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.belderix.iydreader.util.exit")) {
                logListenEvent("通知栏按钮 关闭听书");
                stopListening(true);
            } else if (action.equals("com.belderix.iydreader.util.play")) {
                if (ListenBookUtil.listening) {
                    pauseSpeaking();
                } else {
                    logListenEvent("通知栏恢复在线朗读");
                    resumeSpeaking();
                }
            }
        }
    }

    /**
     * Battery-change and minute-tick receivers. onCreate registers them and onDestroy unregisters
     * them.
     */
    private BroadcastReceiver batteryReceiver, timeTickReceiver;

    /**
     * Screen-light mode read from READER_MORE_LIGHT. Before Android 6.0, wakeLockResume maps 0 to
     * the user's own timeout and 1, 2 and 3 to two minutes, five minutes and one hour. From 6.0
     * on, only 3 holds a wake lock.
     */
    private int mLightTimerType;

    /**
     * Holds readerView. onDestroy clears it so the view tree lets go of the reader.
     */
    private FrameLayout bookViewContainer;

    /**
     * Overlay view passed to ReaderView. onCreate adds it above the content and starts it hidden.
     */
    View lineationMenuView;

    public ReaderView readerView;

    RelativeLayout readerLayout;

    public final int defaultMode = 1;

    /**
     * Page cursor passed to readerView.startSearch. setSearchText resets it to 0 when a new search
     * text arrives.
     */
    public int searchPageIndex = 0;

    public String searchText;

    /**
     * Index into searchResults of the hit now shown. openSearchResult sets it and findTextPage
     * moves it.
     */
    public int searchResultIndex = 0;

    /**
     * Hits of the current search. setSearchText clears it for new text, and onDestroy clears it as
     * well.
     */
    public List<SearchResultInfo> searchResults = new ArrayList<SearchResultInfo>();

    /**
     * Created when lookupWord first runs, then kept for later lookups.
     */
    public com.kingsoft.iciba.sdk2.a_2 dictionary = null;

    /**
     * Selection menu now open. lookupWord sets it. It is cleared when Back or a touch outside the
     * menu dismisses it.
     */
    public SelectionMenu selectionNoteInfo;

    IydBaseApplication mIydApp;

    /**
     * Set to true each time a chapter request is posted and set back by the result handlers. The
     * jump, end-page, previous-chapter and pre-download paths all share it.
     */
    public boolean isDownloading = false;
    /**
     * Set once the reader has shown a chapter of this book.
     */
    boolean chapterLoaded = false;

    String path = null;

    /**
     * Taken in registerNotificationReceiver and used to post and cancel the listening
     * notification, id 666666.
     */
    private NotificationManager notificationManager;

    private Notification notification;

    private RemoteViews remoteViews;

    private BookBagDialog bagTipDialog;

    private NotificationActionReceiver notificationReceiver;

    ListenBookService listenService = null;

    /**
     * Fetched when needed by requestAudioFocus and by volume-up. releaseAudioFocus sets it back to
     * null.
     */
    AudioManager audioManager = null;

    SpeechSynthesizer speechSynthesizer;

    public long listenStartTime;

    /**
     * Passed to the dictionary object once, when lookupWord creates it.
     */
    long dictionaryId = 65687468L;

    /**
     * Start of the current reading session. onResume sets it, and onPause reports it and resets it
     * to 0.
     */
    private long startReadTime;

    ArrayList<String> cachedChapterIds = new ArrayList<String>();

    ArrayList<String> cachedChapterNames = new ArrayList<String>();

    ArrayList<String> cachedPageIds = new ArrayList<String>();

    ArrayList<String> cachedPageNames = new ArrayList<String>();

    /**
     * One Timer for all listen-timer tasks. startListenTimer cancels the previous task before it
     * schedules a new one on this same timer.
     */
    Timer listenTimer = new Timer();

    Bookmark2 currentBookmark = null;

    /**
     * Bookmarks of this book. BookmarkPositionEvent replaces them on the main thread and
     * DelBookmarkEvent removes entries on a background thread, hence the synchronized wrapper.
     * isBookmarked locks the list while it iterates.
     */
    private List<Bookmark2> bookmarks = Collections.synchronizedList(new ArrayList<Bookmark2>());

    String listenText;

    private int systemLightTime;

    TimerTask listenTimerTask;

    /**
     * First model of ad slot 3 from AdListEvent. onCreate shows it in the bottom layout on the
     * RE_BOTTOMADD_ZHIKE path.
     */
    private AdModel topAdModel = null;

    /**
     * First model of ad slot 4 from AdListEvent.
     */
    AdModel bottomAdModel = null;

    /**
     * Set to false when showGuideByOrientation shows the guide.
     */
    boolean skipGuide = true;

    /**
     * Kept so that showPutBookShelfDialog returns early while this dialog is still showing.
     */
    IydConfirmDialog putBookShelfDialog;

    IydConfirmDialog alreadyPurchasedDialog;

    /**
     * Reset to 1 in onCreate and onNewIntent and overwritten by ReadStatusEvent. A value of 0
     * together with a non-empty bagBookIds can switch the bag tip to its renew variant.
     */
    int readStatus = 1;

    /**
     * Ids from the last successful ReadStatusEvent for this book. The list is rebuilt on each
     * reply, not merged.
     */
    Set<String> bagBookIds = new HashSet<>();

    String adChannel = "";

    /**
     * While true, onDestroy cancels the book's pending settings-manager requests. BookTarget tag
     * 6, and ActivityCloseEvent with keepBook, set it to false before they finish the activity.
     */
    private boolean shouldReleaseBook = true;

    private boolean listenReady = false;

    /**
     * When true, stopListening skips the exit toast once and resets this flag.
     */
    boolean ttsError = false;

    /**
     * Used as the notification's time when it is non-zero. At 0 the builder's default time is
     * kept.
     */
    private long notificationTime = 0;

    /**
     * Font catalogue that openNewFontFragment passes on. FontListEvent fills it on a background
     * thread.
     */
    private List<FontData> fontList = new ArrayList<>();

    /**
     * Coupon messages queued by NoteMessageEvent. It is emptied at the start of onCreate.
     */
    Queue<NoteMessageEvent> mGiftCouponQueue = new LinkedList<>();

    /**
     * Non-null only between wakeLockAcquire and wakeLockRelease. The release sets it back to null.
     */
    private PowerManager.WakeLock wakeLock = null;

    boolean speakPending = false;

    @Override
    public void showLoadingDialog(String title, boolean cancel) {
        super.showLoadingDialog(title, cancel);
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    public Long getId() {
        return mId;
    }

    public String getBookPath() {
        return bookPath;
    }

    public String getBookStringId() {
        return bookStringId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each creation starts with an empty coupon queue, so messages left from an earlier
        // instance are not shown.
        mGiftCouponQueue.clear();
        setReader(true);
        super.onCreate(savedInstanceState);
        // Migrates the stored font choice before any view reads the font id.
        initFontSettings();
        logListenEvent("onCreate");
        shouldReleaseBook = true;
        setScreenState();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        // READER_MORE_SCREEN 0 locks the screen to portrait. Any other value locks it to
        // landscape.
        setRequestedOrientation(Prefs.getInt(SPKey.READER_MORE_SCREEN, 0) == 0 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        registerNotificationReceiver();
        initCurrentModeLight();
        try {
            // Turns off the hardware button backlight. On devices with a permanent menu key it
            // also switches to low-profile system UI. Any failure here is only logged, and
            // creation goes on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                getWindow().getAttributes().buttonBrightness = 0;
            }
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)) {
                if (ViewConfiguration.get(this).hasPermanentMenuKey()) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A saved state takes priority over the launching intent. A recreated activity therefore
        // reopens the chapter and start position saved in onSaveInstanceState, not the first start
        // position.
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            Intent event = getIntent();
            if (event != null) bundle = event.getExtras();
        }
        readIntentExtras(bundle);
        // Asks for the font list. The handler ignores this request event itself and fills fontList
        // only from the answer.
        mEvent.post(new FontListEvent(this, IydReaderActivity.class));
        IydLog.i("wwwwwwww", "event.object11111111=" + isLocalBook());
        // adReady is cleared before the ad request is posted, so the wait below cannot pass on a
        // value left from before.
        adReady = false;
        // Slots 3 and 4 are requested only for books that are not local and only when
        // ChannelUtils.isNotHaiWaiAndNotAnJian accepts this context.
        if (!isLocalBook() && ChannelUtils.isNotHaiWaiAndNotAnJian(this))
            mEvent.post(new AdListEvent(this.getThisClass(), 3, 4));

        readStatus = 1;
        // The bag dialog is created up front with the book id. The show methods recreate it only
        // if it is null.
        bagTipDialog = new BookBagDialog(IydReaderActivity.this);
        bagTipDialog.setBookId(bookStringId);

        mIydApp = (IydBaseApplication) getApplication();
        final Engine engine = (Engine) mApp.getReaderEngine();
        lineationMenuView = View.inflate(this, R.layout.lineation_menu_view, null);
        // The view gets the shared engine, the selection overlay and two listeners that call back
        // into this activity.
        readerView = new ReaderView(this, engine, lineationMenuView, new ReaderEventListener(this),
                new ReaderEventCallback(this));

        batteryReceiver = new BatteryLevelReceiver(this);
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        timeTickReceiver = new ReaderRefreshReceiver(this);
        registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));

        // Inflated without a parent. setContentView installs it later, after the reader view has
        // been added.
        readerLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.reader_layout, null, false);
        if (bookOrigin == 0) {
            // Comment views exist only for origin 0, so the comment fields stay null for every
            // other origin.
            initCommentViews(readerLayout);
        }

        bottomAdLayout = (AdFrameLayout) readerLayout.findViewById(R.id.ad_bottom);
        // Registers "ad_bottom" as the tag of this view id. lookupWord reads tags back the same
        // way with getItemTag.
        putItemTag(Integer.valueOf(R.id.ad_bottom), "ad_bottom");
        // Without a network the bottom ad layout is always hidden. With a network, local books
        // hide it and online books show it before a provider is chosen.
        if (NetworkUtils.isNetworkAvailable(getBaseContext())) {
            if (isLocalBook()) {
                bottomAdLayout.setVisibility(View.GONE);
            } else {
                bottomAdLayout.setVisibility(View.VISIBLE);
            }
            bottomAdLayout.setListener(new AdClickListener(this));

            if (isLocalBook()) {
                bottomAdLayout.setVisibility(View.GONE);
            } else if (Prefs.getBoolean(SPKey.RE_BOTTOMADD_ZHIKE, false)) {
                ImageView imageView = new ImageView(this);
                // wait up to two seconds for the ad list to arrive
                if (!adReady) {
                    // Double-checked under the monitor. The AdListEvent handler sets adReady and
                    // calls notifyAll on the same object, which ends the wait early. After a 2000
                    // ms timeout the ad is shown with whatever topAdModel holds, which may still
                    // be null.
                    synchronized (this) {
                        try {
                            if (!adReady) {
                                IydLog.i("wwwwwwww", "event.object2222222=" + isLocalBook());
                                wait(2000);
                            }
                        } catch (InterruptedException e) {
                        }
                    }
                }
                AdDisplayHelper.showAd(imageView, mApp, this, bottomAdLayout, topAdModel, "reader_footer_zhike_", "ad_bottom");
            } else if (!Prefs.getBoolean(SPKey.RE_BOTTOMADD_ADVIEW, false)
                    && !Prefs.getBoolean(SPKey.RE_BOTTOMADD_SHENMI, false)
                    && !Prefs.getBoolean(SPKey.RE_BOTTOMADD_BAIDU, false)
                    && !Prefs.getBoolean(SPKey.RE_BOTTOMADD_GOOGLE, false)) {
                // When the online flag is set, ApplyPendingTask is posted 1500 ms later, but only
                // for one specific tag prefix. When the flag is clear, the layout is hidden.
                if (Prefs.getBoolean(SPKey.RE_BOTTOMADD_ONLINE, false)) {
                    if ("AiXiaoShuo".equals(IydLog.getTagPrefix())) {
                        mHandler.postDelayed(new ApplyPendingTask(this), 1500);
                    }
                } else {
                    bottomAdLayout.setVisibility(View.GONE);
                }
            }
        } else {
            bottomAdLayout.setVisibility(View.GONE);
        }
        // Needs readerLayout and mId, so it runs after both the inflate and readIntentExtras.
        initBookmarkView();

        bookViewContainer = (FrameLayout) readerLayout.findViewById(R.id.book_view);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The reader view fills the whole book container.
        bookViewContainer.addView(readerView, params);

        // The content view must be set before setupReaderContent, which posts the open of the book
        // onto readerView.
        setContentView(readerLayout);
        setupReaderContent();
        lineationMenuView.setVisibility(View.GONE);
        FrameLayout.LayoutParams newParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Added after setContentView so the selection overlay sits above the reader and stretches
        // over its full width.
        addContentView(lineationMenuView, newParams);
        couponImg1 = (ImageView) findViewById(R.id.coupon_tip_imgview1);
        couponImg2 = (ImageView) findViewById(R.id.coupon_tip_imgview2);
        couponImgLayout = (RelativeLayout) findViewById(R.id.coupon_tip_layout);
        couponTv = (TextView) findViewById(R.id.coupon_tip_tv);
        // Coupon views are looked up first, because the coupon task posted here shows tips in them
        // two seconds later.
        showCouponTimer();
        // DownloadNextTask runs five seconds after creation, once the first page has had time to
        // open.
        mHandler.postDelayed(new DownloadNextTask(this), 5000);
    }

    /**
     * Origins 1, 2, 3 and 4 count as local. Local books get no ad request and no bottom ad.
     */
    private boolean isLocalBook() {
        return bookOrigin == 4 || bookOrigin == 1 || bookOrigin == 2 || bookOrigin == 3;
    }

    /**
     * Posts ReadStatusEvent before the dialog shows. The reply can then replace this BAG_TIP
     * dialog with the renew variant when the chapter is not among bagBookIds.
     */
    final void showBookBagTip(String chapterId) {
        if (bagTipDialog == null) {
            bagTipDialog = new BookBagDialog(IydReaderActivity.this);
        }
        mEvent.post(new ReadStatusEvent(bookStringId));
        bagTipDialog.setExtraInfo(chapterId);
        bagTipDialog.showWithModel("BAG_TIP");
    }

    /**
     * Shows the renew variant of the bag dialog for the given chapter.
     * onEventMainThread(ReadStatusEvent) calls it.
     */
    private void showBookBagRenew(String chapterId) {
        if (bagTipDialog == null) {
            bagTipDialog = new BookBagDialog(IydReaderActivity.this);
        }
        bagTipDialog.setExtraInfo(chapterId);
        bagTipDialog.showWithModel("BAG_RENEW");
    }

    final void showBookBagCopyright() {
        if (bagTipDialog == null) {
            bagTipDialog = new BookBagDialog(IydReaderActivity.this);
        }
        bagTipDialog.showWithModel("BAG_COPYRIGHT");
    }

    public String getBookId() {
        return bookStringId;
    }

    /**
     * Unlike showGuideByOrientation, this ignores orientation, leaves skipGuide alone and never
     * clears READER_GUIDE_UI.
     */
    final void showGuideIfNeeded() {
        if (ChannelUtils.isNotAnJianChannel(IydReaderActivity.this)) {
            if (Prefs.getBoolean(SPKey.READER_GUIDE_UI, true)) {
                showFragment(ReaderGuideFragment.class.getName(), ReaderGuideFragment.class);
            }
        }
    }

    /**
     * The portrait flag READER_GUIDE_UI is only read here, so the portrait guide keeps appearing
     * until other code clears that flag. The landscape flag is cleared on the first show, so the
     * landscape guide appears once.
     */
    public void showGuideByOrientation() {
        if (ChannelUtils.isNotAnJianChannel(this)) {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                if (Prefs.getBoolean(SPKey.READER_GUIDE_UI, true)) {
                    skipGuide = false;
                    showFragment(ReaderGuideFragment.class.getName(),
                            ReaderGuideFragment.class);
                }
            } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                if (Prefs.getBoolean(SPKey.READER_GUIDE_HORIZONTAL, true)) {
                    Prefs.putBoolean(SPKey.READER_GUIDE_HORIZONTAL, false);
                    skipGuide = false;
                    showFragment(ReaderGuideFragment.class.getName(),
                            ReaderGuideFragment.class);
                }
            }
        }
    }

    /**
     * Posts a type 1 request for all bookmarks of mId. The reply fills bookmarks and refreshes the
     * pull labels.
     */
    private void initBookmarkView() {
        pullBookmarkView = (PullToAddBookMarkView) readerLayout.findViewById(R.id.pull_refresh_scrollview);
        pullBookmarkView.setOnRefreshListener(new BookmarkRefreshListener(this));
        bookmarkMarkView = (ImageView) readerLayout.findViewById(R.id.reader_page_bookmark_mark);
        mEvent.post(new BookmarkPositionEvent(IydReaderActivity.class, mId.longValue(), (byte) 1));
    }

    /**
     * Matches the page by chapter id and start position, and sets currentBookmark to the match or
     * to null. An empty chapter id or start position returns false on the first entry, and an
     * empty list also gives false. Example: page chapter "12" at "0.3" matches a bookmark whose
     * chapter is "12" and whose select start is "0.3".
     */
    private boolean isBookmarked(PageInfo pageInfo) {
        if (pageInfo != null) {
            synchronized (bookmarks) {
                for (Bookmark2 b : bookmarks) {
                    if (TextUtils.isEmpty(pageInfo.chapterId)) {
                        return false;
                    }
                    if (TextUtils.isEmpty(pageInfo.bookStartPos)) {
                        return false;
                    }
                    if (pageInfo.chapterId.equals(b.getChapterId())
                            && pageInfo.bookStartPos.equals(b.getSelectStartPos())) {
                        currentBookmark = b;
                        return true;
                    }
                }
            }
        }
        currentBookmark = null;
        return false;
    }

    /**
     * A bookmarked page shows the corner mark and the labels "pull down to delete bookmark" and
     * "release to delete bookmark". Any other page hides the mark and uses the "add" wording.
     */
    public void refreshBookmarkLabels() {
        if (isBookmarked(readerView.getBookmarkSave())) {
            bookmarkMarkView.setVisibility(View.VISIBLE);
            pullBookmarkView.getLoadingLayoutProxy().setPullLabel("下拉删除书签");
            pullBookmarkView.getLoadingLayoutProxy().setReleaseLabel("松手删除书签");
        } else {
            bookmarkMarkView.setVisibility(View.GONE);
            pullBookmarkView.getLoadingLayoutProxy().setPullLabel("下拉添加书签");
            pullBookmarkView.getLoadingLayoutProxy().setReleaseLabel("松手添加书签");
        }
    }

    /**
     * Shows the font tip once. The flag is cleared before the fragment is added, so the tip will
     * not show again even if it is closed at once.
     */
    public void showFontTip() {
        if (ChannelUtils.isNotAnJianChannel(this) && Prefs.getBoolean(SPKey.READER_FONT_TIP, true)) {
            Prefs.putBoolean(SPKey.READER_FONT_TIP, false);
            addFragment(ReaderFontTipFragment.class.getName(), ReaderFontTipFragment.class, null,
                    R.anim.reader_menu_in, R.anim.reader_menu_out);
        }
    }

    /**
     * The instanceof check also rules out null, so this does nothing when the tip is not showing.
     */
    public void dismissFontTip() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ReaderFontTipFragment.class.getName());
        if (fragment instanceof ReaderFontTipFragment) {
            ((ReaderFontTipFragment) fragment).popBackStackSafely();
        }
    }

    public void onEventMainThread(BookmarkPositionEvent event) {
        // Only replies for this activity class are used, and only once the view exists. Type 2
        // goes to the view. Type 1 with no chapter id is the full list for the book.
        if (event.isSuccess() && this.getClass().equals(event.activityClass) && this.readerView != null) {
            if (event.type == 2) {
                readerView.onBookmarkEvent(event);
            } else if (event.type == 1 && event.chapterId == null) {
                // An empty or null list leaves bookmarks as they were. A type 1 reply that names a
                // chapter, as sent by requestBookmarkSync, is not taken as the full list.
                if (event.bookmarks != null && event.bookmarks.size() > 0) {
                    bookmarks.clear();
                    bookmarks.addAll(event.bookmarks);
                    refreshBookmarkLabels();
                }
            }
        }
    }

    /**
     * Runs on a background thread. Matching ids are removed from the synchronized list, then
     * ReaderUpdateRunnable is posted to the UI thread.
     */
    public void onEventBackgroundThread(DelBookmarkEvent event) {
        if (event.isSuccess()) {
            if (event.ids != null) {
                if (bookmarks != null) {
                    for (Long id : event.ids) {
                        for (int i = 0; i < bookmarks.size(); i++) {
                            if (bookmarks.get(i).getId().equals(id)) {
                                bookmarks.remove(i);
                            }
                        }
                    }
                }
                runOnUiThread(new ReaderUpdateRunnable(this));
            }
        }
    }

    public void onEventMainThread(NoteSelectEvent event) {
        // Passes the selected range and its touch point to the view, so it can draw the highlight
        // for the event's bookKey.
        if (event.isSuccess() && this.getClass().equals(event.activityClass) && this.readerView != null) {
            readerView.updateHighlight(String.valueOf(event.bookKey), event.endChapterId, event.endOffset,
                    event.selectedText, null, event.x, event.y);
        }
    }

    /**
     * An empty catalog gives false. Otherwise the id is compared with the last entry, so a null
     * chapterId also gives false. catalogManager must be non-null when this is called.
     */
    public boolean isLastChapter(String chapterId) {
        int size = catalogManager.getChapters().size();
        if (size == 0) {
            return false;
        } else {
            return catalogManager.getChapters().get(size - 1).chapterId.equals(chapterId);
        }
    }

    public void jumpChapterAfterDownload(String chapterId, String cmBookId, boolean isReserve) {
        // Returns at once without a book id or a chapter id. Origins other than 0 and 4 do
        // nothing.
        if (TextUtils.isEmpty(bookStringId) || TextUtils.isEmpty(chapterId)) return;
        final String activity = getThisClass().getName();
        final String acceptClassName = JumpChapterEvent.class.getName();
        IydLog.i("CMYUEWEN", "doDownLoadJumpChapter");
        // Origin 4 checks the book and shows a data dialog. The reply arrives as CheckCMBookEvent.
        if (bookOrigin == 4) {
            IydLog.i("CMYUEWEN", "doDownLoadJumpChapter 11111");
            mEvent.post(new CheckCMBookEvent(bookStringId, getThisClass()));
            runOnUiThread(new ReaderShowDataDialogRunnable(this));
        } else if (bookOrigin == 0) {
            mApp.getSettingsManager().cancelRequest(bookStringId);
            runOnUiThread(new ReaderShowPayLoadingDialogRunnable(this));

            boolean isLast = isLastChapter(chapterId);
            ChapterBuyEvent event = new ChapterBuyEvent(bookStringId, chapterId, activity,
                    acceptClassName, isLast);
            event.setResultClass(BookTarget.class.getName());
            event.setPosition(IydReaderActivity.class.getSimpleName() + "_doDownLoadJumpChapter");
            event.isReserve = isReserve;
            mEvent.post(event);
            isDownloading = true;
        }
    }

    public void onEventMainThread(GetBookCopyRightEvent event) {
        // Ignored unless the activity has resumed. A published book posts a ClickEvent through
        // sendPushIntent. Any other book buys the event's chapter with the extra info the event
        // carries.
        if (!isHasResume()) return;
        if (event.isSuccess()) {
            copyRight = event.copyrightType;
            if (isPublished()) {
                sendPushIntent();
            } else {
                boolean isLast = isLastChapter(event.chapterId);
                ChapterBuyEvent bEvent = new ChapterBuyEvent(bookStringId, event.chapterId,
                        event.chapterInfo, getThisClass().getName(), event.extraInfo, isLast);
                bEvent.setPosition(IydReaderActivity.class.getSimpleName() + "_onEventMainThread_GetBookCopyRightEvent");
                mEvent.post(bEvent);
            }
        } else if (event.isFail()) {
            ToastUtil.showShortToast(getApplication(), getResources().getString(R.string.str_neterror_nonet));
            dismissLoadingDialog();
        }
    }

    /**
     * Posts a ClickEvent for this book with BookTarget as the accept class and a JSON ref of
     * {"ref":"IydReaderActivity pushIntent"}.
     */
    private void sendPushIntent() {
        String activity = getThisClass().getName();
        String acceptClassName = BookTarget.class.getName();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ref", "IydReaderActivity pushIntent");
        } catch (Exception e) {
        }
        mEvent.post(new ClickEvent(bookStringId, activity, acceptClassName, jsonObject.toString()));
    }

    private boolean isPublished() {
        Log.e("Zhao", "copyRight :" + copyRight);
        return !TextUtils.isEmpty(copyRight) ? copyRight.contains("出版") : false;
    }

    /**
     * Called with the page at a chapter edge. Origin 0 requests the current chapter and answers
     * through EndPageReaderEvent, origin 4 checks the book, and every other origin navigates
     * locally in the direction given by isPre. A null page does nothing.
     */
    public void postChapterLoad(PageInfo currentPageInfo, final boolean isPre) {
        if (currentPageInfo == null) {
            return;
        }

        if (currentPageInfo.bookIndex == 0) {
            mIydApp.getSettingsManager().cancelRequest(currentPageInfo.bookStringId);
            IydLog.i("BOA", "endpage11111111");
            String downChapterId = currentPageInfo.getChapterId();
            boolean downIsReserve = false;

            // Looks at the catalog entry after the current chapter. Example: ids [a, b, c] with
            // current b gives index 1. If c is local, nothing is requested, otherwise c's reserve
            // flag is used. With current c there is no next entry, so the reserve flag stays
            // false.
            if (catalogManager != null && downChapterId != null) {
                List<ChapterInfo> allList = catalogManager.getChapters();
                int downIndex = -1;
                for (int i = 0; i < allList.size(); i++) {
                    ChapterInfo info = allList.get(i);
                    if (downChapterId.equals(info.chapterId)) {
                        downIndex = i;
                        break;
                    }
                }
                // the current chapter is no longer in the catalog
                if (allList.size() > 0 && downIndex == -1) {
                    ToastUtil.showShortToast(mIydApp, getString(R.string.str_reader_chapter_updated));
                    return;
                }
                if (downIndex < (allList.size()) - 1) {
                    ChapterInfo info = allList.get(downIndex + 1);
                    if (info.isLocal) {
                        return;
                    }
                    downIsReserve = info.isReserve;
                }
            }

            runOnUiThread(new ReaderShowDataLoadingDialogRunnable(this));
            final String activity = IydReaderActivity.class.getName();
            final String acceptClassName = EndPageReaderEvent.class.getName();
            boolean isLast = isLastChapter(currentPageInfo.chapterId);
            // The request names the current chapter and says whether it is the last one. The
            // reserve flag comes from the next entry.
            ChapterBuyEvent event = new ChapterBuyEvent(bookStringId,
                    currentPageInfo.chapterId, false, activity, acceptClassName, isLast);
            event.setResultClass(BookTarget.class.getName());
            event.setPosition(IydReaderActivity.class.getSimpleName() + "_doEndPage");
            event.isReserve = downIsReserve;
            mEvent.post(event);
            isDownloading = true;
        } else if (currentPageInfo.bookIndex == 4) {
            mEvent.post(new CheckCMBookEvent(bookStringId, getThisClass()));
            runOnUiThread(new ReaderShowDataLoadingDialogRunnable(this));
        } else {
            runOnUiThread(new ReaderChapterNavigationRunnable(this, isPre));
        }
    }

    /**
     * Needs bookPath. It creates or empties catalogManager, and when the cached list.catalog file
     * exists it posts BookCacheEvent, whose reply is parsed into the catalog.
     */
    final void loadCatalog() {
        if (!TextUtils.isEmpty(bookPath)) {
            if (catalogManager == null) {
                catalogManager = new ChapterCatalog();
            } else {
                catalogManager.clear();
            }
            final String targetPath = BookFilePathUtils.getFileDirectoryIfExists(bookPath) + "list.catalog";
            File file = new File(targetPath);
            if (file.exists()) {
                mEvent.post(new BookCacheEvent(true, targetPath, bookStringId));
            }

            // For origins accepted by BookUtils.isZeroValue or isFourValue,
            // ReaderPostEventRunnable is also posted three seconds later with the same catalog
            // path.
            if (BookUtils.isZeroValue(bookOrigin) || BookUtils.isFourValue(bookOrigin)) {
                mHandler.postDelayed(new ReaderPostEventRunnable(this, targetPath), 3000);
            }
        }
    }

    public void onEventMainThread(ReadStatusEvent event) {
        // Only replies for this book are used. On success the read status and the selected ids are
        // replaced. The renew dialog replaces a showing BAG_TIP only when the status is 0, some
        // ids are known and the dialog's chapter is not among them.
        if (event.isSuccess()) {
            if (bookStringId != null && bookStringId.equals(event.bookId)) {
                this.readStatus = event.readStatus;
                if (this.bagBookIds == null)
                    this.bagBookIds = new HashSet<>();
                else
                    this.bagBookIds.clear();
                if (event.selectedIds != null) this.bagBookIds.addAll(event.selectedIds);
                if (bagTipDialog != null && bagTipDialog.isShowing() && "BAG_TIP".equals(bagTipDialog.getModel()) && this.readStatus == 0 && bagBookIds.size() > 0 && !bagBookIds.contains(bagTipDialog.getExtraInfo()))
                    showBookBagRenew(bagTipDialog.getExtraInfo());
            }
        } else if (event.isFail()) {
            if (bookStringId != null && bookStringId.equals(event.bookId)) {
                if (bagTipDialog != null && bagTipDialog.isShowing() && "BAG_TIP".equals(bagTipDialog.getModel())) {
                    String message = event.error;
                    if (TextUtils.isEmpty(message)) message = getResources().getString(R.string.no_network);
                    ToastUtil.showShortToast(mIydApp, message);
                }
            }
        }
    }

    public void onEventMainThread(BookCacheEvent event) {
        // The reply carries the book id in url and the catalog path in title. An empty path shows
        // the "get chapter failed" toast.
        if (bookStringId != null && bookStringId.equals(event.url)) {
            if (event.isSuccess()) {
                String path = event.title;
                if (TextUtils.isEmpty(path)) {
                    ToastUtil.showShortToast(mApp, getResources().getString(R.string.str_get_chapter_filed));
                    return;
                }
                // Parses the catalog file together with the view's own chapter list, gives the
                // full list to the view and refreshes an open catalog fragment.
                if (readerView != null && catalogManager != null) {
                    List<ChapterInfo> chapters = readerView.getChapterList();
                    catalogManager.parseChapters(path, bookOrigin, chapters);
                    readerView.setAllCatalogList(catalogManager.getChapters());
                    refreshCatalogFragment();
                }
            } else if (event.isFail()) {
                ToastUtil.showShortToast(mApp, getResources().getString(R.string.str_get_data_filed));
            }
        }
    }

    /**
     * Prefers the full catalog and falls back to the controller's chapter list while the catalog
     * is empty. Returns null while either manager is missing.
     */
    public List<ChapterInfo> getChapterListForCatalog() {
        if (readerController != null && catalogManager != null) {
            List<ChapterInfo> chapters = readerController.getChapterList();
            List<ChapterInfo> list = catalogManager.getChapters();
            if (list == null || list.size() == 0) {
                list = chapters;
            }
            return list;
        }
        return null;
    }

    /**
     * Does nothing unless a catalog fragment is attached.
     */
    private void refreshCatalogFragment() {
        Fragment fragment = getFragment(CatalogFragment.class.getName());
        if (fragment instanceof CatalogFragment) {
            List<ChapterInfo> list = getChapterListForCatalog();
            ((CatalogFragment) fragment).setChapterList(list);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        logListenEvent("onNewItent");
        // An intent from the listening notification carries listenMode, and the open book is left
        // untouched.
        if (intent != null && intent.getBooleanExtra("listenMode", false)) {
            logListenEvent("listenMode---true");
        } else {
            // The user's screen timeout is read again (30000 ms if unset) so that wakeLockResume
            // can restore the current value.
            systemLightTime = Settings.System.getInt(IydReaderActivity.this.getContentResolver(), "screen_off_timeout", 30000);
            mLightTimerType = Prefs.getInt(SPKey.READER_MORE_LIGHT, 0);
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                IydLog.i("xxxllll", "bundle==" + bundle);
                if (bundle != null) {
                    boolean isNote = bundle.getBoolean("isNote", false);
                    IydLog.i("xxxllll", "isNote==" + isNote);
                    // An isNote bundle only updates the note shown in an open catalog fragment.
                    // Any other bundle replaces the book extras.
                    if (isNote) {
                        Fragment fragment = getSupportFragmentManager().findFragmentByTag(CatalogFragment.class.getName());
                        IydLog.i("xxxllll", "fragment==" + fragment);
                        if (fragment instanceof CatalogFragment) {
                            CatalogFragment noteListFragment = (CatalogFragment) fragment;
                            IydLog.i("xxxllll", "NoteListFragment==" + noteListFragment);
                            noteListFragment.updateNote(bundle.getLong("bookmarkId"), bundle.getString("remark"));
                        }
                    } else {
                        readIntentExtras(intent.getExtras());
                    }
                    // Any non-null bundle, isNote included, resets the read status, reopens the
                    // content and closes the catalog and jump fragments.
                    readStatus = 1;
                    if (bagTipDialog == null)
                        bagTipDialog = new BookBagDialog(IydReaderActivity.this);
                    bagTipDialog.setBookId(bookStringId);
                    setupReaderContent();
                    popCatalogFragment();
                }
            }
        }
    }

    /**
     * Missing extras get the Bundle defaults: 0, false or null. Without a book path the activity
     * shows an error toast and finishes.
     */
    private void readIntentExtras(Bundle bundle) {
        if (bundle != null) {
            mId = bundle.getLong("bookId");
            bookPath = bundle.getString("bookPath");
            if (mId == null || TextUtils.isEmpty(bookPath)) {
                ToastUtil.showShortToast(mApp, getResources().getString(R.string.str_book_error));
                finish();
                return;
            }
            bookStringId = bundle.getString("bookStringId");
            chapterId = bundle.getString("chapterId");
            cmBookId = bundle.getString("cmBookId");
            bookOrigin = bundle.getInt("bookOrigin");
            startPos = bundle.getString("startPos");
            bookName = bundle.getString("bookName");
            Log.e("IydReaderActivity", "mBookName=" + bookName);
            bookCoverUri = bundle.getString("bookCoverUri");
            customCoverUri = bundle.getString("bookCustomCoverUri");
            bookMember = bundle.getBoolean("bookMember");
            isBookPay = bundle.getBoolean("bookPay");
            copyRight = bundle.getString("copyRight");
        }
    }

    /**
     * Night mode is READER_DAY_NIGHT equal to 1. Each call builds a new controller and applies
     * every stored setting before the book is opened at pageInfo.
     */
    private void setupReaderContent() {
        boolean isNight = (Prefs.getInt(SPKey.READER_DAY_NIGHT, 0) == 1);
        if (mId == null) {
            finish();
            return;
        }
        PageInfo pageInfo = new PageInfo(mId, bookOrigin, bookStringId, cmBookId, chapterId, bookPath, startPos, bookName, bookCoverUri);
        pageInfo.bookPath = bookPath;
        readerController = new ReaderSettingManager(readerView);
        readerController.applyAllSettings();
        readerView.setLogo(R.drawable.readloading);
        readerView.setMiGu(R.drawable.reader_migu);
        // background index 15 is the user's custom background image
        if (Prefs.getInt(SPKey.READER_BG_INDEX, -1) == 15
                && (!isNight) && Prefs.getBoolean(SPKey.READER_CUSTOM_BG_IS_SET, false)) {
            // The custom background image is used only while external storage is mounted.
            // Otherwise the background already applied stays.
            if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
                readerView.setImageBackground();
                int alpha = Prefs.getInt(SPKey.READER_CUSTOM_BG_ALPHA_NUMBER,
                        BgColorPickerFragment.DEF_BG_ALPHA);
                readerView.setBgImgAlpha(alpha);
            }
        }
        // The footer defaults to shown everywhere. The header defaults to hidden on the channel
        // that isAnJianChannel accepts and to shown elsewhere.
        if (ChannelUtils.isAnJianChannel(IydReaderActivity.this)) {
            readerView.setFooter(Prefs.getBoolean(SPKey.READER_LAYOUT_FOOTER, true));
            readerView.setHeader(Prefs.getBoolean(SPKey.READER_LAYOUT_HEADER, false));
        } else {
            readerView.setFooter(Prefs.getBoolean(SPKey.READER_LAYOUT_FOOTER, true));
            readerView.setHeader(Prefs.getBoolean(SPKey.READER_LAYOUT_HEADER, true));
        }
        postChapterLoadPage(pageInfo);
    }

    private void applyChapter(PageInfo pageInfo, boolean isPre) {
        if (readerView != null) {
            readerView.openPositionAsync(pageInfo, isPre);
        }
    }

    /**
     * View.post runs the open on the UI thread. Before the view is attached, the runnable waits
     * until it is.
     */
    private void postChapterLoadPage(PageInfo pageInfo) {
        readerView.post(new OpenBookRunnable(this, pageInfo));
    }

    /**
     * Queues up to four chapters after the current one for silent download. Without a network, or
     * with an empty current chapter id, it does nothing.
     */
    final void preloadNextChapters(PageInfo currentPageInfo) {
        if (NetworkUtils.isNetworkAvailable(mApp)) {
            IydLog.i("downLoadCityNext", "downLoadCityNextChapter 11111");
            String downChapterId = currentPageInfo.chapterId;
            if (TextUtils.isEmpty(downChapterId)) {
                IydLog.i("downLoadCityNext", "downLoadCityNextChapter 22222");
            } else {
                if (catalogManager != null) {
                    IydLog.i("downLoadCityNext", "downLoadCityNextChapter 33333");
                    List<ChapterInfo> allList = catalogManager.getChapters();

                    // catalog not loaded yet, retry later
                    if (null == allList || allList.size() == 0) {
                        IydLog.i("downLoadCityNext", "downLoadCityNextChapter allChapterList 0");
                        mHandler.postDelayed(new OpenChapterRunnable(this, currentPageInfo), 1000);
                        return;
                    }
                    int downIndex = -1;
                    int size = allList == null ? 0 : allList.size();
                    for (int i = 0; i < size; i++) {
                        ChapterInfo info = allList.get(i);
                        if (downChapterId.equals(info.chapterId)) {
                            downIndex = i;
                            break;
                        }
                    }
                    // A current chapter that is not in the catalog queues nothing.
                    if (downIndex == -1)
                        return;
                    // Errors while reading the order are printed, and order stays null. A null
                    // order, or one without a section, limits the queue to a single chapter.
                    OrderInfo order = null;
                    try {
                        order = new OrderStore().getOrder(currentPageInfo.bookStringId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Example: ten chapters with the current one at index 2 gives the candidates
                    // 3, 4, 5 and 6. Local ones are skipped. With an order that has a section,
                    // every non-local candidate is queued. Otherwise only the first non-local one
                    // is queued.
                    int len = downIndex + 5;
                    List<String> needLoadList = new ArrayList<String>();
                    String allCid = new String();
                    if (len < size) {
                        size = len;
                    }
                    for (int i = (downIndex + 1); i < size; i++) {
                        ChapterInfo info = allList.get(i);
                        if (info.isLocal) {
                            continue;
                        }
                        needLoadList.add(info.chapterId);
                        allCid += "," + info.chapterId;
                        if (order == null || TextUtils.isEmpty(order.section)) {
                            break;
                        }
                    }
                    if (needLoadList == null || needLoadList.size() == 0)
                        return;
                    if (TextUtils.isEmpty(needLoadList.get(0)))
                        return;
                    // The queue is replaced, not appended to. Only the first chapter is requested
                    // here. Each PreDownloadBookEvent reply requests the next one.
                    pendingChapterQueue.clear();
                    pendingChapterQueue.addAll(needLoadList);
                    pendingChapterQueue.remove(Integer.valueOf(0));
                    isDownloading = true;
                    downloadNextQueuedChapter();
                } else {
                    // Without a catalog manager yet, the page is tried again one second later
                    // through ReopenChapterRunnable.
                    mHandler.postDelayed(new ReopenChapterRunnable(this, currentPageInfo), 1000);
                }
            }
        }
    }

    /**
     * Buys the chapter before the current one silently, marked as previous. The result arrives as
     * JumpChapterEvent. Without a network or a chapter id it does nothing.
     */
    final void loadPreviousChapter(PageInfo currentPageInfo) {
        if (NetworkUtils.isNetworkAvailable(mApp)) {
            String downChapterId = currentPageInfo.chapterId;
            if (!TextUtils.isEmpty(downChapterId)) {
                if (catalogManager != null) {
                    List<ChapterInfo> allList = catalogManager.getChapters();
                    if (null == allList || allList.size() == 0) {
                        IydLog.i("downLoadCityNext", "downLoadCityNextChapter allChapterList 0");
                        // An empty catalog tries again one second later through PageLoadTask.
                        mHandler.postDelayed(new PageLoadTask(this, currentPageInfo), 1000);
                        return;
                    }
                    int downIndex = -1;
                    int size = allList == null ? 0 : allList.size();
                    for (int i = 0; i < size; i++) {
                        ChapterInfo info = allList.get(i);
                        if (downChapterId.equals(info.chapterId)) {
                            downIndex = i;
                            break;
                        }
                    }
                    // Index 0 (the first chapter) and -1 (not found) both show the "first page"
                    // toast and send no request.
                    if (downIndex <= 0) {
                        ToastUtil.showShortToast(getApplication(), getString(R.string.str_reader_first_page));
                        return;
                    }
                    isDownloading = true;
                    String chapterId = allList.get(downIndex - 1).chapterId;
                    String activity = getThisClass().getName();
                    String acceptClassName = JumpChapterEvent.class.getName();
                    ChapterBuyEvent event = new ChapterBuyEvent(bookStringId, chapterId, true, activity, acceptClassName);
                    event.setPosition(IydReaderActivity.class.getSimpleName() + "_downLoadCityNextChapter");
                    event.silent = true;
                    event.isPrevious = true;
                    mEvent.post(event);
                } else {
                    ToastUtil.showShortToast(getApplication(), getString(R.string.str_reader_first_page));
                }
            }
        }
    }

    /**
     * Chapters waiting to be pre-downloaded, filled by preloadNextChapters. Each
     * PreDownloadBookEvent result, success or failure, takes the next one, so this queue has at
     * most one request in flight.
     */
    private Queue<String> pendingChapterQueue = new LinkedList<>();

    /**
     * Does nothing when the queue is empty. Otherwise it posts a silent pre-download purchase of
     * the head chapter with downloadType 1. The result arrives as PreDownloadBookEvent.
     */
    private void downloadNextQueuedChapter() {
        if (!pendingChapterQueue.isEmpty()) {
            String chapterId = pendingChapterQueue.poll();
            String activity = IydReaderActivity.class.getName();
            String acceptClassName = PreDownloadBookEvent.class.getName();
            ChapterBuyEvent event = new ChapterBuyEvent(bookStringId, chapterId, true, activity, acceptClassName);
            event.setPosition(IydReaderActivity.class.getSimpleName() + "_downLoadCityNextChapter");
            event.isPreDownload = true;
            event.downloadType = 1;
            event.silent = true;
            mEvent.post(event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the background dimming that the shelf and purchase dialogs may have applied.
        backgroundAlpha(0);
        if (readerView != null) {
            // Auto scrolling resumes only when the auto-read menu is not open. While that menu is
            // open, scrolling stays paused until the menu is closed.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(AutoReaderMenuFragment.class.getName());
            if (fragment == null) {
                readerView.resumeAutoScroll();
            }
        }
        logListenEvent("onResume");

        IydLog.i("ReadTime", "文本阅读器，开始计时");
        startReadTime = System.currentTimeMillis();

        // The user's timeout is read again before wakeLockResume, so mode 0 restores the value as
        // it is now.
        systemLightTime = Settings.System.getInt(getContentResolver(), "screen_off_timeout", 30000);
        mLightTimerType = Prefs.getInt(SPKey.READER_MORE_LIGHT, 0);
        wakeLockResume();
        // The guide check runs 300 ms later, after the resumed window has settled.
        mHandler.postDelayed(new GuideCheckTask(this), 300);
        onResumeHideButton();
    }

    @Override
    protected void onPause() {
        logListenEvent("IyReaderAcrivity onPause");
        // Saves an automatic bookmark (type 0) of the current page before the activity leaves the
        // foreground.
        saveBookmark(null, 0);
        super.onPause();
        if (readerView != null) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(AutoReaderMenuFragment.class.getName());
            if (fragment == null) {
                readerView.pauseAutoScroll();
            }
        }
        if (selectionNoteInfo != null && selectionNoteInfo.isShowing()) {
            selectionNoteInfo.dismiss();
        }
        // Releases the wake lock or restores the user's screen timeout while the reader is not
        // visible.
        wakeLockCancel();

        IydLog.i("ReadTime", "onPause 发送看书时长统计");
        IydLog.i("ReadTime", "BookName:" + bookName);
        // Reading time from startReadTime is reported for the current page's book. startReadTime
        // is then reset so the next session starts fresh in onResume.
        PageInfo currentPage = getBookmarkInternal();
        if (currentPage != null)
            ReadTimeStat.reportReadTime(mIydApp, startReadTime, currentPage.bookName, currentPage.bookStringId, IydReaderActivity.class);

        startReadTime = 0;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // For a TXT book of origin 1 on Wi-Fi, the chapter index is rebuilt into the file
        // v2_list.catalog beside the book. Failures are only printed.
        if ((bookOrigin == 1) && NetworkUtils.isWifi(mIydApp) && "TXT".equals(FileUtil.getFileExtension(bookPath))) {
            final StringBuffer path = new StringBuffer();
            path.append(BookFilePathUtils.getFileDirectoryIfExists(bookPath)).append("v").append(2).append("_").append("list.catalog");
            try {
                new com.belderix.iydreader.book.TxtChapterIndexer(new File(bookPath), new File(path.toString())).loadChapters();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops auto scroll and releases the synthesizer and the ad provider before the receivers
        // are unregistered.
        searchResults.clear();
        if (readerView != null)
            readerView.stopAutoScroll();
        if (speechSynthesizer != null) {
            speechSynthesizer.release();
        }
        logListenEvent("IyReaderAcrivity onDestroy");
        if (adProvider != null) {
            adProvider.destroy();
            adProvider = null;
        }
        // The book's pending requests are cancelled unless a close event or BookTarget tag 6 asked
        // to keep the book.
        if (shouldReleaseBook) {
            mApp.getSettingsManager().cancelRequest(bookStringId);
        }

        unregisterReceiver(batteryReceiver);
        unregisterReceiver(timeTickReceiver);
        // onCreate registers all three receivers, so each must be unregistered here.
        unregisterReceiver(notificationReceiver);
        try {
            notificationManager.cancel(666666);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reads the crash book id and resets it to -1. Example: a stored id of 42 makes the
        // ImportFileEvent below carry true, and the next destroy sees -1 and carries false.
        long iCrashID = Prefs.getLong(SPKey.CRASH_BOOK_ID, -1L);
        Prefs.putLong(SPKey.CRASH_BOOK_ID, -1L);

        if (bookViewContainer != null) {
            bookViewContainer.destroyDrawingCache();
            bookViewContainer.removeAllViews();
        }

        super.onDestroy();

        mEvent.post(new ImportFileEvent(bookPath, iCrashID > -1L));
    }

    @Override
    public void onBackPressed() {
        if (readerView == null) {
            super.onBackPressed();
            return;
        }
        // Back is ignored while the reader is still loading the book.
        if (!readerView.isLoadingBook()) {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        if (readerView != null)
            readerView.finish();
        super.finish();
        // The exit animation mirrors the slide used in onCreate.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    /**
     * Type 1 bypasses the duplicate check in saveBookmark. The NoteData reply with kind 1 shows
     * the result and fetches the list again.
     */
    public void addBookMark() {
        saveBookmark(null, 1);
    }

    /**
     * Opens the catalog with the current page's book and chapter. Without a current page nothing
     * opens.
     */
    public void openCatalogFragment() {
        Bundle bundle = new Bundle();
        PageInfo page = readerView.getBookmarkInternal();
        if (page != null) {
            bundle.putLong("bookId", page.bookTimestamp);
            bundle.putString("chapterId", page.chapterId);
            bundle.putString("bookStringId", page.bookStringId);
            bundle.putString("cmBookId", page.cmBookId);
            bundle.putInt("bookOrigin", page.bookIndex);
            bundle.putString("bookName", page.bookName);
            bundle.putString("bookPath", page.bookPath);
            addFragment(CatalogFragment.class.getName(), CatalogFragment.class, bundle,
                    R.anim.reader_slide_left_in,
                    R.anim.reader_slide_left_out);
        }
    }

    public void openFullSearch() {
        addFragment(FullSearchFragment.class.getName(), FullSearchFragment.class, null,
                R.anim.reader_slide_left_in,
                R.anim.reader_slide_left_out);
    }

    /**
     * index must lie inside searchResults. The reader jumps to the hit before the result bar is
     * shown.
     */
    public void openSearchResult(int index) {
        searchResultIndex = index;
        jumpToSearchPosition(searchResults.get(searchResultIndex).chapterId, searchResults.get(searchResultIndex).pagePercent);
        addFragment(SearchResultFragment.class.getName(), SearchResultFragment.class, null,
                R.anim.reader_menu_in,
                R.anim.reader_menu_out);
    }

    public void onEventMainThread(SearchResultEvent event) {
        refreshReaderContent();
    }

    /**
     * @param bottom true向下翻，false向上翻
     */
    public boolean findTextPage(boolean bottom) {
        // Steps past the hits that isEquals reports as equal to the current one, so each call
        // lands on a different position. Example: hits [A, A, B] at index 0, moving down, skip
        // index 1 and jump to B with true. With no different hit the index is kept and false is
        // returned.
        boolean flag = false;
        int index = searchResultIndex;
        if (bottom) {
            while (++index < searchResults.size()) {
                if (!searchResults.get(searchResultIndex).isEquals(searchResults.get(index))) {
                    flag = true;
                    break;
                }
            }
        } else {
            while (--index >= 0) {
                if (!searchResults.get(searchResultIndex).isEquals(searchResults.get(index))) {
                    flag = true;
                    break;
                }
            }
        }
        if (flag) {
            searchResultIndex = index;
            jumpToSearchPosition(searchResults.get(searchResultIndex).chapterId, searchResults.get(searchResultIndex).pagePercent);
            IydLog.d("findtext open", searchResults.get(searchResultIndex).pagePercent + ";;;;;;;");
            return true;
        }
        return false;
    }

    public void postOpenBookComment() {
        // Needs a current page, since its timestamp identifies the book in the comment event.
        PageInfo page = readerView.getBookmarkInternal();
        OpenBookCommentEvent evBookCommentEvent = new OpenBookCommentEvent(
                IydReaderActivity.class, page.bookTimestamp);
        mEvent.post(evBookCommentEvent);
    }

    public void openLayoutFragment() {
        addFragment(LayoutFragment.class.getName(), LayoutFragment.class, null,
                R.anim.reader_menu_in,
                R.anim.reader_menu_out);
    }

    public void openLayoutCustomFragment() {
        addFragment(LayoutCustomFragment.class.getName(), LayoutCustomFragment.class, null,
                R.anim.reader_menu_in, R.anim.reader_menu_out);
    }

    public void openJumpFragment() {
        addFragment(JumpFragment.class.getName(), JumpFragment.class, null,
                R.anim.reader_menu_in,
                R.anim.reader_menu_out);
    }

    public void openLightFragment() {
        Bundle bundle = new Bundle();
        // Tells the light panel whether day mode (0) is active.
        bundle.putBoolean(MenuFragment.READER_MODE_KEY, getReaderMode() == 0);
        addFragment(LightFragment.class.getName(), LightFragment.class, bundle,
                R.anim.reader_menu_in,
                R.anim.reader_menu_out);
    }

    public void openNewFontFragment() {
        try {
            Bundle bundle = new Bundle();
            // The font list is passed as JSON in "data". Errors while building it are printed, and
            // then the fragment is not opened.
            bundle.putString("data", FontManager.toJsonArray(fontList));
            addFragment(NewFontFragment.class.getName(), NewFontFragment.class,
                    bundle,
                    R.anim.reader_menu_in, R.anim.reader_menu_out);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void openSendErrorFragment() {
        addFragment(SendErrorFragment.class.getName(), SendErrorFragment.class, null,
                R.anim.reader_menu_in, R.anim.reader_menu_out);
    }

    /**
     * Without a current page, a share-failed toast is shown instead.
     */
    public void gotoShare() {
        PageInfo currentPageInfo = readerView.getBookmarkInternal();
        if (currentPageInfo != null) {
            mEvent.post(new ShareBookEvent(IydReaderActivity.class, currentPageInfo.bookTimestamp));
        } else {
            ToastUtil.showShortToast(mIydApp, getResources().getString(R.string.str_share_fail));
        }
    }

    public void openBgCustomFragment() {
        addFragment(BgCustomFragment.class.getName(), BgCustomFragment.class, null,
                R.anim.reader_menu_in,
                R.anim.reader_menu_out);
    }

    public void openMoreFragment() {
        Bundle bundle = new Bundle();
        PageInfo page = readerView.getBookmarkInternal();
        if (page != null) {
            bundle.putLong("bookId", page.bookTimestamp);
            bundle.putString("chapterId", page.chapterId);
            bundle.putString("bookStringId", page.bookStringId);
            bundle.putString("cmBookId", page.cmBookId);
            bundle.putInt("bookOrigin", page.bookIndex);
            bundle.putString("bookName", page.bookName);
            addFragment(MoreFragment.class.getName(), MoreFragment.class, bundle,
                    R.anim.reader_menu_in, R.anim.reader_menu_out);
        }
    }

    public void openListenPluginFragment() {
        showFragment(installListenPluginFragment.class.getName(), installListenPluginFragment.class);
    }

    public void openListenTimerFragment() {
        addFragment(ListenBookTimerFragment.class.getName(), ListenBookTimerFragment.class, null,
                R.anim.reader_menu_in, R.anim.reader_menu_out);
    }

    /**
     * 获取当前模式下的亮度值
     */
    public int getBrightness() {
        // Each mode keeps its own stored brightness, with the system brightness as the default. A
        // mode other than 0 or 1 gets the system value.
        int progress = getScreenBrightness();
        if (getReaderMode() == 0) {
            progress = Prefs.getInt(SPKey.READER_LIGHT_BRIGHTNESS_DAY, getScreenBrightness());
        } else if (getReaderMode() == 1) {
            progress = Prefs.getInt(SPKey.READER_LIGHT_BRIGHTNESS_NIGHT, getScreenBrightness());
        }
        return progress;
    }

    /**
     * Stores the value for the current mode only, then applies it to this window.
     */
    public void setBrightness(int i) {
        if (getReaderMode() == 0) {
            Prefs.putInt(SPKey.READER_LIGHT_BRIGHTNESS_DAY, i);
        } else if (getReaderMode() == 1) {
            Prefs.putInt(SPKey.READER_LIGHT_BRIGHTNESS_NIGHT, i);
        }
        setScreenBrightness(i);
    }

    /**
     * Matches the 0 to 255 scale that setScreenBrightness divides by.
     */
    public int getMaxBrightness() {
        return 255;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (readerView == null) {
            return true;
        }
        // volume keys are consumed while they turn pages or during auto reading
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP) || (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
            if ((ReaderMenuConstants.getMoreVolume() == 0) || readerView.isAutoScrolling())
                return true;
        }
        // Exceptions from the default key handling are swallowed and the key counts as handled.
        try {
            return super.onKeyUp(keyCode, event);
        } catch (Exception e) {
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (readerView == null) {
            return true;
        }

        // On the channel accepted by isAnJianChannel, DPAD center turns the page when no fragment
        // is on the back stack. It does not return, so the default handling below still runs.
        if (ChannelUtils.isAnJianChannel(this) && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (isHasResume() && fragmentManager.getBackStackEntryCount() == 0) {
                readerView.tapNext();
            }
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // With the auto-read menu open, the volume keys get the default handling.
            if (getSupportFragmentManager().findFragmentByTag(AutoReaderMenuFragment.class.getName()) != null) {
                return super.onKeyDown(keyCode, event);
            }
            // While auto scrolling, volume up lowers the speed number by one and the toast shows
            // 101 minus that number. Example: 40 becomes 39 and the toast shows 62.
            if (readerView.isAutoScrolling()) {
                readerView.setSpeed(readerView.getSpeedNum() - 1, true);

                if (speedTip == null) {
                    speedTip = new SpeedToast(mIydApp);
                }

                speedTip.showMessage(getString(R.string.str_auto_page)
                        + (101 - readerView.getSpeedNum()));
                speedTip.show();
                return true;
            }
            // Mode 0 makes the volume keys turn pages. While speaking they raise the music volume
            // instead. Any other mode falls through to the default handling, which changes the
            // system volume.
            if (ReaderMenuConstants.getMoreVolume() == 0) {
                IydLog.i("Lisi", "zou音量");
                // Volume up fetches the audio manager itself. Volume down uses the manager already
                // stored and returns false while it is null.
                if (speechSynthesizer != null && isSpeaking()) {
                    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    if (audioManager != null) {
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                        return true;
                    }
                    return false;
                } else {
                    if (isHasResume()) {
                        readerView.tapPrev();
                    }
                    return true;
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (getSupportFragmentManager().findFragmentByTag(AutoReaderMenuFragment.class.getName()) != null) {
                return super.onKeyDown(keyCode, event);
            }
            if (readerView.isAutoScrolling()) {
                readerView.setSpeed(readerView.getSpeedNum() + 1, true);
                if (speedTip == null) {
                    speedTip = new SpeedToast(mIydApp);
                }

                speedTip.showMessage(getString(R.string.str_auto_page)
                        + (101 - readerView.getSpeedNum()));
                speedTip.show();
                return true;
            }
            if (ReaderMenuConstants.getMoreVolume() == 0) {
                IydLog.i("Lisi", "翻页1877");
                if (speechSynthesizer != null && isSpeaking()) {
                    if (audioManager != null) {
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                        return true;
                    }
                    return false;
                } else {
                    if (isHasResume()) {
                        readerView.tapNext();
                    }
                    return true;
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (readerView.isAutoScrolling()) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(AutoReaderMenuFragment.class.getName());
                if (fragment instanceof AutoReaderMenuFragment) {
                    ((AutoReaderMenuFragment) fragment).popBackStackSafely();
                    resumeAutoRead();
                } else {
                    pauseAutoRead();
                    addFragment(AutoReaderMenuFragment.class.getName(),
                            AutoReaderMenuFragment.class, null, android.R.anim.fade_in, android.R.anim.fade_out);
                }
                return true;
            }

            if (speechSynthesizer != null && isSpeaking()) {
                // A second press that isFastClick reports as too quick is swallowed, so the
                // settings panel is not toggled twice.
                if (NetUtil.isFastClick()) return true;
                FragmentManager fragmentManager = getSupportFragmentManager();
                Fragment taggedFragment = fragmentManager.findFragmentByTag(ListenBookSettingFragment.class.getName());
                ListenBookSettingFragment settingFragment = null;
                if (taggedFragment instanceof ListenBookSettingFragment) {
                    settingFragment = (ListenBookSettingFragment) taggedFragment;
                }
                // Speech is paused while the settings panel is open and resumed when the panel is
                // closed.
                if (settingFragment == null && fragmentManager.getBackStackEntryCount() == 0) {
                    pauseSpeaking();
                    addFragment(ListenBookSettingFragment.class.getName(), ListenBookSettingFragment.class, null, android.R.anim.fade_in, android.R.anim.fade_out);
                } else if (settingFragment != null) {
                    if (speechSynthesizer != null && isSpeaking())
                        resumeSpeaking();
                    settingFragment.popBackStackSafely();
                } else {
                    return super.onKeyDown(keyCode, event);
                }
                return true;
            }

            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment taggedFragment = fragmentManager.findFragmentByTag(MenuFragment.class.getName());
            MenuFragment menuFragment = null;
            if (taggedFragment instanceof MenuFragment) {
                menuFragment = (MenuFragment) taggedFragment;
            }
            if (menuFragment == null && fragmentManager.getBackStackEntryCount() == 0) {
                addFragment(MenuFragment.class.getName(), MenuFragment.class, null, android.R.anim.fade_in,
                        android.R.anim.fade_out);
            } else if (menuFragment != null) {
                menuFragment.popBackStackSafely();
            } else {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // During auto scroll, Back closes the auto-read menu and resumes, or ends auto
            // reading. It never leaves the book.
            if (readerView.isAutoScrolling()) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(AutoReaderMenuFragment.class.getName());
                if (fragment instanceof AutoReaderMenuFragment) {
                    ((AutoReaderMenuFragment) fragment).popBackStackSafely();
                    resumeAutoRead();
                } else {
                    exitAutoRead();
                }
                return true;
            }

            // While speaking, Back closes the settings panel and resumes, or stops listening
            // altogether.
            if (speechSynthesizer != null && isSpeaking()) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(ListenBookSettingFragment.class.getName());
                ListenBookSettingFragment settingFragment = null;
                if (fragment instanceof ListenBookSettingFragment) {
                    settingFragment = (ListenBookSettingFragment) fragment;
                }
                if (settingFragment != null) {
                    resumeSpeaking();
                    settingFragment.popBackStackSafely();
                } else {
                    stopListening(true);
                }
                return true;
            }
            if (getFragment(CiDianFragment.class.getName()) != null) {
                // When the dictionary fragment accepts a y of 0, the selection menu is dismissed.
                // Touch mode 3 also clears the selection and consumes the key. Mode 4 clears the
                // view and returns false. Other modes fall through to the default handling.
                if (((CiDianFragment) getFragment(CiDianFragment.class.getName())).handleRawTouchY(0)) {
                    selectionNoteInfo.dismiss();
                    if (selectionNoteInfo.touchMode == 3) {
                        IydLog.d("xxxx", "mSelectionNoteInfo==22222" + selectionNoteInfo.touchMode);
                        selectionNoteInfo.clearSelection();
                        selectionNoteInfo = null;
                        return true;
                    } else if (selectionNoteInfo.touchMode == 4) {
                        IydLog.d("xxxx", "mSelectionNoteInfo=333=" + selectionNoteInfo.touchMode);
                        selectionNoteInfo = null;
                        readerView.clear();
                        return false;
                    }
                }
            } else if (selectionNoteInfo != null) {
                selectionNoteInfo.dismiss();
                if (selectionNoteInfo.touchMode == 3) {
                    IydLog.d("xxxx", "mSelectionNoteInfo==22222" + selectionNoteInfo.touchMode);
                    selectionNoteInfo.clearSelection();
                    selectionNoteInfo = null;
                    return true;
                } else if (selectionNoteInfo.touchMode == 4) {
                    IydLog.d("xxxx", "mSelectionNoteInfo=333=" + selectionNoteInfo.touchMode);
                    selectionNoteInfo = null;
                    readerView.clear();
                    return false;
                }
            } else {
                // The guide consumes Back. It either shows its next image or closes.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(ReaderGuideFragment.class.getName());
                if (fragment != null) {
                    ReaderGuideFragment guide = (ReaderGuideFragment) fragment;
                    if (guide.needsGuide()) {
                        guide.switchGuideImage();
                    } else {
                        guide.dismissGuide();
                    }
                    return true;
                }
                // While a catalog purchase is pending (SyncResultEvent tag 0), Back with an empty
                // stack asks whether to leave.
                if (catalogPending && getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    showAlreadyPurchasedDialog();
                    return true;
                } else if (!isBookPay && getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    mEvent.post(new PayEvent(mId.longValue()));
                    return true;
                }
                // With a navigation bar, the status bar setting off and the menu open, Back leaves
                // at once, or asks for payment when the book is unpaid.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH && hasNavBar(this) && !Prefs.getBoolean(SPKey.READER_LAYOUT_STATUS, false)) {
                    Fragment menuFragment = getSupportFragmentManager().findFragmentByTag(MenuFragment.class.getName());
                    if (menuFragment instanceof MenuFragment) {
                        if (!isBookPay) {
                            mEvent.post(new PayEvent(mId.longValue()));
                        } else {
                            finish();
                        }
                        return true;
                    }
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (isHasResume() && fragmentManager.getBackStackEntryCount() == 0) {
                readerView.tapPrev();
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (isHasResume() && fragmentManager.getBackStackEntryCount() == 0) {
                readerView.tapNext();
            }
        } else if (keyCode == KeyEvent.KEYCODE_STAR && ChannelUtils.isAnJianChannel(this)) {
            if (speechSynthesizer != null && isSpeaking()) {

                if (audioManager != null) {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                    return true;
                } else {
                    return false;
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_POUND && ChannelUtils.isAnJianChannel(this)
                && speechSynthesizer != null && isSpeaking()) {
            if (audioManager != null) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                return true;
            } else {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onEventMainThread(PayEvent event) {
        // A paid book leaves at once. An unpaid one offers to put it on the bookshelf.
        if (event.isSuccess()) {
            isBookPay = event.isBookPay;
            if (isBookPay) {
                finish();
            } else {
                showPutBookShelfDialog();
            }
        }
    }

    /**
     * 显示放入书架弹窗
     */
    public void showPutBookShelfDialog() {
        if (putBookShelfDialog != null && putBookShelfDialog.isShowing()) {
            return;
        }
        // Dims the background by the day or night value. onResume clears the dim with
        // backgroundAlpha(0).
        backgroundAlpha(Prefs.getInt(SPKey.READER_DAY_NIGHT, 0));
        putBookShelfDialog = new IydConfirmDialog(IydReaderActivity.this);
        putBookShelfDialog.setButtonTags("putBookShelfDialogOk", "putBookShelfDialogCancel");
        // The dialog is shown before its texts are set, and then the listeners for save-and-exit,
        // exit, and dismiss are attached.
        putBookShelfDialog.show();
        putBookShelfDialog.setTitleText(getResources().getString(R.string.str_dialog_tip));
        putBookShelfDialog.setContentText(getResources().getString(R.string.str_dialog_tip_content));
        if (ChannelUtils.isAnJianChannel(this))
            putBookShelfDialog.applyLargeTextSize();
        putBookShelfDialog.setEnsureClickListener(new DismissAndSaveExitClickListener(this));
        putBookShelfDialog.setCancelClickListener(new DismissAndExitClickListener(this));
        putBookShelfDialog.setOnDismissListener(new PopupDismissListener(this));
    }

    /**
     * 显示已经在购买弹窗
     */
    public void showAlreadyPurchasedDialog() {
        if (alreadyPurchasedDialog != null && alreadyPurchasedDialog.isShowing()) {
            return;
        }
        backgroundAlpha(Prefs.getInt(SPKey.READER_DAY_NIGHT, 0));
        // Ensure means exit and cancel means continue reading, as the custom button texts set
        // below show.
        alreadyPurchasedDialog = new IydConfirmDialog(IydReaderActivity.this);
        alreadyPurchasedDialog.setButtonTags("alreadyPurchersExit", "alreadyPurchersContinue");
        alreadyPurchasedDialog.show();
        alreadyPurchasedDialog.setTitleText(getResources().getString(R.string.str_dialog_tip));
        alreadyPurchasedDialog.setContentText(getResources().getString(R.string.str_dialog_tip_already_purchers));
        alreadyPurchasedDialog.setEnsureText(getResources().getString(R.string.str_dialog_tip_already_purchers_exit));
        alreadyPurchasedDialog.setCancelText(getResources().getString(R.string.str_dialog_tip_already_purchers_continue));
        if (ChannelUtils.isAnJianChannel(this))
            alreadyPurchasedDialog.applyLargeTextSize();
        alreadyPurchasedDialog.setEnsureClickListener(new DismissPopupExitClickListener(this));
        alreadyPurchasedDialog.setCancelClickListener(new DismissPopupClickListener(this));
    }

    /**
     * Stores the status bar choice, applies it, and asks the reader to lay out again for the
     * changed height.
     */
    public void setStatusMore(Boolean status) {
        Prefs.putBoolean(SPKey.READER_LAYOUT_STATUS, status.booleanValue());
        setBar(status);
        readerView.requestLayout();
    }

    /**
     * Runs on a background thread. Fragment and view work is handed to the UI thread. The font
     * list is refreshed first. The UI is updated only when the font supports traditional script or
     * the simplified-script preference is on.
     */
    public void onEventBackgroundThread(NewFontDownloadEvent event) {
        if (event.isSuccess()) {
            Engine.updateFontList();
            if (FontManager.supportsTraditional(FontManager.findFontById(event.fontId))
                    || Prefs.getBoolean(SPKey.READER_FONT_ZH_CN, true)) {
                final Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                        NewFontFragment.class.getName());
                // An open font panel is updated in place. Otherwise NewFontShowRunnable is posted.
                if (fragment != null) {
                    runOnUiThread(new NewFontUpdateRunnable(this, fragment, event));
                } else {
                    runOnUiThread(new NewFontShowRunnable(this, event));
                }
            }
        }
    }

    /**
     * Stores the light mode and applies it at once.
     */
    public void setBackgroundLight(int mode) {
        Prefs.putInt(SPKey.READER_MORE_LIGHT, mode);
        wakeLockResume(mode);
    }

    /**
     * The success toast is shown as soon as the request is posted, before any reply. The
     * DelBookmarkEvent reply prunes bookmarks.
     */
    public void delCurrentPageBookMark() {
        PageInfo currentPageInfo = readerView.getBookmarkSave();
        if (currentPageInfo != null) {
            mEvent.post(new DelBookmarkEvent(1, currentPageInfo.bookTimestamp, currentPageInfo.chapterId, currentPageInfo.getBookStartPos()));
            ToastUtil.showShortToast(mIydApp, getString(R.string.str_reader_res_del_bookmark_success));
        }
    }

    /**
     * 书签滑动时需请求获取服务端数据
     */
    public void requestBookmarkSync() {
        if (readerView != null) {
            PageInfo current = readerView.getBookmarkSave();
            if (current != null) {
                // This type 1 request names a chapter, so the reply is not taken as the full
                // bookmark list.
                BookmarkPositionEvent event = new BookmarkPositionEvent(
                        IydReaderActivity.class, current.bookTimestamp,
                        current.chapterId, current.bookStartPos, (byte) 1);
                mEvent.post(event);
            }

        }
    }

    /**
     * Linear search of the view's chapter list for the current page's chapter. Null when there is
     * no view, page or list.
     */
    public ChapterInfo getCurrentChapter() {
        if (readerView == null)
            return null;
        PageInfo page = readerView.getBookmarkInternal();
        if (page == null || readerView.getChapterList() == null)
            return null;
        for (ChapterInfo local : readerView.getChapterList()) {
            if (local.chapterId.equals(page.chapterId)) {
                return local;
            }
        }
        return null;
    }

    /**
     * Same search as getCurrentChapter, but for a given page.
     */
    public ChapterInfo findChapter(PageInfo currentPageInfo) {
        if (readerView == null || currentPageInfo == null || readerView.getChapterList() == null) {
            return null;
        }

        for (ChapterInfo info : readerView.getChapterList()) {
            if (info.chapterId.equals(currentPageInfo.chapterId)) {
                return info;
            }
        }

        return null;
    }

    public void openMoreDetailFragment() {
        addFragment(MoreDetailFragment.class.getName(), MoreDetailFragment.class, null,
                R.anim.reader_slide_right_in,
                R.anim.reader_slide_right_out);
    }

    /**
     * Pull-to-bookmark is turned off first. When canTurnPage reports true, auto scroll does not
     * start, and a toast is shown except on the channel accepted by isAnJianChannel. exitAutoRead
     * turns pull-to-bookmark back on.
     */
    public void startAutoPage() {
        setPullToRefreshMode(false);
        if (readerView.canTurnPage()) {
            if (!ChannelUtils.isAnJianChannel(this))
                ToastUtil.showShortToast(mIydApp, getResources().getString(R.string.str_page_speed));
        } else {
            readerView.startAutoScroll();
        }
    }

    public void exitAutoRead() {
        readerView.stopAutoScroll();
        setPullToRefreshMode(true);
        ToastUtil.showShortToast(mIydApp, getResources().getString(R.string.menu_auto_exit));
    }

    public void pauseAutoRead() {
        readerView.pauseAutoScroll();
    }

    /**
     * 自动阅读速度设置
     */
    public void setAutoSpeed(int num, boolean flag) {
        readerView.setSpeed(num, flag);
    }

    public void resumeAutoRead() {
        readerView.resumeAutoScroll();
    }

    /**
     * Changes the page object that getBookmarkInternal returns in place, then reopens the book at
     * the start of that position.
     */
    public void jumpToPosition(String chapterId, String startPos) {
        if (readerView != null) {
            PageInfo current = readerView.getBookmarkInternal();
            if (current != null) {
                current.chapterId = chapterId;
                current.bookStartPos = startPos;
                current.percent = 0;
                readerView.openBook(current);
            }
        }
    }

    /**
     * -1 means no custom enter or exit animation.
     */
    public void showFragment(String tag, Class<? extends Fragment> cls) {
        addFragment(tag, cls, null, -1, -1);
    }

    public void addFragment(String tag, Class<? extends Fragment> cls, Bundle bundle, int enterAnim, int exitAnim) {
        showIydFragment(cls, tag, true, bundle, enterAnim, exitAnim);
    }

    /**
     * Falls back to 150 when the system brightness setting cannot be found.
     */
    public int getScreenBrightness() {
        int value = 150;
        try {
            value = Settings.System.getInt(getContentResolver(), "screen_brightness");
        } catch (Settings.SettingNotFoundException e) {
        }
        return value;
    }

    /**
     * 当前界面亮度手动调节，数值范围 0..255，-1 表示使用系统亮度
     */
    private void setScreenBrightness(float value) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        // Example: 10 gives about 0.039, which is raised to the 0.05 floor so the window never
        // goes fully dark. 128 gives about 0.502. -1 applies the current system value as an
        // explicit fraction.
        float f;
        if (value == -1) {
            f = getScreenBrightness() / 255.0f;
        } else {
            f = value / 255.0f;
            if (f <= 0.05) f = 0.05f;
        }

        lp.screenBrightness = f;
        window.setAttributes(lp);
    }

    /**
     * Runs on a background thread when the event names this book.
     */
    public void onEventBackgroundThread(IdEvent event) {
        if (event.isSuccess() && event.id.equals(bookStringId)) {
            refreshCatalogAndChapters();
        }
    }

    /**
     * Reloads the view's catalog and merges its chapter list into catalogManager. A failed load is
     * logged and reported, and the merge still runs.
     */
    private void refreshChapterList() {
        if (readerView != null) {
            try {
                readerView.loadCatalog();
            } catch (Exception e) {
                e.printStackTrace();
                IydLog.i(e.toString());
                IydLog.reportBookError("需要检查refreshChapterListOutFragment");
            }
            if (catalogManager != null) {
                catalogManager.updateChapters(readerView.getChapterList());
            }
        }
    }

    private void refreshCatalogAndChapters() {
        refreshChapterList();
        refreshCatalogFragment();
    }

    public final void saveBookmark(PageInfo pageinfo, int noteType) {
        if (readerView == null) return;
        try {
            // only the page being shown is saved; a passed-in page is ignored
            PageInfo currentPageInfo = null;
            if (pageinfo == null) {
                currentPageInfo = readerView.getBookmarkSave();
            }

            // Nothing is saved unless the current chapter is known. noteType other than 0 always
            // posts. Type 0 posts only when it differs from lastBookmark. Any exception is printed
            // and nothing is saved.
            if (currentPageInfo != null) {
                ChapterInfo chapter = getCurrentChapter();
                if (chapter != null) {
                    IydLog.d("tttt" + currentPageInfo.getBookStartPos(), "" + currentPageInfo.pageNumber);
                    if (noteType != 0) {
                        NoteData data = new NoteData(currentPageInfo.bookTimestamp, currentPageInfo.chapterId,
                                chapter.title, currentPageInfo.getBookStartPos(), currentPageInfo.text, noteType, bookStringId);
                        mEvent.post(data);
                    } else {
                        BookmarkInfo newBookmark = new BookmarkInfo(currentPageInfo.bookTimestamp, currentPageInfo.chapterId,
                                chapter.title, currentPageInfo.getBookStartPos(), currentPageInfo.text, noteType, bookStringId);
                        if (!BookmarkMatcher.matches(newBookmark, lastBookmark)) {
                            lastBookmark = newBookmark;
                            NoteData data = new NoteData(currentPageInfo.bookTimestamp, currentPageInfo.chapterId,
                                    chapter.title, currentPageInfo.getBookStartPos(), currentPageInfo.text, noteType, bookStringId);
                            mEvent.post(data);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A highlight posts an AnnotationEvent and anything else a plain NoteData. Both carry the
     * current chapter title, or an empty title when the chapter is unknown.
     */
    final void addNoteBookmark(Bookmark bookmark, boolean isHilighted) {
        if (bookmark != null) {
            PageInfo currentPageInfo = readerView.getBookmarkInternal();
            ChapterInfo chapter = getCurrentChapter();
            String bookChapter;
            if (chapter == null) {
                bookChapter = "";
            } else {
                bookChapter = chapter.title;
            }
            NoteData data;
            if (isHilighted) {
                data = new AnnotationEvent(IydReaderActivity.class, currentPageInfo.bookTimestamp,
                        currentPageInfo.chapterId, bookChapter, bookmark.getStartPos(),
                        bookmark.getEndPos(), bookmark.getType(), bookmark.getPosText(), bookmark.getCommentText(), bookmark.getPosText(), bookmark.getPercent(), bookStringId);
            } else {
                data = new NoteData(currentPageInfo.bookTimestamp, currentPageInfo.chapterId,
                        bookChapter, bookmark.getStartPos(), bookmark.getEndPos(), bookmark.getType(), bookmark.getPosText(), bookmark.getCommentText(), bookmark.getPosText(), bookmark.getPercent(), bookStringId);
            }
            data.setCommentColor(bookmark.getCommentColor());
            mEvent.post(data);
        }
    }

    /**
     * Does nothing when the mode is unchanged. Otherwise the mode is stored, the controller
     * switches colors, and the stored brightness of the new mode is applied.
     */
    public void setReaderMode(int readerMode, boolean isToastReminder) {
        if (Prefs.getInt(SPKey.READER_DAY_NIGHT, 0) != readerMode) {
            Prefs.putInt(SPKey.READER_DAY_NIGHT, readerMode);
            readerController.setNightMode(readerMode == 1, isToastReminder);
            initCurrentModeLight();
        }
    }

    /**
     * 0 is day and 1 is night, as setupReaderContent checks.
     */
    public Integer getReaderMode() {
        return Prefs.getInt(SPKey.READER_DAY_NIGHT, 0);
    }

    public void setReaderMode(int readerMode) {
        setReaderMode(readerMode, true);
    }

    /**
     * Each mode either follows the system brightness (the default) or uses its own stored value. A
     * BackgroundAlphaEvent tells others about the mode.
     */
    private void initCurrentModeLight() {
        if (getReaderMode() == 0) {
            if (Prefs.getBoolean(SPKey.READER_IS_SYSTEM_LIGHT_DAY, true)) {
                setScreenBrightness(-1);
            } else {
                setBrightness(getBrightness());
            }
        } else if (getReaderMode() == 1) {
            if (Prefs.getBoolean(SPKey.READER_IS_SYSTEM_LIGHT_NIGHT, true)) {
                setScreenBrightness(-1);
            } else {
                setBrightness(getBrightness());
            }
        }
        mEvent.post(new BackgroundAlphaEvent(getReaderMode()));
    }

    /**
     * Acquires without a timeout and only when no lock exists. wakeLockRelease is the only place
     * that lets it go.
     */
    private void wakeLockAcquire() {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "ReaderActivityBKLight");
            wakeLock.acquire();
        }
    }

    /**
     * A lock that is not held is left in place.
     */
    private void wakeLockRelease() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    public void wakeLockResume() {
        // from Android 6.0 on a wake lock is used instead of changing the system timeout
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            switch (mLightTimerType) {
                case 0:
                    wakeLockRelease();
                    break;
                case 3:
                    wakeLockAcquire();
                    break;
                default:
                    wakeLockRelease();
                    break;
            }
        } else {
            // Settings.System.putInt changes the timeout for the whole device and needs permission
            // to write settings. A refusal throws and is only logged, which leaves the timeout
            // unchanged.
            try {
                switch (mLightTimerType) {
                    case 0:
                        Settings.System.putInt(getContentResolver(), "screen_off_timeout", systemLightTime);
                        break;
                    case 1:
                        Settings.System.putInt(getContentResolver(), "screen_off_timeout", 120000);
                        break;
                    case 2:
                        Settings.System.putInt(getContentResolver(), "screen_off_timeout", 300000);
                        break;
                    case 3:
                        Settings.System.putInt(getContentResolver(), "screen_off_timeout", 60 * 60 * 1000);
                        break;
                    default:
                        Settings.System.putInt(getContentResolver(), "screen_off_timeout", systemLightTime);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void wakeLockResume(int lightTimerType) {
        mLightTimerType = lightTimerType;
        wakeLockResume();
    }

    /**
     * Releases the lock on Android 6.0 and later. On earlier versions it restores the timeout read
     * in onResume.
     */
    protected void wakeLockCancel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            wakeLockRelease();
        } else {
            try {
                Settings.System.putInt(getContentResolver(), "screen_off_timeout", systemLightTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onEventMainThread(NoteData event) {
        // Only kind 1 (a manual bookmark) gets feedback. Success fetches the bookmark list again
        // so the mark and labels update. Failure shows the event's error or a default text.
        if (event.kind == 1) {
            if (event.isSuccess()) {
                ToastUtil.showShortToast(mIydApp, getString(R.string.str_reader_res_add_bookmark_success));
                mEvent.post(new BookmarkPositionEvent(IydReaderActivity.class, mId.longValue(), (byte) 1));
            } else if (event.isFail()) {
                String msg = event.error;
                if (TextUtils.isEmpty(msg))
                    msg = getString(R.string.str_reader_res_add_bookmark_fail);
                ToastUtil.showShortToast(mIydApp, msg);
            }
        }
    }

    public void onEventMainThread(BookTarget event) {
        // Tag 6 finishes the activity even when it is not resumed and keeps the book loaded. Every
        // other tag is ignored unless the activity has resumed.
        if (event.tag == 6) {
            dismissLoadingDialog();
            shouldReleaseBook = false;
            finish();
        } else {
            if (!isHasResume()) return;
            switch (event.tag) {
                case 0:
                    showLoadingDialog(getResources().getString(R.string.str_common_loading_wait), false, 0, "", "", new DownloadCancelListener(null, event.id), true);
                    break;
                case 1:
                    dismissLoadingDialog();
                    // Item 0 of a batch needs no catalog refresh here. Later items post IdEvent to
                    // refresh it. The last item (index + 1 equal to total, for example index 2 of
                    // 3) reopens the page if needed.
                    if (event.index != 0) {
                        mEvent.post(new IdEvent(event.id));
                    }
                    if (event.index + 1 == event.total && readerView != null) {
                        readerView.reopenIfNeeded();
                    }
                    break;
                case 2:
                    // Only the first item's failure shows a toast. A failure later in a batch of
                    // more than one reopens the current page.
                    if (event.index == 0) {
                        String message = event.error;
                        if (TextUtils.isEmpty(message))
                            message = getResources().getString(R.string.str_common_working_download_fail);
                        ToastUtil.showShortToast(getApplication(), message);
                    }
                    dismissLoadingDialog();
                    if (event.index > 0 && event.total > 1) {
                        postChapterLoadPage(readerView.getBookmarkInternal());
                    }
                    break;
                case 5:
                    // Progress updates only the first item's dialog.
                    if (event.index == 0) {
                        showLoadingDialog(getResources().getString(R.string.str_common_loading_wait), false,
                                event.progress, "", "", new DownloadCancelListener(null, event.id), true);
                    }
                    break;
                case 7:
                    dismissLoadingDialog();

                    ToastUtil.showShortToast(getApplication(), getResources().getString(R.string.str_background_load));
                    break;
            }
        }

    }

    /**
     * Runs on a background thread. Tag 1 refreshes the catalog, and for the first item moves to
     * the next chapter, or shows a toast when there is none.
     */
    public void onEventBackgroundThread(EndPageReaderEvent event) {
        switch (event.tag) {
            case 0:
                if (event.index == 0)
                    showLoadingDialog(getResources().getString(R.string.str_common_loading_wait), false, 0, "", "", new DownloadCancelListener(null, event.id), true);
                break;
            case 1:
                refreshCatalogAndChapters();
                dismissLoadingDialog();
                if (event.index == 0) {
                    ChapterInfo newChapterInfo = readerView.getNextChapterId();
                    if (newChapterInfo != null) {
                        jumpToChapter(newChapterInfo.chapterId);
                    } else {
                        ToastUtil.showShortToast(mApp, getResources().getString(R.string.str_common_working_download_fail));
                    }
                }
                // Only items after the first clear isDownloading on success. A failure clears it
                // for any item.
                if (event.index > 0) {
                    IydLog.i("downLoadCityNext", "EndPageReaderEvent 111111");
                    isDownloading = false;
                }
                break;
            case 2:
                dismissLoadingDialog();
                if (event.index == 0) {
                    String message = event.error;
                    if (TextUtils.isEmpty(message))
                        message = getResources().getString(R.string.str_common_working_download_fail);
                    ToastUtil.showShortToast(mApp, message);
                }
                IydLog.i("downLoadCityNext", "EndPageReaderEvent 22222");
                isDownloading = false;
                break;
            case 5:
                if (event.index == 0)
                    showLoadingDialog(getResources().getString(R.string.str_common_loading_wait), false, event.progress, "", "", new DownloadCancelListener(null, event.id), true);
                break;
            case 7:
                dismissLoadingDialog();
                ToastUtil.showShortToast(mApp, getResources().getString(R.string.str_load_wait));
                break;
        }
    }

    public void onEventBackgroundThread(PreDownloadBookEvent event) {
        // Replies for other books are ignored.
        if (bookStringId == null || !bookStringId.equals(event.id)) return;
        IydLog.i("isPreDownload", event.tag + ";" + event.index);
        switch (event.tag) {
            case 1:
                refreshCatalogAndChapters();

                // isDownloading is cleared for items after the first, or for a single-item
                // download. Either way the next queued chapter is requested, and the page reopens
                // if needed.
                if (event.index > 0 || (event.total == 1 && event.index == 0)) {
                    isDownloading = false;
                }
                downloadNextQueuedChapter();
                if (readerView != null && readerView.getBookmarkInternal() != null) {
                    readerView.reopenIfNeeded();
                }
                break;
            case 2:
                // On failure the queue still moves on, so one failed chapter does not stop the
                // chapters after it.
                IydLog.i("downLoadCityNext", "PreDownLoadBookEvent 2222222");
                isDownloading = false;
                downloadNextQueuedChapter();

                break;
        }
    }

    public void onEventBackgroundThread(SyncResultEvent event) {
        if (TextUtils.isEmpty(event.id) || !event.id.equals(bookStringId)) return;
        switch (event.tag) {
            case 0:
                catalogPending = true;
                break;
            case 1:
                if (catalogPending) {
                    catalogPending = false;
                    Fragment fragment = getFragment(CatalogFragment.class.getName());
                    if (!(fragment instanceof CatalogFragment)) {
                        ToastUtil.showShortToast(mIydApp, getString(R.string.down3));
                        break;
                    }
                    refreshChapterList();
                    ((CatalogFragment) fragment).refreshChapterList(getChapterListForCatalog());
                }
                break;
            case 2:
                catalogPending = false;
                break;
            case 7:
                catalogPending = false;
                break;
            case 8:
                catalogPending = false;
                break;
        }
    }

    /**
     * True from SyncResultEvent tag 0 until tag 1, 2, 7 or 8 arrives. While true, Back with an
     * empty stack shows the already-purchased dialog.
     */
    private boolean catalogPending = false;

    /**
     * Runs on a background thread. Tag 1 refreshes the chapters and jumps only for the first item,
     * and only when the catalog has the chapter. catalogManager must be non-null.
     * ReaderUpdateRunnable follows 380 ms later.
     */
    public void onEventBackgroundThread(JumpChapterEvent event) {
        switch (event.tag) {
            case 0:
                if (event.index == 0) {
                    showLoadingDialog(getResources().getString(R.string.str_common_loading_wait), false, 0, "", "", new DownloadCancelListener(null, event.id), true);
                }
                break;
            case 1:
                dismissLoadingDialog();
                refreshChapterList();
                if (catalogManager.containsChapter(event.chapterId) && event.index == 0) {
                    jumpToChapter(event.chapterId);
                }
                mHandler.postDelayed(new ReaderUpdateRunnable(this), 380);
                if (event.index > 0) {
                    IydLog.i("downLoadCityNext", "JumpChapterEvent 111111");
                    isDownloading = false;
                }
                break;
            case 2:
                if (event.index == 0) {
                    String msg = event.error;
                    if (TextUtils.isEmpty(msg))
                        msg = getResources().getString(R.string.str_common_working_download_fail);
                    ToastUtil.showShortToast(getApplication(), msg);
                }
                dismissLoadingDialog();
                IydLog.i("downLoadCityNext", "JumpChapterEvent 2222222");
                // Failure always clears isDownloading. Success clears it only for items after the
                // first.
                isDownloading = false;
                break;
            case 5:
                if (event.index == 0) {
                    showLoadingDialog(getResources().getString(R.string.str_common_loading_wait), false,
                            event.progress, "", "", new DownloadCancelListener(null, event.id), true);
                }
                break;
            case 7:
                ToastUtil.showShortToast(mApp, getResources().getString(R.string.str_common_loading_wait));
                dismissLoadingDialog();
                break;
        }
    }

    /**
     * Resets the position to the start of the chapter (empty start, percent and page 0) and opens
     * it through the view's post queue.
     */
    private void jumpToChapter(String chapterId) {
        if (readerView != null) {
            PageInfo targetPage = readerView.getBookmarkInternal();
            targetPage.chapterId = chapterId;
            targetPage.bookStartPos = "";
            targetPage.percent = 0;
            targetPage.pageNumber = 0;
            postChapterLoadPage(targetPage);
        }
    }

    /**
     * The controller jumps to the chapter at the given fraction. It needs readerController, which
     * setupReaderContent sets.
     */
    public void jumpToSearchPosition(String chapterId, float startPos) {
        Log.d("searchtext", "chapterId:" + chapterId + ";startPos:");
        if (readerView != null) {
            readerController.jumpToPosition(chapterId, startPos);
        }
    }

    /**
     * Closes whichever of the catalog and jump fragments is open, so a new book does not appear
     * under an old panel.
     */
    public void popCatalogFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(CatalogFragment.class.getName());
        if (fragment instanceof CatalogFragment) {
            ((CatalogFragment) fragment).popBackStackSafely();
        }
        Fragment jumpFragment = getSupportFragmentManager().findFragmentByTag(JumpFragment.class.getName());
        if (jumpFragment instanceof JumpFragment) {
            ((JumpFragment) jumpFragment).popBackStackSafely();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (readerView == null) {
            super.onSaveInstanceState(outState);
            return;
        }
        // Saves only while a current page exists. The keys match readIntentExtras, so onCreate
        // reopens the saved chapter and start position.
        PageInfo currentPageInfo = readerView.getBookmarkSave();
        if (currentPageInfo != null) {
            outState.putLong("bookId", mId);
            outState.putString("bookStringId", bookStringId);
            outState.putString("chapterId", currentPageInfo.chapterId);
            outState.putString("cmBookId", cmBookId);
            outState.putString("bookPath", bookPath);
            outState.putInt("bookOrigin", bookOrigin);
            outState.putString("startPos", currentPageInfo.bookStartPos);
            outState.putString("bookName", bookName);
            outState.putString("bookCoverUri", bookCoverUri);
            outState.putString("bookCustomCoverUri", customCoverUri);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Marks the menu as touched. In landscape the buttons are hidden only while the menu is open.
     */
    public void hideReaderButton(boolean isLandFlag) {
        ReaderView.menuTouched = true;
        if (isLandFlag) {
            Fragment menuFragment = getSupportFragmentManager().findFragmentByTag(MenuFragment.class.getName());
            if (!(menuFragment instanceof MenuFragment)) {
                return;
            }
        }
        super.hideButton();
    }

    /**
     * Hides the buttons when the menu is not open.
     */
    public void onResumeHideButton() {
        Fragment menuFragment = getSupportFragmentManager().findFragmentByTag(MenuFragment.class.getName());
        if (!(menuFragment instanceof MenuFragment)) {
            super.hideButton();
        }
    }

    @Override
    public void showButton(View button) {
        ReaderView.menuTouched = true;
        super.showButton(button);
    }

    /**
     * Null is ignored and empty text shows a toast. Under the "HaiWai" tag prefix the query opens
     * in Google inside the app. Otherwise it opens in Baidu in the browser. In both cases the text
     * is URL-encoded.
     */
    public void searchOnline(String text) {
        if (text != null) {
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showShortToast(mIydApp, getString(R.string.str_common_readsearch_notno));
            } else if ("HaiWai".equals(IydLog.getTagPrefix())) {
                mEvent.post(new BookUrlOpenEvent(getClass(), "https://www.google.com/s?wd=" + Uri.encode(text),
                        null));
            } else {
                BookUrlOpenEvent event = new BookUrlOpenEvent(getClass(), "https://www.baidu.com/s?wd=" + Uri.encode(text),
                        null);
                event.setOpenInBrowser(true);
                mEvent.post(event);
            }
        }
    }

    @SuppressWarnings("deprecation")
    public void copyText(String text) {
        if (text != null) {
            // Uses the content clipboard from API 11 on and the older text clipboard before that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipTextData = ClipData.newPlainText("IYD", text);
                clipboardManager.setPrimaryClip(clipTextData);
            } else {
                android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(text);
            }
            ToastUtil.showShortToast(mIydApp, getString(R.string.str_common_copySu));
        }
    }

    public void saveBookmarkNote(long noteId) {
        mEvent.post(new BookmarkEvent(IydReaderActivity.class, mId, noteId));
    }

    /**
     * The dictionary object is created on the first call. The menu switches to state 1 and becomes
     * the current selection menu. The text is then handed to the dictionary object together with a
     * DictionaryLookupCallback for this menu.
     */
    public void lookupWord(String text, final SelectionMenu selectionMenu) {
        if (dictionary == null) {
            dictionary = new com.kingsoft.iciba.sdk2.a_2(this);
            dictionary.g(dictionaryId);
        }
        selectionMenu.menuState = 1;
        selectionMenu.refreshMenu();
        this.selectionNoteInfo = selectionMenu;
        dictionary.a(text, 0, new DictionaryLookupCallback(this, selectionMenu, text));
        EventTracker.trackActivityClick(this, "cidian");
        // The search row in the menu searches the same text online.
        selectionMenu.baiduSearchLayout.setOnClickListener(new BaiduSearchClickListener(this, text));
        EventTracker.trackActivityClick(this, getItemTag(Integer.valueOf(R.id.word_cidian)));

    }

    /**
     * The book falls back to its path when it has no string id. The editor's result returns with
     * request code 1.
     */
    public void openNoteEditor(long noteId, String noteText, String bookmarkText) {
        PageInfo current = readerView.getBookmarkInternal();
        String bookId = current.bookStringId != null ? current.bookStringId : current.bookPath;
        Intent noteIntent = new Intent(mApp, BookNoteReaderActivity.class);
        noteIntent.putExtra("noteId", noteId);
        noteIntent.putExtra("content", noteText);
        noteIntent.putExtra("note", bookmarkText);
        noteIntent.putExtra("bookName", current.bookName);
        noteIntent.putExtra("bookId", bookId);
        noteIntent.putExtra("chapterId", current.chapterId);
        startActivityForResult(noteIntent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A negative noteId puts the remark into the current selection and stops. Otherwise a
        // non-null remark is saved to the note and the page is reloaded.
        if (requestCode == 1 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            long noteId = bundle.getLong("noteId");
            String remark = bundle.getString("remark");
            if (noteId < 0) {
                if (readerView != null) {
                    readerView.setSelectionText(remark);
                }
                return;
            }
            if (remark != null) {
                mEvent.post(new com.belderix.iydcore.event.g.BookmarkEvent(getClass(), noteId, remark));
            }
            readerView.reload();
        }

        switch (requestCode) {
            case 21:
                // cropped custom background image
                Prefs.putBoolean(SPKey.READER_CUSTOM_BG_IS_SET, true);
                String path = StoragePaths.getCustomBgReaderThumbPath();
                File file = new File(path);
                if (file.isFile()) {
                    final Bitmap sourceBitmap = BitmapFactory.decodeFile(path);
                    if (sourceBitmap != null) {
                        Bitmap thumbBitmap = BitmapUtils.cropToSquareThumb(sourceBitmap);
                        sourceBitmap.recycle();
                        BitmapUtils.saveJpeg(thumbBitmap, StoragePaths.getCustomBgReaderPath());
                        Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                                BgColorPickerFragment.class.getName());
                        if (fragment instanceof BgColorPickerFragment) {
                            ((BgColorPickerFragment) fragment).updateCustomBg();
                        }
                        if (readerView != null && readerController != null) {
                            readerController.applyCustomBackground();
                        }
                    }
                }
                break;
            case 22:
                // picked image for the custom background
                if (resultCode == RESULT_OK && data != null) {
                    Uri originalUri = data.getData();
                    if (originalUri != null) {
                        startImageCrop(originalUri);
                    }
                }
                break;
        }
    }

    /**
     * The crop size comes from CropHelper after it is updated from the reader view. The JPEG
     * output goes to the file from getCropOutputUri instead of being returned inline. An
     * OutOfMemoryError while preparing is logged.
     */
    private void startImageCrop(final Uri uri) {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = false;
            BitmapFactory.decodeResource(getResources(), R.drawable.reader_bg,
                    opt);
            CropHelper.updateSize(mIydApp, readerView);
            intent.putExtra("aspectX", CropHelper.getWidth());
            intent.putExtra("aspectY", CropHelper.getHeight());
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("outputX", CropHelper.getWidth());
            intent.putExtra("outputY", CropHelper.getHeight());
            intent.putExtra("scaleUpIfNeeded", true);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            intent.putExtra("output", getCropOutputUri());
            intent.putExtra("outputFormat",
                    Bitmap.CompressFormat.JPEG.toString());
            startActivityForResult(intent, 21);
        } catch (OutOfMemoryError error) {
            IydLog.logException(error);
        }

    }

    private Uri getCropOutputUri() {
        return Uri.fromFile(getCropOutputFile());
    }

    /**
     * Creates the parent directory and an empty file so that the crop tool has a target to write
     * to.
     */
    private File getCropOutputFile() {
        String path = StoragePaths.getCustomBgReaderThumbPath();
        File outputFile = new File(path);
        File outDir = outputFile.getParentFile();
        if (!outDir.exists()) {
            outDir.mkdirs();
        }
        if (!outputFile.exists()) {
            try {
                outputFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return outputFile;
    }

    public void reload() {
        if (readerView != null)
            readerView.reload();
    }

    public List<ChapterInfo> getChapterList() {
        return readerView != null ? readerView.getChapterList() : null;
    }

    public PageInfo getBookmarkInternal() {
        return readerView != null ? readerView.getBookmarkInternal() : null;
    }

    public boolean isBookPaid() {
        return isBookPay;
    }

    public boolean isBookMember() {
        return bookMember;
    }

    public void onEventMainThread(BookDownloadEvent event) {
        int tag = event.tag;
        String currentId = getBookStringId(), targetId = event.id;
        // Only events for this book are used, and only when both ids are non-empty.
        if (TextUtils.isEmpty(currentId) || TextUtils.isEmpty(targetId)) return;
        if (!currentId.equals(targetId)) return;
        switch (tag) {
            case 0:
                showLoadingDialog(getResources().getString(R.string.str_common_loading_wait), false, 0, "", "", new DownloadCancelListener(null, event.id), true);
                break;
            case 2:
                // The first item's failure uses the event's error, or a default text prefixed with
                // the book name in 《》.
                if (event.index == 0) {
                    String message = event.error;
                    if (TextUtils.isEmpty(message)) {
                        message = getResources().getString(R.string.str_common_working_download_fail);
                        if (!TextUtils.isEmpty(bookName)) {
                            message = "《" + bookName + "》" + message;
                        }
                    }
                    ToastUtil.showShortToast(mApp, message);
                }
                dismissLoadingDialog();
                break;
            case 6:
                dismissLoadingDialog();
                break;
            case 7:
                dismissLoadingDialog();
                ToastUtil.showShortToast(getApplication(), getResources().getString(R.string.str_background_load));
                break;
        }
    }

    public void onEventBackgroundThread(AppExitEvent event) {
        finish();
    }

    /**
     * Shows the provider's ad in the given layout on this activity's handler, and records the ad
     * channel name.
     */
    final void initAd(final AdFrameLayout adLayout) {
        adProvider = new AdComponentImpl();
        adProvider.showAdWithHandler(this, adLayout, new ReaderAdListener(this), mHandler);
        adChannel = "chinese_online";
    }

    /**
     * Slot 3 goes to topAdModel and slot 4 to bottomAdModel. notifyAll runs even when the map is
     * null, so onCreate's wait ends as soon as any successful reply for this class arrives.
     */
    public void onEventBackgroundThread(AdListEvent event) {
        if (event.isSuccess() && event.activityClass == getThisClass()) {
            SparseArray<List<AdModel>> adMap = event.adMap;
            if (adMap != null) {
                List<AdModel> topAdModels = adMap.get(3);
                if (topAdModels != null && topAdModels.size() > 0) {
                    topAdModel = topAdModels.get(0);
                }
                List<AdModel> bottomAdModels = adMap.get(4);
                if (bottomAdModels != null && bottomAdModels.size() > 0) {
                    bottomAdModel = bottomAdModels.get(0);
                }
            }
            synchronized (this) {
                adReady = true;
                notifyAll();
            }
        }
    }

    public void onEventMainThread(ActivityCloseEvent event) {
        // keepBook stops onDestroy from cancelling the book's requests.
        if (event.keepBook) {
            shouldReleaseBook = false;
        }
        finish();
    }

    /**
     * Starts text selection in the view. getCurrentText then reads the selected text.
     */
    public void recycleReader() {
        if (readerView != null) {
            readerView.startSelection();
        }
    }

    public String getCurrentText() {
        return readerView == null ? null : readerView.getSelectedText();
    }

    public void resetReaderPage() {
        if (readerView != null)
            readerView.endSelection();
    }

    public boolean isSpeaking() {
        if (readerView == null) return false;
        return readerView.isSelecting();
    }

    public void updateReaderTheme() {
        if (readerView != null)
            readerView.refresh();
    }

    /**
     * Fetches comments only while the reader is idle: not loading, not speaking, not auto
     * scrolling. It asks for page 1 with two comments for the event's chapter, and
     * CommentFetchCallback takes the reply.
     */
    public void onEventBackgroundThread(DownloadNextEvent event) {
        if (event.isSuccess() && readerView != null && !readerView.isLoadingBook() && !isSpeaking() && !readerView.isAutoScrolling()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("book_id", event.bookId);
            params.put("tag", event.chapterId);
            params.put("page_index", "1");
            params.put("page_num", "2");
            mApp.getSettingsManager().get("https://forum.reader.example/v2/Api/get_comment_list", event.activityClass, "getCommentContent", params, new CommentFetchCallback(this, event));
        }
    }

    /**
     * The list must not be empty. Two or more entries load two avatars and reset commentLoadFlag
     * first. A single entry loads only the first avatar with a different listener.
     */
    final void loadCommentCovers(List<FontData> fontList, String chapter, boolean needCache) {
        if (fontList.size() > 1) {
            commentLoadFlag = false;
            mApp.imageLoaderHolder.displayImage(fontList.get(0).image, commentImg, AdDisplayHelper.defaultImageOptions, new ChapterImageLoadListener(this, chapter, needCache));
            mApp.imageLoaderHolder.displayImage(fontList.get(1).image, commentImg2, AdDisplayHelper.defaultImageOptions, new ChapterImageRetryListener(this, chapter, needCache));
        } else {
            mApp.imageLoaderHolder.displayImage(fontList.get(0).image, commentImg, AdDisplayHelper.defaultImageOptions, new ChapterImageShowListener(this, chapter, needCache));
        }
    }

    boolean commentLoadFlag = false;

    /**
     * Registers the exit and play actions that the notification buttons broadcast.
     */
    private void registerNotificationReceiver() {
        notificationReceiver = new NotificationActionReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.belderix.iydreader.util.exit");
        intentFilter.addAction("com.belderix.iydreader.util.play");
        registerReceiver(notificationReceiver, intentFilter);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * On, pulling down from the top adds or removes a bookmark. Off disables pulling.
     */
    public void setPullToRefreshMode(boolean isOpen) {
        if (pullBookmarkView != null) {
            if (isOpen) {
                pullBookmarkView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pullBookmarkView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        }
    }

    private Bitmap loadCoverBitmap() {
        Bitmap bitmap = null;
        String cover = null;
        if (!TextUtils.isEmpty(customCoverUri)) {
            if (customCoverUri.startsWith("file:///")) {
                cover = customCoverUri.substring("file:///".length());
            } else {
                File file = mIydApp.imageLoaderHolder.imageLoader.getDiskCache().get(customCoverUri);
                if (file != null) {
                    cover = file.getAbsolutePath();
                }
            }
        }
        if (cover == null && !TextUtils.isEmpty(bookCoverUri)) {
            if (bookCoverUri.startsWith("file:///")) {
                cover = bookCoverUri.substring("file:///".length());
            } else {
                File file = mIydApp.imageLoaderHolder.imageLoader.getDiskCache().get(bookCoverUri);
                if (file != null) {
                    cover = file.getAbsolutePath();
                }
            }
        }

        // Decoded with sampling for a 45 by 60 dp cover, so the notification does not hold a
        // full-size image.
        if (cover != null) {
            int coverWidth = DensityUtil.dip2px(this, 45f);
            int coverHeight = DensityUtil.dip2px(this, 60f);
            bitmap = BitmapUtils.decodeSampledFile(cover, coverWidth, coverHeight);
        }
        return bitmap;
    }

    final void showListenNotification(String type) {
        if (remoteViews == null)
            remoteViews = new RemoteViews(getPackageName(), R.layout.listen_book_notification);

        Bitmap bitmap = loadCoverBitmap();
        if (bitmap != null) {
            remoteViews.setImageViewBitmap(R.id.listen_book_icon, bitmap);
        }

        try {
            // The title lines need a current page. Without one the exception is printed and the
            // old text stays.
            remoteViews.setTextViewText(R.id.book_name, String.format(getString(R.string.listen_book_playing), getBookmarkInternal().bookName));
            remoteViews.setTextViewText(R.id.listen_book_info, getBookmarkInternal().title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // "play" shows the pause icon and marks playback as running. Any other value shows the
        // resume icon. NotificationActionReceiver reads ListenBookUtil.listening to decide between
        // pause and resume.
        if (type.equals("play")) {
            remoteViews.setImageViewResource(R.id.listen_paly, R.drawable.download_stop);
            ListenBookUtil.listening = true;
        } else {
            remoteViews.setImageViewResource(R.id.listen_paly, R.drawable.download_continue);
            ListenBookUtil.listening = false;
        }
        try {
            // Both buttons broadcast to NotificationActionReceiver. Tapping the body reopens this
            // activity single-top with listenMode, so onNewIntent leaves the book as it is.
            PendingIntent play = PendingIntent.getBroadcast(this, 0, new Intent("com.belderix.iydreader.util.play"), 0);
            remoteViews.setOnClickPendingIntent(R.id.listen_paly, play);
            PendingIntent button = PendingIntent.getBroadcast(this, 0, new Intent("com.belderix.iydreader.util.exit"), 0);
            remoteViews.setOnClickPendingIntent(R.id.listen_exit, button);
            Intent buttonps = new Intent(this, IydReaderActivity.class);
            buttonps.putExtra("listenMode", true);
            buttonps.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setContent(remoteViews).setSmallIcon(R.drawable.icon_push).setOngoing(true).setTicker("开启听书");
            if (notificationTime != 0) {
                builder.setWhen(notificationTime);
            }
            notification = builder.build();
            // FLAG_NO_CLEAR together with ongoing keeps the notification until stopListening or
            // onDestroy cancels id 666666.
            notification.flags = Notification.FLAG_NO_CLEAR;
            notification.contentIntent = PendingIntent.getActivity(this, 0, buttonps,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            logListenEvent("通知栏ID:666666");
            notificationManager.notify(666666, notification);
        } catch (Exception e) {
            logListenEvent("听书通知栏 error:" + e.toString());
        }

    }

    /**
     * Ignored until the synthesizer exists. Otherwise SpeakBookTask runs on the UI thread.
     */
    public void updateListenUi(boolean isReset) {
        if (speechSynthesizer == null)
            return;
        runOnUiThread(new SpeakBookTask(this, isReset));
    }

    public void refreshListenUi() {
        runOnUiThread(new SpeakBookNowTask(this));
    }

    private AudioManager.OnAudioFocusChangeListener audioFocusListener = null;

    private void initAudioFocusListener() {
        logListenEvent("init audio Listener");
        // No listener is made on API 7 and lower. requestAudioFocus then finds it null and stops
        // listening.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.ECLAIR_MR1) {
            return;
        }
        audioFocusListener = new AudioFocusListener(this);
    }

    /**
     * Granted focus starts or resumes speech as the action asks. Denied focus, or a missing
     * manager or listener, stops listening.
     */
    private void requestAudioFocus(String action) {
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.ECLAIR_MR1) {
            return;
        }
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioManager == null || audioFocusListener == null) {
            stopListening(true);
            return;
        }
        int result = audioManager.requestAudioFocus(audioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            logListenEvent("获取音频焦点成功 开启听书服务");
            if (action.equals("startSpeaking")) {
                logListenEvent("start");
                startSpeakingOnUi();
            } else if (action.equals("resumeSpeaking")) {
                logListenEvent("resume");
                showListenNotification("play");
                speechSynthesizer.resume();
            } else {
                logListenEvent("获取音频焦点失败" + result);
                stopListening(true);
            }
        } else {
            stopListening(true);
        }
    }

    /**
     * Both references are set to null, so the next FlagEvent builds a new listener before it asks
     * for focus.
     */
    private void releaseAudioFocus() {
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.ECLAIR_MR1) {
            return;
        }
        if (audioManager == null || audioFocusListener == null) {
            return;
        }
        logListenEvent("放弃焦点");
        audioManager.abandonAudioFocus(audioFocusListener);
        audioManager = null;
        audioFocusListener = null;
    }

    /**
     * The new speed is set while paused, and updateListenUi(true) restarts from the current page.
     */
    public void setListenSpeed(int speed) {
        if (speechSynthesizer != null) {
            speechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, String.valueOf(speed));
            pauseSpeaking();
            updateListenUi(true);
        }
    }

    public void setListenVoice(String filename) {
        pauseSpeaking();
        if (speechSynthesizer != null) {
            setTtsLanguage(filename);
            updateListenUi(true);
        }
    }

    /**
     * An empty speaker is stored and used as "0". Example: "4" loads the female model and "3" the
     * male model. Either way the speaker id is stored and applied.
     */
    private void setTtsLanguage(String speak) {
        if (TextUtils.isEmpty(speak)) {
            Prefs.putString(SPKey.LISTEN_BOOK_LANGUAGE, "0");
            speak = "0";
        }
        // speakers "0" and "4" use the female voice model
        if (speak.equals("0") || speak.equals("4")) {
            speechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, StoragePaths.getTtsPluginPath() + "/bd_etts_speech_female.dat");
            speechSynthesizer.loadModel(StoragePaths.getTtsPluginPath() + "/bd_etts_speech_female.dat", StoragePaths.getTtsPluginPath() + "/bd_etts_text.dat");
            Prefs.putString(SPKey.LISTEN_BOOK_MODEL, "bd_etts_speech_female.dat");
        } else {
            speechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, StoragePaths.getTtsPluginPath() + "/bd_etts_speech_male.dat");
            speechSynthesizer.loadModel(StoragePaths.getTtsPluginPath() + "/bd_etts_speech_male.dat", StoragePaths.getTtsPluginPath() + "/bd_etts_text.dat");
            Prefs.putString(SPKey.LISTEN_BOOK_MODEL, "bd_etts_speech_male.dat");
        }
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, speak);
        Prefs.putString(SPKey.LISTEN_BOOK_LANGUAGE, speak);
    }

    /**
     * The UI update runs even without a synthesizer, and updateListenUi then ignores it.
     */
    public void setListenSpeaker(String speakter) {
        if (speechSynthesizer != null) {
            pauseSpeaking();
            setTtsLanguage(speakter);
        }
        updateListenUi(true);
    }

    /**
     * The first tick runs at once, then one every 60 s. The previous task is cancelled so only one
     * task counts down.
     */
    public void startListenTimer() {
        if (speechSynthesizer != null) {
            if (listenTimerTask != null) {
                listenTimerTask.cancel();
            }
            listenTimer.schedule(createListenTask(), 0, 60000);
        }
    }

    public int getListenTick() {
        return speechSynthesizer != null ? listenTick : 0;
    }

    public void setListenTick(int tick) {
        if (speechSynthesizer != null) {
            IydReaderActivity.listenTick = tick;
        }
    }

    /**
     * Does nothing when no task was ever created. Otherwise the tick and ListenBookUtil.countDown
     * are reset.
     */
    public void stopListenTimer() {
        if (listenTimerTask != null) {
            IydReaderActivity.listenTick = 0;
            listenTimerTask.cancel();
            ListenBookUtil.countDown = -1L;
        }
    }

    private TimerTask createListenTask() {
        listenTimerTask = new ListenTimerTask(this);
        return listenTimerTask;
    }

    /**
     * The FlagEvent goes round the bus. Its handler sets up the synthesizer and asks for audio
     * focus with "startSpeaking".
     */
    public void requestListenBook() {
        showLoadingDialog(getString(R.string.listen_book_loading), false, true);
        mEvent.post(new FlagEvent());
    }

    /**
     * Focus is asked for only after the synthesizer exists, because the granted path starts
     * speaking at once.
     */
    public void onEventMainThread(FlagEvent event) {
        if (event.isSuccess()) {
            initSpeechSynthesizer();
            if (audioFocusListener == null) {
                logListenEvent("获取音频管理器");
                initAudioFocusListener();
            }
            requestAudioFocus("startSpeaking");
        }
    }

    public void startSpeakingOnUi() {
        runOnUiThread(new ListenPlayTask(this));
    }

    /**
     * Loads the text model and credentials, applies the stored speaker and speed (default 5),
     * picks mixed mode, starts the engine, then loads the English models.
     */
    private void initSpeechSynthesizer() {
        speechSynthesizer = SpeechSynthesizer.getInstance();
        speechSynthesizer.setContext(this);
        speechSynthesizer.setSpeechSynthesizerListener(speechListener);

        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, StoragePaths.getTtsPluginPath() + "/bd_etts_text.dat");

        speechSynthesizer.setAppId(IydLog.getTtsAppId());
        speechSynthesizer.setApiKey(IydLog.getTtsApiKey(), IydLog.getTtsSecretKey());

        setTtsLanguage(Prefs.getString(SPKey.LISTEN_BOOK_LANGUAGE, ""));
        int speed = Prefs.getInt(SPKey.LISTEN_BOOK_SPEED, 5);
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, String.valueOf(speed));
        // prefer online synthesis, fall back to the offline engine
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_NETWORK);
        speechSynthesizer.initTts(TtsMode.MIX);
        speechSynthesizer.loadEnglishModel(StoragePaths.getTtsPluginPath() + "/bd_etts_text_en.dat", StoragePaths.getTtsPluginPath() + "/bd_etts_speech_female_en.dat");

    }

    SpeechSynthesizerListener speechListener = new ReaderSpeechSynthesizerListener(this);

    /**
     * Speaks the currently selected text and records the start for the duration statistics. Empty
     * text does nothing. A negative result from speak is only logged.
     */
    public void startSpeaking() {
        try {
            listenText = getCurrentText();
            if (!TextUtils.isEmpty(listenText)) {
                listenStartTime = System.currentTimeMillis();
                if (speechSynthesizer.speak(listenText) < 0) {
                    IydLog.i("error,please angin. ");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The synthesizer must exist. The notification switches to the resume icon first.
     */
    public void pauseSpeaking() {
        showListenNotification("stop");
        speechSynthesizer.pause();
    }

    public void stopSpeakingEngine() {
        speechSynthesizer.stop();
    }

    /**
     * Resumes only through audio focus, so a denied request stops listening instead.
     */
    public void resumeSpeaking() {
        requestAudioFocus("resumeSpeaking");
    }

    /**
     * false does nothing. When not in speaking mode only the dialog is closed. Otherwise the
     * timer, notification, page, focus and engine are all shut down, and the listening time is
     * reported.
     */
    public void stopListening(boolean reset) {
        if (!reset) return;
        dismissLoadingDialog();
        logListenEvent("停止阅读");
        if (!isSpeaking()) {
            logListenEvent("stopSpeaking--->不是朗读模式");
            return;
        }
        logListenEvent("stopSpeaking--->ttsError=" + ttsError);
        if (ttsError) {
            ttsError = false;
        } else {
            ToastUtil.showShortToast(mApp, getString(R.string.listen_book_exit));
        }
        stopListenTimer();
        mEvent.post(new UpdateTimerEvent("listenover"));
        notificationManager.cancel(666666);
        listenText = null;
        runOnUiThread(new ReaderReloadTask(this));
        releaseAudioFocus();
        speechSynthesizer.stop();
        logListenEvent("发送听书统计");
        PageInfo currentPage = getBookmarkInternal();
        if (currentPage != null) {
            recordListenDuration(currentPage.bookName, currentPage.bookStringId);
        }
    }

    /**
     * Only durations above 0 and under 28800 seconds (eight hours) are reported. Example: twenty
     * minutes reports "1200".
     */
    public void recordListenDuration(final String bookName, final String bookId) {
        long endTime = System.currentTimeMillis();
        long listenTime = ReadTimeStat.getSecondsBetween(listenStartTime, endTime);
        // only durations under eight hours are reported
        if ((listenTime > 0) && (listenTime < 28800)) {
            IydLog.i("Lisi", "听了" + listenTime + "秒的书");
            EventTracker.trackBookEvent(IydReaderActivity.class, "listen", bookName, String.valueOf(listenTime), bookId);
        } else {
            IydLog.i("Lisi", "听书时长超出范围");
        }
    }

    final void logListenEvent(String msg) {
        IydLog.i("mTtsSelection", "IydReaderActivity--->" + msg);
    }

    /**
     * isFirst continues the stored search from searchPageIndex. Otherwise a new text clears the
     * old hits and starts from page 0.
     */
    public void setSearchText(String txt, boolean isFirst) {
        if (!isFirst) {
            searchText = txt;
            searchResults.clear();
            searchPageIndex = 0;
        }
        readerView.startSearch(searchText, searchPageIndex);
    }

    public void refreshReaderContent() {
        readerView.refresh();
    }

    public void highlightText(String layoutId) {
        readerView.postHighlight(layoutId);
    }

    public int getBookOrigin() {
        return bookOrigin;
    }

    public void openBookComment() {
        try {
            getPackageManager().getPackageInfo(getPackageName(), 0).versionName.substring(0, 5);
        } catch (PackageManager.NameNotFoundException e) {
        }

        // The name and chapter title are URL-encoded. An empty name is passed unchanged.
        String encodedName = !TextUtils.isEmpty(bookName) ? ByteConverter.urlEncode(bookName) : bookName;

        String strParams = "book_id=" + bookStringId + "&tag_id=" + getBookmarkInternal().chapterId + "&user_id="
                + Prefs.getString(SPKey.USER_ID, "") + "&name=" + encodedName + "&chapter_name="
                + ByteConverter.urlEncode(getBookmarkInternal().title);
        String strUrl = "https://forum.reader.example/v2/Comment/SanweiCommentList?apikey=YOUR_API_KEY";
        // The base already has a query, so the parameters are joined with "&".
        if (strUrl.contains("?")) {
            strUrl += "&" + strParams;
        } else {
            strUrl += "?" + strParams;
        }
        BookUrlOpenEvent event = new BookUrlOpenEvent(IydReaderActivity.class, strUrl, "comment", "list",
                "read_comment_list", bookStringId, bookName);
        mEvent.post(event);

        EventTracker.trackActivityClick(this, "readactivity_chapter_end_book_comment_write");

    }

    /**
     * The comment block is as wide as the screen minus the reader's horizontal padding, so it
     * lines up with the text.
     */
    private void initCommentViews(ViewGroup root) {
        bookCommentLayout = (LinearLayout) root.findViewById(R.id.book_comment_layout);

        ViewGroup.LayoutParams params = bookCommentLayout.getLayoutParams();
        params.width = getCommentWidth();

        commentImg = (CircleImageView) root.findViewById(R.id.comment_img);
        commentImg2 = (CircleImageView) root.findViewById(R.id.comment_img2);
        commentName = (TextView) root.findViewById(R.id.comment_name);
        commentName2 = (TextView) root.findViewById(R.id.comment_name2);
        contentView = root.findViewById(R.id.content_view);
        commentText = (TextView) root.findViewById(R.id.comment_text);
        commentText2 = (TextView) root.findViewById(R.id.comment_text2);
        menuComment1 = (RelativeLayout) root.findViewById(R.id.menu_comment1);
        menuComment2 = (RelativeLayout) root.findViewById(R.id.menu_comment2);
        bookCommentWrite = (TextView) root.findViewById(R.id.book_comment_write);
        bookCommentShow = (LinearLayout) root.findViewById(R.id.book_comment_show);

        ensureCommentDefaultImage();
    }

    /**
     * When the chapter comment folder has no default.png, SaveDrawingCacheTask is posted to run
     * after layout. Returns true when that save was scheduled.
     */
    private boolean ensureCommentDefaultImage() {
        final String path = BookFilePathUtils.getFileDirectoryIfExists(bookPath) + "chapter_comment/" + "default.png";
        if (!new File(path).exists()) {
            bookCommentLayout.post(new SaveDrawingCacheTask(this, path));
            return true;
        }
        return false;
    }

    /**
     * The drawing cache is copied into its own bitmap before the cache is destroyed. The save runs
     * 500 ms later on the reader view's handler.
     */
    final void cacheCommentBitmap(final String path, boolean clear) {
        bookCommentLayout.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(bookCommentLayout.getDrawingCache());
        bookCommentLayout.destroyDrawingCache();
        bookCommentLayout.setDrawingCacheEnabled(false);
        Runnable runnable = new SaveCommentBitmapTask(this, bitmap, path, clear);
        readerView.postDelayedOnHandler(runnable, 500);
    }

    /**
     * Returns -1 for a missing file. Otherwise it returns the height read from the bounds alone,
     * without decoding pixels, or 226 dp in pixels if reading fails.
     */
    final int getImageHeight(String chapterImage) {
        int height = -1;
        if (new File(chapterImage).exists()) {
            try {
                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(chapterImage, opt);
                height = opt.outHeight;
            } catch (Exception e) {
                height = DensityUtil.dip2px(IydReaderActivity.this, 226);
            }
        }
        return height;
    }

    /**
     * Uses a temporary settings manager while readerController is not set yet.
     */
    public int getCommentWidth() {
        int frameWidth = 0;
        if (readerController == null) {
            ReaderSettingManager manager = new ReaderSettingManager(readerView);
            frameWidth = DensityUtil.getScreenWidth(this) - manager.getHorizontalPadding();
        } else {
            frameWidth = DensityUtil.getScreenWidth(this) - readerController.getHorizontalPadding();
        }
        return frameWidth;
    }

    /**
     * Keeps one marker file per chapter, named chapterId-CommentBack. Example: with "12-a"
     * present, saving "b" deletes it, creates "12-b" and returns true. Saving "a" again returns
     * false. The "-" stops "12" from matching "123-a". Any error gives false.
     */
    final boolean saveChapterComment(String chapterId, final String CommentBack) {
        boolean result = false;
        String dir = BookFilePathUtils.getFileDirectoryIfExists(bookPath) + "chapter_comment";
        File file = new File(dir);
        try {
            if (file.exists()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        String name = files[i].getName();
                        if (TextUtils.isEmpty(name)) {
                            continue;
                        }
                        if (name.startsWith(chapterId + "-")) {
                            if (name.equals(chapterId + "-" + CommentBack)) {
                                return result;
                            }
                            files[i].delete();
                            new File(dir + File.separator + chapterId + "-" + CommentBack).createNewFile();
                            return true;
                        }
                    }
                }
            }
            File commentFile = new File(dir + File.separator + chapterId + "-" + CommentBack);
            commentFile.getParentFile().mkdirs();
            commentFile.createNewFile();
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Fragment fragment = getFragment(CiDianFragment.class.getName());
        // On touch down, a tap outside the selection menu dismisses it and is consumed, so it does
        // not also turn the page.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (fragment != null) {
                    if (((CiDianFragment) fragment).handleRawTouchY(ev.getRawY()) && selectionNoteInfo.dismissIfOutside(ev.getRawY())) {
                        selectionNoteInfo = null;
                        return true;
                    }
                } else if (selectionNoteInfo != null) {
                    if (selectionNoteInfo.dismissIfOutside(ev.getRawY())) {
                        selectionNoteInfo = null;
                        return true;
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void onEventMainThread(PushMessageEvent event) {
        // Push pop-ups appear only while resumed and are centered on the window.
        if (isHasResume()) {
            IydPushPopwindow pushPopwindow = new IydPushPopwindow(IydReaderActivity.this, event.message);
            pushPopwindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }

    }

    public void onEventMainThread(CheckCMBookEvent event) {
        // The start echo and replies for other activities are ignored. On success the
        // recommendation fragment opens, with the recommended book as JSON when there is one.
        if (event.isStart())
            return;
        if (getThisClass() != event.activityClass) {
            return;
        }
        if (event.isSuccess()) {
            Bundle bundle = new Bundle();
            if (event.recommend != null) {
                bundle.putString("RecommentBookStr", RecommendBookParser.toJson(event.recommend));
                bundle.putBoolean("IsHaveRecommentBook", true);
            } else {
                bundle.putBoolean("IsHaveRecommentBook", false);
            }
            showIydFragment(CMRecommendFragment.class,
                    CMRecommendFragment.class.getName(), true, bundle, android.R.anim.fade_in,
                    android.R.anim.fade_out);
        } else {
            ToastUtil.showShortToast(mApp, getString(R.string.str_neterror));
        }
        dismissLoadingDialog();
    }

    public void onEventBackgroundThread(FontListEvent event) {
        // The reader's own request is not an answer: cleared for it, the list could lose an answer
        // that the network thread delivered first.
        if (event.isRequest())
            return;
        // The list is cleared first, so a failed request leaves only the cached fonts, and an
        // answer for another activity leaves the list empty.
        fontList.clear();
        // Only an answer for this activity is kept. For other activities the list stays empty
        // after the clear.
        if (event.isSuccess()) {
            Class<?> cls = event.activityClass;
            if (IydReaderActivity.class == cls) {
                fontList.addAll(event.fontList);
                return;
            }
        }
        if (event.isFail()) {
            // fall back to the cached font list
            String cached = (String) CacheUtil.readObject("FontData", StoragePaths.getCacheDir());
            if (!TextUtils.isEmpty(cached)) {
                try {
                    // Each cached "fontlist" entry becomes a FontData with -1 as its fifth
                    // argument. A parse error leaves the entries read so far.
                    JSONObject json = new JSONObject(cached);
                    JSONArray fonts = json.getJSONArray("fontlist");
                    for (int i = 0; i < fonts.length(); i++) {
                        JSONObject obj = fonts.getJSONObject(i);
                        String image = obj.optString("picture");
                        String downUrl = obj.optString("downUrl");
                        String name = obj.optString("resourceName");
                        String resourceId = obj.optString("resourceId");
                        String property = obj.optString("property");
                        FontData fontData = new FontData(resourceId, name, downUrl, image, -1, property);
                        fontList.add(fontData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Saves the default fonts when none are stored. The old font button selection is then turned
     * into a font id, and the old keys are cleared so the migration runs once.
     */
    private void initFontSettings() {
        int button = Prefs.getInt(SPKey.READER_FONT_BUTTON, -1);
        String defaultText = Prefs.getString(SPKey.READER_FONT_BUTTON2, "系统默认");

        List<FontData> fonts = FontManager.loadFonts();
        if (fonts == null || fonts.size() == 0) {
            List<FontData> defaultFonts = NewFontFragment.buildDefaultFonts();
            FontManager.saveFonts(defaultFonts, null);
            fonts = new ArrayList<>();
            fonts.addAll(defaultFonts);
        }

        // migrate the old font selection to a font id
        if (button != -1) {
            if (button != 0 && !TextUtils.isEmpty(defaultText)) {
                String defaultId = null;
                for (FontData fd : fonts) {
                    if (defaultText.equals(fd.name)) {
                        defaultId = fd.id;
                        break;
                    }
                }
                if (TextUtils.isEmpty(defaultId)) {
                    defaultId = FontManager.DEFAULT_FONT_ID;
                }
                Prefs.putString(SPKey.READER_FONT_ID, defaultId);
            } else {
                Prefs.putString(SPKey.READER_FONT_ID, FontManager.DEFAULT_FONT_ID);
            }
        }
        Prefs.putInt(SPKey.READER_FONT_BUTTON, -1);
        Prefs.putString(SPKey.READER_FONT_BUTTON2, "");
    }

    public void onEventMainThread(ReloadBookEvent event) {
        // Only the start of a reload for this book marks a download as running.
        if (event.isStart()) {
            String myId = bookStringId;
            String targetId = event.bookId;
            if (!TextUtils.isEmpty(targetId) && targetId.equals(myId)) {
                isDownloading = true;
            }
        }
    }

    public void onEventMainThread(NoteMessageEvent event) {
        // Coupons are queued only after both the reader guide and the font tip have been
        // dismissed, only in the "reader_bottom_style1" style, and only for this book.
        if (!Prefs.getBoolean(SPKey.READER_GUIDE_UI, true) && !Prefs.getBoolean(SPKey.READER_FONT_TIP, true)) {
            IydLog.e("--pushCoupon0", "onEventMainThread" + isHasResume());
            if (!event.style.equals("reader_bottom_style1")) {
                IydLog.e("--pushCoupon1", "reader_bottom_style1");
            } else if (!TextUtils.isEmpty(bookStringId) && event.bookId.equals(bookStringId)) {
                mGiftCouponQueue.add(event);
            } else {
                IydLog.e("--pushCoupon2", "bookid");
            }
        }
    }

    /**
     * CouponShowTask runs two seconds later, after the views have been looked up in onCreate.
     */
    final void showCouponTimer() {
        mHandler.postDelayed(new CouponShowTask(this), 2000);
    }

    /**
     * The first coupon opens the guide fragment and clears its flag. Later coupons use the tip
     * view directly. Both are shifted by the footer offset.
     */
    public void showGiftCoupon(NoteMessageEvent event) {
        float dis = 0;
        try {
            dis = getFooterDis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle data = new Bundle();
        data.putString("msg", event.msg);
        data.putFloat("padding", dis);
        if (Prefs.getBoolean(SPKey.COUPON_GUIDE_UI, true)) {
            IydLog.e("--pushCoupon3", "COUPON_GUIDE_UI");
            Prefs.putBoolean(SPKey.COUPON_GUIDE_UI, false);
            addFragment(CouponGuideFragment.class.getName(), CouponGuideFragment.class, data, R.anim.abc_fade_in, R.anim.abc_fade_out);
        } else {
            IydLog.e("--pushCoupon4", "COUPON_GUIDE_UI");
            showCouponTipView((int) dis, event.msg);
        }
    }

    /**
     * The tip is moved right by 15 dp plus the offset. Each animation keeps its end state, and
     * listeners pass on the next animation so the steps run one after another.
     */
    private void showCouponTipView(int dis, String msg) {
        couponImgLayout.setVisibility(View.VISIBLE);

        couponTv.setVisibility(View.VISIBLE);

        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) couponImgLayout.getLayoutParams();
        param.leftMargin = DensityUtil.dip2px(IydReaderActivity.this, 15f) + dis;
        couponImgLayout.setLayoutParams(param);

        Animation couponAnimIn = AnimationUtils.loadAnimation(IydReaderActivity.this, R.anim.coupon_tip_img_bottom_in);
        Animation couponAnimOut = AnimationUtils.loadAnimation(IydReaderActivity.this, R.anim.coupon_tip_img_bottom_out);
        Animation couponOutAnimIn2 = AnimationUtils.loadAnimation(IydReaderActivity.this, R.anim.coupon_tip_img_tv_bottom_in);
        Animation couponOutAnimOut2 = AnimationUtils.loadAnimation(IydReaderActivity.this, R.anim.coupon_tip_img_tv_bottom_out);
        couponTv.setText(String.format(getString(R.string.str_reader_coupon_tv), msg));
        Animation couponAnimTvIn = AnimationUtils.loadAnimation(IydReaderActivity.this, R.anim.coupon_tip_bottom_in);
        Animation couponAnimTvOut = AnimationUtils.loadAnimation(IydReaderActivity.this, R.anim.coupon_tip_bottom_out);
        couponAnimTvIn.setFillAfter(true);
        couponAnimTvOut.setFillAfter(true);
        couponAnimIn.setFillAfter(true);
        couponAnimOut.setFillAfter(true);
        couponOutAnimIn2.setFillAfter(true);
        couponOutAnimOut2.setFillAfter(true);
        couponTv.startAnimation(couponAnimTvIn);
        couponImg1.startAnimation(couponAnimIn);
        couponAnimTvIn.setAnimationListener(new CouponTextAnimListener(this, couponAnimTvOut));
        couponAnimTvOut.setAnimationListener(new CouponHideListener(this));
        couponAnimIn.setAnimationListener(new CouponImg2AnimListener(this, couponOutAnimIn2));
        couponOutAnimIn2.setAnimationListener(new CouponLoopAnimListener(this, couponOutAnimOut2));
        couponOutAnimOut2.setAnimationListener(new CouponImg1AnimListener(this, couponAnimOut));

    }

    public void showCouponTip(Bundle data) {
        String msg = data.getString("msg");
        showCouponTipView((int) data.getFloat("padding"), msg);
    }

    /**
     * Example: density 2 gives a text size of 24. With a left margin of "0" the result is 4 + 33.6
     * + 57.6 = 95.2 px.
     */
    private float getFooterDis() {
        float de = readerView.getResources().getDisplayMetrics().density;
        int textSize = (int) (12.0f * de);
        final float dis = de * 2.0f
                + (Integer.parseInt(readerView.getProperties().getProperty("crengine.page.margin.left", "0")) + textSize * 0.7f * 2.0f)
                + textSize * 0.6f * 4.0f;
        Log.i("Qrs", "finalDis:" + dis);
        return dis;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Applies the stored background again after a configuration change, default 0.
        if (readerController != null) {
            int bgIndex = Prefs.getInt(SPKey.READER_BG_INDEX, 0);
            readerController.setBackground(bgIndex);
        }
    }
}
