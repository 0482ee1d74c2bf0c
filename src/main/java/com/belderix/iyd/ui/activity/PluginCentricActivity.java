/*
 * Shows the plugin centre screen, where the user manages three downloadable add-ons
 * ("speak_plugin", "pdf_plugin", "wps_plugin") and opens the skin and font pickers. onCreate asks
 * for the font list by posting NewFontDownloadEvent, builds the views, and sets each add-on's
 * button from the files and requests it finds. It can also start one download, named by the
 * "action" extra. Taps and long presses go through pluginManage, which pauses, starts or installs
 * a download, or opens a popup to cancel or uninstall. Download progress comes back as
 * RefreshPluginsDownLoadUiEvent and refreshDownLoadBtn draws it; the three *Cancelled flags are
 * shared between pause clicks and that handler.
 */
package com.belderix.iyd.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydcore.event.d.CloseEvent;
import com.belderix.iydcore.event.d.StartEvent;
import com.belderix.iydcore.event.reader.NewFontDownloadEvent;
import com.belderix.iydcore.font.FontData;
import com.belderix.iydcore.font.FontManager;
import com.belderix.iydreader.menu.NewFontFragment;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.SkinManager;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.event.CloseActivityEvent;
import com.belderix.iydtools.event.RefreshPluginsDownLoadUiEvent;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.CacheUtil;
import com.belderix.iydtools.utils.ChannelInfo;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.Md5Utils;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginCentricActivity extends IydBaseActivity implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Request keys passed to the settings manager's download, isRequesting and cancelRequest
     * calls, so the same key must be used to start, query and pause one add-on's download.
     */
    private static final String DOWNLOADLISTENBOOKPLUGIN = "DownLoadListenBookPlugin_id";
    private static final String DOWNLOADPDFPLUGIN = "DownLoadPdfPlugin_id";
    private static final String DOWNLOADWPSPLUGIN = "DownLoadWpsPlugin_id";
    /**
     * The MD5 of this string names the downloaded package in the download dir: "<md5>.apk" when
     * complete and "<md5>.apk.iydCache" while partial. checkPluginsState, pluginManage,
     * startWpsDownload and refreshDownLoadBtn all rebuild the same path, so they must stay in
     * step.
     */
    private static final String WPSDownloadUrl = "http://hoplink.ksosoft.com/tt32w3";
    /**
     * Package name checked with FileUtil.isAppInstalled to decide whether the wps_plugin entry
     * counts as installed, ahead of any downloaded file.
     */
    private static final String WPSAppName = "cn.wps.moffice_eng";

    private ImageView backBtn;
    private RelativeLayout skinLayout, fontLayout, speakLayout, pdfLayout, wpsLayout;
    private IydProgressView speakBtn, pdfBtn, wpsBtn;
    private View contentView,speakTopBtn, pdfTopBtn, wpsTopBtn;

    private RelativeLayout headLayout;
    private TextView titleView;
    private TextView currentSkinName;
    private ImageView skinDot, fontDot;
    private SkinManager skinManager;
    /**
     * Set true when the user pauses a download, so that "progress" events that arrive later are
     * ignored instead of moving the bar again. Reset to false whenever that download is started.
     */
    boolean speakCancelled = false;
    boolean pdfCancelled = false;
    boolean wpsCancelled = false;    // true:手动点击取消

    /**
     * Filled on a background thread by onEventBackgroundThread and serialized to JSON when the
     * font entry is tapped. It stays empty if neither a matching success event nor a readable
     * cache has arrived.
     */
    private List<FontData> fontList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for applySkin, which runs at the end of onCreate and needs this object plus the
        // views that initView looks up.
        skinManager = getApp().getDialogHelper();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.plugin_centric_layout);
        // Posted before the views exist because the answer is handled in onEventBackgroundThread
        // and only fills fontList; nothing here waits for it.
        mEvent.post(new NewFontDownloadEvent(this, PluginCentricActivity.class));
        initView();
        // Must run after initView, since it writes to the IydProgressView fields that initView
        // assigns.
        checkPluginsState();

        // With no extras, or an empty "action", the screen only shows current states; one of the
        // three known actions also starts that add-on's download straight away.
        Bundle mBundle = this.getIntent().getExtras();
        if (mBundle != null) {
            String action = mBundle.getString("action");
            IydLog.i("PluginCentric", "action:" + action);
            if (!TextUtils.isEmpty(action)) {
                if (action.equals("speak_plugin")) {
                    println("onCreate:下载朗读插件");
                    // The speak download is started only by posting CloseEvent; the flag is
                    // cleared first so its progress events are not dropped.
                    speakCancelled = false;
                    mEvent.post(new CloseEvent());
                } else if (action.equals("pdf_plugin")) {
                    println("onCreate:下载pdf插件");
                    pdfCancelled = false;
                    // The pdf download is started the same way, by posting StartEvent after
                    // clearing pdfCancelled.
                    mEvent.post(new StartEvent());
                } else if (action.equals("wps_plugin")) {
                    println("onCreate:下载wps");
                    startWpsDownload();
                }
            } else {
                println("onCreate:打开插件中心");
            }
        }
        // Runs last because it restyles titleView, headLayout and backBtn, which initView assigns.
        applySkin();
    }

    private void initView() {
        // The shared header layout has search and home buttons that this screen hides.
        findViewById(R.id.search_btn).setVisibility(View.GONE);
        findViewById(R.id.iyd_home_btn).setVisibility(View.GONE);

        headLayout = (RelativeLayout) findViewById(R.id.iyd_head_relativelayout);
        IydLog.e("PluginCA", "initView mTitleLayout=" + headLayout);
        titleView = (TextView) findViewById(R.id.iyd_custom_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(getString(R.string.str_main_plugin_centric_tittle));
        contentView = findViewById(android.R.id.content);
        backBtn = (ImageView) findViewById(R.id.iyd_custom_back_image_btn);
        skinLayout = (RelativeLayout) findViewById(R.id.plugin_centric_skin_layout);
        fontLayout = (RelativeLayout) findViewById(R.id.plugin_centric_font_layout);
        speakLayout = (RelativeLayout) findViewById(R.id.plugin_centric_speak_layout);
        pdfLayout = (RelativeLayout) findViewById(R.id.plugin_centric_pdf_layout);
        wpsLayout = (RelativeLayout) findViewById(R.id.plugin_centric_wps_layout);
        speakBtn = (IydProgressView) findViewById(R.id.plugin_centric_speak_btn);
        pdfBtn = (IydProgressView) findViewById(R.id.plugin_centric_pdf_btn);
        wpsBtn = (IydProgressView) findViewById(R.id.plugin_centric_wps_btn);
        speakTopBtn =  findViewById(R.id.plugin_centric_speak_top_btn);
        pdfTopBtn = findViewById(R.id.plugin_centric_pdf_top_btn);
        wpsTopBtn = findViewById(R.id.plugin_centric_wps_top_btn);

        currentSkinName = (TextView) findViewById(R.id.current_skin_name);
        currentSkinName.setText(Prefs.getString(SPKey.CURRENT_SKIN_NAME, getResources().getString(R.string.str_main_str_skin_defult)));
        skinDot = (ImageView) findViewById(R.id.menu_skin_dot);
        if (Prefs.getBoolean(SPKey.SKIN_RED_DOT, true)) {
            skinDot.setVisibility(View.VISIBLE);
        }
        skinDot.setVisibility(View.GONE);
        fontDot = (ImageView) findViewById(R.id.menu_font_dot);

        backBtn.setOnClickListener(this);
        skinLayout.setOnClickListener(this);
        fontLayout.setOnClickListener(this);
        // Short taps go to the small top buttons and long presses go to the whole row layouts, so
        // one row can pause/start on tap and offer cancel/uninstall on long press.
        speakTopBtn.setOnClickListener(this);
        pdfTopBtn.setOnClickListener(this);
        wpsTopBtn.setOnClickListener(this);
        speakLayout.setOnLongClickListener(this);
        pdfLayout.setOnLongClickListener(this);
        wpsLayout.setOnLongClickListener(this);

        // These tags are read back by getItemTag for EventTracker. The top-button tags end in "_"
        // because pluginManage appends a suffix: "plugin_centric_speak_btn_" plus "download_pause"
        // gives "plugin_centric_speak_btn_download_pause".
        putItemTag(R.id.iyd_custom_back_image_btn, "plugin_centric_back_btn");
        putItemTag(R.id.plugin_centric_skin_layout, "plugin_centric_skin_layout");
        putItemTag(R.id.plugin_centric_font_layout, "plugin_centric_font_layout");
        putItemTag(R.id.plugin_centric_speak_top_btn, "plugin_centric_speak_btn_");
        putItemTag(R.id.plugin_centric_pdf_top_btn, "plugin_centric_pdf_btn_");
        putItemTag(R.id.plugin_centric_wps_top_btn, "plugin_centric_wps_btn_");
        putItemTag(R.id.plugin_centric_speak_layout, "plugin_centric_speak_layout");
        putItemTag(R.id.plugin_centric_pdf_layout, "plugin_centric_pdf_layout");
        putItemTag(R.id.plugin_centric_wps_layout, "plugin_centric_wps_layout");
    }

    /**
     * Picks each button's starting state by checking, in order: an active request ("start"), a
     * readable finished file ("install"), a readable cache file ("pause"), and otherwise
     * "notDownload". The order matters: while a download runs, both files may exist, and only the
     * request check reports it as running.
     */
    private void checkPluginsState() {
        if (mApp.getSettingsManager().isRequesting(DOWNLOADLISTENBOOKPLUGIN)) {
            println("checkPluginsState:听书插件正在下载");
            refreshDownLoadBtn(speakBtn, "start", 0);
        } else {
            File file = new File(StoragePaths.getMscZipPath());
            File tmpfile = new File(StoragePaths.getMscZipCachePath());
            if (file.exists() && file.canRead()) {
                println("checkPluginsState:听书插件已安装");
                refreshDownLoadBtn(speakBtn, "install", 0);
            } else if (tmpfile.exists() && tmpfile.canRead()) {
                println("checkPluginsState:听书插件有缓存");
                refreshDownLoadBtn(speakBtn, "pause", 0);
            } else {
                println("checkPluginsState:听书插件未下载");
                refreshDownLoadBtn(speakBtn, "notDownload", 0);
            }
        }

        if (mApp.getSettingsManager().isRequesting(DOWNLOADPDFPLUGIN)) {
            println("checkPluginsState:PDF插件正在下载");
            refreshDownLoadBtn(pdfBtn, "start", 0);
        } else {
            File file = new File(StoragePaths.getLibMupdfZipPath());
            File tmpfile = new File(StoragePaths.getLibMupdfZipCachePath());
            if (file.exists() && file.canRead()) {
                println("checkPluginsState:PDF插件已安装");
                refreshDownLoadBtn(pdfBtn, "install", 0);
            } else if (tmpfile.exists() && tmpfile.canRead()) {
                println("checkPluginsState:PDF插件有缓存");
                refreshDownLoadBtn(pdfBtn, "pause", 0);
            } else {
                println("checkPluginsState:PDF插件未下载");
                refreshDownLoadBtn(pdfBtn, "notDownload", 0);
            }
        }

        if (mApp.getSettingsManager().isRequesting(DOWNLOADWPSPLUGIN)) {
            println("checkPluginsState:WPS插件正在下载");
            refreshDownLoadBtn(wpsBtn, "start", 0);
        } else {
            // For this entry an installed package wins first. A readable .apk with no installed
            // package gives "notInstall"; for example, a finished download that the user never
            // installed shows the install state instead of "installed".
            String filePath = StoragePaths.getDownloadDir() + Md5Utils.md5String(WPSDownloadUrl) + ".apk";
            String tFilePath = StoragePaths.getDownloadDir() + Md5Utils.md5String(WPSDownloadUrl) + ".apk.iydCache";
            File file = new File(filePath);
            File tmpFile = new File(tFilePath);
            if (FileUtil.isAppInstalled(WPSAppName, mApp)) {
                println("checkPluginsState:WPS插件已安装");
                refreshDownLoadBtn(wpsBtn, "install", 0);
            } else  if (file.exists() && file.canRead()) {
                println("checkPluginsState:WPS插件已下载，未安装");
                refreshDownLoadBtn(wpsBtn, "notInstall", 0);
            } else if (tmpFile.exists() && tmpFile.canRead()) {
                println("checkPluginsState:WPS插件有缓存");
                refreshDownLoadBtn(wpsBtn, "pause", 0);
            } else {
                println("checkPluginsState:WPS插件未下载");
                refreshDownLoadBtn(wpsBtn, "notDownload", 0);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iyd_custom_back_image_btn:
                finish();
                break;
            case R.id.plugin_centric_skin_layout://换肤
                // The skin red-dot flag is cleared once, on the first visit; later taps skip the
                // write.
                if (Prefs.getBoolean(SPKey.SKIN_RED_DOT, true)) {
                    Prefs.putBoolean(SPKey.SKIN_RED_DOT, false);
                    skinDot.setVisibility(View.GONE);
                }
                Intent skIntent = new Intent(this, SkinStoreActivity.class);
                startActivity(skIntent);
                break;
            case R.id.plugin_centric_font_layout://下载字体
                try {
                    Bundle bundle = new Bundle();
                    // NewFontFragment receives the current fontList as a JSON string under "data".
                    // Any exception while serializing or showing the fragment is printed and the
                    // tap does nothing.
                    bundle.putString("data", FontManager.toJsonArray(fontList));
                    showIydFragment(NewFontFragment.class, NewFontFragment.class.getName(), true, bundle,
                            R.anim.reader_slide_right_in, R.anim.reader_slide_right_out);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.plugin_centric_speak_top_btn:
                println("点击speak按钮");
                pluginManage("speak_plugin", false);
                break;
            case R.id.plugin_centric_pdf_top_btn:
                println("点击pdf按钮");
                pluginManage("pdf_plugin", false);
                break;
            case R.id.plugin_centric_wps_top_btn:
                println("点击wps按钮");
                pluginManage("wps_plugin", false);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onLongClick(View view) {
        int id = view.getId();
        EventTracker.trackActivityClick(this, getItemTag(id));
        boolean flag = true;
        switch (id) {
            case R.id.plugin_centric_speak_layout:
                println("长按speak按钮");
                pluginManage("speak_plugin", true);
                break;
            case R.id.plugin_centric_pdf_layout:
                println("长按pdf按钮");
                pluginManage("pdf_plugin", true);
                break;
            case R.id.plugin_centric_wps_layout:
                println("长按wps按钮");
                pluginManage("wps_plugin", true);
                break;
            default:
                flag = false;
                break;
        }
        return flag;
    }

    /**
     * 显示卸载插件或取消下载的pop
     */
    private void showPluginsPop(final String pluginName, final String action, final String downloadId, final File file) {
        // Opens a full-screen popup whose single button reads "cancel download" when action is
        // "cancel" and "uninstall" otherwise. PluginUninstallClickListener gets the download id
        // and the file to act on: the cache file for a cancel, or the finished file for an
        // uninstall.
        println("showPluginsPop:  pluginName:" + pluginName + "  action:" + action + "  downloadId:" + downloadId);
        final LayoutInflater factory = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View dialogView = factory.inflate(R.layout.uninstall_plugins_pop_layout, null);
        View topView = dialogView.findViewById(R.id.uninstall_plugin_top);
        final Button btn = (Button) dialogView.findViewById(R.id.uninstall_plugin_btn);
        String uninstall = getString(R.string.str_main_plugin_centric_uninstall_plugin);
        btn.setText(action.equals("cancel") ? getString(R.string.str_main_plugin_centric_cancel_download) : uninstall);
        final PopupWindow popupWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        // A transparent, non-null background is set so the full-screen popup shows the screen
        // behind it while still drawing as a popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        // Tapping the area above the button only dismisses the popup, with no change to any
        // download.
        topView.setOnClickListener(new PopupDismissClickListener(this, popupWindow));
        btn.setOnClickListener(new PluginUninstallClickListener(this, popupWindow, downloadId, file, pluginName, action, btn));

    }

    /*完成下载、暂停和安装的处理*/
    private void pluginManage(String pluginName, boolean isLongClick) {
        // Each add-on follows the same pattern. A long press opens a cancel popup when a request
        // is active or only a cache file exists, and an uninstall popup when the finished file is
        // present. If there is neither, nothing happens.
        switch (pluginName) {
            case "speak_plugin":
                File speakFile = new File(StoragePaths.getMscZipPath());
                File speakTempFile = new File(StoragePaths.getMscZipCachePath());
                if (isLongClick) {
                    println("pluginManage:长按speak按钮");
                    if (mApp.getSettingsManager().isRequesting(DOWNLOADLISTENBOOKPLUGIN)) {
                        println("pluginManage:长按speak按钮:正在下载，显示取消pop");
                        showPluginsPop(pluginName, "cancel", DOWNLOADLISTENBOOKPLUGIN, speakTempFile);
                    } else {
                        println("pluginManage:长按speak按钮:未下载");
                        if (speakFile.exists() && speakFile.canRead()) {
                            println("pluginManage:长按speak按钮:已安装，显示卸载pop");
                            showPluginsPop(pluginName, "uninstall", DOWNLOADLISTENBOOKPLUGIN, speakFile);
                        } else {
                            if (speakTempFile.exists()) {
                                println("pluginManage:长按speak按钮:有缓存，显示取消pop");
                                showPluginsPop(pluginName, "cancel", DOWNLOADLISTENBOOKPLUGIN, speakTempFile);
                            }
                        }
                    }
                } else {
                    // A tap on an active download pauses it: cancelRequest stops it, a "pause"
                    // event redraws the button, and the cancelled flag drops any late progress.
                    // Otherwise, if the add-on is not installed, the download is started by
                    // posting an event.
                    println("pluginManage:点击speak按钮");
                    if (mApp.getSettingsManager().isRequesting(DOWNLOADLISTENBOOKPLUGIN)) {
                        println("pluginManage:点击speak按钮：正在下载，暂停下载");
                        mApp.getSettingsManager().cancelRequest(DOWNLOADLISTENBOOKPLUGIN);
                        mEvent.post(new RefreshPluginsDownLoadUiEvent("speak_plugin", "pause"));
                        speakCancelled = true;
                        EventTracker.trackActivityClick(this, getItemTag(R.id.plugin_centric_speak_top_btn)+ "download_pause");
                    } else {
                        println("pluginManage:点击speak按钮，未下载");
                        if (speakFile.exists() && speakFile.canRead()) {

                        } else {
                            println("pluginManage:点击speak按钮，准备下载");
                            // With no network only a toast is shown. The tracking call below still
                            // runs, and its "download_continue" or "download_start" tag depends
                            // only on whether the cache file exists.
                            if (!NetworkUtils.isNetworkAvailable(this)) {
                                ToastUtil.showShortToast(mApp, getResources().getString(R.string.str_neterror_nonet));
                            } else {
                                println("pluginManage:点击speak按钮，开始下载");
                                speakCancelled = false;
                                mEvent.post(new CloseEvent());
                            }

                            if (speakTempFile.exists()) {
                                EventTracker.trackActivityClick(this, getItemTag(R.id.plugin_centric_speak_top_btn)+ "download_continue");
                            } else {
                                EventTracker.trackActivityClick(this, getItemTag(R.id.plugin_centric_speak_top_btn)+ "download_start");
                            }
                        }
                    }
                }
                break;
            case "pdf_plugin":
                File pdfFile = new File(StoragePaths.getLibMupdfZipPath());
                File pdfTempFile = new File(StoragePaths.getLibMupdfZipCachePath());
                if (isLongClick) {
                    println("pluginManage:长按pdf按钮");
                    if (mApp.getSettingsManager().isRequesting(DOWNLOADPDFPLUGIN)) {
                        println("pluginManage:长按pdf按钮:正在下载，显示取消pop");
                        showPluginsPop(pluginName, "cancel", DOWNLOADPDFPLUGIN, pdfTempFile);
                    } else {
                        if (pdfFile.exists() && pdfFile.canRead()) {
                            println("pluginManage:长按pdf按钮:未下载，显示卸载pop");
                            showPluginsPop(pluginName, "uninstall", DOWNLOADPDFPLUGIN, pdfFile);
                        } else {
                            if (pdfTempFile.exists()) {
                                println("pluginManage:长按pdf按钮:有缓存，显示取消pop");
                                showPluginsPop(pluginName, "cancel", DOWNLOADPDFPLUGIN, pdfTempFile);
                            }
                        }
                    }
                } else {
                    println("pluginManage:点击pdf按钮");
                    // Same flow as the speak entry, but keyed by DOWNLOADPDFPLUGIN and the
                    // getLibMupdfZip* paths, and started by posting StartEvent.
                    if (mApp.getSettingsManager().isRequesting(DOWNLOADPDFPLUGIN)) { // 暂停
                        println("pluginManage:点击pdf按钮,正在下载，暂停下载");
                        mApp.getSettingsManager().cancelRequest(DOWNLOADPDFPLUGIN);
                        mEvent.post(new RefreshPluginsDownLoadUiEvent("pdf_plugin", "pause"));
                        pdfCancelled = true;
                        EventTracker.trackActivityClick(this, getItemTag(R.id.plugin_centric_pdf_top_btn)+ "download_pause");
                    } else {
                        println("pluginManage:点击pdf按钮,未下载");
                        if (pdfFile.exists() && pdfFile.canRead()) {
                        } else {
                            println("pluginManage:点击pdf按钮,准备下载");
                            if (!NetworkUtils.isNetworkAvailable(this)) {
                                ToastUtil.showShortToast(mApp, getResources().getString(R.string.str_neterror_nonet));
                            } else {
                                println("pluginManage:点击pdf按钮,开始下载");
                                pdfCancelled = false;
                                mEvent.post(new StartEvent());
                            }

                            if (pdfTempFile.exists()) {
                                EventTracker.trackActivityClick(this, getItemTag(R.id.plugin_centric_pdf_top_btn)+ "download_continue");
                            } else {
                                EventTracker.trackActivityClick(this, getItemTag(R.id.plugin_centric_pdf_top_btn)+ "download_start");
                            }
                        }
                    }
                }
                break;
            case "wps_plugin":
                String downLoadFilePath = StoragePaths.getDownloadDir()
                        + Md5Utils.md5String(WPSDownloadUrl) + ".apk";
                File downLoadFile = new File(downLoadFilePath);
                String downLoadTempFilePath = StoragePaths.getDownloadDir()
                        + Md5Utils.md5String(WPSDownloadUrl) + ".apk.iydCache";
                File downLoadTempFile = new File(downLoadTempFilePath);

                if (isLongClick) {
                    println("pluginManage:长按wps按钮");
                    if (mApp.getSettingsManager().isRequesting(DOWNLOADWPSPLUGIN)) {
                        println("pluginManage:长按wps按钮,正在下载，显示取消pop");
                        showPluginsPop(pluginName, "cancel", DOWNLOADWPSPLUGIN, downLoadTempFile);
                    } else {
                        if (FileUtil.isAppInstalled(WPSAppName, mApp)) {
                            println("pluginManage:长按wps按钮,未下载，显示卸载pop");
                            showPluginsPop(pluginName, "uninstall", DOWNLOADWPSPLUGIN, downLoadFile);
                        } else {
                            if (downLoadTempFile.exists()) {
                                println("pluginManage:长按wps按钮,有缓存，显示取消pop");
                                showPluginsPop(pluginName, "cancel", DOWNLOADWPSPLUGIN, downLoadTempFile);
                            }
                        }
                    }
                } else {
                    println("pluginManage:点击wps按钮");
                    if (mApp.getSettingsManager().isRequesting(DOWNLOADWPSPLUGIN)) { // pause 暂停 start 开始 cancel 取消 success 成功 failure 失败
                        println("pluginManage:点击wps按钮，正在下载，暂停下载");
                        mApp.getSettingsManager().cancelRequest(DOWNLOADWPSPLUGIN);
                        mEvent.post(new RefreshPluginsDownLoadUiEvent("wps_plugin", "pause"));
                        wpsCancelled = true;
                        EventTracker.trackActivityClick(this, getItemTag(R.id.plugin_centric_wps_top_btn)+ "download_pause");
                    } else {
                        // A tap does nothing when the package is already installed. A readable
                        // finished .apk launches the system installer, and only when neither
                        // exists does the tap start a download.
                        if (FileUtil.isAppInstalled(WPSAppName, mApp)) {
                            println("pluginManage:已安装wps,不作处理");
                        } else {
                            if (downLoadFile.exists() && downLoadFile.canRead()) {
                                println("pluginManage:点击wps按钮，存在安装包，开始安装");
                                Intent intent = null;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    Uri contentUri = FileProvider.getUriForFile(this, ChannelInfo.getChannelSource() + ".amuse.provider", downLoadFile);
                                    intent = new Intent(Intent.ACTION_VIEW, contentUri);
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                } else {
                                    intent = new Intent(Intent.ACTION_VIEW);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setDataAndType(Uri.fromFile(downLoadFile), "application/vnd.android.package-archive");
                                }
                                startActivity(intent);
                                EventTracker.trackActivityClick(this, getItemTag(R.id.plugin_centric_wps_top_btn)+ "install");
                            } else {
                                // Unlike the speak and pdf entries, the no-network case returns
                                // early, so no tracking event is sent.
                                if (!NetworkUtils.isNetworkAvailable(this)) {
                                    ToastUtil.showShortToast(mApp, getResources().getString(R.string.str_neterror_nonet));
                                    return;
                                } else {
                                    println("pluginManage:点击wps按钮，开始下载");
                                    if (downLoadTempFile.exists()) {
                                        EventTracker.trackActivityClick(this, getItemTag(R.id.plugin_centric_wps_top_btn)+ "download_continue");
                                    } else {
                                        EventTracker.trackActivityClick(this, getItemTag(R.id.plugin_centric_wps_top_btn)+ "download_start");
                                    }
                                    startWpsDownload();
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    private void startWpsDownload(){
        // Clears wpsCancelled before the request starts, so progress from this new download is
        // drawn even after an earlier pause.
        wpsCancelled = false;
        println("wps_plugin:开始下载");
        String savePath = StoragePaths.getDownloadDir()
                + Md5Utils.md5String(WPSDownloadUrl) + ".apk";
        /*先显示下载状态*/
        mEvent.post(new RefreshPluginsDownLoadUiEvent("wps_plugin", "start"));
        // WpsDownloadCallback receives the same .apk savePath that checkPluginsState and
        // pluginManage later check for a finished download.
        mApp.getSettingsManager().download(WPSDownloadUrl, PluginCentricActivity.class, DOWNLOADWPSPLUGIN,
                new WpsDownloadCallback(this, savePath, false, "WPS_PLUGIN"));
    }

    public void onEventMainThread(CloseActivityEvent event) {
        finish();
    }

    /**
     * Routes download events to the matching button. Only "progress" is dropped while that add-on
     * is marked cancelled. For example, after a pause a late progress of 40 is ignored and the
     * button keeps its "continue" state, while a later "failure" or "cancel" is still applied.
     */
    public void onEventMainThread(RefreshPluginsDownLoadUiEvent event) {
        String pluginName = event.pluginName;
        String action = event.action;
        int progress = event.progress;
        println("RefreshPluginsDownLoadUiEvent : pluginName:" + pluginName + "   action:" + action + "   progress:" + progress);
        if (pluginName.equals("speak_plugin")) {
            if (action.equals("progress") && speakCancelled) {
                println("RefreshPluginsDownLoadUiEvent:" + pluginName + ":已经取消下载，不在更新进度条");
            } else {
                refreshDownLoadBtn(speakBtn, action, progress);
            }
        } else if (pluginName.equals("pdf_plugin")) {
            if (action.equals("progress") && pdfCancelled) {
                println("RefreshPluginsDownLoadUiEvent:" + pluginName + ":已经取消下载，不在更新进度条");
            } else {
                refreshDownLoadBtn(pdfBtn, action, progress);
            }
        } else if (pluginName.equals("wps_plugin")) {
            if (action.equals("progress") && wpsCancelled) {
                println("RefreshPluginsDownLoadUiEvent:" + pluginName + ":已经取消下载，不在更新进度条");
            } else {
                refreshDownLoadBtn(wpsBtn, action, progress);
            }
        }
    }

    /*下载事件中，更新插件对应进度按钮的状态*/
    private void refreshDownLoadBtn(IydProgressView btn, final String action, int progress) {
        println("refreshDownLoadBtn:action:" + action + "  progress:" + progress);
        switch (action) {
            case "start":
                btn.setState(1, getString(R.string.str_main_plug_pause), 0xff3ba924, 12, true, 0xff3ba924);
                break;
            case "progress":
                btn.setState(1, getString(R.string.str_main_plug_pause), 0xff3ba924, 12, true, 0xff3ba924);
                // Only "progress" sets a progress value; "cancel" and "uninstall" reset it to 0,
                // and every other action leaves the previous value in place.
                btn.setProgress(progress);
                break;
            case "success":
                btn.setState(4, getString(R.string.str_main_plug_installed), 0xffcccccc, 12, true, 0xffcccccc);
                break;
            case "failure":
                btn.setState(2, getString(R.string.str_main_plug_continue), 0xff3ba924, 12, true, 0xff3ba924);
                break;
            case "cancel":
                btn.setState(0, getString(R.string.str_main_plug_free_download), 0xff363636, 12, true, 0xff3ba924);
                btn.setProgress(0);
                break;
            case "install":
                btn.setState(4, getString(R.string.str_main_plug_installed), 0xffcccccc, 12, true, 0xffcccccc);
                break;
            case "uninstall":
                // Chooses between state 3 (install) and state 0 (free download) by whether the
                // finished package from WPSDownloadUrl is still on disk.
                String filePath = StoragePaths.getDownloadDir() + Md5Utils.md5String(WPSDownloadUrl) + ".apk";
                File file = new File(filePath);

                if (file.exists() && file.canRead()) {
                    btn.setState(3, getString(R.string.str_main_plug_install), 0xfff7ac4b, 12, true, 0xfff7ac4b);
                } else {
                    btn.setState(0, getString(R.string.str_main_plug_free_download), 0xff363636, 12, true, 0xff3ba924);
                }
                btn.setProgress(0);
                break;
            case "pause":
                btn.setState(2, getString(R.string.str_main_plug_continue), 0xff3ba924, 12, true, 0xff3ba924);
                break;
            case "notDownload":
                btn.setState(0, getString(R.string.str_main_plug_free_download), 0xff363636, 12, true, 0xff3ba924);
                break;
            case "notInstall":
                btn.setState(3, getString(R.string.str_main_plug_install), 0xfff7ac4b, 12, true, 0xfff7ac4b);
                break;
        }

        // The redraw is handed to ProgressViewRefreshRunnable through runOnUiThread. When this
        // method already runs on the main thread, from onCreate or the main-thread handlers, the
        // runnable runs right away.
        runOnUiThread(new ProgressViewRefreshRunnable(this, btn));
    }

    /**
     * Every trace line goes to the "PluginCentric" log tag with a "--->:" prefix, so this screen's
     * flow can be filtered in the log.
     */
    final void println(String info) {
        IydLog.i("PluginCentric", "--->:" + info);
    }

    /**
     * Always starts by clearing the list. A success event fills it only when the event names this
     * activity. A failure event instead rebuilds it from the cached "FontData" JSON, reading each
     * element of "fontlist"; a cache with two entries gives two FontData objects, each built with
     * -1 in the fifth position.
     */
    public void onEventBackgroundThread(NewFontDownloadEvent event) {
        fontList.clear();
        if (event.isSuccess()) {
            Class activityClass = event.activityClass;
            if (PluginCentricActivity.class == activityClass) {
                fontList.addAll(event.fontList);
                return;
            }
        }
        // A success event for a different activity falls through this check and leaves the list
        // empty.
        if (event.isFailure()) {
            String fontData = (String) CacheUtil.readObject("FontData", StoragePaths.getCacheDir());
            if (!TextUtils.isEmpty(fontData)) {
                try {
                    JSONObject jsonObject = new JSONObject(fontData);
                    JSONArray fontArray = jsonObject.getJSONArray("fontlist");
                    for (int i = 0; i < fontArray.length(); i++) {
                        JSONObject dataJson = fontArray.getJSONObject(i);
                        String picture = dataJson.optString("picture");
                        String downUrl = dataJson.optString("downUrl");
                        String resourceName = dataJson.optString("resourceName");
                        String resourceId = dataJson.optString("resourceId");
                        String property = dataJson.optString("property");
                        FontData font = new FontData(resourceId, resourceName, downUrl, picture, -1, property);
                        fontList.add(font);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Each getSkinColor and getSkinDrawable call takes the skin's resource name plus a built-in
     * resource to fall back on, and only the header title, header background and back button are
     * restyled.
     */
    public void applySkin() {
        titleView.setTextColor(skinManager.getSkinColor("skin_webview_header_title_color", R.color.skin_webview_header_title_color));
        headLayout.setBackgroundDrawable(skinManager.getSkinDrawable("skin_webview_header_bg1", R.drawable.skin_webview_header_bg1));
        backBtn.setImageDrawable(skinManager.getSkinDrawable("skin_shelf_back_select", R.drawable.skin_shelf_back_select));
    }
}
