package com.artifex.mupdfdemo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.d.ShowPageEvent;
import com.belderix.iydcore.event.push.IydPushPopwindow;
import com.belderix.iydcore.event.push.PushMessageEvent;
import com.belderix.iydcore.event.reader.BookmarkPositionEvent;
import com.belderix.iydcore.event.reader.DelBookmarkEvent;
import com.belderix.iydcore.event.reader.NoteData;
import com.belderix.iydcore.event.reader.NoteMessageEvent;
import com.belderix.iydcore.event.share.OpenBookCommentEvent;
import com.belderix.iydcore.event.share.ShareBookEvent;
import com.belderix.iydpdfreader.CatalogFragment;
import com.belderix.iydpdfreader.CouponGuideFragment;
import com.belderix.iydpdfreader.R2;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.ReadTimeStat;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.DensityUtil;
import com.belderix.iydtools.utils.IydLog;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * The PDF reading screen: opens the file given as the intent's data through MuPDFCore (asking for
 * a password when the document is encrypted), shows its pages one at a time, and carries the
 * reader menu: catalogue, page slider, brightness, day and night, layout settings, bookmarks,
 * comments, reward and share, plus the gift coupon tips.
 */
public class MuPDFActivity extends IydBaseActivity {

    public static String bookid;
    public static long mId = -1;

    public MuPDFCore core;
    public MuPDFReaderView mDocView;
    boolean mAlertsActive = false;
    AlertDialog mAlertDialog;
    AlertDialog.Builder mAlertBuilder;
    private AsyncTask<Void, Void, MuPDFAlert> mAlertTask;
    EditText mPasswordView;

    boolean bookPay = true;
    int addFrom;
    String bookName;
    String bookPath;
    String pdfStatus;
    private String mFileName;

    boolean mButtonsVisible;
    View menuTop;
    View mBottomLayout;
    View cutLineLinearLayout;
    View lightLayout;
    View seekbarLayout;
    SeekBar mPageSlider;
    int mPageSliderRes;
    int lastProgress;
    Button regainProgressButton;
    TextView mPageNumberView;
    TextView mInfoView;
    ImageView firstOpenImage;
    private ImageView bookmarkButton;
    private SeekBar lightSeekBar;
    private Button systemLightButton;
    TextView modleName;
    ImageView dayModleImage, nightModleImage;
    boolean isDayMode = true;

    String commentNum;
    TextView commnet_num;

    Queue<NoteMessageEvent> mGiftCouponQueue = new LinkedList<NoteMessageEvent>();
    ImageView couponImg1, couponImg2;
    RelativeLayout couponImgLayout;
    TextView couponTv;

    boolean BookMarkExist = false;
    private List<Bookmark2> pageBookmarks;

    private PowerManager.WakeLock wakeLock;
    private int systemLightTime;
    private int mLightTimerType;
    private long startReadTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mGiftCouponQueue.clear();
        setReader(true);
        super.onCreate(savedInstanceState);
        if (Prefs.getInt(SPKey.READER_MORE_SCREEN, 0) == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mAlertBuilder = new AlertDialog.Builder(this);
        isDayMode = Prefs.getInt(SPKey.READER_DAY_NIGHT, 0) == 0;
        backgroundAlpha(isDayMode ? 0 : 1);
        Intent intent = getIntent();
        if (core == null && intent != null) {
            parseIntent(intent);
            core = openFile(mFileName);
        }
        if (core == null) {
            AlertDialog alert = mAlertBuilder.create();
            alert.setTitle(R2.string.str_pdf_reader_cannot_open);
            alert.setButton(AlertDialog.BUTTON_POSITIVE, getString(R2.string.str_pdf_reader_okay), new FinishOnClickListener2(this));
            alert.setOnCancelListener(new FinishOnCancelListener(this));
            alert.show();
            return;
        }
        if (core.needsPassword()) {
            requestPassword(savedInstanceState);
            return;
        }
        createUI(savedInstanceState);
    }

