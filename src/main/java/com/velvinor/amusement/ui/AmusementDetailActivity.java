/*
 * Shows the detail screen for one app item passed in the launching intent: icon, size and download
 * summary, gift steps, a screenshot strip with a full-screen pager and page dots, and a bottom
 * action button whose look follows appInfo.state. onCreate registers the activity as a
 * BiddingOsManager download listener and registers a broadcast receiver; onDestroy undoes both.
 * Listener callbacks only change appInfo fields and post a message, and MessageHandler then
 * redraws the button through refreshStateView and closes the loading dialog. Clicks, page changes
 * and popup answers go to separate listener classes that receive this activity.
 */
package com.velvinor.amusement.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvinor.amusement.R;
import com.velvinor.amusement.bidding.BiddingOsManager;
import com.belderix.iydcore.event.amusement.AmusementResultEvent;
import com.belderix.iydcore.pop.IydConfirmPop;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.photoview.PhotoView;
import com.belderix.iydtools.utils.IydLog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AmusementDetailActivity extends IydBaseActivity implements BiddingOsManager.DownloadListener2 {

    private TextView titleView;

    private ImageView backButton;

    private ImageView homeButton;

    private ImageView downloadButton;

    private ImageView appIconView;

    private TextView appNameView;

    private TextView appInfoView;

    private TextView recommendView;

    private ImageView stateImageView;

    private LinearLayout giftHelpLayout;

    private LinearLayout galleryLayout;
    private ViewPager viewPager;
    /**
     * Holds the full-screen pager; initView leaves it INVISIBLE, and onBackPressed hides it when
     * it is showing.
     */
    LinearLayout pagerLayout;

    private TextView contentView;
    private LinearLayout bottomLayout;
    private TextView stateTextView;
    private ProgressBar progressBar;
    private ImagePagerAdapter pagerAdapter;
    /**
     * One dot per screenshot, all gray at first; setCurrentPage marks the dot at currentPage
     * green.
     */
    private ImageView[] dotViews;
    private int currentPage = 0;
    /**
     * Stays 0 when there are no screenshots, and then the gallery, pager and dots are never built
     * and viewPager stays null.
     */
    int pageCount = 0;

    private BroadcastReceiver installReceiver;

    /**
     * Read from the intent extras. Its state field picks the button look: 0 download, 1 continue,
     * 2 downloading with percent, 3 install, 4 claim coupon, 5 open.
     */
    AppItemInfo appInfo;

    MessageHandler handler = new MessageHandler();

    /**
     * MessageHandler treats all four codes the same way.
     */
    private final int stateMsg = 101;
    private final int successMsg = 102;
    private final int auxMsgA = 105;
    private final int auxMsgB = 106;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the fullscreen flag so the status bar shows on this screen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_amusement_detail);
        appInfo = getIntent().getExtras().getParcelable("AppItemInfo");
        if (appInfo != null && appInfo.screenshots != null) {
            pageCount = appInfo.screenshots.length;
        }
        initView();
        bindListeners();
        BiddingOsManager.getInstance(getApp()).addListener(this);
        registerInstallReceiver();
    }

    /**
     * Fills every view from appInfo and returns early, leaving the views unset, when appInfo is
     * null.
     */
    private void initView() {
        if (appInfo == null) {
            return;
        }
        View customTitle = findViewById(R.id.amuse_detail_head);

        titleView = (TextView) findViewById(R.id.iyd_custom_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(appInfo.appName);

        backButton = (ImageView) customTitle.findViewById(R.id.iyd_custom_back_image_btn);
        homeButton = (ImageView) customTitle.findViewById(R.id.iyd_home_btn);
        // The title bar's search button slot is reused as a download button with its own icon.
        downloadButton = (ImageView) customTitle.findViewById(R.id.search_btn);
        downloadButton.setImageResource(R.drawable.amusement_head_download);

        appIconView = (ImageView) findViewById(R.id.amuse_detail_app_icon);
        mApp.imageLoaderHolder.displayImage(appInfo.iconUrl, appIconView, getApp().displayOptions);
        appNameView = (TextView) findViewById(R.id.amuse_detail_app_name);
        appNameView.setText(appInfo.appName);
        appInfoView = (TextView) findViewById(R.id.amuse_detail_app_info);
        StringBuffer sbf = new StringBuffer();
        if (appInfo.size > 0) {
            // Adding 0.05 before formatting to one decimal pushes values up by half a step:
            // 1,100,000 bytes is 1.049 MB, plus 0.05 is 1.099, shown as "1.1M" rather than "1.0M".
            double sizeMb = (double) appInfo.size / (1024 * 1024) + 0.05;
            DecimalFormat decimalFormat = new DecimalFormat("#0.0");
            sbf.append(decimalFormat.format(sizeMb)).append("M").append(" ");
        }
        if (appInfo.downloadCount > 0) {
            // Counts above 10,000 are shown in units of ten thousand with the same half-step push:
            // 23,460 gives 2.346 + 0.05 = 2.396, shown as "2.4". Exactly 10,000 takes the plain
            // branch.
            if (appInfo.downloadCount > 10000) {
                sbf.append(new DecimalFormat("#.0").format((double) appInfo.downloadCount / 10000 + 0.05))
                        .append("万人下载");
            } else {
                sbf.append(appInfo.downloadCount).append("人下载");
            }
        }
        appInfoView.setText(sbf.toString());
        recommendView = (TextView) findViewById(R.id.amuse_detail_app_recommend);
        if (appInfo.recommendText != null) {
            recommendView.setText(appInfo.recommendText);
        }
        giftHelpLayout = (LinearLayout) findViewById(R.id.amuse_detail_gifthelp_layout);
        // giftCount is a string. Null or "0" hides the gift help and its divider; "1" shows one
        // gift step and hides step 3 and its divider; "2" or any other value leaves the layout's
        // own visibility.
        if (appInfo.giftCount == null || appInfo.giftCount.trim().equals("0")) {
            giftHelpLayout.setVisibility(View.GONE);
            findViewById(R.id.amuse_detail_div2_line).setVisibility(View.GONE);
        } else if (appInfo.giftCount.trim().equals("1")) {
            giftHelpLayout.setVisibility(View.VISIBLE);
            TextView desc = (TextView) findViewById(R.id.amuse_detail_step2_text);
            desc.setText(R.string.amusement_app_gift);
            findViewById(R.id.amuse_detail_div2).setVisibility(View.GONE);
            findViewById(R.id.amuse_detail_step3).setVisibility(View.GONE);
        } else if (appInfo.giftCount.trim().equals("2")) {
        }
        if (pageCount == 0) {
            findViewById(R.id.amuse_detail_gallery_layout).setVisibility(View.GONE);
        } else {
            galleryLayout = (LinearLayout) findViewById(R.id.amuse_detail_gallery);
            putItemTag("AmusementDetial", R.id.amuse_detail_gallery, "amuse_detail_gallery");
            for (int i = 0; i < pageCount; i++) {
                ImageView imageView = new ImageView(this);
                imageView.setBackgroundColor(Color.parseColor("#eaeaea"));
                imageView.setPadding(1, 1, 1, 1);
                float density = getResources().getDisplayMetrics().density;
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Converts 112 x 200 dp to pixels with +0.5 rounding, then adds 2 px for the 1-px
                // padding on each side. At density 2.0 the view is 226 x 402 px.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (112 * density + 0.5) + 2,
                        (int) (200 * density + 0.5) + 2);
                int top = (int) (15 * density + 0.5);
                int left = (int) (5 * density + 0.5);
                params.setMargins(left, top, left, top);
                imageView.setLayoutParams(params);
                // The placeholder stays until the image loader replaces it with the downloaded
                // screenshot.
                imageView.setImageResource(R.drawable.amuse_detail_appinfo_default);
                mApp.imageLoaderHolder.displayImage(appInfo.screenshots[i], imageView, getApp().displayOptions);
                // Stores the screenshot's index on the thumbnail view.
                imageView.setTag(i);
                imageView.setOnClickListener(new DetailGalleryClickListener(this));
                galleryLayout.addView(imageView);
            }
            pagerLayout = (LinearLayout) findViewById(R.id.viewpager_linearlayout);
            pagerLayout.setVisibility(View.INVISIBLE);
            viewPager = (ViewPager) findViewById(R.id.amusementcenter_detail_viewpager);
            // pageCount > 0 already means screenshots is non-null, so the adapter is always set on
            // this path.
            if (appInfo.screenshots != null) {
                pagerAdapter = new ImagePagerAdapter(Arrays.asList(appInfo.screenshots));
                viewPager.setAdapter(pagerAdapter);
            }

            LinearLayout dotLayout = (LinearLayout) findViewById(R.id.dot_linearlayout);
            dotViews = new ImageView[pageCount];
            for (int i = 0; i < pageCount; i++) {
                dotViews[i] = new ImageView(this);
                dotViews[i].setImageResource(R.drawable.amusement_dot_gray);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The 15 is raw pixels, not dp, so dot spacing shrinks on denser screens.
                params.setMargins(0, 0, 15, 0);
                dotLayout.addView(dotViews[i], params);
            }
        }
        contentView = (TextView) findViewById(R.id.amuse_detail_content);
        contentView.setText(appInfo.subtitle);

        bottomLayout = (LinearLayout) findViewById(R.id.amuse_detail_content_bottom);
        stateTextView = (TextView) findViewById(R.id.amuse_detail_statetext);
        stateImageView = (ImageView) findViewById(R.id.amuse_detail_state_imageview);
        progressBar = (ProgressBar) findViewById(R.id.amuse_detail_download_progress);

        // Draws the first button state before any download callback arrives.
        refreshStateView();

        // Only items that carry a source are reported to the manager as shown.
        if (appInfo.source != null) {
            BiddingOsManager.getInstance(getApp()).reportShow(appInfo);
        }

        putItemTag("AmusementDetial", R.id.iyd_custom_back_image_btn, "iyd_custom_back_image_btn");
        putItemTag("AmusementDetial", R.id.iyd_home_btn, "iyd_home_btn");
        putItemTag("AmusementDetial", R.id.search_btn, "download_btn");
        putItemTag("AmusementDetial", R.id.amuse_detail_content_bottom, "amuse_detail_content_bottom");
    }

    /**
     * Maps appInfo.state to an icon, text and progress drawable. A state outside 0 to 5 leaves the
     * views as they were. States 0, 3, 4 and 5 do not touch the progress value, so the bar keeps
     * its last value under the new drawable. Runs from initView, onResume and MessageHandler, and
     * needs initView to have bound the views first.
     */
    final void refreshStateView() {
        if (appInfo.state == 0) {
            stateImageView.setImageResource(R.drawable.amusement_detail_download);
            StringBuffer sbf = new StringBuffer();
            sbf.append("下载");
            if (appInfo.size > 0) {
                // Same half-step rounding as the summary line, shown in full-width parentheses
                // after the download label.
                double sizeMb = (double) appInfo.size / (1024 * 1024) + 0.05;
                DecimalFormat decimalFormat = new DecimalFormat("#0.0");
                sbf.append("（").append(decimalFormat.format(sizeMb)).append("M").append("）");
            }
            stateTextView.setText(sbf.toString());
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.amusement_download_btn_bg));
        } else if (appInfo.state == 3) {
            stateImageView.setImageResource(R.drawable.amusement_detail_install);
            stateTextView.setText("安装");
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.amusement_detail_download_btn_install_bg));
        } else if (appInfo.state == 1) {
            stateImageView.setImageResource(R.drawable.amusement_detail_start);
            stateTextView.setText("继续");
            progressBar.setProgress(appInfo.percent);
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.amuse_pause_progressbar));
        } else if (appInfo.state == 2) {
            stateImageView.setImageResource(R.drawable.amusement_detail_stop);
            stateTextView.setText(appInfo.percent + "%");
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.amuse_progressbar));
            progressBar.setProgress(appInfo.percent);
        } else if (appInfo.state == 4) {
            stateImageView.setImageResource(R.drawable.amusement_detail_getgift);
            stateTextView.setText("领取礼券");
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.amusement_getgift_btn_bg));
        } else if (appInfo.state == 5) {
            stateImageView.setImageResource(R.drawable.amusement_detail_open);
            stateTextView.setText("打开");
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.amusement_download_btn_bg));
        }
    }

    /**
     * Needs initView to have run, because it uses the views that initView looks up.
     */
    private void bindListeners() {
        backButton.setOnClickListener(new DetailBackClickListener(this));

        homeButton.setOnClickListener(new DetailHomeClickListener(this));
        downloadButton.setOnClickListener(new DetailSearchClickListener(this));
        bottomLayout.setOnClickListener(new DetailDownloadClickListener(this));

        // The page listener is added only when the pager was built, since viewPager is null
        // otherwise.
        if (pageCount > 0) {
            viewPager.addOnPageChangeListener(new DetailPageChangeListener(this));
        }
    }

    /**
     * Acts only when the event's bundle names this class under "ref". It then asks the manager for
     * the gift and shows a loading dialog, which MessageHandler closes on the next state message.
     */
    public void onEventMainThread(AmusementResultEvent event) {
        // Defaults to empty so that an event without a bundle never matches a class name.
        String refName = "";
        if (event.bundle != null) {
            refName = event.bundle.getString("ref");
        }
        if (getThisClass().getName().toString().equals(refName)) {
            BiddingOsManager.getInstance(getApp()).getGift(getApp(), appInfo.packageName, appInfo.giftCount,
                    appInfo.appId);
            showLoadingDialog("正在领取...", false);
            Log.d("getgift", appInfo.giftCount + appInfo.giftName);
        }
    }

    /**
     * Created while the activity is being constructed, so it handles messages on that thread. The
     * callbacks post here and do not touch views themselves.
     */
    class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Messages with any other code are ignored.
            if (msg.what == stateMsg || msg.what == successMsg || msg.what == auxMsgA || msg.what == auxMsgB) {
                IydLog.d("...............>>>>>>" + msg.what);
                refreshStateView();
                dismissLoadingDialog();
            }
        }
    }

    /**
     * Needs i in 0..pageCount-1 and pageCount > 0. The old dot is grayed before currentPage is
     * overwritten; reversing the order would gray the wrong dot.
     */
    final void setCurrentPage(int i) {
        dotViews[currentPage].setImageResource(R.drawable.amusement_dot_gray);
        dotViews[i].setImageResource(R.drawable.amusement_dot_green);
        viewPager.setCurrentItem(i);
        currentPage = i;
    }

    @Override
    public void onBackPressed() {
        // isShown is false when the layout is INVISIBLE or GONE, so back closes the pager only
        // while it is visible and otherwise leaves the screen.
        if (pagerLayout != null && pagerLayout.isShown()) {
            pagerLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds every PhotoView up front, one per URL. destroyItem only detaches a view and keeps it
     * in the list, so a page that comes back shows the image it already loaded.
     */
    class ImagePagerAdapter extends PagerAdapter {
        private List<View> pageViews;
        private List<String> imageUrls;

        public ImagePagerAdapter(List<String> urls) {
            imageUrls = urls;
            pageViews = new ArrayList<View>();
            for (String string : imageUrls) {
                PhotoView photoView = new PhotoView(AmusementDetailActivity.this);
                // 22 dp of padding on the left, top and right, and none at the bottom.
                int padding = (int) (22 * getResources().getDisplayMetrics().density + 0.5);
                photoView.setPadding(padding, padding, padding, 0);
                photoView.setLayoutParams(new ViewPager.LayoutParams());
                photoView.setImageResource(R.drawable.amuse_detail_appinfo_default);
                mApp.imageLoaderHolder.displayImage(string, photoView, getApp().displayOptions);
                pageViews.add(photoView);
            }
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

    }

    /**
     * Only failures for this screen's package change anything. The state is set to 1 so the button
     * offers to continue.
     */
    @Override
    public void onError(int code, String error, String appPackage) {
        IydLog.d("fail:" + error);
        if (appPackage.equals(appInfo.packageName)) {
            ToastUtil.showShortToast(getApp(), "下载失败，请稍后重试");
            appInfo.state = 1;
            handler.sendEmptyMessage(stateMsg);
        }
    }

    @Override
    public void onDownloadProgress(long currentSize, long totalSize, long speed, String appPackage) {
        IydLog.d("upProgress" + appPackage + speed);
        if (appPackage.equals(appInfo.packageName)) {
            // Any progress report moves the button to the downloading look.
            appInfo.state = 2;
            // A size of 0 means unknown; the first report's total fills it in so the percent can
            // be computed.
            if (appInfo.size == 0) {
                appInfo.size = totalSize;
            }
            // The cast binds before the division, so the int speed is divided by 1024: 204,800
            // gives 200.
            appInfo.downloadSpeed = (int) speed / 1024;
            // Long arithmetic over the known size: 3,000,000 of 12,000,000 gives 25. An unknown
            // size leaves the percent at 0.
            appInfo.percent = appInfo.size > 0 ? (int) (currentSize * 100 / appInfo.size) : 0;
            handler.sendEmptyMessage(stateMsg);
        }
    }

    /**
     * After install the button offers the coupon (state 4) when giftCount is "1", and install
     * (state 3) otherwise.
     */
    @Override
    public void onInstalled(String appPackage) {
        IydLog.d("success");
        if (appPackage.equals(appInfo.packageName)) {
            AmusementCenterActivity.updateApkCache(appInfo.packageName, true);
            if (appInfo.giftCount != null && appInfo.giftCount.equals("1")) {
                appInfo.state = 4;
            } else {
                appInfo.state = 3;
            }
            AmusementCenterActivity.updateApkCache(appInfo.packageName, true);
            handler.sendEmptyMessage(successMsg);
        }
    }

    /**
     * Copies the manager's status straight into state, so its codes must match the 0 to 5 values
     * refreshStateView knows; other values leave the button unchanged.
     */
    @Override
    public void onStatus(String appPackage, int status) {
        if (appPackage.equals(appInfo.packageName)) {
            appInfo.state = status;
            handler.sendEmptyMessage(stateMsg);
        }
    }

    /**
     * Installs an apk that is already on disk instead of downloading it again.
     */
    final void installApk(String packageName) {
        AmusementCenterActivity.installApk(this, packageName);
    }

    /**
     * The fromInstall flag is handed to the confirm listener unchanged. The popup is built on the
     * application context and anchored to the bottom of this window.
     */
    public void showNonWifiWarning(boolean fromInstall) {
        IydConfirmPop confirmPop = new IydConfirmPop(getApplication());
        confirmPop.setContentText("您当前处于非WIFI环境，下载会耗费较大流量，请确认是否继续下载?");
        confirmPop.setTitleText("提示");
        confirmPop.setEnsureClickListener(new ConfirmYesClickListener(this, confirmPop, fromInstall));
        confirmPop.setCancelClickListener(new ConfirmNoClickListener(this, confirmPop));
        confirmPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Listens for the app-installed and app-deleted actions. onDestroy unregisters it, so it must
     * be registered exactly once per onCreate.
     */
    private void registerInstallReceiver() {
        installReceiver = new DetailInstallReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("intent.action.iyd.installapp.success");
        intentFilter.addAction("intent.action.iyd.deleteapp.success");
        registerReceiver(installReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerInstallReceiver and addListener in onCreate, so the receiver and the
        // manager no longer reach this activity once it is destroyed.
        unregisterReceiver(installReceiver);
        BiddingOsManager.getInstance(getApp()).removeListener(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Redraws on every return to the screen, so state changes made while it was hidden show
        // up.
        refreshStateView();
        super.onResume();
    }

}
