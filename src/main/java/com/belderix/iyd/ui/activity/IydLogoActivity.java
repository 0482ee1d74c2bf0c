/*
 * Runs the launch splash screen, deciding when to open VenusActivity. onCreate either shows a
 * network-traffic prompt (for two channel prefixes) or goes straight to init, which on API 23+
 * passes through checkPermissions before initViews. initViews records new- or existing-user state,
 * posts start-up events, and then either offers a gender choice or posts ShelfStateEvent and loads
 * the first configured ad source. Each ad path, the shelf callback, timeout runnables and event
 * handlers share boolean flags and end in tryEnterMain. tryEnterMain opens the main activity only
 * when every blocking flag is clear and at least 2500 ms have passed since timeStart.
 */
package com.belderix.iyd.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.reader.app.R;
import com.belderix.ad.AdComponent;
import com.belderix.ad.AdComponentImpl;
import com.belderix.ad.parse.AdUrlCodec;
import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.ad.AdLoadEvent;
import com.belderix.iydcore.ad.GetTuiADataEvent;
import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.event.ad.AdEvent;
import com.belderix.iydcore.event.push.PushEventTwo;
import com.belderix.iydcore.event.g.ShelfStateEvent;
import com.belderix.iydcore.event.stat.ActivityStartEvent;
import com.belderix.iydcore.event.user.NewUserEvent;
import com.belderix.iydcore.event.user.UserInfoEvent;
import com.belderix.iydcore.event.user.UserInfoRequestEvent;
import com.belderix.iydcore.pop.IydConfirmDialog;
import com.belderix.iydcore.utils.BookFilePathUtils;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.adutils.AdFrameLayout;
import com.belderix.iydtools.adutils.AdRequestBuilder;
import com.belderix.iydtools.adutils.AdUtils;
import com.belderix.iydtools.adutils.ShenmiAdHelper;
import com.belderix.iydtools.app.DialogClickEvent;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.event.AppStateEvent;
import com.belderix.iydtools.event.UserAgentEvent;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.BitmapUtils;
import com.belderix.iydtools.utils.CacheUtil;
import com.belderix.iydtools.utils.ChannelInfo;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.DensityUtil;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StatisticsHelper;
import com.belderix.iydtools.utils.StoragePaths;
import com.belderix.iydtools.utils.UmengAnalytics;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import sdk.plugin.core.SecurityHelper;

import org.json.JSONArray;
import org.json.JSONException;

public class IydLogoActivity extends IydBaseActivity {

    /**
     * 打开软件时用户ID为空的key
     */
    public static String USER_ID_NULL_KEY = "keyIsUserIdNull";
    /**
     * Passed to requestPermissions; onRequestPermissionsResult handles only results carrying this
     * value and hands any other code to the superclass.
     */
    private final int PERMISSION_REQUEST_CODE = 124;

    /**
     * Created afresh in loadAd for each load; ShenmiRunnable and the AdLoadEvent and
     * GetTuiADataEvent handlers reuse it, so they depend on loadAd having run first.
     */
    ImageView logoAdView;

    /**
     * Serves as the countdown start in seconds, as 3000 ms once multiplied for adTimeoutRunnable,
     * and as the replacement for a non-positive count in the CountdownEvent handler.
     */
    private final int AD_WAIT_SECONDS = 3;  //广告等待时间

    RelativeLayout choiceLayout;
    ImageView maleImage;    //男性
    ImageView femaleImage; //女性
    /**
     * Read once when the activity is constructed; the default is "true" when nothing is stored,
     * and any other stored string suppresses the welcome dialog.
     */
    boolean showTips = Prefs.getString(SPKey.SHOW_TIPS, "true").equals("true");
    /**
     * Set only in onActivityResult for request code 1010; once true, checkPermissions skips the
     * system request and goes straight to the explanation dialog.
     */
    private boolean returnedFromSettings;
    /**
     * Set in initViews; tryEnterMain measures the 2500 ms minimum splash time from this moment.
     */
    private long timeStart;
    AlertDialog permissionDialog;

    /**
     * addTabOption adds tab extras only when this equals one of VenusActivity's tab constants;
     * otherwise the bundle passes through unchanged.
     */
    int launchTab = -1;  //用来启动VenusActivity的界面
    private ImageView iydIcon;
    private ImageView channelIcon;
    private RelativeLayout splashAdLayout;
    private LinearLayout channelLayout; //渠道图标

    private ImageView adImageView;
    AdFrameLayout kaipingAdLayout;
    private AdFrameLayout onlineKaipingLayout;

    private LinearLayout bottomLogoLayout;
    private ImageView bottomLogoIcon;
    private FrameLayout remainTimeLayout;
    /**
     * Decided in initViews from whether a stored user ID exists, and forwarded to VenusActivity
     * under USER_ID_NULL_KEY.
     */
    private boolean isNewUser;
    TextView remainTimeText;
    boolean isInitSuccess = false;  //记录SHELF是否加载成功
    boolean isChoosingGender; //是否正在选择性别
    boolean isShowingAd = false;   //已经显示广告
    boolean isWaitingAd=false;    //等待广告显示
    private boolean isAdStarted = false;
    boolean isShowTopAd = false;   //显示头部广告
    boolean isClickAd = false;  //点击广告
    /**
     * Set to the name of whichever source placed an ad on screen; stays empty when no ad is shown.
     */
    String adSource = "";

    /**
     * Created in initViews before any ad loads; each displayed ad posts it with a 3000 ms delay,
     * and when it runs it clears isWaitingAd and calls tryEnterMain.
     */
    Runnable adTimeoutRunnable;
    /**
     * Posted 2500 ms after the network ad request starts; when it runs it falls back to
     * showShenmiAd with logoAdView.
     */
    Runnable adViewTimeoutRunnable;
    /**
     * Assigned only in showChineseOnlineAd; onDestroy destroys it, resets the ad flags and clears
     * the reference.
     */
    private AdComponent adComponent = null;
    private boolean adEnabled = true;
    /**
     * Set in enterMainActivity; onStop records the back-exit event only while this is still false.
     */
    private boolean isGoingToMain = false;
    private boolean isLogoDone = false;
    /**
     * Set by the CountdownEvent handler; while true, tryEnterMain refuses to leave the splash.
     */
    boolean isRemainingTime = false; //是否在进行广告倒计时
    boolean isAdReady = false;
    /**
     * Cached by getUserAgent so that only the first call, or a call after an empty result, creates
     * a WebView.
     */
    private String userAgent = null;

