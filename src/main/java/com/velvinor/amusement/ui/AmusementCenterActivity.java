/*
 * Hosts an app amusement center that shows catalog apps in one swipeable page per category tab.
 * onCreate registers a connectivity receiver, posts a download-list request, loads installed
 * packages, reads cached file sizes and starts the app-list load, which shows a loading dialog
 * through LoadingHandler. On the success message, update() builds the tab header and fragments
 * from tabs, but only when categoryItems is non-empty; on the failure message, a tappable error
 * layout is shown. installedVersions, cachedFileSizes and networkType are static, so other classes
 * can read them, and onDestroy clears the two maps.
 */
package com.velvinor.amusement.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvinor.amusement.R;
import com.velvinor.amusement.bidding.BiddingOsManager;
import com.belderix.iydcore.dao.amusement.AmusementDownloadFile;
import com.belderix.iydcore.event.amusement.AmusementRequestEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AmusementCenterActivity extends IydBaseActivity {

    /**
     * Index of the tab that update() selects once the pager is built.
     */
    private int initialTab = 0;
    private LinearLayout errorLayout;
    private ImageView backButton, homeButton;
    protected ImageView downloadButton;
    private TextView titleView;
    private ViewPager viewPager;
    private LinearLayout tableHead;
    //需要显示的tab的数量
    int tabCount = 1;
    //当前选择的tab索引
    private int currentTab = 0;
    private TextView[] tabTextViews;
    private View[] tabLineViews;
    //所有tab的数据
    List<Pair<String, Integer>> tabs = new ArrayList<>();
    /**
     * Maps package name to download state, filled from the download-list reply; a null state is
     * stored as 0.
     */
    protected Map<String, Integer> packageStates = new HashMap<>();

    /**
     * Apps grouped by category key; update() runs only when this map holds at least one entry.
     */
    protected Map<String, List<AppItemInfo>> categoryItems = new HashMap<>();
    /**
     * One fragment per tab, created in update() with a 1-based "tag" argument.
     */
    IydBaseFragment[] fragments;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, so its
     * messages run after onCreate returns.
     */
    AmusementCenterActivity.LoadingHandler loadingHandler = new AmusementCenterActivity.LoadingHandler();
    /**
     * The three message codes are distinct "what" values that LoadingHandler branches on.
     */
    private int loadingMessage = 100;
    int failureMessage = 101;
    int successMessage = 1000;
    public static Map<String, String> installedVersions = new HashMap<>();
    public static Map<String, Long> cachedFileSizes = new HashMap<>();
    /**
     * Stays -1 when no network is active or available, otherwise holds the ConnectivityManager
     * type of the active network.
     */
    public static int networkType = -1;
    private BroadcastReceiver connectivityReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_amusement_center);
        registerNetworkReceiver();
        initData();
        // The loading message is only queued by initData, so the views found here exist before
        // LoadingHandler touches the dialog or error layout.
        initView();
        setClickListeners();
    }

    private void initData() {
        AmusementRequestEvent event = new AmusementRequestEvent();
        event.tag = 0;
        //13为下载列表的请求类型
        event.type = 13;
        mEvent.post(event);
        loadInstalledPackages();
        loadCachedFileSizes();
        loadData();
        BiddingOsManager.getInstance(mApp).reportUserAction();
    }

    public void loadData() {
        loadingHandler.sendEmptyMessage(loadingMessage);
        BiddingOsManager.getInstance(mApp).loadAppsByType(0, null, 0, new CenterAppListCallback(this));
    }

    /**
     * Handles the reply to the request posted in initData; failed replies and other request types
     * change nothing.
     */
    public void onEventBackgroundThread(AmusementRequestEvent event) {
        if (!event.isFailed()) {
            if (event.type == 13) {
                IydLog.d("db 11111111111" + event.list.size());
                for (AmusementDownloadFile file : event.list) {
                    int status = file.getState() != null ? file.getState().intValue() : 0;
                    packageStates.put(file.getPackageName(), status);
                }
            }
        }
    }

    private void initView() {
        backButton = (ImageView) findViewById(R.id.iyd_custom_back_image_btn);
        homeButton = (ImageView) findViewById(R.id.iyd_home_btn);
        downloadButton = (ImageView) findViewById(R.id.search_btn);
        downloadButton.setImageResource(R.drawable.amusement_head_download);
        titleView = (TextView) findViewById(R.id.iyd_custom_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText("娱乐中心");
        errorLayout = (LinearLayout) findViewById(R.id.amuse_error);
        errorLayout.setVisibility(View.INVISIBLE);
        viewPager = (ViewPager) findViewById(R.id.amusementcenter_table_viewpager);
        viewPager.setOffscreenPageLimit(2);
        putItemTag("AmusementCenter", Integer.valueOf(R.id.iyd_custom_back_image_btn), "iyd_custom_back_image_btn");
        putItemTag("AmusementCenter", Integer.valueOf(R.id.iyd_home_btn), "iyd_home_btn");
        putItemTag("AmusementCenter", Integer.valueOf(R.id.search_btn), "download_btn");
        putItemTag("AmusementCenter", Integer.valueOf(R.id.amuse_error), "amuse_error");
    }

    private void update() {
        tableHead = (LinearLayout) findViewById(R.id.amuse_table_head);
        // A single tab hides the header entirely, so tabTextViews stays null and selectTab only
        // moves the pager.
        if (tabCount > 1) {
            //设置tab的个数
            tableHead.setWeightSum(tabCount);
            tabTextViews = new TextView[tabCount];
            tabLineViews = new View[tabCount];

            for (int i = 0; i < tabCount; i++) {
                LinearLayout table_head = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.amusement_table_head, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                params.weight = 1;
                table_head.setLayoutParams(params);
                tabTextViews[i] = (TextView) table_head.findViewById(R.id.amusementcenter_tab_textview);
                // Requires tabs to hold at least tabCount entries, both here and in the fragment
                // loop below.
                tabTextViews[i].setText(tabs.get(i).first);
                tabTextViews[i].setTag(Integer.valueOf(i));
                tabLineViews[i] = table_head.findViewById(R.id.amusementcenter_tab_line);
                tabLineViews[i].setVisibility(View.GONE);
                putItemTag("AmusementCenter", Integer.valueOf(R.id.amusementcenter_tab_textview), "amusementcenter_tab_textview");
                // The tag set above holds the header's position.
                tabTextViews[i].setOnClickListener(new TabClickListener(this));
                tableHead.addView(table_head);
            }
        } else {
            tableHead.setVisibility(View.GONE);
        }

        fragments = new IydBaseFragment[tabCount];
        //创建需要展示的Fragment
        for (int i = 0; i < tabCount; i++) {
            Bundle data = new Bundle();
            fragments[i] = new AmusementFragment();
            data.putString("tagName", tabs.get(i).first);
            // Tabs are numbered from 1 in the fragment arguments while the pager positions start
            // at 0.
            data.putInt("tag", i + 1);
            fragments[i].setArguments(data);
        }

        TabPagerAdapter adapter = new TabPagerAdapter(this, this.getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Selects the tab before the page listener is added, so this initial move is not reported
        // back through it.
        selectTab(initialTab);
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
    }

    private void setClickListeners() {
        backButton.setOnClickListener(new BackClickListener(this));
        homeButton.setOnClickListener(new HomeClickListener(this));
        downloadButton.setOnClickListener(new SearchClickListener(this));
        // Called again after a successful load, which replaces the listeners on the same views.
        errorLayout.setOnClickListener(new ErrorRetryClickListener(this));
    }

    final void selectTab(int tabIndex) {
        IydLog.d("tabIndex" + currentTab + ";" + tabIndex);
        if (tabTextViews != null) {
            // Clears the old tab's underline and selection before marking the new one; tabIndex
            // must be below tabCount or the arrays throw.
            tabLineViews[currentTab].setVisibility(View.GONE);
            tabTextViews[currentTab].setSelected(false);

            tabLineViews[tabIndex].setVisibility(View.VISIBLE);
            tabTextViews[tabIndex].setSelected(true);
        }
        viewPager.setCurrentItem(tabIndex);
        currentTab = tabIndex;
    }

    /**
     * 获取已安装的app的包名和版本
     */
    private void loadInstalledPackages() {
        PackageManager packageManager = this.getPackageManager();
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            // Keyed by package name with the versionName as value, which the package manager may
            // leave null.
            installedVersions.put(packageInfo.packageName, packageInfo.versionName);
        }
    }

    /**
     * Returns the Integer paired with the first tab whose name equals key; an unknown key also
     * yields 0, so it cannot be told apart from a tab stored with 0.
     */
    public int getTabIndex(String key) {
        for (Pair<String, Integer> entry : tabs) {
            if (entry.first.equals(key)) {
                return entry.second;
            }
        }
        return 0;
    }

    /**
     * Drops the tab of a category that has no apps, so tabCount counts only tabs with content.
     */
    final void removeTab(String key) {
        // Walks backwards so removing an entry does not shift the indices still to be checked,
        // which removes every tab with a matching name.
        for (int i = tabs.size() - 1; i >= 0; i--) {
            if (tabs.get(i).first.equals(key)) {
                tabs.remove(i);
            }
        }
    }

    /**
     * Opens the system installer for an apk already downloaded to "app/<packageName>.apk" under
     * the storage root.
     */
    static void installApk(Context context, String packageName) {
        // The root is joined to "app" with no separator, so it must already end with one; for
        // package com.a the file is root + "app/com.a.apk".
        File apk = new File(StoragePaths.getAppRoot() + "app" + File.separator + packageName + ".apk");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // Needed because the context passed in may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    class LoadingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Any other message code is ignored.
            if (msg.what == loadingMessage) {
                showLoadingDialog(getResources().getString(R.string.str_share_shudan_loading), false);
            } else if (msg.what == failureMessage) {
                ToastUtil.showShortToast(getApp(), getResources().getString(R.string.str_share_shudan_loading_failed));
                dismissLoadingDialog();
                // The error layout is the retry target, since setClickListeners gives it a
                // listener.
                errorLayout.setVisibility(View.VISIBLE);
            } else if (msg.what == successMessage) {
                errorLayout.setVisibility(View.GONE);
                // An empty result hides the error and dismisses the dialog but builds no tabs.
                if (categoryItems != null && !categoryItems.isEmpty()) {
                    update();
                    setClickListeners();
                }
                dismissLoadingDialog();
            }
        }
    }

    /**
     * 加载手机中已有的缓存文件
     */
    private void loadCachedFileSizes() {
        String fileStr = StoragePaths.getAppRoot() + "app";
        File file = new File(fileStr);
        // listFiles returns null when the directory is missing or unreadable, and then nothing is
        // cached.
        if (file == null ||
                file.listFiles() == null) {
            return;
        }
        for (File appFile : file.listFiles()) {
            // Keyed by bare file name, for example "com.a.apk" or "com.a.apk.iydCache", matching
            // the keys that updateApkCache writes.
            cachedFileSizes.put(appFile.getName(), appFile.length());
        }
    }

    //注册网络连接监听
    private void registerNetworkReceiver() {
        connectivityReceiver = new ConnectivityReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
    }

    final void updateNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // A missing or unavailable active network both map to -1.
        if (activeNetwork == null || !activeNetwork.isAvailable()) {
            networkType = -1;
        } else {
            networkType = activeNetwork.getType();
        }
    }

    public static void updateApkCache(String packageName, boolean downloaded) {
        // For package com.a the finished key is "com.a.apk" and the in-progress key is
        // "com.a.apk.iydCache".
        String pkgKey = packageName + ".apk";
        String tmpKey = pkgKey + ".iydCache";
        // A finished download replaces the in-progress entry with the real file size under the
        // finished key.
        if (downloaded) {
            cachedFileSizes.remove(tmpKey);
            String fileStr = StoragePaths.getAppRoot() + "app";
            File file = new File(fileStr, pkgKey);
            Long length = 0L;
            if (file != null) {
                // File.length returns 0 for a file that does not exist, so a missing apk is stored
                // with size 0.
                length = file.length();
            }
            cachedFileSizes.put(pkgKey, length);
        } else {
            // An in-progress placeholder of size 0 is added only if no finished entry is already
            // recorded for the package.
            if (!cachedFileSizes.keySet().contains(pkgKey)) {
                cachedFileSizes.put(tmpKey, 0l);
            }
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // The static maps are emptied so that the next launch reloads them from the package
            // manager and the disk.
            cachedFileSizes.clear();
            installedVersions.clear();
            this.unregisterReceiver(connectivityReceiver);
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
