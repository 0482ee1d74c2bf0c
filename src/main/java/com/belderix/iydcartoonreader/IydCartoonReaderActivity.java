/*
 * Displays a downloaded comic either as a swipeable pager or as a zoomable vertical list. Both
 * views read pageEntries, a flat list of [picture URL, chapter id] pairs built from the chapters
 * that CartoonFileParser reads from bookPath. A global page index into that list is the shared
 * coordinate: helper methods turn it into a chapter, a chapter index or a 1-based page within the
 * chapter, and the footer, bookmarks, key paging and catalog all use them. Purchases, downloads
 * and the catalog are requested by posting events on mEvent, and the onEventMainThread handlers
 * take the replies, usually rebuilding pages through reloadChapters. onCreate must run
 * parseIntent, initData, initView and bindListeners in that order, because each step reads what
 * the previous one set.
 */
package com.belderix.iydcartoonreader;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcartoonreader.adapter.CartoonListAdapter;
import com.belderix.iydcartoonreader.adapter.CartoonPagerAdapter;
import com.belderix.iydcartoonreader.fragment.BatchDownloadManageFragment;
import com.belderix.iydcartoonreader.fragment.CartoonCatalogFragment;
import com.belderix.iydcartoonreader.fragment.CartoonChapterListFragment;
import com.belderix.iydcartoonreader.fragment.CartoonJumpFragment;
import com.belderix.iydcartoonreader.fragment.CartoonLightFragment;
import com.belderix.iydcartoonreader.fragment.CartoonMenuFragment;
import com.belderix.iydcartoonreader.fragment.CartoonMenuMoreFragment;
import com.belderix.iydcartoonreader.fragment.CartoonMenuSettingFragment;
import com.belderix.iydcartoonreader.fragment.ContinueReadTipsFragment;
import com.belderix.iydcartoonreader.fragment.CouponGuideFragment;
import com.belderix.iydcartoonreader.utils.CartoonDownloader;
import com.belderix.iydcartoonreader.utils.CartoonDownloader.DownloadTask;
import com.belderix.iydcartoonreader.utils.CartoonFileParser;
import com.belderix.iydcartoonreader.utils.CartoonImageLoader;
import com.belderix.iydcartoonreader.utils.ChapterList;
import com.belderix.iydcartoonreader.utils.FileUtils;
import com.belderix.iydcartoonreader.utils.IydDownloadService;
import com.belderix.iydcartoonreader.view.BatteryView;
import com.belderix.iydcartoonreader.view.IydCartoonViewPager;
import com.belderix.iydcore.event.d.PlainEvent;
import com.belderix.iydcore.event.g.BookCheckEvent;
import com.belderix.iydcore.event.g.PayEvent;
import com.belderix.iydcore.event.bookstate.BookStateEvent;
import com.belderix.iydcore.event.download.BookTarget;
import com.belderix.iydcore.event.navigation2.DownloadCancelListener;
import com.belderix.iydcore.event.order.ChapterBuyEvent;
import com.belderix.iydcore.event.push.IydPushPopwindow;
import com.belderix.iydcore.event.push.PushMessageEvent;
import com.belderix.iydcore.event.reader.BookCacheEvent;
import com.belderix.iydcore.event.reader.BookmarkPositionEvent;
import com.belderix.iydcore.event.reader.DelBookmarkEvent;
import com.belderix.iydcore.event.reader.EmptyPayloadEvent;
import com.belderix.iydcore.event.reader.IdEvent;
import com.belderix.iydcore.event.reader.ImportFileEvent;
import com.belderix.iydcore.event.reader.LoadResultEvent;
import com.belderix.iydcore.event.reader.NoteData;
import com.belderix.iydcore.event.reader.NoteMessageEvent;
import com.belderix.iydcore.event.reader.ReadStatusEvent;
import com.belderix.iydcore.event.share.OpenBookCommentEvent;
import com.belderix.iydcore.event.share.ShareBookEvent;
import com.belderix.iydcore.event.skin.BackgroundAlphaEvent;
import com.belderix.iydcore.pop.BookBagDialog;
import com.belderix.iydcore.pop.IydConfirmDialog;
import com.belderix.iydcore.pop.IydConfirmPop;
import com.belderix.iydcore.utils.BookFilePathUtils;
import com.belderix.iydcore.utils.BookUtils;
import com.belderix.iydtools.ReadTimeStat;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.aliyunos.NetTypeUtils;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.control.ZoomListView;
import com.belderix.iydtools.app.IydBaseActivity.FinishActivityEvent;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.DensityUtil;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.Set;
import java.util.TimeZone;

public class IydCartoonReaderActivity extends IydBaseActivity {
    private String bookId;
    private String bookName;
    private String startPos;
    private String chapterId;
    /**
     * Decides in loadCatalog whether a missing local catalog is fetched: only origins where
     * BookUtils.isZeroValue or isFourValue holds post a fetch request.
     */
    private int bookOrigin;
    private BroadcastReceiver batteryReceiver;
    private BroadcastReceiver timeReceiver;
    private BroadcastReceiver networkReceiver;
    /**
     * Folder path of the book from the intent; the parser, the image loader and the catalog file
     * all resolve against it, and an empty value makes loadCatalog do nothing.
     */
    private String bookPath;
    private IydBaseApplication mIydApp;
    private PowerManager.WakeLock wakeLock;
    /**
     * Screen-off timeout in milliseconds, read from system settings in onResume and written back
     * when the light type is 0 or unknown, and on pause before M.
     */
    private int systemLightTime;
    private FrameLayout pageFrame;
    private FrameLayout footerFrame;
    /**
     * Keep-screen-on choice from READER_MORE_LIGHT: 0 uses the system timeout, 1 two minutes, 2
     * five minutes, 3 one hour, or a wake lock on M and later; see wakeLockResume.
     */
    private int mLightTimerType;
    /**
     * Taken from the intent's bookPay extra; while false, the Back key posts a PayEvent instead of
     * leaving.
     */
    private boolean isBookPay = true;
    private RelativeLayout bottomBar;
    /**
     * Epoch milliseconds when reading resumed; onPause reports the elapsed time and resets it to
     * 0.
     */
    private long startReadTime;
    /**
     * True until the first chapter-read event is tracked, so only that first event carries the
     * flag.
     */
    private boolean firstTrack = true;
    private boolean firstLoad = true;
    private TextView titleText, pageText;
    TextView timeText;
    private ImageView netIcon;
    BatteryView batteryView;
    private View cartoonLayout, footerLayout;
    private BookBagDialog bagTipDialog;
    /**
     * Chapter of the page last shown in the footer; updateChapterTitle does its per-chapter work
     * only when this changes.
     */
    CartoonChapter currentChapter;
    private int readStatus = 1;
    /**
     * Chapter ids covered by the monthly package, replaced on each successful ReadStatusEvent for
     * this book.
     */
    private Set<String> bagChapterIds = new HashSet<String>();

    Long mId;
    /**
     * True shows the scrolling list and hides the pager, false the reverse; read from
     * CARTOON_READ_MODE_CLICK and forced false below Ice Cream Sandwich.
     */
    boolean landscape;
    List<String> pageIds = new ArrayList<String>();
    /**
     * One entry per page in reading order: element 0 is the picture URL, or "loading" for the
     * extra list-mode page, and element 1 is the chapter id. The index of an entry is the global
     * page position used everywhere else.
     */
    List<String[]> pageEntries = new ArrayList<String[]>();
    public boolean wifiOn;