    /**
     * Frees the bitmap behind an ImageView that shows a BitmapDrawable. Null, non-ImageView views,
     * other drawable types and already recycled bitmaps are ignored, and any Throwable is printed
     * and swallowed.
     */
    public static void recycleImageView(View imageview){
        try {
            if(imageview!=null&&imageview instanceof ImageView){
                Drawable d=((ImageView)imageview).getDrawable();
                if(d !=null&&d instanceof BitmapDrawable){
                    Bitmap b=((BitmapDrawable)d).getBitmap();
                    if(b !=null&&!b.isRecycled()){
                        ((ImageView)imageview).setImageBitmap(null);
                        b.recycle();
                    }
                }

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the start-up sequence. Posting the user agent, the channel-dependent branch and the
     * Umeng set-up all happen here, and a failure anywhere in layout or initialisation sends the
     * user straight to the main activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SecurityHelper.init(IydLogoActivity.this);
        isAdReady = false;
        isRemainingTime = false;
        backgroundAlpha(0);
        Log.i("TIME", "计时开始");
        Prefs.putString(SPKey.XINGE_REGISTER, "");

        // getUserAgent builds a WebView on first use; onCreate runs on the main thread, which
        // WebView requires, and the cached string is reused for later AdLoadEvent posts.
        mEvent.post(new UserAgentEvent(getUserAgent()));

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // 沉浸式全屏
                getWindow().getDecorView().setSystemUiVisibility(3846);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These calls only ask the VM to collect and finalise; nothing below depends on their
        // effect.
        System.gc();
        System.runFinalization();

        try {
            setContentView(R.layout.logo_layout);
            //LiuLiang和ClosePush渠道先走提示框
            String channelName = IydLog.getTagPrefix();
            IydLog.i("GKF", "Name:" + channelName + ",isopennetwork:" + IydBaseApplication.isOpenNetwork);

            // Only these two tag prefixes get the traffic prompt. Every other build records
            // network consent as granted and persists it before init runs.
            if (IydLog.getTagPrefix().equals("LiuLiang") || IydLog.getTagPrefix().equals("ClosePush")) {
                showWelcomeIfNeeded();
            } else {
	            mApp.isOpenNetwork = true;
                Prefs.putBoolean(SPKey.IS_PERMISSION_CONNECT, true);
                init(); //初始化
            }
        } catch (Throwable e) {
            // Any Throwable from inflation or init skips the splash entirely, so the user still
            // reaches the main screen.
            enterMainActivity();
        }
        // Runs after either branch, even while the welcome dialog is still waiting for an answer.
        UmengAnalytics.initUmeng(mApp, "baiduyingyong");
    }

    //初始化统计并检查权限
    final void init() {
        // Statistics are initialised before the first event is tracked through them.
        StatisticsHelper.initStatistics(mApp);
        StatisticsHelper.trackEvent(mApp, "Entry_LogoActivity");
        // From API 23, dangerous permissions are granted at runtime, so initViews waits for
        // checkPermissions; older levels continue directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissions();
        } else {
            initViews();
        }
    }

    /**
     * With tips enabled, the dialog's buttons decide what happens next. With tips disabled, or if
     * showing the dialog throws, network consent is recorded and init runs at once.
     */
    private void showWelcomeIfNeeded() {
        if (showTips) {
            try {
                createWelcomeDialog().show();
            } catch (Exception e) {
                e.printStackTrace();
                // Falls back to the same three steps as the tips-disabled branch, so a dialog
                // failure never blocks start-up.
                mApp.isOpenNetwork = true;
                Prefs.putBoolean(SPKey.IS_PERMISSION_CONNECT, true);
                init();//初始化
            }
        } else {
            mApp.isOpenNetwork = true;
            Prefs.putBoolean(SPKey.IS_PERMISSION_CONNECT, true);
            init();//初始化
        }
    }

    //创建欢迎页面
    private AlertDialog createWelcomeDialog() {
        // Consent is stored as false while the prompt is pending.
        Prefs.putBoolean(SPKey.IS_PERMISSION_CONNECT, false);

        final View tipsView = View.inflate(this, R.layout.welcome_alert, null);
        CheckBox tipscontent = (CheckBox) tipsView.findViewById(R.id.checkbox_welcom);
        TextView tipsconnect = (TextView) tipsView.findViewById(R.id.tv_welcome_msg);
        tipsconnect.setText(getResources().getString(R.string.str_main_net_traffic_prompt));
        tipsconnect.setTextColor(getResources().getColor(R.color.white));
        tipscontent.setText(R.string.str_main_net_next_time);
        tipscontent.setTextColor(getResources().getColor(R.color.white));
        // The checkbox starts checked and is handed to PermissionDialogClickListener, which reads
        // its state when OK is pressed.
        tipscontent.setChecked(true);

        // The positive button carries the cancel label and finishes through FinishOnClickListener,
        // while the neutral button carries the OK label. Because the dialog is not cancelable,
        // touching outside or pressing back does not dismiss it; BackKeyListener handles back
        // instead.
        permissionDialog = new AlertDialog.Builder(this).setTitle(
                getResources().getString(R.string.str_common_prompt))
                .setView(tipsView).setOnKeyListener(new BackKeyListener())
                .setPositiveButton(getResources().getString(R.string.str_common_cancel), new FinishOnClickListener(this))
                .setNeutralButton(getResources().getString(R.string.str_common_btn_ok), new PermissionDialogClickListener(this, tipscontent))
                .setCancelable(false).create();

        // Kept in permissionDialog as well as returned to the caller, which shows it.
        return permissionDialog;
    }

    /**
     * Finishes the activity on the first back press, ignoring key repeats. It returns false so the
     * dialog's own key handling still runs.
     */
    private class BackKeyListener implements DialogInterface.OnKeyListener {  //返回键关闭页面
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                finish();
            }
            return false;
        }
    }

    /**
     * Shows a cached direct ad until its expiry date. The model is read from the cache file whose
     * name is stored under "ZHIKE". If the model is missing or its date cannot be parsed,
     * startdate stays -1 and the method does nothing: no flag or timer is set, so entry waits only
     * for the shelf event.
     */
    private void showZhikeAd(ImageView adView) {
        String path = AdUtils.getString(mApp, "ZHIKE", null);
        AdModel mAdModel = (AdModel) CacheUtil.readObject(path, StoragePaths.getAdCacheDir());

        // Parses an expiry given as yyyy-MM-dd to midnight at the start of that day in the default
        // time zone. On the expiry day itself, currdate is at or past startdate, so the ad is no
        // longer shown.
        SimpleDateFormat sFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        long startdate = -1;
        if (mAdModel != null) {
            try {
                Date date = sFormatter.parse(mAdModel.getExpiredate());
                startdate = date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        long currdate = System.currentTimeMillis();

        if (startdate != -1 && currdate < startdate) {
            isWaitingAd = true;
            Bitmap adBitmap = AdUtils.loadCachedBitmap(IydLogoActivity.this, StoragePaths.getAdCacheDir(), "zhike");

            if (adBitmap != null) {
                adView.setImageBitmap(adBitmap);
                adView.setScaleType(ImageView.ScaleType.FIT_XY);
                kaipingAdLayout.addView(adView);
                adSource = "zhike";
                kaipingAdLayout.setVisibility(View.VISIBLE);
                // Releases the wait after 3000 ms through adTimeoutRunnable, whether or not the
                // user interacts.
                mHandler.postDelayed(adTimeoutRunnable, AD_WAIT_SECONDS * 1000L);
                if(mAdModel!=null){
                    EventTracker.trackActivityEventFull(IydLogoActivity.this, "ad", "show", "zhike_kaiping_"+mAdModel.getAdId(), "1");
                }
                adView.setOnClickListener(new AdLogoClickListener(IydLogoActivity.this, mAdModel));

                // A skip flag of 1 starts a countdown from the model's stay time; an empty or
                // non-numeric stay time becomes 0.
                if (mAdModel.getSkip().intValue() == 1) {
                    String temp = mAdModel.getStaytime();
                    int value;
                    try {
                        if (!TextUtils.isEmpty(temp)) {
                            value = Integer.parseInt(temp);
                        } else {
                            value = 0;
                        }
                    } catch (Exception e) {
                        value = 0;
                        e.printStackTrace();
                    }
                    countdownRemain(value);

                }
            } else {
                // Valid model but no cached image: the wait is dropped and the splash tries to
                // move on.
                isWaitingAd = false;
                tryEnterMain();
            }
        }
    }

    private void loadBaiduAd() {   //百度广告入口
    }

    /**
     * Main set-up once permissions are settled. It binds views, records user state, configures
     * analytics and then either stops at the storage dialog or starts the ad and shelf flow. The
     * storage branch returns without creating the timeout runnables or posting ShelfStateEvent.
     */
    private void initViews() {
        StatisticsHelper.trackEvent(mApp, "Entry_Permission");
        IydLog.i("GKF", "OPEN:" + IydBaseApplication.isOpenNetwork);

        choiceLayout = (RelativeLayout) findViewById(R.id.choice_layout);
        maleImage = (ImageView) findViewById(R.id.male_imageview);
        femaleImage = (ImageView) findViewById(R.id.female_imageview);

        iydIcon = (ImageView) findViewById(R.id.iyd_icon);
        channelIcon = (ImageView) findViewById(R.id.channel_icon);
        channelLayout = (LinearLayout) findViewById(R.id.channel_layout);
        kaipingAdLayout = (AdFrameLayout) findViewById(R.id.ad_kaiping);
        onlineKaipingLayout = (AdFrameLayout) findViewById(R.id.online_kaiping);
        bottomLogoLayout = (LinearLayout) findViewById(R.id.bottom_logo_icon_layout);
        // The "swsw" tag prefix hides the bottom logo strip; every other prefix shows it.
        if ("swsw".equals(IydLog.getTagPrefix())) {
            bottomLogoLayout.setVisibility(View.GONE);
        } else {
            bottomLogoLayout.setVisibility(View.VISIBLE);
        }
        bottomLogoIcon = (ImageView) findViewById(R.id.bottom_logo_icon);
        remainTimeText = (TextView) findViewById(R.id.remain_time_textview);
        remainTimeLayout = (FrameLayout) findViewById(R.id.remain_time_framelayout);
        // The countdown frame doubles as the skip control through LogoItemClickListener.
        remainTimeLayout.setOnClickListener(new LogoItemClickListener(IydLogoActivity.this));
        putItemTag(R.id.ad_kaiping, "ad_kaiping");
        kaipingAdLayout.setListener(new LogoBackupAdCallback(IydLogoActivity.this));
        onlineKaipingLayout.setListener(new LogoBaiduAdCallback(IydLogoActivity.this));
        splashAdLayout = (RelativeLayout) findViewById(R.id.splashad);
        IydLog.e("xielei", "splashad=====" + splashAdLayout);
        // Starts the 2500 ms minimum splash time used by tryEnterMain.
        timeStart = System.currentTimeMillis();
        IydLog.i("ERROR", "初始化开始：" + timeStart);
        // An empty or missing user ID marks a new user in prefs and posts NewUserEvent. Otherwise,
        // statistics are bound to the ID, state and user-info events are posted, and member status
        // may be refreshed.
        String userId = Prefs.getString(SPKey.USER_ID, null);
        if (TextUtils.isEmpty(userId)) {
            Prefs.putBoolean(SPKey.IS_NEW_USER, true);
            isNewUser = true;
            if (!"ClosePush".equals("AiXiaoShuo") && !"LiuLiang".equals("AiXiaoShuo")) {
                IydLog.reportNetUserStart();
            }
            mEvent.post(new NewUserEvent());
        } else {
            Prefs.putBoolean(SPKey.IS_NEW_USER, false);
            StatisticsHelper.initStatisticsForUser(mApp, userId);
            mEvent.post(new AppStateEvent(userId));
            mEvent.post(new UserInfoEvent());
            checkMemberStatus();
            isNewUser = false;
        }

        UmengAnalytics.setLogEnabled(false);
        UmengAnalytics.openActivityDurationTrack(false);
        // Thirty seconds, given in milliseconds, between sessions.
        UmengAnalytics.setSessionContinueMillis(30 * 1000); //设置会话间隔为30秒
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_GAME);

        // When the size check with a 20 MB limit passes, only the storage dialog is shown and the
        // rest of start-up does not run from here.
        if (FileUtil.isSizeWithinMb(20)) {
            showSdCardDialog();
        } else {
            StatisticsHelper.trackEvent(mApp, "Entry_SdCard");
            // Both runnables must exist before loadAdList, because every ad path posts one of them
            // to mHandler.
            adTimeoutRunnable = new AdTimeoutRunnable();
            adViewTimeoutRunnable = new ShenmiRunnable();
            if ("shouFa".equals("shouFa")) {
                mApp.setTagGroup("shouFa");
                new ChannelIconHelper(this, bottomLogoIcon, channelLayout, channelIcon, iydIcon).showChannelIcon();
            }

            mEvent.post(new AdEvent());
            mEvent.post(new PushEventTwo());
            mEvent.post(new ActivityStartEvent(getLocalClassName()));

            Prefs.putBoolean(SPKey.ALYUN_ISACTIVE, true);
            // Session ID is a fixed prefix plus current milliseconds; the enter time is stored in
            // whole seconds as a string.
            Prefs.putString(SPKey.ALYUN_SESSION_ID, "sessionId" + System.currentTimeMillis());
            Prefs.putString(SPKey.ALYUN_SESSION_ENTER, String.valueOf(System.currentTimeMillis() / 1000));

            System.out.println("statusCode---0---");
            System.out.println("statusCode------");

            // A failure while configuring ping URLs is printed and does not stop start-up.
            try {
                initPingUrls();
            } catch (Throwable e) {
                e.printStackTrace();
            }

            if (!"HaiWai".equals(IydLog.getTagPrefix())) {
                System.out.println("statusCode----2--");
            }

            // The gender picker appears only when no choice is stored ("none" is the default) and
            // the channel is whitelisted. isChoosingGender then blocks tryEnterMain, and the
            // picker layout is handled by LogoShowViewRunnable after 1500 ms. This branch neither
            // posts ShelfStateEvent nor loads ads.
            if ("none".equals(Prefs.getString(SPKey.CHOICE_MALE_FEAMEL, "none")) && isWhitelistChannel()) {
                isChoosingGender = true;
                mHandler.postDelayed(new LogoShowViewRunnable(this), 1500);
                putItemTag(R.id.male_imageview, "male_imageview");
                putItemTag(R.id.female_imageview, "female_imageview");
                maleImage.setOnClickListener(new ChooseBoyClickListener(IydLogoActivity.this));
                femaleImage.setOnClickListener(new ChooseGirlClickListener(IydLogoActivity.this));
            } else {
                // No picker: the shelf load is requested, and its result arrives in
                // onEventMainThread(ShelfStateEvent), in parallel with the ad load.
                choiceLayout.setVisibility(View.GONE);
                mEvent.post(new ShelfStateEvent());
                loadAdList();
            }
        }
    }

    /**
     * Reads the stored ad list as a JSON array string and loads only its first entry. An empty
     * stored string logs and loads nothing.
     */
    private void loadAdList() {
        JSONArray adListArray = null;
        String adList = AdUtils.getString(mApp, "adlist", "");
        if (adList.equals("")) {
            logAd("adlist==null");
        } else {
            try {
                adListArray = new JSONArray(adList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // optString(0) gives "" for an empty array such as "[]". That matches no named source,
            // so loadAd falls through to the local directory branch.
            loadAd(adListArray.optString(0));
        }
    }

    /**
     * Dispatches on the source name to the matching display path. Named sources set their own wait
     * flag and timers; when no name matches, the first image in the app root directory is shown if
     * it decodes. Any Throwable escaping these paths is swallowed.
     */
    private void loadAd(String ad) {
        logAd("load ad:" + ad);
        try {
            // A new view that fills its parent is created for every call and kept in logoAdView
            // for the asynchronous handlers.
            logoAdView = new ImageView(IydLogoActivity.this);
            logoAdView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.FILL_PARENT,
                    FrameLayout.LayoutParams.FILL_PARENT));

            // For this channel type, the view gets a 1 px padding, a focus background, and takes
            // focus.
            if (ChannelUtils.isAnJianChannel(IydLogoActivity.this)) {
                logoAdView.setPadding(1, 1, 1, 1);
                logoAdView.setBackgroundResource(R.drawable.focus_style);
                logoAdView.setFocusable(true);
                logoAdView.requestFocus();
            }
            // Used only by the final branch, after every named source has failed to match.
            String path = BookFilePathUtils.getAppRootPath();
            File filePath = new File(path);
            if (ad.equals("chinese_online")) {
                IydLog.i("hasLogoAd", "CHINESE_ONLINE");
                showChineseOnlineAd();
            } else if (ad.equals("adview")) {
                IydLog.i("hasLogoAd", "ADVIEW");
                loadAdViewAd(logoAdView);
            } else if (ad.equals("shenmi")) {
                IydLog.i("hasLogoAd", "SHENMI");
                try {
                    showShenmiAd(logoAdView);
                } catch (Exception e) {
                    isWaitingAd = false;
                    tryEnterMain();
                    IydLog.i("ADAD", "shenmi exception");
                    e.printStackTrace();
                }
            } else if (ad.equals("baidu")) {
                IydLog.i("hasLogoAd", "BAIDU");
                logAd("load ad: BAIDU");
                kaipingAdLayout.setVisibility(View.VISIBLE);
                onlineKaipingLayout.setVisibility(View.VISIBLE);
                loadBaiduAd();
            } else if (ad.equals("zhike")) {
                IydLog.i("hasLogoAd", "ZHIKE");
                try {
                    Log.e("ZhiKe", "initZhiKeAd xxxxx");
                    showZhikeAd(logoAdView);
                } catch (Exception e) {
                    isWaitingAd = false;
                    tryEnterMain();
                    e.printStackTrace();
                }
            } else if (ad.equals("zhuoyi")) {
            } else if (ad.equals("google")) {
            } else if (ad.equals("inmobi")) {
                // Sets the wait flag and requests the ad by posting AdLoadEvent with the user
                // agent. The reply arrives in onEventMainThread(AdLoadEvent), and the 3000 ms
                // timeout releases the wait even if no reply comes.
                isWaitingAd = true;
                mEvent.post(new com.belderix.iydcore.ad.AdLoadEvent(getUserAgent()));
                mHandler.postDelayed(adTimeoutRunnable, AD_WAIT_SECONDS * 1000L);
            } else if (ad.equals("tuia")) {
                // Same pattern as above: the reply to GetTuiADataEvent is handled by its
                // onEventMainThread overload, with the 3000 ms timeout as a bound.
                isWaitingAd = true;
                mEvent.post(new GetTuiADataEvent());
                mHandler.postDelayed(adTimeoutRunnable, AD_WAIT_SECONDS * 1000L);
            } else if (filePath.exists()) {
                IydLog.i("hasLogoAd", "logoDir");
                // listFiles gives no ordering guarantee, so "first" is whichever file the platform
                // lists first; null or empty listings show nothing.
                File[] files = filePath.listFiles();

                if (files != null && files.length > 0) {
                    File adFile = files[0];
                    int screenWidth = DensityUtil.getScreenWidth(IydLogoActivity.this);
                    int screenHeight = DensityUtil.getScreenHeight(IydLogoActivity.this);

                    // Decoded with sampling against the screen size to limit memory; a null result
                    // leaves the layout hidden.
                    Bitmap adBitmap = BitmapUtils.decodeSampledFileLowMem(adFile.getAbsolutePath(), screenWidth, screenHeight);

                    if (adBitmap != null) {
                        // The local ad is shown in logoAdView, kept as adImageView for recycling.
                        adImageView = logoAdView;
                        adImageView.setImageBitmap(adBitmap);
                        adImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        kaipingAdLayout.addView(adImageView);
                        kaipingAdLayout.setVisibility(View.VISIBLE);
                        startAdCountdown();
                    }
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Shows the cached ad image for the "shenmi" source, either from loadAd or as ShenmiRunnable's
     * fallback. The image is shown only with network available and a valid cache; otherwise the
     * wait is dropped. Every branch ends with "shenmi_cache" saved as true, except the
     * network-missing branch.
     */
    final void showShenmiAd(ImageView adView) {
        isWaitingAd = true;
        isShowTopAd = false;
        isClickAd = false;
        isShowingAd = false;
        Bitmap adBitmap = AdUtils.loadCachedBitmap(IydLogoActivity.this, StoragePaths.getAdCacheDir(), "shenmi");
        if (adBitmap != null) {
            // A cached bitmap is not enough on its own: without network, the ad is skipped
            // immediately.
            if (!NetworkUtils.isNetworkAvailable(mApp)) {
                isWaitingAd = false;
                logAd("shenmi no network");
                tryEnterMain();
            } else if (ShenmiAdHelper.isCacheValid(mApp)) {
                adView.setImageBitmap(adBitmap);
                adView.setScaleType(ImageView.ScaleType.FIT_XY);
                kaipingAdLayout.addView(adView);
                adSource = "shenmi";
                kaipingAdLayout.setVisibility(View.VISIBLE);
                mHandler.postDelayed(adTimeoutRunnable, AD_WAIT_SECONDS * 1000L);
                EventTracker.trackActivityEventFull(IydLogoActivity.this, "ad", "show", "shenmi_kaiping", "1");
                // 神米广告统计
                ShenmiAdHelper.reportShenmiEvents(mApp, "show");
                logAd("shenmi display");
                // Recorded only after the image is actually displayed.
                AdUtils.saveBoolean(mApp, "shenmi_cache", true);
                adView.setOnClickListener(new ShenmiAdClickListener(this));
                startAdCountdown();
            } else {
                isWaitingAd = false;
                logAd("shenmi time out");
                AdUtils.saveBoolean(mApp, "shenmi_cache", true);
                tryEnterMain();
            }
        } else {
            logAd("shenmi ad bitmap == null");
            AdUtils.saveBoolean(mApp, "shenmi_cache", true);
            isWaitingAd = false;
            tryEnterMain();
        }
    }

    /**
     * Requests a network ad. It sets the wait, arms the 2500 ms fallback, and passes the screen
     * size with the fixed value "4" to AdRequestBuilder. AdResponseListener receives the reply
     * along with the start time for timing.
     */
    private void loadAdViewAd(final ImageView adView) {
        isWaitingAd = true;
        IydLog.i("ADAD", "开始联网");
        final long requestStartTime = System.currentTimeMillis();
        // Posted before the request is sent, so the fallback fires 2500 ms later unless it is
        // removed from mHandler elsewhere.
        mHandler.postDelayed(adViewTimeoutRunnable, 2500);

        String screenWidth = String.valueOf(DensityUtil.getScreenWidth(mApp)); //获取屏幕的高宽
        String screenHeight = String.valueOf(DensityUtil.getScreenHeight(mApp));
        Map<String, String> params = AdRequestBuilder.buildRequestParams(mApp, "4", screenWidth, screenHeight);

        mApp.getActivityHelper().fetch("ADVIEWAD", "http://open.adview.cn/agent/openRequest.do", params, new AdResponseListener(this, adView, requestStartTime));
    }

    /**
     * Puts a downloaded bitmap on screen, reports the show, and arms the 3000 ms release. The
     * kaipingAdLayout parameter shadows the field, so the caller chooses the container.
     */
    final void showAdViewBitmap(ImageView adView, Bitmap adBitmap, FrameLayout kaipingAdLayout, String adviewId) {
        adView.setImageBitmap(adBitmap);
        adView.setScaleType(ImageView.ScaleType.FIT_XY);
        kaipingAdLayout.addView(adView);
        adSource = "adview";
        kaipingAdLayout.setVisibility(View.VISIBLE);
        mHandler.postDelayed(adTimeoutRunnable, AD_WAIT_SECONDS * 1000L);
        AdRequestBuilder.reportAdEvents(mApp, "show", adviewId);
        EventTracker.trackActivityEventFull(IydLogoActivity.this, "ad", "show", "adview_kaiping", "1");
        adView.setOnClickListener(new AdViewClickListener(this, adviewId));
    }

    /**
     * Six current and three old ping URLs are registered when sending is enabled; otherwise only
     * the first three and the first two respectively.
     */
    private void initPingUrls() {
        if (IydLog.getSendEnabled()) {
            mApp.getPingManager().setPingUrls("https://s.bookhost.example/ping", "https://app.bookhost.example/ping",
                    "http://v2.app.bookhost.example/ping", "https://api.novelhost.example/ping",
                    "https://app.novelhost.example/ping", "http://v2.app.novelhost.example/ping");
            mApp.getPingManager().setOldPingUrls("http://s.statshost.example/ping", "http://s.bookhost.example/ping",
                    "http://api.novelhost.example/ping");
        } else {
            mApp.getPingManager().setPingUrls("https://s.bookhost.example/ping", "https://app.bookhost.example/ping",
                    "http://v2.app.bookhost.example/ping");
            mApp.getPingManager().setOldPingUrls("http://s.statshost.example/ping", "http://s.bookhost.example/ping");
        }
    }

    /**
     * Stored check time and current time are both in seconds. A request is posted when more than
     * 3600 s separate them, or whenever a network is available. Example: stored 1000 and now 4700
     * gives 3700, which is over the limit. Math.abs also triggers the request if the clock moved
     * backwards by that much.
     */
    private void checkMemberStatus() {
        long lastRequestTime = Prefs.getLong(SPKey.MEMBER_LAST_CHECK_TIME, 0L);
        long currentTime = System.currentTimeMillis() / 1000;
        if (Math.abs(currentTime - lastRequestTime) > 3600 || NetworkUtils.isNetworkAvailable(this)) {
            getEventBus().post(new UserInfoRequestEvent(Prefs
                    .getString(SPKey.USER_ID, null)));
        }
    }

    /**
     * Only a successful shelf load acts. tryEnterMain does not read isInitSuccess, so this event
     * is one more trigger rather than a gate; a failed event leaves the splash waiting on other
     * triggers.
     */
    public void onEventMainThread(ShelfStateEvent event) {
        if (event.isSuccess()) {
            StatisticsHelper.trackEvent(mApp, "Entry_InitShelf");
            isInitSuccess = true;
            IydLog.i("BAIDU", "---->mIsInitSuccess");
            tryEnterMain();
        }
    }

    /**
     * Central exit gate, called by every ad outcome, timeout and the shelf event. It leaves only
     * when no gender choice, shown ad, pending ad, clicked-and-paused state, countdown or
     * finishing state remains. Example: a call 900 ms after timeStart posts ShowMainRunnable for
     * 1600 ms later; a call at 3000 ms enters at once.
     */
    final void tryEnterMain() {
        logAd("mIsShowAd:" + isShowingAd + ",mIsWaitShowAd:" + isWaitingAd + ",mIsClickAd:" + isClickAd + ",mIsShowTopAd:" + isShowTopAd
                + ",isFinishing():" + isFinishing() + ", mIsRemainingTime=" + isRemainingTime);
        // The click check blocks only when isClickAd and isShowTopAd are both true, that is, after
        // an ad click followed by onPause.
        if (!isChoosingGender && !isShowingAd && !isWaitingAd && !(isClickAd && isShowTopAd) && !isFinishing() && !isRemainingTime) {

            long timeLast = System.currentTimeMillis() - timeStart;
            if (timeLast >= 2500) {
                enterMainActivity();
            } else {
                mHandler.postDelayed(new ShowMainRunnable(IydLogoActivity.this), 2500 - timeLast);
            }
        } else {
            logAd("doInitFinish return");
        }
    }

    /**
     * For each of the five known tab constants, creates a bundle if needed and adds the "software"
     * option and the tab index. Any other index returns the bundle as given, including null.
     */
    private Bundle addTabOption(int tabIndex, Bundle bundle) {
        if (tabIndex == VenusActivity.TAB_SHELF) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("option", "software");
            bundle.putInt("tab", VenusActivity.TAB_SHELF);
        } else if (tabIndex == VenusActivity.TAB_CHOICE) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("option", "software");
            bundle.putInt("tab", VenusActivity.TAB_CHOICE);
        } else if (tabIndex == VenusActivity.TAB_CATEGORY) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("option", "software");
            bundle.putInt("tab", VenusActivity.TAB_CATEGORY);

        } else if (tabIndex == VenusActivity.TAB_MINE) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("option", "software");
            bundle.putInt("tab", VenusActivity.TAB_MINE);
        } else if (tabIndex == VenusActivity.TAB_KNOWLEDGE) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("option", "software");
            bundle.putInt("tab", VenusActivity.TAB_KNOWLEDGE);
        }
        return bundle;
    }

    /**
     * Opens VenusActivity with forwarded launch extras, tab option, new-user flag and, if needed,
     * a crash-book reopen. It then hands the splash to FinishRunnable after 500 ms.
     */
    final void enterMainActivity() {
        // Sets the force-not-fullscreen flag before leaving, so the immersive splash mode does not
        // carry into the transition.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // Crash reporting starts here if it has not already; the stored user ID is used, or ""
        // when absent.
        if (!((IydVenusApp) mApp).isCrashReportInitialized()) {
            ((IydVenusApp) mApp).initCrashReport(Prefs.getString(SPKey.USER_ID, ""));
        }
        StatisticsHelper.trackEvent(mApp, "Entry_VenusActivity");
        isGoingToMain = true;
        // The launch intent's own extras are forwarded, so options supplied by whoever started the
        // splash reach VenusActivity.
        Bundle bundle = getIntent().getExtras();
        Intent intent = new Intent(IydLogoActivity.this, VenusActivity.class);
        if (bundle == null) {
            bundle = new Bundle();
        }
        Bundle extras = addTabOption(launchTab, bundle);
        extras.putBoolean(USER_ID_NULL_KEY, isNewUser);
        // 有上次崩溃时打开的书则直接打开
        if (extras.getString("option") == null) {
            Long crashBookId = Prefs.getLong(SPKey.CRASH_BOOK_ID, -1L);
            if (crashBookId != -1) {
                extras.putString("option", "open_book");
                extras.putLong("id", crashBookId);
            }
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        // CLEAR_TOP with SINGLE_TOP reuses an existing VenusActivity instance in the task instead
        // of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        IydLog.i("BAIDU", "STARTACTIVITY");
        Log.i("TIME", "进入软件：计时结束");
        startActivity(intent);
        mHandler.postDelayed(new FinishRunnable(IydLogoActivity.this), 500);
    }

    //权限检查
    private void checkPermissions() {
        // permissions holds user-facing labels used for the dialog text, while missPermissions
        // holds manifest names used for the system request.
        List<String> permissions = new ArrayList<>();
        List<String> missPermissions = new ArrayList<>();

        if (!checkPermission(missPermissions, Manifest.permission.READ_PHONE_STATE)) {
            permissions.add("电话");
        }

        if (!checkPermission(missPermissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissions.add("存储空间");
        }

        if (permissions.size() > 0) {
            // The system prompt is used unless the user came back from settings, and only when no
            // earlier denial is recorded or the platform still wants a rationale for the first
            // missing permission. Otherwise the explanation dialog is shown.
            if (!returnedFromSettings && (!Prefs.getBoolean(SPKey.INSERT_PERMISSION, false) || ActivityCompat.shouldShowRequestPermissionRationale(IydLogoActivity.this, missPermissions.get(0)))) {
                IydLog.e("IYDLOGO", "==========" + missPermissions);
                ActivityCompat.requestPermissions(IydLogoActivity.this, missPermissions.toArray(new String[missPermissions.size()]), PERMISSION_REQUEST_CODE);
            } else {
                // Arguments mean "already granted", hence the negation of each missing label.
                showPermissionDialog(!permissions.contains("存储空间"), !permissions.contains("电话"));
            }
        } else {
            // Both permissions are held, so set-up continues without any prompt.
            IydLog.e("IYDLOGO", "000000000000000000000000000000000000");
            initViews();
        }
    }

    /**
     * Returns true when the permission is held, or when the check itself throws. On denial it adds
     * the manifest name to failDangers and returns false.
     */
    private boolean checkPermission(List<String> failDangers, String requestPermission) {
        try {
            if (ContextCompat.checkSelfPermission(this, requestPermission) != PackageManager.PERMISSION_GRANTED) {
                failDangers.add(requestPermission);
                if (!ActivityCompat.shouldShowRequestPermissionRationale(IydLogoActivity.this, requestPermission)) {
                    return false;
                }

                // A denial the platform wants explained is recorded in INSERT_PERMISSION;
                // checkPermissions reads that flag to choose between prompting and explaining.
                Prefs.putBoolean(SPKey.INSERT_PERMISSION, true);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Both entries start as granted, so a result array that covers only one permission
                // leaves the other counted as held. Example: if only storage was requested and
                // granted, the phone entry keeps its default and initViews runs.
                HashMap<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                    IydLog.i("IYDLOGO", i + ":  " + permissions[i] + "  " + grantResults[i]);
                }

                // Both must be granted to continue; any denial leads to the explanation dialog
                // with per-permission granted flags.
                if (perms.get(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                        (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE)) == PackageManager.PERMISSION_GRANTED) {
                    IydLog.e("IYDLOGO", "11111111111111111111111111111111111");
                    initViews();
                } else {
                    showPermissionDialog(perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED, perms.get(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Parameters are "already granted" flags; a line is added only for each missing permission,
     * and a newline separates the two lines when both are missing. The dialog has no cancel button
     * and cannot be cancelled, so its only exit is the settings button handled by
     * SettingsClickListener.
     */
    private void showPermissionDialog(boolean checkStore, boolean checkPhone) {
        StringBuilder sb = new StringBuilder();
        sb.append("爱阅读需要以下权限才能正常使用\n");

        if (!checkStore) {
            sb.append("• 存储空间权限：下载图书，较少流量消耗。");
        }

        if (!checkPhone) {
            if (!checkStore) {
                sb.append("\n");
            }
            sb.append("• 电话或获取手机信息权限：检验IMEI码，保证账号安全。");
        }

        // show() runs before the text and listener setters, so they are applied to an already
        // visible dialog.
        IydConfirmDialog dialog = new IydConfirmDialog(this);
        dialog.show();
        dialog.setTitleText(getString(R.string.permissions_setting));
        dialog.setContentLineSpacing(20, 1);
        dialog.setContentText(sb.toString());
        dialog.setCancelVisible(false);
        dialog.setCancelable(false);
        dialog.setEnsureText("设置");
        dialog.setEnsureClickListener(new SettingsClickListener(IydLogoActivity.this, dialog));
    }

    /**
     * Returning after an ad click that paused the splash resets both flags and hands control to
     * ResumeRunnable after 500 ms.
     */
    @Override
    protected void onResume() {
        IydLog.i("xielei", "我走了onResume");
        if (isClickAd && isShowTopAd) {
            isClickAd = false;
            isShowTopAd = false;
            mHandler.postDelayed(new ResumeRunnable(IydLogoActivity.this), 500);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Every pause marks isShowTopAd, so it doubles as a "left the screen" marker for the click
        // check in tryEnterMain and onResume.
        isShowTopAd = true;
        super.onPause();
    }

    /**
     * Leaving the splash without heading to the main activity, such as pressing back or switching
     * apps, is recorded as a back exit.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (!isGoingToMain) {
            StatisticsHelper.trackEvent(mApp, "Exit_LogoBack");
        }
    }

    /**
     * Only the local-file ad bitmap is recycled, since adImageView is assigned only in that
     * branch; the ad flags are reset only when an ad component exists.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        recycleImageView(adImageView);
        System.gc();
        System.runFinalization();
        if (adComponent != null) {
            isShowingAd = false;
            isWaitingAd = false;
            isShowTopAd = false;
            isClickAd = false;
            adComponent.destroy();
            adComponent = null;
        }
    }

    /**
     * Shows the component-driven splash ad in splashAdLayout and sets the wait flag.
     * ChineseOnlineTimeoutRunnable, posted for 3500 ms, bounds the wait. EmptyAdListener receives
     * the component's callbacks.
     */
    private void showChineseOnlineAd() {
        onlineKaipingLayout.setVisibility(View.VISIBLE);
        mHandler.postDelayed(new ChineseOnlineTimeoutRunnable(this), 3500);
        Log.e("ZWZXAD", "hasAdPic 111111");
        isWaitingAd = true;
        isShowTopAd = false;
        isClickAd = false;
        isShowingAd = false;
        EmptyAdListener adListener = new EmptyAdListener(this);
        adComponent = new AdComponentImpl();
        adComponent.showAd(this, splashAdLayout, adListener);
        adSource = "chinese_online";
    }

    /**
     * Fallback fired 2500 ms after a network ad request; it reruns the cached-image path on the
     * same logoAdView.
     */
    class ShenmiRunnable implements Runnable {

        @Override
        public void run() {
            logAd("shenmi Runnable");
            showShenmiAd(logoAdView);
        }
    }

    /**
     * Generic release posted 3000 ms after an ad shows: it ends the wait and lets tryEnterMain
     * decide.
     */
    class AdTimeoutRunnable implements Runnable {

        @Override
        public void run() {
            logAd("ad Runnable");
            isWaitingAd = false;
            tryEnterMain();
        }
    }

    final void logAd(String msg) {
        IydLog.i("ADDEBUG", "  " + msg);
    }

    /**
     * The "AiXiaoShuo" tag prefix always qualifies; any other prefix qualifies only when the full
     * channel ID exactly equals one of the two listed IDs.
     */
    private boolean isWhitelistChannel() {
        if (!"AiXiaoShuo".equals(IydLog.getTagPrefix())) {
            String[] channels = new String[]{"yidongMM#cmiap#3000029008", "xiaomistore"};
            String channel = ChannelInfo.getFullChannelId(this);
            for (String id : channels) {
                if (id.equals(channel)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Event carrying the seconds left on the skip countdown; the tag is fixed at 0.
     */
    class CountdownEvent extends DialogClickEvent {//计时类

        public int remainSeconds = AD_WAIT_SECONDS;

        public CountdownEvent(int remainSeconds) {
            this.tag = 0;
            this.remainSeconds = remainSeconds;
        }
    }

    /**
     * Handles only request events. It marks the countdown active, shows the skip label with the
     * count, makes the frame visible, and passes the same count to CountdownRunnable one second
     * later.
     */
    public void onEventMainThread(CountdownEvent event) { //广告计时方法
        if (event.isRequest()) {
            // A non-positive count restarts at AD_WAIT_SECONDS; for example, 0 displays the skip
            // label followed by 3.
            if (event.remainSeconds <= 0) {
                event.remainSeconds = AD_WAIT_SECONDS;
            }
            isRemainingTime = true;
            String timeWord = getString(R.string.str_main_str_logo_ad_jump) + " " + event.remainSeconds;
            remainTimeText.setText(timeWord);
            if (remainTimeLayout.getVisibility() == View.GONE) {
                remainTimeLayout.setVisibility(View.VISIBLE);
            }
            scheduleCountdown(event.remainSeconds);
        }
    }

    final void scheduleCountdown(int remainSeconds) {
        mHandler.postDelayed(new CountdownRunnable(this, remainSeconds), 1000);
    }

    final void startAdCountdown() {
        countdownRemain(AD_WAIT_SECONDS);
    }

    /**
     * A delay of 0 runs RemainTimeTask on a later pass of the message loop rather than inside the
     * caller.
     */
    private void countdownRemain(final int seconds) {
        mHandler.postDelayed(new RemainTimeTask(this, seconds), 0);
    }

    /**
     * Handles only reply events. On failure, the wait is dropped. On success, logoAdView is placed
     * and the image URL derived from the event title is loaded asynchronously; isWaitingAd stays
     * set until AdImageLoadListener3 or the 3000 ms timeout releases it.
     */
    public void onEventMainThread(AdLoadEvent event) {
        if (!event.isRequest()) {
            boolean failed = event.isFail();
            if (failed) {
                isWaitingAd = false;
                tryEnterMain();
            } else {
                logoAdView.setScaleType(ImageView.ScaleType.FIT_XY);
                kaipingAdLayout.addView(logoAdView);
                adSource = "inmobi";
                kaipingAdLayout.setVisibility(View.VISIBLE);
                String url = AdUrlCodec.getScreenshotUrl(event.adTitle);
                IydLog.i("GetInmobi", "onEventBackgroundThread GetInmobiAdEvent url =" + url);
                mApp.imageLoaderHolder.displayImage(url, logoAdView, mApp.displayOptions,
                        new AdImageLoadListener3(this, event));
            }
        }
    }

    /**
     * Handles only reply events. On success, the image is decoded from the file path in event.url,
     * sampled to the screen size, and the wait is dropped at once; the 3000 ms timeout still runs
     * later.
     */
    public void onEventMainThread(GetTuiADataEvent event) {
        if (!event.isRequest()) {
            boolean failed = event.isFail();
            if (failed) {
                isWaitingAd = false;
                tryEnterMain();
            } else {
                logoAdView.setScaleType(ImageView.ScaleType.FIT_XY);
                kaipingAdLayout.addView(logoAdView);
                adSource = "tuia";
                kaipingAdLayout.setVisibility(View.VISIBLE);
                int screenWidth = DensityUtil.getScreenWidth(IydLogoActivity.this);
                int screenHeight = DensityUtil.getScreenHeight(IydLogoActivity.this);
                Bitmap adBitmap = BitmapUtils.decodeSampledFileLowMem(event.url, screenWidth, screenHeight);
                logoAdView.setImageBitmap(adBitmap);
                EventTracker.trackActivityEventFull(IydLogoActivity.this, "ad", "show", "tuia_kaiping", "1");
                logoAdView.setOnClickListener(new TuiaClickListener(IydLogoActivity.this, event));
                // The wait ends as soon as the image is set, so only the 2500 ms minimum and the
                // other flags keep this ad on screen.
                isWaitingAd = false;
                tryEnterMain();
            }
        }
    }

    /**
     * Returns the WebView user agent, caching it after the first success. A failure stores "", and
     * because isEmpty treats "" as unset, the next call tries again.
     */
    final String getUserAgent() {
        try {
            if (TextUtils.isEmpty(userAgent)) {
                WebView webView = new WebView(this);
                WebSettings webSettings = webView.getSettings();
                userAgent = webSettings.getUserAgentString();
            }
        } catch (Exception e) {
            userAgent = "";
        }
        return userAgent;
    }

    /**
     * Only request code 1010 is handled: the permission check reruns with returnedFromSettings
     * set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1010) {
            returnedFromSettings = true;
            checkPermissions();
        }
    }

    /**
     * The first back press (ACTION_DOWN, no repeat) is passed to SecurityHelper.onBackKey with the
     * value 6.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getRepeatCount() == 0)) {
            try {
                SecurityHelper.onBackKey(getApplicationContext(), this, 6);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        // Returning true for every key event consumes it, so no key reaches the views or the
        // default back handling.
        return true;
    }
}