    private void parseIntent(Intent intent) {
        bookPay = intent.getBooleanExtra("bookPay", true);
        addFrom = intent.getByteExtra("addFrom", (byte) 0);
        bookid = intent.getStringExtra("bookid");
        mId = intent.getLongExtra("id", -1);
        bookName = intent.getStringExtra("bookName");
        bookPath = intent.getStringExtra("bookPath");
        pdfStatus = intent.getStringExtra("pdfStatus");
        Uri uri = intent.getData();
        if (uri != null) {
            mFileName = Uri.decode(uri.getEncodedPath());
        } else {
            mFileName = bookPath;
        }
        if (TextUtils.isEmpty(bookName) && mFileName != null) {
            bookName = mFileName.substring(mFileName.lastIndexOf('/') + 1);
        }
    }

    private MuPDFCore openFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            return new MuPDFCore(this, path);
        } catch (Exception e) {
            IydLog.e("MuPDFActivity", "open " + path + " failed: " + e.getMessage());
            return null;
        }
    }

    public void requestPassword(final Bundle savedInstanceState) {
        mPasswordView = new EditText(this);
        mPasswordView.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mPasswordView.setTransformationMethod(new android.text.method.PasswordTransformationMethod());
        AlertDialog alert = mAlertBuilder.create();
        alert.setTitle(R2.string.input_password);
        alert.setView(mPasswordView);
        alert.setButton(AlertDialog.BUTTON_POSITIVE, getString(R2.string.str_pdf_reader_okay), new PasswordDialogListener(this, savedInstanceState));
        alert.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R2.string.str_pdf_reader_cancel), new FinishOnClickListener(this));
        alert.setOnCancelListener(new FinishOnCancelListener(this));
        alert.show();
    }

    public void createUI(Bundle savedInstanceState) {
        if (core == null) {
            return;
        }
        setContentView(R2.layout.mupdf_reader_layout);
        mDocView = new MuPDFReaderView(this);
        mDocView.setAdapter(new MuPDFPageAdapter(this, core));
        FrameLayout container = (FrameLayout) findViewById(R2.id.pdf_doc_container);
        container.addView(mDocView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        findViews();
        bindListeners();

        // The slider moves in steps of mPageSliderRes per page, so short documents still get a
        // slider long enough to handle.
        int smax = Math.max(core.countPages() - 1, 1);
        mPageSliderRes = ((10 + smax - 1) / smax) * 2;
        mPageSlider.setMax((core.countPages() - 1) * mPageSliderRes);

        int page = getPreferences(Context.MODE_PRIVATE).getInt("page" + mFileName, 0);
        if (savedInstanceState != null) {
            page = savedInstanceState.getInt("page", page);
        }
        mDocView.setDisplayedViewIndex(page);
        onPageChanged(mDocView.getDisplayedViewIndex());

        initDayMode();
        currentModeLight(true);
        setScreenState();
        requestCommentNum();
        requestBookmarks();
        createAlertWaiter();
        core.startAlerts();
        showCouponTimer();
    }

    private void findViews() {
        menuTop = findViewById(R2.id.pdf_menu_top);
        mBottomLayout = findViewById(R2.id.lowerButtons);
        cutLineLinearLayout = findViewById(R2.id.pdf_cut_line);
        seekbarLayout = findViewById(R2.id.pdf_seekbar_layout);
        lightLayout = findViewById(R2.id.bottom_light_layout);
        mPageSlider = (SeekBar) findViewById(R2.id.pageSlider);
        regainProgressButton = (Button) findViewById(R2.id.pagerSlider_regain);
        mPageNumberView = (TextView) findViewById(R2.id.pageNumber);
        mInfoView = (TextView) findViewById(R2.id.info);
        firstOpenImage = (ImageView) findViewById(R2.id.first_open_guidance);
        bookmarkButton = (ImageView) findViewById(R2.id.btn_mark);
        lightSeekBar = (SeekBar) findViewById(R2.id.light_progress);
        systemLightButton = (Button) findViewById(R2.id.system_light);
        modleName = (TextView) findViewById(R2.id.modle_name);
        dayModleImage = (ImageView) findViewById(R2.id.modle_day);
        nightModleImage = (ImageView) findViewById(R2.id.modle_light);
        commnet_num = (TextView) findViewById(R2.id.commnet_num);
        couponImg1 = (ImageView) findViewById(R2.id.coupon_tip_imgview1);
        couponImg2 = (ImageView) findViewById(R2.id.coupon_tip_imgview2);
        couponImgLayout = (RelativeLayout) findViewById(R2.id.coupon_tip_layout);
        couponTv = (TextView) findViewById(R2.id.coupon_tip_tv);

        menuTop.setVisibility(View.GONE);
        mBottomLayout.setVisibility(View.GONE);
        cutLineLinearLayout.setVisibility(View.GONE);
        seekbarLayout.setVisibility(View.GONE);
        lightLayout.setVisibility(View.GONE);
        mInfoView.setVisibility(isDayMode ? View.INVISIBLE : View.VISIBLE);
        regainProgressButton.setEnabled(false);
        firstOpenImage.setVisibility(Prefs.getBoolean(SPKey.PDF_FIRST_OPEN, true) ? View.VISIBLE : View.GONE);

        putItemTag(R2.id.btn_back, "MuPDFActivity_btn_back");
        putItemTag(R2.id.btn_mark, "MuPDFActivity_btn_mark");
        putItemTag(R2.id.btn_reward, "MuPDFActivity_btn_reward");
        putItemTag(R2.id.pdf_menu_more, "MuPDFActivity_menu_more");
        putItemTag(R2.id.button1_layout, "MuPDFActivity_catalog");
        putItemTag(R2.id.button2_layout, "MuPDFActivity_light");
        putItemTag(R2.id.button3_layout, "MuPDFActivity_jump");
        putItemTag(R2.id.button4_layout, "MuPDFActivity_layout");
        putItemTag(R2.id.button5_layout, "MuPDFActivity_day_night");
        putItemTag(R2.id.pagerSlider_regain, "MuPDFActivity_regain");
        putItemTag(R2.id.light_progress, "MuPDFActivity_light_progress");
        putItemTag(R2.id.system_light, "MuPDFActivity_system_light");
    }

    private void bindListeners() {
        findViewById(R2.id.btn_back).setOnClickListener(new CloseClickListener2(this));
        bookmarkButton.setOnClickListener(new BookmarkClickListener(this));
        findViewById(R2.id.comment_layout).setOnClickListener(new CommentsClickListener(this));
        findViewById(R2.id.btn_reward).setOnClickListener(new RewardClickListener(this));
        findViewById(R2.id.pdf_menu_more).setOnClickListener(new MoreClickListener(this));
        findViewById(R2.id.button1_layout).setOnClickListener(new OpenCatalogClickListener(this));
        findViewById(R2.id.button2_layout).setOnClickListener(new DayModeClickListener(this));
        findViewById(R2.id.button3_layout).setOnClickListener(new SeekbarLayoutClickListener(this));
        findViewById(R2.id.button4_layout).setOnClickListener(new LayoutClickListener(this));
        findViewById(R2.id.button5_layout).setOnClickListener(new ToggleDayNightClickListener(this));
        regainProgressButton.setOnClickListener(new SyncPageClickListener(this));
        mPageSlider.setOnSeekBarChangeListener(new PageSliderChangeListener(this));
        lightSeekBar.setOnSeekBarChangeListener(new BrightnessSeekBarListener(this));
        systemLightButton.setOnClickListener(new LightModeClickListener(this));
        firstOpenImage.setOnClickListener(new DismissFirstOpenClickListener(this));
    }

    public MuPDFReaderView getDocView() {
        return mDocView;
    }

    public void addFragment(String tag, Class<? extends Fragment> cls, Bundle args, int anim0, int anim1) {
        showIydFragment(cls, tag, true, args, anim0, anim1);
    }

    public void popCatalogFragment() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(CatalogFragment.class.getName());
        if (fragment instanceof CatalogFragment) {
            ((CatalogFragment) fragment).popBackStackSafely();
        }
    }

    // ----------------------------------------------------------------- pages and menu

    /**
     * Called by the document view whenever another page comes to the front.
     */
    void onPageChanged(int index) {
        if (core == null || mPageSlider == null) {
            return;
        }
        updatePageNumView(index);
        mPageSlider.setProgress(index * mPageSliderRes);
        updateBookmarkState();
    }

    void updatePageNumView(int index) {
        if (core == null) {
            return;
        }
        mPageNumberView.setText(String.format("%d / %d", index + 1, core.countPages()));
    }

    /**
     * A tap on the document closes whatever panel is open, or opens the menu when none is.
     */
    void onDocTapped() {
        if (mButtonsVisible || lightLayout.getVisibility() == View.VISIBLE
                || seekbarLayout.getVisibility() == View.VISIBLE) {
            hideButtons();
        } else {
            showButtons();
        }
    }

    void showButtons() {
        if (core == null || mButtonsVisible) {
            return;
        }
        mButtonsVisible = true;
        onPageChanged(mDocView.getDisplayedViewIndex());
        setStateBarMainMenu(true);
        showButton(findViewById(R2.id.pdf_reader_root));
        Animation topIn = AnimationUtils.loadAnimation(this, R2.anim.reader_slide_top_in);
        topIn.setAnimationListener(new MenuTopShowListener(this));
        menuTop.startAnimation(topIn);
        Animation bottomIn = AnimationUtils.loadAnimation(this, R2.anim.reader_menu_in);
        bottomIn.setAnimationListener(new BottomBarShowListener(this));
        mBottomLayout.startAnimation(bottomIn);
    }

    public void hideButtons() {
        if (menuTop == null) {
            return;
        }
        if (mButtonsVisible) {
            mButtonsVisible = false;
            menuTop.startAnimation(AnimationUtils.loadAnimation(this, R2.anim.reader_slide_top_out));
            mBottomLayout.startAnimation(AnimationUtils.loadAnimation(this, R2.anim.reader_menu_out));
            menuTop.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.GONE);
            cutLineLinearLayout.setVisibility(View.GONE);
        }
        if (seekbarLayout.getVisibility() == View.VISIBLE) {
            Animation out = AnimationUtils.loadAnimation(this, R2.anim.reader_menu_out);
            out.setAnimationListener(new PageNumberHideListener(this));
            mPageSlider.startAnimation(out);
            seekbarLayout.setVisibility(View.GONE);
        }
        lightLayout.setVisibility(View.GONE);
        setStateBarMainMenu(false);
        hideButton();
    }

    /**
     * Refreshes the panel just opened from the menu: the day and night switch, the brightness
     * controls, and the page slider with its return-to-page button.
     */
    public void initDayMode() {
        isDayMode = Prefs.getInt(SPKey.READER_DAY_NIGHT, 0) == 0;
        dayModleImage.setVisibility(isDayMode ? View.VISIBLE : View.GONE);
        nightModleImage.setVisibility(isDayMode ? View.GONE : View.VISIBLE);
        modleName.setText(getString(isDayMode ? R2.string.str_pdf_reader_menu_day : R2.string.str_pdf_reader_menu_night));
        lightSeekBar.setProgress((int) ReaderLightTools.getThLightValue());
        systemLightButton.setSelected(ReaderLightTools.getIsSystemLight());
        if (seekbarLayout.getVisibility() == View.VISIBLE && mDocView != null) {
            lastProgress = mDocView.getDisplayedViewIndex() * mPageSliderRes;
            mPageSlider.setProgress(lastProgress);
            regainProgressButton.setEnabled(false);
            Animation in = AnimationUtils.loadAnimation(this, R2.anim.reader_menu_in);
            in.setAnimationListener(new PageSliderShowListener(this));
            mPageSlider.startAnimation(in);
        }
    }

    /**
     * Shows a short message over the page for a moment.
     */
    void showInfo(String message) {
        mInfoView.setText(message);
        mInfoView.setVisibility(View.VISIBLE);
        getMainHandler().postDelayed(new InfoViewHideTask(this), 1500);
    }

    // ----------------------------------------------------------------- light and modes

    public void setReaderMode(int mode) {
        Prefs.putInt(SPKey.READER_DAY_NIGHT, mode);
    }

    /**
     * progress is the slider's percentage; the stored level never goes below the floor of
     * ReaderLightTools.
     */
    public void setBrightness(int progress) {
        ReaderLightTools.setThLightValue(Math.max(progress, ReaderLightTools.minBrightness));
        ReaderLightTools.setSysLight(progress, this);
    }

    public void setAsCustomLight() {
        ReaderLightTools.useCustomLight(this);
        if (systemLightButton != null) {
            systemLightButton.setSelected(false);
        }
    }

    /**
     * After a day/night switch (modeChanged true) the light in use is applied again; the system
     * light button (modeChanged false) switches between the system's brightness and the reader's
     * own.
     */
    public void currentModeLight(boolean modeChanged) {
        boolean useSystem = ReaderLightTools.getIsSystemLight();
        if (!modeChanged) {
            useSystem = !useSystem;
        }
        if (useSystem) {
            ReaderLightTools.useSystemLight(this);
        } else {
            ReaderLightTools.useCustomLight(this);
        }
        if (systemLightButton != null) {
            systemLightButton.setSelected(useSystem);
        }
    }

    public void setBackgroundLight(int status) {
        Prefs.putInt(SPKey.READER_MORE_LIGHT, status);
        mLightTimerType = status;
        wakeLockResume();
    }

    public void setStatusMore(Boolean isshow) {
        Prefs.putBoolean(SPKey.READER_LAYOUT_STATUS, isshow);
        setBar(isshow);
    }

    private void wakeLockAcquire() {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "MuPDFActivityBKLight");
            wakeLock.acquire();
        }
    }

    private void wakeLockRelease() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Type 3 keeps the screen on; below API 23 types 1 and 2 set a 2 or 5 minute screen timeout,
     * and type 0 restores the system's own.
     */
    private void wakeLockResume() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (mLightTimerType == 3) {
                wakeLockAcquire();
            } else {
                wakeLockRelease();
            }
        } else {
            int timeout;
            switch (mLightTimerType) {
                case 1:
                    timeout = 1000 * 60 * 2;
                    break;
                case 2:
                    timeout = 1000 * 60 * 5;
                    break;
                case 3:
                    timeout = 1000 * 60 * 60;
                    break;
                default:
                    timeout = systemLightTime;
                    break;
            }
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, timeout);
        }
    }

    private void wakeLockCancel() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            wakeLockRelease();
        } else {
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, systemLightTime);
        }
    }

    // ----------------------------------------------------------------- bookmarks

    private void requestBookmarks() {
        mEvent.post(new BookmarkPositionEvent(MuPDFActivity.class, mId, (byte) 1));
    }

    /**
     * The bookmark button shows whether the page in front carries a bookmark.
     */
    private void updateBookmarkState() {
        BookMarkExist = findPageBookmark(mDocView.getDisplayedViewIndex()) != null;
        if (bookmarkButton != null) {
            bookmarkButton.setSelected(BookMarkExist);
        }
    }

    private Bookmark2 findPageBookmark(int page) {
        if (pageBookmarks == null) {
            return null;
        }
        String pos = String.valueOf(page);
        for (Bookmark2 bookmark : pageBookmarks) {
            if (bookmark != null && pos.equals(bookmark.getSelectStartPos())) {
                return bookmark;
            }
        }
        return null;
    }

    public void addBookMark() {
        if (mDocView == null) {
            return;
        }
        String pos = String.valueOf(mDocView.getDisplayedViewIndex());
        mEvent.post(new NoteData(mId, pos, bookName, pos, null, 1, bookid));
    }

    public void delCurrentPageBookMark() {
        if (mDocView == null) {
            return;
        }
        String pos = String.valueOf(mDocView.getDisplayedViewIndex());
        mEvent.post(new DelBookmarkEvent(1, mId, pos, pos));
        ToastUtil.showShortToast(getApp(), getString(R2.string.str_cartoon_del_mark_success));
        BookMarkExist = false;
        if (bookmarkButton != null) {
            bookmarkButton.setSelected(false);
        }
        requestBookmarks();
    }

    public void onEventMainThread(NoteData event) {
        if (event.kind == 1) {
            if (event.isSuccess()) {
                ToastUtil.showShortToast(getApp(), getString(R2.string.str_cartoon_add_mark_success));
                requestBookmarks();
            } else if (event.isFailed()) {
                String error = event.error;
                if (TextUtils.isEmpty(error)) {
                    error = getString(R2.string.str_cartoon_add_mark_failure);
                }
                ToastUtil.showShortToast(getApp(), error);
            }
        }
    }

    public void onEventMainThread(BookmarkPositionEvent event) {
        if (event.activityClass == MuPDFActivity.class && event.type == 1 && event.isSuccess()) {
            pageBookmarks = event.bookmarks;
            if (mDocView != null) {
                updateBookmarkState();
            }
        }
    }

    /**
     * Sent by the catalogue and the bookmark list to open a page.
     */
    public void onEventMainThread(ShowPageEvent event) {
        if (mDocView != null) {
            mDocView.setDisplayedViewIndex(event.page);
            hideButtons();
        }
    }

    // ----------------------------------------------------------------- comments, share, reward

    private void requestCommentNum() {
        if (TextUtils.isEmpty(bookid)) {
            commnet_num.setVisibility(View.GONE);
            return;
        }
        String url = "https://forum.bookapp.example/v2/index.php/Api/getBookinfoById?book_id=" + bookid;
        getApp().getSettingsManager().get(url, getClass(), bookid, null, new ActivityHolder(this));
    }

    public void gotoCommentListActivity() {
        hideButtons();
        mEvent.post(new OpenBookCommentEvent(MuPDFActivity.class, mId));
    }

    public void gotoShare() {
        mEvent.post(new ShareBookEvent(MuPDFActivity.class, mId));
    }

    // ----------------------------------------------------------------- alerts

    public void createAlertWaiter() {
        mAlertsActive = true;
        if (mAlertTask != null) {
            mAlertTask.cancel(true);
            mAlertTask = null;
        }
        if (mAlertDialog != null) {
            mAlertDialog.cancel();
            mAlertDialog = null;
        }
        mAlertTask = new AlertWaiterTask(this);
        mAlertTask.executeOnExecutor(new ThreadPerTaskExecutor());
    }

    public void destroyAlertWaiter() {
        mAlertsActive = false;
        if (mAlertDialog != null) {
            mAlertDialog.cancel();
            mAlertDialog = null;
        }
        if (mAlertTask != null) {
            mAlertTask.cancel(true);
            mAlertTask = null;
        }
    }

    // ----------------------------------------------------------------- coupons and push

    public void onEventMainThread(PushMessageEvent event) {
        if (this.isHasResume()) {
            IydPushPopwindow pw = new IydPushPopwindow(this, event.message);
            pw.showAtLocation(this.getWindow().getDecorView(), android.view.Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Coupons for this book are queued, and CouponTimerTask shows them one at a time.
     */
    public void onEventMainThread(NoteMessageEvent event) {
        if ("reader_bottom_style1".equals(event.extra) && !TextUtils.isEmpty(bookid)
                && bookid.equals(event.bookId)) {
            mGiftCouponQueue.add(event);
        }
    }

    void showCouponTimer() {
        this.mHandler.postDelayed(new CouponTimerTask(this), 2000);
    }

    public void showGiftCoupon(NoteMessageEvent event) {
        Bundle bundle = new Bundle();
        bundle.putString("msg", event.msg);
        bundle.putFloat("padding", 0f);
        // The guide is shown once; after that coupons use the inline tip.
        if (Prefs.getBoolean(SPKey.COUPON_GUIDE_UI, true)) {
            Prefs.putBoolean(SPKey.COUPON_GUIDE_UI, false);
            addFragment(CouponGuideFragment.class.getName(), CouponGuideFragment.class, bundle,
                    R2.anim.abc_fade_in, R2.anim.abc_fade_out);
        } else {
            showCouponTipView(0, event.msg);
        }
    }

    public void showCouponTip(Bundle bundle) {
        showCouponTipView((int) bundle.getFloat("padding"), bundle.getString("msg"));
    }

    /**
     * The text slides in and out again, then both views hide; the first image slides in, hands
     * over to the second, which then repeats with a pause.
     */
    private void showCouponTipView(int dis, String msg) {
        if (couponImgLayout == null) {
            return;
        }
        couponImgLayout.setVisibility(View.VISIBLE);
        couponTv.setVisibility(View.VISIBLE);
        couponImg2.setVisibility(View.INVISIBLE);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) couponImgLayout.getLayoutParams();
        params.leftMargin = DensityUtil.dpToPx(this, 15.0F) + dis;
        couponImgLayout.setLayoutParams(params);
        couponTv.setText(String.format(getString(R2.string.str_reader_coupon_tv), msg));

        Animation tvInAnim = AnimationUtils.loadAnimation(this, R2.anim.coupon_tip_img_tv_bottom_in);
        Animation tvOutAnim = AnimationUtils.loadAnimation(this, R2.anim.coupon_tip_img_tv_bottom_out);
        Animation imgInAnim = AnimationUtils.loadAnimation(this, R2.anim.coupon_tip_img_bottom_in);
        Animation img2Anim = AnimationUtils.loadAnimation(this, R2.anim.coupon_tip_bottom_in);
        tvInAnim.setFillAfter(true);
        tvOutAnim.setFillAfter(true);
        imgInAnim.setFillAfter(true);

        tvInAnim.setAnimationListener(new CouponTvAnimationListener(this, tvOutAnim));
        tvOutAnim.setAnimationListener(new CouponHideListener(this));
        imgInAnim.setAnimationListener(new CouponImg2AnimationListener(this, img2Anim));
        img2Anim.setAnimationListener(new CouponImgRepeatListener(this, img2Anim));
        couponTv.startAnimation(tvInAnim);
        couponImg1.startAnimation(imgInAnim);
    }

    // ----------------------------------------------------------------- lifecycle

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mDocView != null && Prefs.getInt(SPKey.READER_MORE_VOLUME, 0) == 0) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                mDocView.moveToNext();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                mDocView.moveToPrevious();
                return true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_MENU && mDocView != null) {
            onDocTapped();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && menuTop != null
                && getSupportFragmentManager().getBackStackEntryCount() == 0
                && (mButtonsVisible || lightLayout.getVisibility() == View.VISIBLE
                || seekbarLayout.getVisibility() == View.VISIBLE)) {
            hideButtons();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mDocView != null && Prefs.getInt(SPKey.READER_MORE_VOLUME, 0) == 0
                && (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mDocView != null) {
            outState.putInt("page", mDocView.getDisplayedViewIndex());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startReadTime = System.currentTimeMillis();
        systemLightTime = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 1000 * 30);
        mLightTimerType = Prefs.getInt(SPKey.READER_MORE_LIGHT, 0);
        wakeLockResume();
        if (!mButtonsVisible) {
            hideButton();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        wakeLockCancel();
        if (mDocView != null && mFileName != null) {
            SharedPreferences.Editor edit = getPreferences(Context.MODE_PRIVATE).edit();
            edit.putInt("page" + mFileName, mDocView.getDisplayedViewIndex());
            edit.apply();
        }
        ReadTimeStat.reportReadTime(mApp, startReadTime, bookName, bookid, MuPDFActivity.class);
        startReadTime = 0L;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (core != null && mDocView != null) {
            core.startAlerts();
            createAlertWaiter();
        }
    }

    @Override
    protected void onStop() {
        if (core != null) {
            destroyAlertWaiter();
            core.stopAlerts();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mDocView != null) {
            mDocView.applyToChildren(new BitmapReleaser(this));
        }
        if (core != null) {
            core.onDestroy();
        }
        if (mAlertTask != null) {
            mAlertTask.cancel(true);
            mAlertTask = null;
        }
        core = null;
        super.onDestroy();
    }
}