    IydCartoonViewPager viewPager;
    CartoonPagerAdapter pagerAdapter;
    ZoomListView listView;
    CartoonListAdapter listAdapter;
    /**
     * Display height in pixels; the volume keys scroll the list by half of it.
     */
    int mHeight;
    public CartoonFileParser fileParser;
    CartoonImageLoader imageLoader;
    ChapterList chapterList;
    List<CartoonChapter> chapters;
    private boolean keepOpen = true;
    WindowManager windowManager;
    /**
     * Global page index; getCurrentPosition returns it in list mode, while the pager keeps its own
     * current item.
     */
    int currentPosition;
    /**
     * Lets the D-pad handler move focus to the catalog's close button only once; resetCatalogFocus
     * re-arms it.
     */
    boolean catalogFocusFree = true;
    float swipeOffset;
    boolean isFlinging;
    /**
     * Coupon messages for this book waiting to be shown, filled by the NoteMessageEvent handler.
     */
    Queue<NoteMessageEvent> mGiftCouponQueue = new LinkedList<NoteMessageEvent>();
    ImageView couponImg1, couponImg2;
    RelativeLayout couponImgLayout;
    TextView couponTv;
    /**
     * Tasks for chapters whose downloads are unfinished, rebuilt by hasPendingDownloads whenever
     * the saved download info is not empty.
     */
    List<DownloadTask> pendingTasks;
    IydConfirmDialog confirmDialog;
    ConnectivityManager connectivityManager;
    NetworkInfo networkInfo;
    /**
     * While true, moving to a mobile network shows the continue-reading tip; wifi sets it true
     * again.
     */
    public boolean continueTipAllowed = true;
    /**
     * When true, a chapter change still updates currentChapter but skips the bag check, preload,
     * tracking and footer text.
     */
    public boolean chapterSyncPaused = false;
    CartoonChapter lastChapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mGiftCouponQueue.clear();
        setReader(true);
        super.onCreate(savedInstanceState);
        keepOpen = true;
        setContentView(R.layout.cartoon_reader_main);
        mIydApp = (IydBaseApplication) getApplication();
        Intent intent = getIntent();
        // Intent extras must be read before initData, since the parser and image loader are built
        // from bookPath and the page list depends on landscape.
        if (intent != null) {
            parseIntent(intent);
        }
        backgroundAlpha(0);
        initData();
        // With no pages there is nothing to show, so the else branch toasts and finishes without
        // views, listeners or receivers; onDestroy null-checks the receivers for this case.
        if (this.pageEntries != null && this.pageEntries.size() != 0) {
            initView();
            bindListeners();
            loadCatalog();
            initCurrentModeLight();

            // These receivers keep the footer's battery, minute clock and network state current;
            // they are registered only on this path and unregistered in onDestroy.
            batteryReceiver = new BatteryReceiver(this);
            registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            // 时间改变广播
            timeReceiver = new TimeReceiver(this);
            registerReceiver(timeReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
            networkReceiver = new NetworkReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(networkReceiver, filter);

            setScreenState();

            try {
                // API levels 8 and 14 are Froyo and Ice Cream Sandwich; a buttonBrightness of 0
                // sets the hardware key backlight to its lowest value while reading.
                final int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                if (currentapiVersion >= 8) {
                    getWindow().getAttributes().buttonBrightness = 0x00000000;
                }
                if (currentapiVersion >= 14) {
                    IydLog.d("IydCartoonReaderActivity" + ViewConfiguration.get(this).hasPermanentMenuKey());
                    if (ViewConfiguration.get(this).hasPermanentMenuKey()) {// 按键中带菜单键
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // ChapterLoadRunnable runs 1 second after creation; the coupon views are looked up
            // before showCouponTimer, whose runnable runs 2 seconds later.
            scheduleInitialLoad();
            couponImg1 = (ImageView) findViewById(R.id.coupon_tip_imgview1);
            couponImg2 = (ImageView) findViewById(R.id.coupon_tip_imgview2);
            couponImgLayout = (RelativeLayout) findViewById(R.id.coupon_tip_layout);
            couponTv = (TextView) findViewById(R.id.coupon_tip_tv);
            showCouponTimer();// 轮询-计时器
        } else {
            ToastUtil.showShortToast(getApp(), "目录出错退出");
            finish();
        }
    }

    /**
     * Builds everything derived from bookPath: image loader, parser, chapter list and flat page
     * list. It also resets readStatus to 1 and recreates the bag dialog, so a second call from
     * onNewIntent starts from the unknown package state.
     */
    private void initData() {
        imageLoader = new CartoonImageLoader(this, bookPath);
        this.fileParser = new CartoonFileParser(bookPath);
        chapters = fileParser.getChapters();
        // buildPageEntries reads chapters, so chapters must be assigned first.
        pageEntries = buildPageEntries();
        readStatus = 1;
        bagTipDialog = new BookBagDialog(IydCartoonReaderActivity.this);
        bagTipDialog.setBookId(bookId);
    }

    private void parseIntent(Intent intent) {
        // Absent extras leave the fields unchanged when the bundle is null; with a bundle, a
        // missing bookId gives 0 and a missing bookPay gives false, which marks the book unpaid.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            mId = bundle.getLong("bookId");
            startPos = bundle.getString("startPos");
            chapterId = bundle.getString("chapterId");
            bookName = bundle.getString("bookName");
            bookId = bundle.getString("bookStringId");
            bookPath = bundle.getString("bookPath");
            bookOrigin = bundle.getInt("bookOrigin");
            isBookPay = bundle.getBoolean("bookPay");
        }
        // The view mode is read from preferences whether or not the intent carried extras.
        landscape = Prefs.getBoolean(SPKey.CARTOON_READ_MODE_CLICK, true);
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            landscape = false;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            parseIntent(intent);
        }
        // 加载参数
        initData();
        // initData replaced the page list contents and the image loader, so new adapters are made;
        // the pager's page-change listener and the list listeners stay on the views, but the page
        // listener belongs to the pager adapter and has to be set again.
        pagerAdapter = new CartoonPagerAdapter(this, this.pageEntries, this.imageLoader);
        pagerAdapter.setPageListener(new CartoonMenuListener(this));
        listAdapter = new CartoonListAdapter(this, this.pageEntries, this.imageLoader);
        viewPager.setAdapter(this.pagerAdapter);
        listView.setAdapter(this.listAdapter);
        loadCatalog();
        // 设置位置
        restorePosition();
        // 关闭详情
        popCatalogFragment();
    }

    /**
     * Moves both views to the start page of the new intent and schedules the cache load for that
     * page's chapter. Example: with chapters of 3 and 5 pages, no startPos and the second
     * chapter's id, the position is 3.
     */
    private void restorePosition() {
        if (!TextUtils.isEmpty(this.startPos)) {
            int position = resolvePosition(this.startPos);
            setViewMode(this.landscape, position);
        } else {
            setViewMode(this.landscape, 0);
        }
        int cur = resolvePosition(this.startPos);
        this.currentPosition = cur;
        this.viewPager.setCurrentItem(cur, false);
        // Same list selection as in initView: the list uses the pager's page index.
        if (cur == 0) {
            this.listView.setSelection(cur);
        } else {
            this.listView.setSelection(cur);
        }
        scheduleChapterLoad(getChapterAtPage(this.currentPosition));
    }

    /**
     * Finds the views, applies the saved view mode, builds both adapters over the same pageEntries
     * and restores the start page. Night mode (READER_DAY_NIGHT not 0) keeps the dimming overlay
     * pageFrame visible at alpha 178 of 255, about 70%.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void initView() {
        int mode = Prefs.getInt(SPKey.READER_DAY_NIGHT, 0);
        viewPager = (IydCartoonViewPager) findViewById(R.id.iyd_view_pager);
        listView = (ZoomListView) findViewById(R.id.iyd_list_view);
        if (!TextUtils.isEmpty(startPos)) {
            int cur = resolvePosition(this.startPos);
            setViewMode(landscape, cur);
        } else {
            setViewMode(landscape, 0);
        }
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Pixel height of the default display, used for half-screen volume scrolling.
        mHeight = windowManager.getDefaultDisplay().getHeight();

        cartoonLayout = findViewById(R.id.cartoon_layout);
        pageFrame = (FrameLayout) findViewById(R.id.iyd_framelayout);
        titleText = (TextView) findViewById(R.id.fotter_title);
        pageText = (TextView) findViewById(R.id.fotter_page);
        netIcon = (ImageView) findViewById(R.id.footer_net);
        timeText = (TextView) findViewById(R.id.fotter_time);
        batteryView = (BatteryView) findViewById(R.id.fotter_battery_view);
        footerLayout = findViewById(R.id.footer_layout);
        bottomBar = (RelativeLayout) findViewById(R.id.iyd_fotter);
        footerFrame = (FrameLayout) findViewById(R.id.footer_framelayout);
        // Alpha 229 of 255 makes the footer background about 90% opaque, and the footer text uses
        // white at alpha 76, about 30%.
        footerFrame.getBackground().setAlpha(229);
        pageText.setTextColor(Color.argb(76, 255, 255, 255));
        timeText.setTextColor(Color.argb(76, 255, 255, 255));
        titleText.setTextColor(Color.argb(76, 255, 255, 255));
        // Keeps 3 pages on each side of the current one alive in the pager.
        viewPager.setOffscreenPageLimit(3);
        listView.setSelected(true);
        // Starts as true and is corrected by refreshNetwork below.
        wifiOn = true;
        pagerAdapter = new CartoonPagerAdapter(this, this.pageEntries, this.imageLoader);
        listAdapter = new CartoonListAdapter(this, this.pageEntries, this.imageLoader);
        viewPager.setAdapter(this.pagerAdapter);
        listView.setAdapter(this.listAdapter);
        int cur = resolvePosition(this.startPos);
        this.currentPosition = cur;
        // 恢复viewpager的前一个位置
        try {
            viewPager.setCurrentItem(cur, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The list selects the same page index as the pager.
        if (cur == 0) {
            this.listView.setSelection(cur);
        } else {
            this.listView.setSelection(cur);
        }
        if (mode == 0) {
            pageFrame.setVisibility(View.GONE);
        } else {
            pageFrame.getBackground().setAlpha(178);
        }
        // The footer is shown unless the CARTOON_READER_LAYOUT_FOOTER preference is false.
        updateFooter(Prefs.getBoolean(SPKey.CARTOON_READER_LAYOUT_FOOTER, true), getCurrentPosition());
        if (NetworkUtils.isMobileNetwork(this)) {
            refreshNetwork();
        } else {
            refreshNetwork();
        }
        scheduleChapterLoad(this.getChapterAtPage(this.currentPosition));
    }

    /**
     * Start page rules: an empty startPos goes to the chapter's start page. A startPos that fails
     * to parse, or is outside pageEntries, becomes 0. If the page found belongs to another chapter
     * than chapterId, the chapter's start page wins. The chapter's start page is one past
     * getChapterStartPage, so the result is never below 0.
     */
    private int resolvePosition(String startPos) {
        int cur = 0;
        if (TextUtils.isEmpty(startPos)) {
            // Example: chapters of 3 and 5 pages with the second chapter's id: getChapterStartPage
            // gives 2, so the start is 3; an unknown or null chapterId gives -1 + 1 = 0.
            cur = getChapterStartPage(chapterId) + 1;
        } else {
            try {
                // A non-numeric startPos leaves cur at 0.
                cur = Integer.parseInt(startPos);
            } catch (NumberFormatException e) {
            }
            if (cur < 0 || cur >= pageEntries.size())
                cur = 0;
            CartoonChapter chapter = getChapterAtPage(cur);
            // Example: startPos "1" with the second chapter's id from above: page 1 lies in the
            // first chapter, so cur becomes 3.
            if (chapter != null && !chapter.chapterId.equals(chapterId)) {
                cur = getChapterStartPage(chapterId) + 1;
            }
        }
        return cur;
    }

    /**
     * Runs ChapterCacheRunnable for the chapter 800 ms later on mHandler; a null chapter is passed
     * on as is.
     */
    final void scheduleChapterLoad(CartoonChapter chapter) {
        this.mHandler.postDelayed(new ChapterCacheRunnable(this, chapter), 800);
    }

    /**
     * Adds the continue-reading tip over the cartoon layout only when no fragment with its tag
     * exists, so repeated network changes do not stack it. It goes on the back stack, so Back
     * removes it; commitAllowingStateLoss lets it commit after state is saved, and any throwable
     * is swallowed.
     */
    public void showContinueReadTips() {
        FragmentManager manager = this.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(ContinueReadTipsFragment.class.getName());
        if (fragment == null) {
            FragmentTransaction transaction = manager.beginTransaction();
            fragment = new ContinueReadTipsFragment();
            transaction.add(R.id.cartoon_layout, fragment, ContinueReadTipsFragment.class.getName());
            transaction.addToBackStack(ContinueReadTipsFragment.class.getName());
            try {
                transaction.commitAllowingStateLoss();
            } catch (Throwable e) {
            }
        } else {
            return;
        }
    }

    /**
     * 方向键按下时，让当前弹出的fragment获取焦点
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (ChannelUtils.isAnJianVipEnabled(this)) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
                    || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Only while some fragment is on the back stack: if neither tip button has focus,
                // Up or Left focuses Cancel and Down or Right focuses the confirm button. The
                // chapter list has its layout focused, and the catalog's close button is focused
                // once per catalogFocusFree arming. The event then goes on to normal dispatch.
                if (this.getSupportFragmentManager().getBackStackEntryCount() != 0) {
                    FragmentManager manager = getSupportFragmentManager();
                    Fragment fragment1 = manager.findFragmentByTag(ContinueReadTipsFragment.class.getName());
                    ContinueReadTipsFragment continueReadTipsFragment = null;
                    if (fragment1 instanceof ContinueReadTipsFragment) {
                        continueReadTipsFragment = (ContinueReadTipsFragment) fragment1;
                    }
                    if (continueReadTipsFragment != null) {
                        IydLog.i("dev_user", "continueReadTipsFragment");
                        if ((continueReadTipsFragment.getSureButton() == null || !continueReadTipsFragment.getSureButton().hasFocus())
                                && (continueReadTipsFragment.getCancelButton() == null || !continueReadTipsFragment.getCancelButton().hasFocus())) {
                            IydLog.i("KeyBoard", "确定键获得焦点");
                            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                                continueReadTipsFragment.getCancelButton().requestFocus();
                            } else {
                                continueReadTipsFragment.getSureButton().requestFocus();
                            }
                        }
                    }
                    Fragment fragment = manager.findFragmentByTag(CartoonChapterListFragment.class.getName());
                    CartoonChapterListFragment cartoonChapterListFragment = null;
                    if (fragment instanceof CartoonChapterListFragment) {
                        cartoonChapterListFragment = (CartoonChapterListFragment) fragment;
                        IydLog.i("dev_user", "CartoonChapterListFragment111");
                    }
                    if (cartoonChapterListFragment != null) {
                        IydLog.i("dev_user", "CartoonChapterListFragment222");
                        cartoonChapterListFragment.onResume();
                        cartoonChapterListFragment.getCatalogLayout().requestFocus();
                    }
                    Fragment fragment2 = manager.findFragmentByTag(CartoonCatalogFragment.class.getName());
                    CartoonCatalogFragment cartoonCatalogFragment = null;
                    if (fragment2 instanceof CartoonCatalogFragment) {
                        cartoonCatalogFragment = (CartoonCatalogFragment) fragment2;
                    }
                    if (cartoonCatalogFragment != null && catalogFocusFree) {
                        cartoonCatalogFragment.getCloseButton().requestFocus();
                        catalogFocusFree = false;
                        IydLog.i("dev_user", "CartoonChapterListFragment3333");
                        cartoonCatalogFragment.getCloseButton().setNextFocusForwardId(R.id.catalog_layout);
                    }
                    return super.dispatchKeyEvent(event);
                }
                // With the back stack empty and no network, D-pad keys call listAdapter.release
                // before normal dispatch.
                if (!NetworkUtils.isNetworkAvailable(this.mIydApp)) {
                    listAdapter.release();
                }

            }
        }

        return super.dispatchKeyEvent(event);
    }

    public void resetCatalogFocus() {
        catalogFocusFree = true;
    }

    /**
     * Shows one view and hides the other, moving the visible one to currentPos; the pager call
     * animates. Exceptions, such as views not yet found, are caught and printed.
     */
    public void setViewMode(boolean mode, int currentPos) {
        try {
            this.landscape = mode;
            if (landscape) {
                listView.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.GONE);
                listView.setSelection(currentPos);
            } else {
                listView.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(currentPos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Long getId() {
        return mId;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return this.bookName;
    }

    public List<CartoonChapter> getChapters() {
        return chapters;
    }

    public int getBookOrigin() {
        return this.bookOrigin;
    }

    public boolean isBookPay() {
        return isBookPay;
    }

    /**
     * Must follow initView, which creates the views and adapters. onNewIntent sets only the pager
     * adapter's listener again, because it replaces that adapter.
     */
    public void bindListeners() {
        viewPager.addOnPageChangeListener(new CartoonPageChangeListener(this));
        pagerAdapter.setPageListener(new CartoonMenuListener(this));
        listView.setZoomClickListener(new CartoonZoomClickListener(this));
        listView.setOnScrollListener(new CartoonScrollListener(this));
    }

    /**
     * Clears and refills the same pageEntries list and returns it, one entry per picture of each
     * chapter in order. In list mode with at least one chapter, a final "loading" entry carrying
     * the last chapter's id is appended. Example: chapters A with 2 pictures and B with 1, in list
     * mode, give [a1,A], [a2,A], [b1,B], ["loading",B]. That extra entry lies past the last
     * chapter's pages, so the page-to-chapter helpers give -1 or null for it.
     */
    public List<String[]> buildPageEntries() {
        pageEntries.clear();
        int n = chapters.size();
        for (int i = 0; i < n; i++) {
            CartoonChapter chapter = chapters.get(i);
            List<String> pics = chapter.getPicUrls();
            int p = pics.size();
            for (int j = 0; j < p; j++) {
                String[] entry = new String[] { pics.get(j), chapter.chapterId };
                pageEntries.add(entry);
            }
        }
        if (landscape && n > 0) {// 漫画多加一页，加载后续章节提示
            String[] entry = new String[] { "loading", chapters.get(n - 1).chapterId };
            pageEntries.add(entry);
        }
        return pageEntries;
    }

    /**
     * Without a network only a toast is shown. Otherwise a loading dialog is shown on the UI
     * thread, and a ChapterBuyEvent naming this class and PlainEvent is posted, flagged with
     * whether the chapter is the last one, forced separate packs and a position tag ending in
     * "_doEndPage".
     */
    public void requestBuyChapter(String chapterId) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            this.runOnUiThread(new LoadingDialogRunnable(this));
            String clsName = IydCartoonReaderActivity.class.getName();
            String eventName = PlainEvent.class.getName();
            ChapterBuyEvent chapterBuyEvent = new ChapterBuyEvent(bookId, chapterId, false, clsName, eventName, isLastChapter(chapterId));
            chapterBuyEvent.setPosition(IydCartoonReaderActivity.class.getSimpleName() + "_doEndPage");
            chapterBuyEvent.isForceSeparatePacks = true;
            mEvent.post(chapterBuyEvent);
        } else {
            ToastUtil.showShortToast(getApplication(), getResources().getString(R.string.no_network));
        }
    }

    /**
     * Returns the global index of the page just before the chapter's first page: -1 for the first
     * chapter, for an unknown id or when chapters is null, so callers add 1. Example: sizes 3 and
     * 5, second chapter: page starts at -1, adds 3 and returns 2.
     */
    public int getChapterStartPage(String chapterId) {
        if (chapters != null) {
            int n = chapters.size();
            int page = -1;
            for (int i = 0; i < n; i++) {
                CartoonChapter chapter = chapters.get(i);
                if (chapter.chapterId.equals(chapterId)) {
                    return page;
                }
                page += chapter.getPicUrls().size();
            }
        }
        return -1;
    }

    /**
     * Walks the chapters keeping end as the index of each chapter's last page, and returns the
     * first chapter whose end reaches position. Example: sizes 3 and 5, position 4: end 2 is below
     * 4, then end 7 reaches it, so 1. Positions past the last page, including the list-mode
     * "loading" entry, give -1; negative positions give 0 when the first chapter has pictures.
     */
    public int getChapterIndexOfPage(int position) {
        if (chapters != null) {
            int n = chapters.size();
            int end = -1;
            for (int i = 0; i < n; i++) {
                CartoonChapter chapter = chapters.get(i);
                end += chapter.getPicUrls().size();
                if (end >= position) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Converts a global position to a 1-based page within its chapter by subtracting the pages of
     * earlier chapters. Example: sizes 3 and 5, position 4 gives 4 - 3 + 1 = 2. A position with no
     * chapter, or a result below 1, gives 1.
     */
    public int getPageInChapter(int position) {
        int pos = 1;
        int index = getChapterIndexOfPage(position);
        if (index != -1) {
            int start = 0;
            for (int i = 0; i < index; i++) {
                CartoonChapter chapter = chapters.get(i);
                start += chapter.getPicUrls().size();
            }
            pos = position - start + 1;
            if (pos <= 0) {
                pos = 1;
            }
        }
        return pos;
    }

    /**
     * Same walk as getChapterIndexOfPage, but returns the chapter, or null when chapters is null
     * or the position is past the last page.
     */
    public CartoonChapter getChapterAtPage(int position) {
        if (chapters != null) {
            int n = chapters.size();
            int start = -1;
            for (int i = 0; i < n; i++) {
                CartoonChapter chapter = chapters.get(i);
                start += chapter.getPicUrls().size();
                if (start >= position) {
                    return chapter;
                }
            }
        }
        return null;
    }

    /**
     * pageInChapter is 0-based. Example: sizes 3 and 5, second chapter, page 1 gives 3 + 1 = 4. If
     * the chapter is not found or the page is not below its picture count, currentPosition stays
     * -1, which setCurrentPage ignores, so the view does not move.
     */
    public void goToChapter(String chapterId, int pageInChapter) {
        currentPosition = -1;
        if (chapters != null) {
            int n = chapters.size();
            int start = 0;
            for (int i = 0; i < n; i++) {
                CartoonChapter chapter = chapters.get(i);
                if (chapter.chapterId.equals(chapterId)) {
                    if (pageInChapter < chapter.getPicUrls().size()) {
                        currentPosition = start + pageInChapter;
                    }
                    break;
                }
                start += chapter.getPicUrls().size();
            }
        }
        this.setCurrentPage(currentPosition);
    }

    /**
     * Compares against the parser's last chapter; false when the parser has no chapters.
     */
    public boolean isLastChapter(String cid) {
        int m = fileParser.getChapters().size();
        if (m > 0) {
            return fileParser.getChapters().get(m - 1).chapterId.equals(cid);
        }
        return false;
    }

    /**
     * 夜间模式
     * 
     * @param open
     *            1为夜间模式
     */
    public void setNightMode(int open) {
        Prefs.putInt(SPKey.READER_DAY_NIGHT, open);
        // Any value other than 1 counts as day and hides the overlay; brightness and background
        // alpha for the new mode are applied afterwards.
        if (open == 1) {
            pageFrame.setVisibility(View.VISIBLE);
            pageFrame.getBackground().setAlpha(178);
        } else {
            pageFrame.setVisibility(View.GONE);
        }
        initCurrentModeLight();
    }

    /**
     * Ignores -1 and positions at or past the end of pageEntries. In pager mode it jumps without
     * animation and updates the footer title itself; in list mode it only selects the row. If
     * neither view is visible, currentPosition is still stored.
     */
    public void setCurrentPage(int pos) {
        if (pos != -1 && pos < pageEntries.size()) {
            currentPosition = pos;
            if (viewPager.getVisibility() == View.VISIBLE) {
                viewPager.setCurrentItem(currentPosition, false);
                updateChapterTitle(pos);
            } else if (listView.getVisibility() == View.VISIBLE) {
                if (currentPosition >= pageEntries.size()) {
                    currentPosition = pageEntries.size() - 1;
                }
                listView.setSelection(currentPosition);
            }
        }
    }

    /**
     * Returns the stored currentPosition in list mode, otherwise the pager's own current item.
     */
    public int getCurrentPosition() {
        if (viewPager.getVisibility() == View.GONE && listView.getVisibility() == View.VISIBLE) {
            return currentPosition;
        }
        return viewPager.getCurrentItem();
    }

    /**
     * Passes the book's identity and the chapter of currentPosition to the catalog panel; the
     * chapter id is empty when that position has no chapter, such as the list-mode "loading"
     * entry.
     */
    public void openCatalog() {
        Bundle readerData = new Bundle();
        readerData.putLong("bookId", mId);
        readerData.putString("bookStringId", this.bookId);
        readerData.putString("bookName", bookName);
        readerData.putString("bookPath", bookPath);
        CartoonChapter chapter = this.getChapterAtPage(currentPosition);
        readerData.putString("chapterId", chapter != null ? chapter.getChapterId() : "");
        addFragment(CartoonCatalogFragment.class.getName(), CartoonCatalogFragment.class, readerData, R.anim.anim_in_left, R.anim.anim_out_left);
    }

    /**
     * type reaches the panel as SHOWTAB; the LoadResultEvent handler opens it with 1.
     */
    public void openBatchDownload(int type) {
        Bundle readerData = new Bundle();
        readerData.putLong("bookId", mId);
        readerData.putString("bookStringId", this.bookId);
        readerData.putString("bookName", bookName);
        readerData.putInt("SHOWTAB", type);
        readerData.putString("bookPath", bookPath);
        addFragment(BatchDownloadManageFragment.class.getName(), BatchDownloadManageFragment.class, readerData, R.anim.anim_in_left, R.anim.anim_out_left);
    }

    /**
     * Passes the current 1-based page within its chapter as pageNum.
     */
    public void openJump() {
        Bundle readerData = new Bundle();
        int position = getCurrentPosition();
        int num = this.getPageInChapter(position);
        readerData.putInt("pageNum", num);
        addFragment(CartoonJumpFragment.class.getName(), CartoonJumpFragment.class, readerData, R.anim.anim_in_bottom, R.anim.anim_out_bottom);
    }

    public void openLight() {
        addFragment(CartoonLightFragment.class.getName(), CartoonLightFragment.class, null, R.anim.anim_in_bottom, R.anim.anim_out_bottom);
    }

    public void openMenuSetting() {
        addFragment(CartoonMenuSettingFragment.class.getName(), CartoonMenuSettingFragment.class, null, R.anim.anim_in_right, R.anim.anim_out_right);

    }

    public void openMenuMore() {
        addFragment(CartoonMenuMoreFragment.class.getName(), CartoonMenuMoreFragment.class, null, R.anim.anim_in_bottom, R.anim.anim_out_bottom);
    }

    public void openBookComment() {
        OpenBookCommentEvent event = new OpenBookCommentEvent(IydCartoonReaderActivity.class, mId);
        mEvent.post(event);
    }

    public void gotoShare(){
        ShareBookEvent event = new ShareBookEvent(IydCartoonReaderActivity.class, mId);
        mEvent.post(event);
    }


    /**
     * Callers pass the fragment's class name as tag, which the key and event handlers use to find
     * open panels; the flag and both animations go to showIydFragment.
     */
    public void addFragment(String tag, Class<? extends Fragment> cls, Bundle args, int anim0, int anim1) {
        showIydFragment(cls, tag, true, args, anim0, anim1);
    }

    public void addBookMark() {
        recordBookmark(1);
    }

    /**
     * Posts a NoteData for the top page of the visible view: the first visible row in list mode,
     * or the pager's item. kind 1 is a user bookmark, confirmed by the NoteData handler; onPause
     * passes 0 to save the reading position, which that handler ignores. Nothing is posted when
     * the page has no chapter.
     */
    private void recordBookmark(int kind) {
        if (this.pageEntries == null || this.pageEntries.size() == 0) {
            return;
        }
        int pos = landscape ? listView.getFirstVisiblePosition() : viewPager.getCurrentItem();
        int chapterIndex = getChapterIndexOfPage(pos);
        if (chapters != null && chapterIndex >= 0 && chapters.size() > chapterIndex) {
            String chapterName = chapters.get(chapterIndex).getChapterName();
            String chapterId = chapters.get(chapterIndex).getChapterId();
            NoteData noteData = new NoteData(mId, chapterId, chapterName, String.valueOf(pos), null,
                    kind, bookId);
            mEvent.post(noteData);
        }
    }

    /**
     * Reacts only to kind 1: on success it toasts and posts a BookmarkPositionEvent; on failure it
     * shows the event's error or a default message.
     */
    public void onEventMainThread(NoteData event) {
        if (event.kind == 1) {
            if (event.isSuccess()) {
                ToastUtil.showShortToast(mIydApp, this.getString(R.string.str_cartoon_add_mark_success));
                mEvent.post(new BookmarkPositionEvent(IydCartoonReaderActivity.class,
                        mId, (byte) 1));
            } else if (event.isFailed()) {
                String error = event.error;
                if (TextUtils.isEmpty(error)) {
                    error = this.getString(R.string.str_cartoon_add_mark_failure);
                }
                ToastUtil.showShortToast(mIydApp, error);
            }
        }
    }

    /**
     * Posts a DelBookmarkEvent for the top page and shows the success toast at once, without
     * waiting for a reply.
     */
    public void delCurrentPageBookMark() {
        if (this.pageEntries == null || this.pageEntries.size() == 0) {
            return;
        }
        int pos = landscape ? listView.getFirstVisiblePosition() : viewPager.getCurrentItem();
        int chapterIndex = getChapterIndexOfPage(pos);
        if (chapters != null && chapterIndex >= 0 && chapters.size() > chapterIndex) {
            String chapterId = chapters.get(chapterIndex).getChapterId();
            DelBookmarkEvent event = new DelBookmarkEvent(
                    1, mId,
                    chapterId, String.valueOf(pos));
            mEvent.post(event);
            ToastUtil.showShortToast(mIydApp, getString(R.string.str_cartoon_del_mark_success));
        }
    }

    /**
     * When the page has no chapter, chapterIndex is -1 and chapters.get throws inside the try, so
     * the error is printed and nothing is posted.
     */
    public void sendBookmarkPosition() {
        if (this.pageEntries == null || this.pageEntries.size() == 0) {
            return;
        }
        int pos = landscape ? listView.getFirstVisiblePosition() : viewPager.getCurrentItem();
        int chapterIndex = getChapterIndexOfPage(pos);
        if (chapters != null && chapters.size() > chapterIndex) {
            try {
                BookmarkPositionEvent event = new BookmarkPositionEvent(IydCartoonReaderActivity.class,
                        mId, chapters.get(chapterIndex).getChapterId(), String.valueOf(pos),
                        (byte) 1);
                mEvent.post(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Volume keys page the book only when FileUtils.getMoreVolumeSetting() is 0; they are then
     * consumed even while the activity is not resumed, so the system volume does not change. Menu
     * toggles the menu panel, or the catalog when isAnJianChannel holds, only while no other panel
     * is open. Back may turn into a purchase prompt for unpaid books.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (FileUtils.getMoreVolumeSetting() == 0) {
                if (isHasResume()) {
                    if (landscape) {
                        // In list mode, Up scrolls back half a screen over 680 ms and shows the
                        // first-chapter toast when the top child's edge is exactly 0; before Froyo
                        // it steps currentPosition back one row.
                        if (listView != null && (listView.getFirstVisiblePosition() > 0 || listView.getChildAt(0).getTop() <= 0)) {
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
                                listView.smoothScrollBy(-mHeight / 2, 680);
                                if (listView.getChildAt(0).getTop() == 0) {
                                    ToastUtil.showShortToast(mIydApp, getResources().getString(R.string.str_cartoon_first_chapter));
                                }
                            } else {
                                currentPosition--;
                                listView.setSelection(currentPosition);
                            }
                        }
                    } else {
                        // At page 0, cur is -1, which setCurrentPage ignores.
                        int cur = viewPager.getCurrentItem() - 1;
                        setCurrentPage(cur);
                    }
                }
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (FileUtils.getMoreVolumeSetting() == 0) {
                if (isHasResume()) {
                    if (landscape) {
                        if (listView.getFirstVisiblePosition() < listAdapter.getCount()) {
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
                                listView.smoothScrollBy(mHeight / 2, 680);
                            } else {
                                currentPosition++;
                                listView.setSelection(currentPosition);
                            }
                        }
                    } else {
                        // In pager mode, Down goes to the next page, animated unless the pager
                        // adapter reports list mode; past the last page it calls requestBuyChapter
                        // with the last chapter's id.
                        int position = viewPager.getCurrentItem() + 1;
                        if (position < pagerAdapter.getCount()) {
                            viewPager.setCurrentItem(position, !pagerAdapter.getLandscape() ? true : false);
                        } else {
                            this.requestBuyChapter(chapters.get(chapters.size() - 1).chapterId);
                        }
                    }
                }
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (!ChannelUtils.isAnJianChannel(this)) {
                FragmentManager manager = getSupportFragmentManager();
                Fragment fragment = manager.findFragmentByTag(CartoonMenuFragment.class.getName());
                CartoonMenuFragment menuFragment = null;
                if (fragment instanceof CartoonMenuFragment) {
                    menuFragment = (CartoonMenuFragment) fragment;
                }
                // Opens the menu only when nothing is on the back stack; a second press pops it
                // again.
                if (menuFragment == null && manager.getBackStackEntryCount() == 0) {
                    addFragment(CartoonMenuFragment.class.getName(), CartoonMenuFragment.class, null, android.R.anim.fade_in, android.R.anim.fade_out);
                    IydLog.i("dev_user", "menuFragment");
                    return true;
                }
                if (menuFragment != null) {
                    menuFragment.popBackStackSafely();
                    return true;
                }
            } else {
                FragmentManager manager = getSupportFragmentManager();
                Fragment fragment = manager.findFragmentByTag(CartoonCatalogFragment.class.getName());
                CartoonCatalogFragment chapterLister = null;
                if (fragment instanceof CartoonCatalogFragment) {
                    chapterLister = (CartoonCatalogFragment) fragment;
                }
                if (chapterLister == null && manager.getBackStackEntryCount() == 0) {
                    openCatalog();
                    IydLog.i("dev_user", "menuFragment");
                    return true;
                }
                if (chapterLister != null) {
                    chapterLister.popBackStackSafely();
                    return true;
                }
            }

        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            IydLog.i("dev_user", "KEYCODE_BACK");
            IydLog.d("IydCartoonReaderActivity backdownload popkeyback" + this.getSupportFragmentManager().getBackStackEntryCount(),
                    "down;load" + CartoonDownloader.getInstance().hasQueuedTasks());
            IydLog.e("DBBookELongA", "11111111111111");
            // An unpaid book with no open panel posts a PayEvent instead of leaving; its handler
            // finishes when the reply says the book is paid, or otherwise shows the confirm
            // dialog.
            if (!isBookPay && getSupportFragmentManager().getBackStackEntryCount() == 0) {
                IydLog.e("DBBookELongA", "2222222222");
                mEvent.post(new PayEvent(mId));
                return true;
            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // With a navigation bar and the status preference off, Back while the menu is open
                // either prompts for payment or finishes; in all other cases the default Back
                // handling runs.
                if (hasNavBar(this) && !Prefs.getBoolean(SPKey.READER_LAYOUT_STATUS, false)) {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag(CartoonMenuFragment.class.getName());
                    CartoonMenuFragment cartoonMenuFragment = null;
                    if (fragment instanceof CartoonMenuFragment) {
                        cartoonMenuFragment = (CartoonMenuFragment) fragment;
                    }
                    IydLog.e("DBBookELongA", "333333333");
                    if (cartoonMenuFragment != null) {
                        IydLog.e("DBBookELongA", "444444444");
                        if (!isBookPay) {
                            IydLog.e("DBBookELongA", "5555555555");
                            mEvent.post(new PayEvent(mId));
                            return true;
                        } else {
                            finish();
                            return true;
                        }
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only successful replies count, and the reply's isBookPay replaces the local flag before
     * deciding.
     */
    public void onEventMainThread(PayEvent event) {
        if (event.isSuccess()) {
            isBookPay = event.isBookPay;
            if (isBookPay) {
                finish();
            } else {
                showConfirmDialog();
            }
        }
    }

    /**
     * Dims the background according to the day or night mode, then shows a single dialog instance,
     * creating and filling it on first use and reusing it afterwards.
     */
    public void showConfirmDialog() {
        int night = Prefs.getInt(SPKey.READER_DAY_NIGHT, 0);
        backgroundAlpha(night);
        if (confirmDialog == null) {
            confirmDialog = new IydConfirmDialog(this);
            confirmDialog.show();
            confirmDialog.setTitleText(getResources().getString(R.string.str_dialog_tip));
            confirmDialog.setContentText(getResources().getString(R.string.str_dialog_tip_content));
            if (ChannelUtils.isAnJianChannel(this)) {
                confirmDialog.applyLargeTextSize();
            }
            confirmDialog.setEnsureClickListener(new PopOptionFalseClickListener(this));

            confirmDialog.setCancelClickListener(new PopOptionTrueClickListener(this));
        } else {
            confirmDialog.show();
        }

    }

    /**
     * Popup anchored at the bottom of the pager asking whether to continue background downloads;
     * both button listeners receive the popup itself.
     */
    public void showContinueDownloadPop() {
        IydLog.d("continue backdownload pop");
        IydConfirmPop pop = new IydConfirmPop(this.getApplication());
        pop.setTitleText("提示");
        pop.setContentText(this.getString(R.string.continue_back_download_file_tips));
        pop.setEnsureClickListener(new ConfirmOkClickListener(this, pop));
        pop.setCancelClickListener(new ConfirmCancelClickListener(this, pop));
        pop.showAtLocation(viewPager, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Mirrors onKeyDown: when volume paging is on, volume key-up events return true without
     * reaching super. Other keys go to super, and if super throws, true is returned.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result = true;
        if ((keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN)
                || FileUtils.getMoreVolumeSetting() != 0) {
            try {
                result = super.onKeyUp(keyCode, event);
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Saves the mode and reapplies the light only when it differs from the saved one.
     */
    public void setReaderMode(int mode, boolean reload) {

        if (Prefs.getInt(SPKey.READER_DAY_NIGHT, 0) == mode) {
            return;
        } else {
            Prefs.putInt(SPKey.READER_DAY_NIGHT, mode);
            initCurrentModeLight();
        }
    }

    public Integer getReaderMode() {
        return Prefs.getInt(SPKey.READER_DAY_NIGHT, 0);
    }

    public void setReaderMode(int mode) {
        this.setReaderMode(mode, true);
    }

    /**
     * Mode 0 is day and 1 is night, each with its own follow-system preference: when set,
     * brightness follows the system (-1); otherwise the saved per-mode value is applied. A
     * BackgroundAlphaEvent carrying the mode is posted for every mode, including others.
     */
    private void initCurrentModeLight() {
        // 根据系统亮度还是设置亮度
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
        BackgroundAlphaEvent event = new BackgroundAlphaEvent(getReaderMode());
        mEvent.post(event);
    }

    /**
     * Per-mode saved brightness on the 0 to 255 scale, defaulting to the current system
     * brightness; other modes return the system value.
     */
    public int getBrightness() {
        return getReaderMode() == 0 ? Prefs.getInt(SPKey.READER_LIGHT_BRIGHTNESS_DAY, getScreenBrightness())
                : (getReaderMode() == 1 ? Prefs.getInt(SPKey.READER_LIGHT_BRIGHTNESS_NIGHT, getScreenBrightness()) : getScreenBrightness());
    }

    /**
     * Saves under the current mode's key, or nowhere for other modes, and applies the value to the
     * window in every case.
     */
    public void setBrightness(int brightness) {
        if (getReaderMode() == 0) {
            Prefs.putInt(SPKey.READER_LIGHT_BRIGHTNESS_DAY, brightness);
        } else if (getReaderMode() == 1) {
            Prefs.putInt(SPKey.READER_LIGHT_BRIGHTNESS_NIGHT, brightness);
        }

        setScreenBrightness(brightness);
    }

    public int getMaxBrightness() {
        return 255;
    }

    /**
     * System brightness on the 0 to 255 scale, or 150 when the setting does not exist.
     */
    public int getScreenBrightness() {
        try {
            return Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException snfe) {
            return 150;
        }
    }

    /**
     * Converts a 0 to 255 value to the window's 0 to 1 override. -1 means the current system
     * value, e.g. 128 gives about 0.50. Other values are not set below 0.05: 10 / 255 is about
     * 0.039 and is raised to 0.05.
     */
    private void setScreenBrightness(float value) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        float brightness = value;
        if (brightness == -1) {
            brightness = (float) getScreenBrightness() / 255f;
        } else {
            brightness = value / 255f;
            if (brightness <= 0.05) {
                brightness = 0.05f;
            }
        }
        lp.screenBrightness = brightness;
        window.setAttributes(lp);

    }

    /**
     * Saves the keep-screen-on choice and applies it at once.
     */
    public void setBackgroundLight(int status) {
        Prefs.putInt(SPKey.READER_MORE_LIGHT, status);
        wakeLockResume(status);
    }

    /**
     * Creates and acquires a screen-bright wake lock only when the field is empty, so repeated
     * calls do not stack locks.
     */
    private void wakeLockAcquire() {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "ReaderActivityBKLight");
            wakeLock.acquire();
        }
    }

    /**
     * The field is cleared only after a held lock has been released.
     */
    private void wakeLockRelease() {
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
                wakeLock = null;
            }
        }
    }

    public void wakeLockResume(int type) {
        mLightTimerType = type;
        wakeLockResume();
    }

    /**
     * Called from onPause: on M and later the wake lock is dropped; older versions get back the
     * system timeout saved in onResume.
     */
    protected void wakeLockCancel() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            wakeLockRelease();
        } else {
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, systemLightTime);
        }
    }

    /**
     * On M and later only type 3 holds a wake lock and everything else releases it. Earlier
     * versions write SCREEN_OFF_TIMEOUT directly: 1 gives 120000 ms (2 minutes), 2 gives 300000 ms
     * (5 minutes), 3 gives 3600000 ms (1 hour), and 0 or any other value restores systemLightTime.
     */
    public void wakeLockResume() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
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
            switch (mLightTimerType) {
                case 0:
                    Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, systemLightTime);
                    break;
                case 1:
                    Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 1000 * 60 * 2);
                    break;
                case 2:
                    Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 1000 * 60 * 5);
                    break;
                case 3:
                    Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 1000 * 60 * 60);
                    break;
                default:
                    Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, systemLightTime);
                    break;
            }
        }
    }

    /**
     * Saves READER_LAYOUT_STATUS, which also changes how Back behaves in onKeyDown, and applies it
     * through setBar.
     */
    public void setStatusMore(Boolean isshow) {
        Prefs.putBoolean(SPKey.READER_LAYOUT_STATUS, isshow);
        setBar(isshow);
    }

    @Override
    protected void onPause() {
        // The position bookmark (kind 0) is posted first; then the screen timeout or wake lock is
        // undone, and the reading time since onResume is reported.
        this.recordBookmark(0);
        super.onPause();
        wakeLockCancel();

        IydLog.i("ReadTime", "发送看漫画时长");
        IydLog.i("ReadTime", "BookName:" + bookName);
        ReadTimeStat.reportReadTime(mApp, startReadTime, bookName, bookId, IydCartoonReaderActivity.class);
        startReadTime = 0l;
    }

    @Override
    protected void onResume() {
        super.onResume();
        IydLog.i("ReadTime", "漫画阅读器，开始计时");
        startReadTime = System.currentTimeMillis();
        // The system timeout must be read before wakeLockResume overwrites it; 30000 ms is used
        // when the setting is unset.
        systemLightTime = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 1000 * 30);
        mLightTimerType = Prefs.getInt(SPKey.READER_MORE_LIGHT, 0);
        wakeLockResume();
        onResumeHideButton();
    }

