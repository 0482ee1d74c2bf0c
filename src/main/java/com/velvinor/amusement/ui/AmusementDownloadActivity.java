/*
 * Runs a download-manager screen that shows two lists, one of unfinished downloads and one of
 * finished ones. On creation it posts a request for the stored download records, and the
 * background event handler sorts each record into one of the two lists using its stored state, the
 * installed-package map and the cached files on disk, then asks UiHandler to redraw. Download
 * callbacks from BiddingOsManager update the matching item's state, percent and speed, then post a
 * message code that UiHandler turns into adapter and list-height updates on the main thread.
 * Deletion runs through a confirmation popup and a DeleteEvent that is handled twice: once in the
 * background to drop the record and file, and once on the main thread to drop the list item. The
 * integer states 0 to 5 are shared by the loader, the callbacks and the adapter's button labels.
 */
package com.velvinor.amusement.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvinor.amusement.R;
import com.velvinor.amusement.bidding.BiddingOsManager;
import com.belderix.iydcore.dao.amusement.AmusementDownloadFile;
import com.belderix.iydcore.event.amusement.AmusementRequestEvent;
import com.belderix.iydcore.event.amusement.AmusementResultEvent;
import com.belderix.iydcore.pop.IydConfirmPop;
import com.belderix.iydtools.BaseListAdapter;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.DialogClickEvent;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AmusementDownloadActivity extends IydBaseActivity implements BiddingOsManager.DownloadListener2 {

    /**
     * onBackPressed checks whether this panel is shown, so a back press first hides the panel
     * instead of leaving the screen.
     */
    LinearLayout deleteLayout;
    private TextView titleView;
    private ImageView backButton;
    private ImageView homeButton;
    private LinearLayout emptyLayout;
    private LinearLayout listLayout;
    private ListView doingListView;
    private ListView completeListView;
    DownloadAdapter doingAdapter;
    private DownloadAdapter completeAdapter;

    /**
     * Both lists are filled by the background loader, changed by the download callbacks and the
     * delete handler, and handed to the adapters only through UiHandler messages.
     */
    List<AppItemInfo> doingList = new ArrayList<AppItemInfo>();
    List<AppItemInfo> completedList = new ArrayList<AppItemInfo>();


    /**
     * A no-argument Handler binds to the Looper of the thread that creates it, and field
     * initialisers run while the activity is built on the main thread, so every message below is
     * handled on the UI thread.
     */
    UiHandler handler = new UiHandler();

    boolean deleteLocal = false;
    IydConfirmPop confirmPop;
    private BroadcastReceiver receiver;
    /**
     * Read by both DeleteEvent handlers and never set in this class, so it must point at the item
     * being deleted before a DeleteEvent is posted.
     */
    AppItemInfo selectedApp;
    private LinearLayout bottomDeleteLayout;
    /**
     * Pixel height of one row, used to size each ListView to its item count; it stays 0 until
     * requestDownloadList runs.
     */
    private int itemHeight = 0;
    /**
     * Only the what codes matter; UiHandler compares against these constants, so each value just
     * has to be distinct.
     */
    private final int MSG_LIST_REFRESH = 100;
    private final int MSG_PROGRESS = 101;
    private final int MSG_STATE_CHANGED = 103;
    private final int MSG_DOWNLOAD_FAILED = 104;
    private final int MSG_DOWNLOAD_SUCCESS = 102;
    private final int MSG_LIST_CHANGED = 106;
    private final int MSG_COMPLETED_REFRESH = 107;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_amusement_download);

        // The request is posted before the views exist. This works because the loaded data reaches
        // the views only through a handler message, and that message cannot run on the main thread
        // until onCreate has returned.
        requestDownloadList();
        initView();
        bindListeners();
        BiddingOsManager.getInstance(getApp()).addListener(this);
        registerInstallReceiver();
    }

    private void requestDownloadList() {
        // Converts 75dp to pixels, rounding to nearest; at density 2.0 this gives (int) 150.5 =
        // 150, and at density 1.5 it gives (int) 113.0 = 113.
        itemHeight = (int) (75 * getResources().getDisplayMetrics().density + 0.5);
        AmusementRequestEvent event = new AmusementRequestEvent();
        event.tag = 0;
        // 13: load the stored download list
        event.type = 13;
        // The answer comes back as an AmusementRequestEvent, and the background handler acts on it
        // only when it is not idle and its type is 13.
        mEvent.post(event);
    }

    private void initView() {
        View head = findViewById(R.id.amuse_download_head);
        titleView = (TextView) findViewById(R.id.iyd_custom_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText("下载管理");
        backButton = (ImageView) head.findViewById(R.id.iyd_custom_back_image_btn);
        homeButton = (ImageView) head.findViewById(R.id.iyd_home_btn);
        head.findViewById(R.id.search_btn).setVisibility(View.GONE);


        emptyLayout = (LinearLayout) findViewById(R.id.amuse_download_empty);
        listLayout = (LinearLayout) findViewById(R.id.amuse_download_list_layout);
        deleteLayout = (LinearLayout) findViewById(R.id.amusement_app_delete);
        bottomDeleteLayout = (LinearLayout) findViewById(R.id.amusement_app_bottom_delete);
        doingListView = (ListView) findViewById(R.id.amuse_download_doing_listView);
        // Both adapters start with a null list and get their data only from setList calls in
        // UiHandler.
        doingAdapter = new DownloadAdapter(this, null, R.layout.amusement_download_item);
        doingListView.setAdapter(doingAdapter);
        completeListView = (ListView) findViewById(R.id.amuse_download_complete_listview);
        completeAdapter = new DownloadAdapter(this, null, R.layout.amusement_download_item);
        completeListView.setAdapter(completeAdapter);

        putItemTag("AmusementDownload", R.id.iyd_custom_back_image_btn, "iyd_custom_back_image_btn");
        putItemTag("AmusementDownload", R.id.iyd_home_btn, "iyd_home_btn");
        putItemTag("AmusementDownload", R.id.amusement_app_bottom_delete, "amusement_app_bottom_delete");
    }

    private void bindListeners() {
        backButton.setOnClickListener(new DownloadBackClickListener(this));
        homeButton.setOnClickListener(new HomeButtonListener(this));

        completeListView.setOnItemLongClickListener(new SelectModeLongClickListener(this));
        doingListView.setOnItemLongClickListener(new ItemLongClickListener(this));

        bottomDeleteLayout.setOnClickListener(new DeleteButtonListener(this));

    }

    /**
     * The popup is anchored to the decor view at the bottom, and its ensure and cancel listeners
     * receive this activity, so the delete choice comes back as a call into the activity.
     */
    public void showDeleteConfirm() {
        confirmPop = new IydConfirmPop(getApplication());
        confirmPop.setContentText("是否删除已下载至本地的文件？");
        confirmPop.setTitleText("删除任务");
        confirmPop.setEnsureClickListener(new ConfirmDeleteListener(this));
        confirmPop.setCancelClickListener(new DismissClickListener(this));
        confirmPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Acts only on an idle event. It removes the stored record of selectedApp, deletes its file,
     * reposts the same event marked done, and broadcasts the removed package name.
     */
    public void onEventBackgroundThread(DeleteEvent event) {
        if (event.isIdle()) {
            AmusementRequestEvent uiEvent = new AmusementRequestEvent();
            // 11: remove the entry from the stored download list
            uiEvent.type = 11;
            uiEvent.tag = 0;
            // The record to remove is identified by selectedApp's name, package and size.
            AmusementDownloadFile file = new AmusementDownloadFile();
            file.setFileName(selectedApp.appName);
            file.setPackageName(selectedApp.packageName);
            file.setSize(selectedApp.size);
            uiEvent.downloadFile = file;
            mEvent.post(uiEvent);

            // A true flag deletes the finished .apk. A false flag instead deletes the partial
            // .apk.iydCache after telling the manager that the package's state changed.
            if (event.deleteLocalFile) {
                File f = new File(StoragePaths.getAppRoot() + "app" + File.separator + selectedApp.packageName + ".apk");
                if (f.exists()) {
                    f.delete();
                }
            } else {
                BiddingOsManager.getInstance(getApp()).notifyAppStateChanged(selectedApp.packageName);
                File f = new File(StoragePaths.getAppRoot() + "app" + File.separator + selectedApp.packageName + ".apk.iydCache");
                if (f.exists()) {
                    f.delete();
                }
            }

            // Reposting the same object with tag 1 is what lets the main-thread handler below see
            // it; that handler acts only when isSuccess() is true.
            event.tag = 1;
            mEvent.post(event);
            Intent intent = new Intent("intent.action.iyd.deleteapp.success");
            intent.putExtra("package", selectedApp.packageName);
            sendBroadcast(intent);
        }
    }

    /**
     * Runs on the main thread. The flag decides which list held the item, matching the file choice
     * made in the background handler.
     */
    public void onEventMainThread(DeleteEvent event) {
        if (event.isSuccess()) {
            if (event.deleteLocalFile) {
                completedList.remove(selectedApp);
            } else {
                doingList.remove(selectedApp);
            }

            dismissLoadingDialog();
            // MSG_LIST_REFRESH also switches to the empty layout if this was the last item in both
            // lists.
            handler.sendEmptyMessage(MSG_LIST_REFRESH);
        }

    }

    /**
     * Builds one AppItemInfo per stored file. A stored state above 0 goes straight to completed.
     * Otherwise the item is placed by checking, in order, installed packages, a full .apk in the
     * cache map and a partial .iydCache.
     */
    public void onEventBackgroundThread(AmusementRequestEvent event) {
        if (!event.isIdle()) {
            if (event.type == 13) {

                IydLog.d("db 11111111111" + event.list.size());

                for (AmusementDownloadFile file : event.list) {
                    AppItemInfo app = new AppItemInfo();
                    app.appId = file.getResId();
                    app.appName = file.getFileName();
                    app.packageName = file.getPackageName();
                    IydLog.d("db data" + app.packageName);
                    app.iconUrl = file.getIconUrl();
                    app.downloadUrl = file.getDownloadUrl();
                    app.size = file.getSize();
                    app.version = file.getFileVersion();
                    app.source = file.getSource();
                    app.giftCount = file.getExtStrA();
                    IydLog.d("gift_type" + app.giftCount);

                    // A missing stored state is treated as 0, so the file-based checks below
                    // decide where the item goes.
                    app.state = file.getState() != null ? file.getState() : 0;

                    if (app.state > 0) {
                        completedList.add(app);
                    } else {
                        // An installed package is shown as state 5 in the completed list, even if
                        // a cached file also exists.
                        if (AmusementCenterActivity.installedVersions.containsKey(app.packageName)) {
                            app.state = 5;
                            completedList.add(app);
                            IydLog.d("db data 1" + app.packageName);
                        } else if (AmusementCenterActivity.cachedFileSizes.keySet().contains(app.packageName + ".apk")) {
                            app.state = 3;
                            if (app.size == 0) {
                                app.size = AmusementCenterActivity.cachedFileSizes.get(app.packageName + ".apk");
                            }
                            completedList.add(app);
                            IydLog.d("db data 2" + app.packageName);
                        } else if (AmusementCenterActivity.cachedFileSizes.keySet().contains(app.packageName + ".apk.iydCache")) {
                            // A partial cache file becomes state 1 (paused) in the doing list.
                            // With no stored size the percent stays at 0.
                            app.state = 1;

                            if (app.size > 0) {
                                String sdcard = StoragePaths.getAppRoot();
                                String path = sdcard + "app";
                                File f = new File(path, app.packageName + ".apk.iydCache");
                                Long cached = 0L;
                                if (f != null) {
                                    cached = f.length();
                                }
                                // File.length() returns 0 for a missing file. Example: 3,145,728
                                // cached bytes of a 12,582,912-byte size gives 314572800 /
                                // 12582912 = 25 percent.
                                app.percent = (int) (cached * 100 / app.size);
                            }

                            doingList.add(app);
                            IydLog.d("db data 3" + app.packageName);
                        } else {
                            IydLog.d("db data 4" + app.packageName);
                        }
                    }
                }


                IydLog.d("db listView size" + completedList.size() + "/" + doingList.size());

                // The lists were filled on a background thread, so the views are refreshed through
                // the handler.
                handler.sendEmptyMessage(MSG_LIST_REFRESH);
            }
        }
    }

    /**
     * Only the first doing item with this package is changed; it goes back to state 1 so its
     * button offers to continue. Packages not in doingList are ignored.
     */
    @Override
    public void onError(int errorCode, String errorMsg, String packageName) {
        IydLog.d("fail:" + errorMsg);

        for (AppItemInfo item : doingList) {
            if (packageName.equals(item.packageName)) {
                ToastUtil.showShortToast(getApp(), "下载失败，请稍后重试");
                item.state = 1;
                handler.sendEmptyMessage(MSG_DOWNLOAD_FAILED);
                break;
            }
        }
    }

    /**
     * Marks the first matching doing item as downloading (state 2) and fills in its size from
     * totalSize only when none was stored.
     */
    @Override
    public void onDownloadProgress(long hasDownload, long totalSize, long downloadSpeed,
                                   String packageName) {
        IydLog.d("upProgress" + packageName + downloadSpeed);

        for (AppItemInfo item : doingList) {
            if (packageName.equals(item.packageName)) {
                item.state = 2;
                if (item.size == 0) {
                    item.size = totalSize;
                }
                if (downloadSpeed < 0) {
                    item.downloadSpeed = 0;
                } else {
                    // The cast binds to downloadSpeed before the division, so 307,200 bytes per
                    // second shows as 300. Negative speeds are shown as 0.
                    item.downloadSpeed = (int) downloadSpeed / 1024;
                }

                // item.size is the stored size, or else the reported total; an unknown total
                // arrives as 0 and, with no stored size either, leaves the percent at 0.
                item.percent = item.size > 0 ? (int) (hasDownload * 100 / item.size) : 0;
                handler.sendEmptyMessage(MSG_PROGRESS);
                break;
            }
        }
    }

    /**
     * Moves the matching item from doing to completed. Its state becomes 4 when giftCount is "1"
     * and 3 otherwise, and the package is recorded in the shared apk cache.
     */
    @Override
    public void onInstalled(String packageName) {
        IydLog.d("success");

        for (AppItemInfo item : doingList) {
            if (packageName.equals(item.packageName)) {
                if (item.giftCount != null && item.giftCount.equals("1")) {
                    item.state = 4;
                } else {
                    item.state = 3;
                }


                // The break right after remove is required, because continuing the for-each over
                // doingList after changing it would throw ConcurrentModificationException.
                doingList.remove(item);
                completedList.add(item);
                AmusementCenterActivity.updateApkCache(item.packageName, true);

                handler.sendEmptyMessage(MSG_DOWNLOAD_SUCCESS);
                break;
            }
        }
    }

    /**
     * Searches doingList first and then completedList; the first match gets the new state, and the
     * message sent depends on which list held it.
     */
    @Override
    public void onStatus(String packageName, int state) {
        for (AppItemInfo item : doingList) {
            if (packageName.equals(item.packageName)) {
                item.state = state;
                handler.sendEmptyMessage(MSG_STATE_CHANGED);
                return;
            }
        }
        for (AppItemInfo item : completedList) {
            if (packageName.equals(item.packageName)) {
                item.state = state;
                handler.sendEmptyMessage(MSG_COMPLETED_REFRESH);
                return;
            }
        }
    }

    /**
     * Acts only on results whose "ref" names this class. It starts a gift claim for the parcelled
     * app and shows a loading dialog, which the handler's state and refresh branches dismiss
     * later.
     */
    public void onEventMainThread(AmusementResultEvent event) {
        // A null bundle yields "", which never equals the class name, so the bundle is read below
        // only when it is non-null.
        String ref = event.bundle != null ? event.bundle.getString("ref") : "";
        if (getThisClass().getName().toString().equals(ref)) {
            AppItemInfo app = event.bundle.getParcelable("appInfo");
            BiddingOsManager.getInstance(getApp()).getGift(getApp(), app.packageName, app.giftCount, app.appId);
            showLoadingDialog("正在领取...", false);
        }
    }

    /**
     * Asks for confirmation before a download on a non-WiFi connection. The ensure listener gets
     * the app and the popup so it can start the download and close the popup.
     */
    public void showWifiWarning(final AppItemInfo app, final ImageView icon, final TextView text, final ImageView image) {
        final IydConfirmPop pop = new IydConfirmPop(getApplication());
        pop.setContentText("您当前处于非WIFI环境，下载会耗费较大流量，请确认是否继续下载?");
        pop.setTitleText("提示");
        pop.setEnsureClickListener(new DownloadConfirmClickListener(this, app, pop));
        pop.setCancelClickListener(new CancelPopClickListener(this, pop));
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * While the delete panel is visible, back only hides it.
     */
    @Override
    public void onBackPressed() {
        if (deleteLayout.isShown()) {
            deleteLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Binds one row per AppItemInfo. The item's state picks the button label and icon and decides
     * whether a progress bar or a plain size is shown.
     */
    class DownloadAdapter extends BaseListAdapter<AppItemInfo> {
        final AmusementDownloadActivity activity = AmusementDownloadActivity.this;

        public DownloadAdapter(Context context, List<AppItemInfo> list, int resource) {
            super(context, list, resource);
        }

        @Override
        public void bindView(com.belderix.iydtools.BaseListAdapter.ViewHolder holder, final int position,
                             final AppItemInfo item) {
            final ImageView icon = (ImageView) holder.getView(R.id.item_download_app_icon);
            // The icon is loaded through the application's shared image loader using its display
            // options.
            mApp.imageLoaderHolder.displayImage(item.iconUrl, icon, getApp().displayOptions);

            IydLog.d("listview init " + item.appName + ":" + item.state);

            TextView name = (TextView) holder.getView(R.id.item_download_app_name);
            name.setText(item.appName);

            final LinearLayout layout = (LinearLayout) holder.getView(R.id.item_download_app_download);
            putItemTag("AmusementDownload", R.id.item_download_app_download, "item_download_app_download");
            final TextView text = (TextView) holder.getView(R.id.item_download_app_download_tv);
            final ImageView image = (ImageView) holder.getView(R.id.item_download_app_download_img);

            // The states map to these buttons: 0 download, 1 continue, 2 pause, 3 install, 4 claim
            // gift coupon (red text), 5 open.
            switch (item.state) {
                case 0:
                    text.setText("下载");
                    text.setTextColor(getResources().getColor(R.color.color_636363));
                    image.setBackgroundResource(R.drawable.amusement_app_download);
                    break;
                case 1:
                    text.setText("继续");
                    text.setTextColor(getResources().getColor(R.color.color_636363));
                    image.setBackgroundResource(R.drawable.amusement_app_downlod_start);
                    break;
                case 2:
                    text.setText("暂停");
                    text.setTextColor(getResources().getColor(R.color.color_636363));
                    image.setBackgroundResource(R.drawable.amusement_app_downlod_stop);
                    break;
                case 3:
                    text.setText("安装");
                    text.setTextColor(getResources().getColor(R.color.color_636363));
                    image.setBackgroundResource(R.drawable.amusement_app_install);
                    break;
                case 4:
                    text.setText("领礼券");
                    text.setTextColor(Color.parseColor("#f55b41"));
                    image.setBackgroundResource(R.drawable.amusement_app_getgift_new);
                    break;
                case 5:
                    text.setText("打开");
                    text.setTextColor(getResources().getColor(R.color.color_636363));
                    image.setBackgroundResource(R.drawable.amusement_app_open);
                default:
                    break;
            }

            TextView size = (TextView) holder.getView(R.id.item_download_app_info);

            // A paused item shows the progress bar with the pause drawable, the text 已暂停 in
            // orange, and a downloaded/total size pair.
            if (item.state == 1) {
                size.setVisibility(View.GONE);
                holder.getView(R.id.item_download_layout_progress).setVisibility(View.VISIBLE);

                ProgressBar progress = (ProgressBar) holder.getView(R.id.item_download_app_download_progress);
                progress.setProgressDrawable(getResources().getDrawable(
                        R.drawable.amusement_progressbar_pause_style));
                progress.setProgress(item.percent);
                TextView rate = (TextView) holder.getView(R.id.item_download_app_download_rate);
                rate.setVisibility(View.VISIBLE);
                rate.setTextColor(Color.parseColor("#f7ac4b"));
                rate.setText("已暂停");

                TextView count = (TextView) holder.getView(R.id.item_download_app_download_count);
                count.setVisibility(View.VISIBLE);

                StringBuffer sb = new StringBuffer();
                if (item.size > 0) {
                    // Adds 0.05 MiB before formatting to one decimal. Example: 10,000,000 bytes is
                    // 9.5367 MiB, which becomes 9.5867 and prints "9.6M". At 40 percent the
                    // downloaded part is 9.5867 × 0.4 = 3.8347, so the row reads "3.8M/9.6M".
                    double sizeMb = item.size / (1024.0 * 1024) + 0.05;
                    sb.append(new DecimalFormat("#0.0").format(sizeMb)).append("M");
                    count.setText(new DecimalFormat("#0.0").format(sizeMb * item.percent / 100.0) + "M" + "/" + sb.toString());
                }
            } else if (item.state == 2) {
                IydLog.d("listview show progress " + " " + item.downloadSpeed + ":" + item.state);

                size.setVisibility(View.GONE);
                holder.getView(R.id.item_download_layout_progress).setVisibility(View.VISIBLE);

                ProgressBar progress = (ProgressBar) holder.getView(R.id.item_download_app_download_progress);
                progress.setProgressDrawable(getResources().getDrawable(R.drawable.amusement_progressbar_style));
                progress.setProgress(item.percent);
                TextView rate = (TextView) holder.getView(R.id.item_download_app_download_rate);
                rate.setVisibility(View.VISIBLE);
                rate.setTextColor(Color.parseColor("#989898"));
                rate.setText(item.downloadSpeed + "k/s");

                TextView count = (TextView) holder.getView(R.id.item_download_app_download_count);
                count.setVisibility(View.VISIBLE);

                StringBuffer sb = new StringBuffer();
                if (item.size > 0) {
                    double sizeMb = item.size / (1024.0 * 1024) + 0.05;
                    sb.append(new DecimalFormat("#0.0").format(sizeMb)).append("M");
                    count.setText(new DecimalFormat("#0.0").format(sizeMb * item.percent / 100.0) + "M" + "/" + sb.toString());
                }
            } else {
                holder.getView(R.id.item_download_layout_progress).setVisibility(View.GONE);

                size.setVisibility(View.VISIBLE);
                StringBuffer sb = new StringBuffer();
                if (item.size > 0) {
                    // "#.0" has no required integer digit, so sizes under 1 MiB print without a
                    // leading zero. For example, 300,000 bytes gives 0.2861 + 0.05 = 0.3361, shown
                    // as ".3M ".
                    double sizeMb = item.size / (1024.0 * 1024) + 0.05;
                    sb.append(new DecimalFormat("#.0").format(sizeMb)).append("M").append(" ");
                }
                size.setText(sb.toString());
            }

            // A new click listener is attached on every bind, so it always holds this row's
            // current item, views and position.
            layout.setOnClickListener(new DownloadButtonClickListener(this, item, text, image, position, icon));
        }
    }

    /**
     * Turns the message codes into view updates on the main thread. List heights are set to the
     * item count times itemHeight, so each ListView is sized to hold all its rows.
     */
    class UiHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_LIST_REFRESH) {
                // The empty layout is shown only when both lists are empty; one item in either
                // list shows the list layout.
                if (doingList.size() == 0 && completedList.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    listLayout.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    listLayout.setVisibility(View.VISIBLE);
                    if (doingAdapter != null) {
                        ViewGroup.LayoutParams layoutParams = doingListView.getLayoutParams();
                        layoutParams.height = doingList.size() * itemHeight;
                        doingListView.setLayoutParams(layoutParams);

                        doingAdapter.setList(doingList);
                    }

                    if (completeAdapter != null) {
                        ViewGroup.LayoutParams layoutParams = completeListView.getLayoutParams();
                        layoutParams.height = completedList.size() * itemHeight;
                        completeListView.setLayoutParams(layoutParams);
                        completeAdapter.setList(completedList);
                    }
                }
            } else if (msg.what == MSG_PROGRESS || msg.what == MSG_STATE_CHANGED || msg.what == MSG_DOWNLOAD_FAILED) {
                doingAdapter.setList(doingList);
                dismissLoadingDialog();
            } else if (msg.what == MSG_LIST_CHANGED || msg.what == MSG_COMPLETED_REFRESH) {
                completeAdapter.setList(completedList);
                dismissLoadingDialog();
            } else if (msg.what == MSG_DOWNLOAD_SUCCESS) {
                if (doingAdapter != null) {
                    ViewGroup.LayoutParams layoutParams = doingListView.getLayoutParams();
                    layoutParams.height = doingList.size() * itemHeight;
                    doingListView.setLayoutParams(layoutParams);

                    doingAdapter.setList(doingList);
                }

                if (completeAdapter != null) {
                    ViewGroup.LayoutParams layoutParams = completeListView.getLayoutParams();
                    layoutParams.height = completedList.size() * itemHeight;
                    completeListView.setLayoutParams(layoutParams);
                    completeAdapter.setList(completedList);
                }
            }
        }
    }

    /**
     * deleteLocalFile true means a finished item whose .apk is removed; false means an unfinished
     * item whose partial cache file is removed.
     */
    class DeleteEvent extends DialogClickEvent {
        public DeleteEvent(boolean deleteLocalFile) {
            this.deleteLocalFile = deleteLocalFile;
        }

        public boolean deleteLocalFile = false;
    }

    /**
     * Listens for the install-success and remove-app broadcasts; the receiver is kept in a field
     * so onDestroy can unregister it.
     */
    private void registerInstallReceiver() {
        receiver = new DownloadReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("intent.action.iyd.installapp.success");
        filter.addAction("intent.action.iyd.removeapp");
        registerReceiver(receiver, filter);
    }

    /**
     * Undoes both registrations made in onCreate, so neither the system nor the manager keeps
     * calling into a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        BiddingOsManager.getInstance(getApp()).removeListener(this);
        super.onDestroy();
    }

}