    /**
     * Hides the system buttons unless the reader menu is open.
     */
    private void onResumeHideButton() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(CartoonMenuFragment.class.getName());
        CartoonMenuFragment menuFragment = null;
        if (fragment instanceof CartoonMenuFragment) {
            menuFragment = (CartoonMenuFragment) fragment;
        }
        if (menuFragment == null) {
            hideButton();
        }
    }

    @Override
    protected void onDestroy() {
        IydLog.d("activity ondestroy");
        // Stops the download service, frees the image loader and unregisters the receivers;
        // unregister errors are caught, so the final ImportFileEvent for bookPath is still posted.
        stopService(new Intent(this, IydDownloadService.class));
        super.onDestroy();

        try {
            if (imageLoader != null)
                imageLoader.destroy();
            if (batteryReceiver != null) {
                unregisterReceiver(batteryReceiver);
            }
            if (timeReceiver != null) {
                unregisterReceiver(timeReceiver);
            }
            if (networkReceiver != null) {
                unregisterReceiver(networkReceiver);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        mEvent.post(new ImportFileEvent(bookPath, true));
    }

    /**
     * When shown, refreshes the clock text and the chapter title for position.
     */
    public void updateFooter(boolean show, int position) {
        if (show) {
            footerLayout.setVisibility(View.VISIBLE);
            timeText.setText(getTime());
            updateChapterTitle(position);
        } else {
            footerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * When the page lies in a different chapter than currentChapter (by equals), it checks the
     * monthly package, asks to preload a following chapter and tracks a read event, flagged only
     * the first time. The footer then shows the chapter name and a count such as （2/5） for page 4
     * with chapter sizes 3 and 5. If chapterSyncPaused is set, the chapter is still recorded but
     * the method returns early, so a later call for the same chapter skips the per-chapter work.
     */
    public void updateChapterTitle(int position) {
        int index = getChapterIndexOfPage(position);
        if (index >= 0 && index < getChapters().size()) {
            CartoonChapter chapter = getChapters().get(index);
            if (chapter != null) {
                if (!chapter.equals(currentChapter)) {
                    currentChapter = chapter;
                    if (chapterSyncPaused) {
                        return;
                    }
                    checkBookBag(chapter.chapterId);
                    preloadNextChapters(chapter.chapterId);

                    EventTracker.trackActivityEventFlagged(this, "book", "read", bookName, null, bookId, chapter.chapterId, firstTrack);
                    if (firstTrack) {
                        firstTrack = false;
                    }
                }
                int size = chapter.getPicUrls().size();
                String title = chapter.getChapterName();
                titleText.setText(title);
                pageText.setText("（" + getPageInChapter(position) + "/" + size + "）");
                updateNetIcon();
            }
        }
    }

    /**
     * 预加载当前章之后第一个未下载的章节
     */
    private void preloadNextChapters(String chapterId) {
        if (!NetworkUtils.isNetworkAvailable(this.mApp) || TextUtils.isEmpty(chapterId) || this.chapterList == null) {
            return;
        }
        List<CartoonChapter> chapters = this.chapterList.getChapters();
        int n = chapters == null ? 0 : chapters.size();
        int i = 0;
        int j = -1;
        for (i = 0; i < n; i++) {
            CartoonChapter chapter = chapters.get(i);
            if (chapterId.equals(chapter.chapterId)) {
                j = i;
                break;
            }
        }
        // Nothing happens for the first chapter. n is capped at j + 3, so only the next two
        // chapters are checked: with j = 4 in 10 chapters, indices 5 and 6. If chapterId is not in
        // chapterList, j stays -1 and indices 0 and 1 are checked.
        if (j == 0) {
            return;
        }
        if (j + 3 < n) {
            n = j + 3;
        }
        i = j + 1;
        CartoonChapter chapter;
        String nextChapter = null;
        for (; i < n; i++) {
            chapter = chapters.get(i);
            if (!chapter.downloaded) {
                nextChapter = chapter.chapterId;
                break;
            }
        }
        // The request is a predownload ChapterBuyEvent for the first undownloaded chapter found,
        // naming this class and BookStateEvent.
        if (nextChapter != null) {
            String clsName = IydCartoonReaderActivity.class.getName();
            String eventName = BookStateEvent.class.getName();
            ChapterBuyEvent chapterBuyEvent = new ChapterBuyEvent(bookId, nextChapter, true, clsName, eventName);
            chapterBuyEvent.setPosition(IydCartoonReaderActivity.class.getSimpleName());
            chapterBuyEvent.isPreDownload = true;
            mEvent.post(chapterBuyEvent);
        }

    }

    /**
     * NetTypeUtils type 4 shows the wifi icon, 0 the no-network icon, and any other value the
     * mobile icon.
     */
    public void updateNetIcon() {
        int type = NetTypeUtils.getNetType(this.mApp);
        if (type == 4) {
            netIcon.setImageResource(R.drawable.wifi);
        } else if (type == 0) {
            netIcon.setImageResource(R.drawable.no_net);
        } else {
            netIcon.setImageResource(R.drawable.mobile_net);
        }
    }

    /**
     * On wifi, wifiOn is set and the continue tip is re-armed; on mobile data, the image loader
     * gets handleSlowNetwork(true), wifiOn is cleared and the tip is shown if still allowed. Both
     * paths redraw both adapters; with no network nothing changes.
     */
    public void refreshNetwork() {
        if (NetworkUtils.isWifi(this)) {
            wifiOn = true;
            pagerAdapter.notifyDataSetChanged();
            listAdapter.notifyDataSetChanged();
            continueTipAllowed = true;
        } else if (NetworkUtils.isMobileNetwork(this)) {
            imageLoader.handleSlowNetwork(true);
            wifiOn = false;
            pagerAdapter.notifyDataSetChanged();
            listAdapter.notifyDataSetChanged();
            // 处理3G环境下
            if (continueTipAllowed) {
                showContinueReadTips();
            }
        }
    }

    public void notifyAdapters() {
        pagerAdapter.notifyDataSetChanged();
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Uses 24-hour HH:mm unless the system TIME_12_24 setting is "12". Then languages starting
     * with zh or cn put the marker first and others put it last; Locale.ENGLISH makes the marker
     * AM or PM. Example at 14:05: "14:05", "PM02:05" or "02:05PM".
     */
    final String getTime() {
        String timeSetting = android.provider.Settings.System.getString(getContentResolver(), Settings.System.TIME_12_24);
        String lan = Locale.getDefault().getLanguage();
        String pattern = "HH:mm";
        if (timeSetting != null && timeSetting.equals("12")) {

            if (lan.indexOf("zh") != 0 && lan.indexOf("cn") != 0) {
                pattern = "hh:mma";
            } else {
                pattern = "ahh:mm";
            }
        }
        Calendar cur = Calendar.getInstance(TimeZone.getDefault());
        SimpleDateFormat df = new SimpleDateFormat(pattern, Locale.ENGLISH);
        return df.format(cur.getTime());
    }

    /**
     * Resets or creates chapterList, then asks for the catalog with a BookCacheEvent: a local
     * list.catalog in the book folder is read if present; otherwise a fetch to that path is
     * requested only for origins where isZeroValue or isFourValue holds. The BookCacheEvent
     * handler below takes replies whose url equals bookId.
     */
    private void loadCatalog() {
        if (!TextUtils.isEmpty(this.bookPath)) {
            if (this.chapterList == null) {
                this.chapterList = new ChapterList();
            } else {
                this.chapterList.reset();
            }
            String filePath = BookFilePathUtils.getFileDirectoryIfExists(bookPath) + "list.catalog";
            File file = new File(filePath);
            if (file.exists()) {// 读取本地目录
                mEvent.post(new BookCacheEvent(true, filePath, this.bookId));
            } else {
                if (BookUtils.isZeroValue(this.bookOrigin) || BookUtils.isFourValue(this.bookOrigin)) {
                    mEvent.post(new BookCacheEvent(this.bookId, filePath));
                }
            }
        }
    }

    /**
     * On success, event.title carries the catalog file path, which is parsed into chapterList
     * against the parser's chapters before the catalog panel is refreshed. An empty path or a
     * failure only shows a toast.
     */
    public void onEventMainThread(BookCacheEvent event) {
        if (this.bookId != null && this.bookId.equals(event.url)) {
            if (event.isSuccess()) {
                String filePath = event.title;
                if (!TextUtils.isEmpty(filePath)) {
                    if (chapterList != null) {
                        List<CartoonChapter> orders = fileParser.getChapters();
                        chapterList.parseChapters(filePath, orders);
                        refreshCatalogFragment();
                    }
                } else {
                    ToastUtil.showShortToast(mApp, getResources().getString(R.string.str_get_chapter_filed));
                }
            } else if (event.isFailed()) {
                ToastUtil.showShortToast(mApp, getResources().getString(R.string.str_get_data_filed));
            }
        }
    }

    /**
     * Prefers the catalog's chapters and falls back to the parser's chapters when the catalog is
     * empty. chapterList must already exist, which loadCatalog ensures when bookPath is not empty.
     */
    public List<CartoonChapter> getChapterList() {
        List<CartoonChapter> orders = fileParser.getChapters();
        List<CartoonChapter> chapters = this.chapterList.getChapters();
        if (chapters == null || chapters.size() == 0) {
            return orders;
        }
        return chapters;
    }

    private void refreshCatalogFragment() {
        Fragment fragment = this
                .getFragment(CartoonCatalogFragment.class.getName());
        if (fragment instanceof CartoonCatalogFragment) {
            ((CartoonCatalogFragment) fragment).refreshChapterList();
        }
    }

    /**
     * A successful IdEvent for this book rebuilds the pages.
     */
    public void onEventMainThread(IdEvent event) {
        if (event.isSuccess() && event.id.equals(bookId)) {
            reloadChapters();
        }
    }

    /**
     * Handled only while resumed: tag 1 closes the loading dialog and, when index is not 0, posts
     * an IdEvent for the event's id.
     */
    public void onEventMainThread(BookTarget event) {
        if (isHasResume()) {
            switch (event.tag) {
                case 1:
                    dismissLoadingDialog();
                    if (event.index != 0) {
                        IdEvent ev = new IdEvent(event.id);
                        mEvent.post(ev);
                    }
                    break;
            }
        }
    }

    /**
     * index 0 marks the request the reader waits on. Tags 0 and 5 show the loading dialog with
     * progress and a cancel listener for the id, 2 shows the error, and 7 says the chapter is
     * still loading. Tag 1 closes the dialog and reloads; for index 0 it jumps to page 0 of the
     * chapter after the current page's chapter, e.g. from chapter index 2 to index 3.
     */
    public void onEventMainThread(PlainEvent event) {
        switch (event.tag) {
            case 0:
                if (event.index == 0) {
                    this.showLoadingDialog(this.getResources().getString(
                            R.string.str_common_loading_wait), 0, "", "",
                            new DownloadCancelListener(null, event.id));
                }
                break;
            case 1:
                this.dismissLoadingDialog();
                this.reloadChapters();
                if (event.index == 0) {
                    CartoonChapter chapter = this
                            .getChapters()
                            .get(this.getChapterIndexOfPage(this.getCurrentPosition()) + 1);
                    this.goToChapter(chapter.getChapterId(), 0);
                }
                break;
            case 2:
                this.dismissLoadingDialog();
                if (event.index == 0) {
                    String error = event.error;
                    if (TextUtils.isEmpty(error)) {
                        error = this.getResources().getString(
                                R.string.str_common_working_download_fail);
                    }
                    ToastUtil.showShortToast(mApp, error);
                }
                break;
            case 5:
                if (event.index == 0) {
                    this.showLoadingDialog(this.getResources().getString(
                                    R.string.str_common_loading_wait), event.progress, "",
                            "", new DownloadCancelListener(null, event.id));
                }
                break;
            case 7:// 章节正在加载中，请稍候
                this.dismissLoadingDialog();
                ToastUtil.showShortToast(mApp, this.getResources().getString(R.string.str_load_wait));
                break;
        }
    }

    /**
     * Same tags as the PlainEvent handler, but on tag 1 it jumps to the chapter named by
     * event.title, and closes the catalog and jump panels, only when that chapter is now
     * downloaded and index is 0.
     */
    public void onEventMainThread(EmptyPayloadEvent event) {
        switch (event.tag) {
            case 0:
                if (event.index == 0) {
                    this.showLoadingDialog(this.getResources().getString(
                            R.string.str_common_loading_wait), 0, "", "",
                            new DownloadCancelListener(null, event.id));
                }
                break;
            case 1:
                this.dismissLoadingDialog();
                this.reloadChapters();
                if (chapterList.isDownloaded(event.title) && event.index == 0) {
                    this.goToChapter(event.title, 0);
                    popCatalogFragment();
                }
                break;
            case 2:
                if (event.index == 0) {
                    String error = event.error;
                    if (TextUtils.isEmpty(error)) {
                        error = this.getResources().getString(
                                R.string.str_common_working_download_fail);
                    }
                    ToastUtil.showShortToast(this.getApplication(), error);
                }
                this.dismissLoadingDialog();
                break;
            case 5:
                if (event.index == 0) {
                    this.showLoadingDialog(this.getResources().getString(
                                    R.string.str_common_loading_wait), event.progress, "",
                            "", new DownloadCancelListener(null, event.id));
                }
                break;
            case 7:// 章节正在加载中，请稍候
                ToastUtil.showShortToast(mApp, this.getResources().getString(R.string.str_load_wait));
                this.dismissLoadingDialog();
                break;
        }
    }

    /**
     * Tag 1 reloads chapters, posts a BookCheckEvent for the book, closes the dialog and shows tab
     * 1 of the batch download panel, opening it if absent. Tag 2 shows an error when index is 0.
     */
    public void onEventMainThread(LoadResultEvent event) {
        int tag = event.tag;
        IydLog.d("dbg CartoonReaderActivity tag:" + tag + " ;id" + event.id);
        switch (tag) {
            case 1:
                this.reloadChapters();
                mEvent.post(new BookCheckEvent(mId, false));
                this.dismissLoadingDialog();
                FragmentManager manager = getSupportFragmentManager();
                Fragment fragment = manager
                        .findFragmentByTag(BatchDownloadManageFragment.class.getName());
                if (fragment == null) {
                    this.openBatchDownload(1);
                } else {
                    ((BatchDownloadManageFragment) fragment).refreshDownloads();
                    ((BatchDownloadManageFragment) fragment).showTab(1);
                }
                break;
            case 2:
                this.dismissLoadingDialog();
                if (event.index == 0) {
                    String error = event.error;
                    if (TextUtils.isEmpty(error)) {
                        error = this.getResources().getString(R.string.str_common_working_download_fail);
                    }
                    ToastUtil.showShortToast(this.getApplication(), error);
                }
                break;
        }

    }

    /**
     * Re-reads the book folder and pushes the result to the download state in chapterList, the
     * catalog panel, the flat page list and both adapters. chapters is assigned before
     * buildPageEntries, which reads it; the current position is not adjusted and keeps its global
     * index.
     */
    private void reloadChapters() {
        fileParser.reload();
        chapters = fileParser.getChapters();
        chapterList.refreshDownloadState(chapters);
        refreshCatalogFragment();
        pageEntries = buildPageEntries();
        pagerAdapter.setData(chapters, pageEntries);
        listAdapter.setData(pageEntries);
    }

    /**
     * Closes the catalog and jump panels if they are present.
     */
    public void popCatalogFragment() {
        FragmentManager manager = this.getSupportFragmentManager();
        Fragment fragment = manager
                .findFragmentByTag(CartoonCatalogFragment.class.getName());
        if (fragment instanceof CartoonCatalogFragment) {
            ((CartoonCatalogFragment) fragment).popBackStackSafely();
        }
        Fragment fragment1 = manager
                .findFragmentByTag(CartoonJumpFragment.class.getName());
        if (fragment1 instanceof CartoonJumpFragment) {
            ((CartoonJumpFragment) fragment1).popBackStackSafely();
        }
    }

    /**
     * Shows the monthly-package tip only when the covered chapter set is known and lacks the
     * chapter; an empty set shows nothing. readStatus stays 1 until a ReadStatusEvent arrives, so
     * no dialog appears before then.
     */
    private void checkBookBag(String chapterId) {
        if (readStatus == 0) {// 包月
            if (this.bagChapterIds != null && this.bagChapterIds.size() > 0
                    && !this.bagChapterIds.contains(chapterId)) {
                this.runOnUiThread(new BookBagTipRunnable(this,
                        chapterId));
            }
        } else if (readStatus == -1) {// 版权已过期
            this.runOnUiThread(new BookBagCopyrightRunnable(this));
        }
    }

    /**
     * Posts a ReadStatusEvent to refresh the package state while the BAG_TIP dialog shows the
     * chapter; the handler may then switch it to BAG_RENEW.
     */
    final void showBookBagTip(String chapterId) {
        if (this.bagTipDialog == null) {
            this.bagTipDialog = new BookBagDialog(this);
        }
        mEvent.post(new ReadStatusEvent(this.bookId));
        this.bagTipDialog.setExtraInfo(chapterId);
        this.bagTipDialog.showWithModel("BAG_TIP");
    }

    private void showBookBagRenew(String chapterId) {
        if (this.bagTipDialog == null) {
            this.bagTipDialog = new BookBagDialog(this);
        }
        this.bagTipDialog.setExtraInfo(chapterId);
        this.bagTipDialog.showWithModel("BAG_RENEW");
    }

    final void showBookBagCopyright() {
        if (this.bagTipDialog == null) {
            this.bagTipDialog = new BookBagDialog(this);
        }
        this.bagTipDialog.showWithModel("BAG_COPYRIGHT");
    }

    /**
     * A successful reply for this book replaces readStatus and the covered chapter ids. If the
     * BAG_TIP dialog is still open and its chapter is still not covered under status 0, the renew
     * dialog replaces it. A failed reply only shows a toast while that tip is open.
     */
    public void onEventMainThread(ReadStatusEvent event) {
        if (event.isSuccess()) {
            if (bookId != null && bookId.equals(event.bookId)) {
                readStatus = event.readStatus;
                if (bagChapterIds == null) {
                    bagChapterIds = new HashSet<String>();
                } else {
                    bagChapterIds.clear();
                }
                if (event.selectedIds != null) {
                    bagChapterIds.addAll(event.selectedIds);
                }
                if (this.bagTipDialog != null && bagTipDialog.isShowing()
                        && "BAG_TIP".equals(bagTipDialog.getModel())) {
                    if (this.readStatus == 0 && this.bagChapterIds.size() > 0
                            && !this.bagChapterIds.contains(this.bagTipDialog.getExtraInfo())) {
                        this.showBookBagRenew(this.bagTipDialog.getExtraInfo());
                    }
                }
            }
        } else if (event.isFailed()) {
            if (bookId != null && bookId.equals(event.bookId)) {
                if (this.bagTipDialog != null && bagTipDialog.isShowing()
                        && "BAG_TIP".equals(bagTipDialog.getModel())) {
                    String errMsg = event.error;
                    if (TextUtils.isEmpty(errMsg)) {
                        errMsg = this.getResources().getString(R.string.no_network);
                    }
                    ToastUtil.showShortToast(mIydApp, errMsg);
                }
            }
        }

    }

    /**
     * Tag 1 for this book rebuilds the pages.
     */
    public void onEventMainThread(BookStateEvent event) {
        if (bookId != null && bookId.equals(event.id)) {
            switch (event.tag) {
                case 1:
                    reloadChapters();
                    break;
            }
        }
    }

    /**
     * Finishes on any such event; closeAll also clears keepOpen.
     */
    public void onEventMainThread(FinishActivityEvent event) {
        if (event.closeAll) {
            keepOpen = false;
        }
        this.finish();
    }

    /**
     * onDestroy stops this service again.
     */
    public void startDownloadService() {
        startService(new Intent(this, IydDownloadService.class));
    }

    /**
     * Runs ChapterLoadRunnable 1 second after creation.
     */
    private void scheduleInitialLoad() {
        this.mHandler.postDelayed(new ChapterLoadRunnable(this), 1000);
    }

    /**
     * Reads the saved download map and builds a DownloadTask for each listed chapter that exists
     * in chapters and is not complete; ids with no matching chapter are skipped. pendingTasks is
     * replaced only when the map is not empty, and true means at least one task was made.
     */
    public boolean hasPendingDownloads() {
        HashMap<String, Boolean> tasks = fileParser.readDownloadInfo();
        if (!tasks.isEmpty()) {
            pendingTasks = new ArrayList<DownloadTask>();
            boolean flag = false;
            Iterator<String> iter = tasks.keySet().iterator();
            while (iter.hasNext()) {
                String chapterId = iter.next();
                for (CartoonChapter chapter : chapters) {
                    if (!chapterId.equals(chapter.chapterId)) {
                        continue;
                    }
                    if (chapter.isDownloadComplete()) {
                        break;
                    } else {
                        DownloadTask task = new DownloadTask(chapter,
                                bookPath, bookName, mId);
                        pendingTasks.add(task);
                        flag = true;
                    }
                }
            }
            return flag;
        }
        return false;
    }

    /**
     * Copies picture URLs from the loaded chapters onto chapters of the same id in newChapters,
     * then sets each new chapter's local picture count from the files in the folder named by its
     * id under the book directory. newChapters is changed in place.
     */
    public void refreshChapterInfo(List<CartoonChapter> newChapters) {
        int m = newChapters.size();
        for (CartoonChapter chapter : this.getChapters()) {
            for (int i = 0; i < m; i++) {
                if (chapter.chapterId.equals(newChapters.get(i).chapterId)) {
                    newChapters.get(i).setPicUrls(chapter.picUrls);
                }
            }
        }
        String dir = BookFilePathUtils.getFileDirectoryIfExists(bookPath);
        for (int i = 0; i < m; i++) {
            int picCount = FileUtils.countFiles(dir
                    + newChapters.get(i).chapterId);
            newChapters.get(i).setLocalPicCount(picCount);
        }
    }

    /**
     * Shows a push message in a centered popup only while resumed.
     */
    public void onEventMainThread(PushMessageEvent event) {// 推送
        if (this.isHasResume()) {
            IydPushPopwindow pw = new IydPushPopwindow(this, event.message);
            pw.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Queues a coupon message only after both READER_GUIDE_UI and READER_FONT_TIP are false, only
     * for extra "reader_bottom_style1" and only for this book; any other message is logged and
     * dropped.
     */
    public void onEventMainThread(NoteMessageEvent event) {
        if (!(Prefs.getBoolean(SPKey.READER_GUIDE_UI, true) || Prefs.getBoolean(SPKey.READER_FONT_TIP, true))) {
            IydLog.e("--pushCoupon0", "onEventMainThread" + this.isHasResume());
            if (event.extra.equals("reader_bottom_style1")) {
                if (!TextUtils.isEmpty(bookId) && event.bookId.equals(bookId)) {
                    mGiftCouponQueue.add(event);
                } else {
                    IydLog.e("--pushCoupon2", "bookid");
                }
            } else {
                IydLog.e("--pushCoupon1", "reader_bottom_style1");
            }
        }
    }

    /**
     * Runs CouponTimerRunnable 2 seconds later on mHandler.
     */
    final void showCouponTimer() {
        this.mHandler.postDelayed(new CouponTimerRunnable(this), 2000);
    }

    /**
     * Places the coupon tip at the footer icon's offset, or 0 if that cannot be computed. While
     * COUPON_GUIDE_UI is still true, it clears it and shows the guide panel with msg and padding;
     * later calls show the tip view directly.
     */
    public void showGiftCoupon(NoteMessageEvent event) {
        float dis = 0.0f;
        try {
            dis = getFooterDis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putString("msg", event.msg);
        bundle.putFloat("padding", dis);
        if (Prefs.getBoolean(SPKey.COUPON_GUIDE_UI, true)) {
            // 如果用户没看过优惠券引导提示
            IydLog.e("--pushCoupon3", "COUPON_GUIDE_UI");
            Prefs.putBoolean(SPKey.COUPON_GUIDE_UI, false);
            addFragment(CouponGuideFragment.class.getName(), CouponGuideFragment.class, bundle,
                    R.anim.abc_fade_in, R.anim.abc_fade_out);
        } else {
            IydLog.e("--pushCoupon4", "COUPON_GUIDE_UI");
            showCouponTipView((int) dis, event.msg);
        }
    }

    /**
     * Shifts the tip 15 dp plus dis pixels from the left, starts the text and first-image
     * animations, and keeps each final frame with setFillAfter.
     */
    private void showCouponTipView(int dis, String msg) {
        couponImgLayout.setVisibility(View.VISIBLE);
        couponTv.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) couponImgLayout.getLayoutParams();
        params.leftMargin = DensityUtil.dpToPx(this, 15.0F) + dis;
        couponImgLayout.setLayoutParams(params);

        Animation imgInAnim = AnimationUtils.loadAnimation(this, R.anim.coupon_tip_img_bottom_in);
        Animation imgOutAnim = AnimationUtils.loadAnimation(this, R.anim.coupon_tip_img_bottom_out);

        Animation tvInAnim = AnimationUtils.loadAnimation(this, R.anim.coupon_tip_img_tv_bottom_in);
        Animation tvOutAnim = AnimationUtils.loadAnimation(this, R.anim.coupon_tip_img_tv_bottom_out);
        couponTv.setText(String.format(this.getString(R.string.str_reader_coupon_tv), msg));
        Animation inAnim = AnimationUtils.loadAnimation(this, R.anim.coupon_tip_bottom_in);
        Animation outAnim = AnimationUtils.loadAnimation(this, R.anim.coupon_tip_bottom_out);
        inAnim.setFillAfter(true);
        outAnim.setFillAfter(true);

        imgInAnim.setFillAfter(true);
        imgOutAnim.setFillAfter(true);
        tvInAnim.setFillAfter(true);
        tvOutAnim.setFillAfter(true);

        couponTv.startAnimation(inAnim);
        couponImg1.startAnimation(imgInAnim);

        // Each listener receives the animation that follows it in the sequence, e.g. the first
        // image's entry hands over tvInAnim.
        inAnim.setAnimationListener(new CouponTextAnimationListener(this, outAnim));
        outAnim.setAnimationListener(new CouponHideAnimationListener(this));
        imgInAnim.setAnimationListener(new CouponImage2AnimationListener(this, tvInAnim));
        tvInAnim.setAnimationListener(new CouponRepeatAnimationListener(this, tvOutAnim));
        tvOutAnim.setAnimationListener(new CouponImage1AnimationListener(this, imgOutAnim));
    }

    /**
     * Reads the msg and padding keys that showGiftCoupon puts into the guide's bundle; padding is
     * truncated to whole pixels.
     */
    public void showCouponTip(Bundle bundle) {
        String msg = bundle.getString("msg");
        int dis = (int) bundle.getFloat("padding");
        showCouponTipView(dis, msg);
    }

    // 获取阅读器footer里面的爱果子符号的位置
    private float getFooterDis() {
        // Sum in pixels of 2 dp, the icon's scroll x and width, and a 12 dp padding counted 1.4
        // and 2.4 times. Example at density 2 with a 40 px icon and no scroll: padding 24, total 4
        // + 40 + 33.6 + 57.6 = 135.2.
        float scale = this.getResources().getDisplayMetrics().density;
        int paddingDP = (int) (scale * 12);

        return scale * 2 + (netIcon.getScrollX() + netIcon.getWidth() + paddingDP * 0.7f * 2) + paddingDP * 0.6f * 4;
    }

}
