/*
 * Connects the bookshelf side menu's views to their actions for a VenusActivity. The constructor
 * looks up every view under the given root, sets the initial badge dots, registers an analytics
 * tag per menu id with the activity, shows the version name and hides some items for certain
 * channels. bindListeners must then be called to send clicks to onClick and the night toggle to
 * NightModeListener. applySkin repaints icons, text colors and backgrounds from the SkinManager.
 * Each click opens an activity, changes the activity's edit state or posts an event on its bus,
 * and is then reported with the tag registered for that id.
 */
package com.belderix.iyd.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iyd.ui.activity.SettingActivity;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydbooklist.activity.activity.activity.MyBookListActivity;
import com.belderix.iydbookshelf.activity.SortShelfActivity;
import com.belderix.iydbookshelf.activity.UploadHelpActivity;
import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydcore.event.update.CheckUpdateEvent;
import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydfileimport.IydFileImportResultActivity;
import com.belderix.iydnetdisk.IydNetDiskListActivity;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SkinManager;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydwifideliverybook.WifiDeliveryBookActivity;

import java.util.ArrayList;

/**
 * 书架菜单的点击事件
 */
public class ShelfMenuListener implements View.OnClickListener {

    /**
     * Package-private so that NightModeListener can reach the activity and call backgroundAlpha on
     * it.
     */
    VenusActivity activity;

    /**
     * Each menu row has a container, an icon, a label and a trailing arrow image. All are looked
     * up once in the constructor and repainted by applySkin.
     */
    private LinearLayout managerMenu, sortMenu, importMenu, uploadMenu, netDiskMenu, renameMenu, wifiBookMenu, shudanMenu;
    private ImageView shelfManagerImg, sortImg, netDiskImg, wifiBookImg, renameImg, importImg, uploadImg, shudanImg;
    private TextView shelfManagerText, sortText, importText, netDiskText, wifiBookText, renameText, uploadText, shudanText;
    private ImageView shelfManagerGo, sortGo, importGo, netDiskGo, wifiBookGo, renameGo, uploadGo, shudanGo;
    private CheckBox nightModeCheckBox;
    private ImageView settingButton, updateAppButton;
    private TextView appVersionText;
    /**
     * Clicking an entry whose dot is visible hides that dot and, for every dot except the update
     * dot, also clears its preference flag.
     */
    private ImageView updateDot, wifiDot, settingDot,shudanDot;

    private RelativeLayout settingLayout;
    private ImageView settingView;
    private LinearLayout listBg;
    private ScrollView listScrollBg;
    private View headerBg;

    /**
     * Obtained through getDialogHelper in the constructor; each lookup pairs a skin resource name
     * with a bundled resource id.
     */
    private SkinManager skinManager;

    private ArrayList<ImportFile> importFiles = new ArrayList<ImportFile>();

    /**
     * Looked up only when the log tag prefix is "HaiWai"; otherwise it stays null, so every use is
     * guarded by the same check.
     */
    private LinearLayout recommendMenu;

    /**
     * v must be the inflated menu layout that contains all the ids below; a missing id leaves a
     * null field that fails at first use.
     */
    public ShelfMenuListener(VenusActivity activity, View v) {
        this.activity = activity;
        skinManager = activity.getApp().getDialogHelper();

        managerMenu = (LinearLayout) v.findViewById(R.id.menu_manager);
        sortMenu = (LinearLayout) v.findViewById(R.id.menu_sort);
        importMenu = (LinearLayout) v.findViewById(R.id.menu_import);
        uploadMenu = (LinearLayout) v.findViewById(R.id.menu_upload);
        netDiskMenu = (LinearLayout) v.findViewById(R.id.menu_net_disk);
        renameMenu = (LinearLayout) v.findViewById(R.id.menu_rename);
        wifiBookMenu = (LinearLayout) v.findViewById(R.id.menu_wifi_book);
        shudanMenu = (LinearLayout) v.findViewById(R.id.menu_shudan);

        shelfManagerImg = (ImageView) v.findViewById(R.id.menu_shelf_manager_img);
        sortImg = (ImageView) v.findViewById(R.id.menu_sort_img);
        netDiskImg = (ImageView) v.findViewById(R.id.menu_net_disk_img);
        wifiBookImg = (ImageView) v.findViewById(R.id.menu_wifi_book_img);
        wifiBookImg = (ImageView) v.findViewById(R.id.menu_wifi_book_img);
        renameImg = (ImageView) v.findViewById(R.id.menu_rename_img);
        importImg = (ImageView) v.findViewById(R.id.menu_import_img);
        uploadImg = (ImageView) v.findViewById(R.id.menu_upload_img);
        shudanImg = (ImageView) v.findViewById(R.id.menu_shudan_img);

        shelfManagerText = (TextView) v.findViewById(R.id.menu_shelf_manager_tv);
        sortText = (TextView) v.findViewById(R.id.menu_sort_tv);
        importText = (TextView) v.findViewById(R.id.menu_import_tv);
        netDiskText = (TextView) v.findViewById(R.id.menu_net_disk_tv);
        wifiBookText = (TextView) v.findViewById(R.id.menu_wifi_book_tv);
        renameText = (TextView) v.findViewById(R.id.menu_rename_tv);
        uploadText = (TextView) v.findViewById(R.id.menu_upload_tv);
        shudanText = (TextView) v.findViewById(R.id.menu_shudan_tv);

        shelfManagerGo = (ImageView) v.findViewById(R.id.menu_shelf_manager_go);
        sortGo = (ImageView) v.findViewById(R.id.menu_sort_go);
        importGo = (ImageView) v.findViewById(R.id.menu_import_go);
        netDiskGo = (ImageView) v.findViewById(R.id.menu_net_disk_go);
        wifiBookGo = (ImageView) v.findViewById(R.id.menu_wifi_book_go);
        renameGo = (ImageView) v.findViewById(R.id.menu_rename_go);
        uploadGo = (ImageView) v.findViewById(R.id.menu_upload_go);
        shudanGo = (ImageView) v.findViewById(R.id.menu_shudan_go);

        // The checkbox is synced here, before bindListeners attaches NightModeListener, so this
        // first setChecked neither writes the preference back nor changes the background alpha.
        nightModeCheckBox = (CheckBox) v.findViewById(R.id.menu_nigth);
        syncNightModeCheck();

        settingButton = (ImageView) v.findViewById(R.id.menu_setting);
        updateAppButton = (ImageView) v.findViewById(R.id.menu_update_app);
        appVersionText = (TextView) v.findViewById(R.id.menu_app_version);

        updateDot = (ImageView) v.findViewById(R.id.menu_update_dot);
        wifiDot = (ImageView) v.findViewById(R.id.menu_wifi_dot);
        settingDot = (ImageView) v.findViewById(R.id.menu_set_dot);
        shudanDot = (ImageView) v.findViewById(R.id.menu_shudan_dot);

        settingLayout = (RelativeLayout) v.findViewById(R.id.menu_setting_layout);
        settingView = (ImageView) v.findViewById(R.id.menu_setting_view);
        listBg = (LinearLayout) v.findViewById(R.id.menu_list_bg);
        listScrollBg = (ScrollView) v.findViewById(R.id.menu_list_scrollview_bg);
        headerBg = v.findViewById(R.id.menu_header_bg);

        // The update dot appears only while HD_CHECK is true; the click handler hides it without
        // clearing that flag, so it shows again the next time this listener is constructed.
        if (Prefs.getBoolean(SPKey.HD_CHECK, false)) {
            updateDot.setVisibility(View.VISIBLE);
        }

        // Overseas builds are recognised by the "HaiWai" log tag prefix; the same test also guards
        // the tag registration, listener binding and click branch for this menu.
        if ("HaiWai".equals(IydLog.getTagPrefix())) {
            recommendMenu = (LinearLayout) v.findViewById(R.id.menu_recommd);
        }

        if (Prefs.getBoolean(SPKey.HD_WIFI, true)) {
            wifiDot.setVisibility(View.VISIBLE);
        }
        wifiDot.setVisibility(View.GONE);

        if (Prefs.getBoolean(SPKey.HD_SHUDAN, true)) {
            shudanDot.setVisibility(View.VISIBLE);
        }
        shudanDot.setVisibility(View.GONE);

        // Tags registered under the "shelfMenu" group are read back by id at the end of onClick
        // for click tracking, so each tracked item needs an entry here.
        this.activity.putItemTag("shelfMenu", R.id.menu_manager, "menu_manager");
        this.activity.putItemTag("shelfMenu", R.id.menu_sort, "menu_sort");
        this.activity.putItemTag("shelfMenu", R.id.menu_import, "menu_import");
        this.activity.putItemTag("shelfMenu", R.id.menu_upload, "menu_upload");
        this.activity.putItemTag("shelfMenu", R.id.menu_net_disk, "menu_net_disk");
        this.activity.putItemTag("shelfMenu", R.id.menu_rename, "menu_rename");
        this.activity.putItemTag("shelfMenu", R.id.menu_setting, "menu_setting");
        this.activity.putItemTag("shelfMenu", R.id.menu_update_app, "menu_update_app");
        this.activity.putItemTag("shelfMenu", R.id.menu_shudan, "menu_shudan");

        if ("HaiWai".equals(IydLog.getTagPrefix())) {
            this.activity.putItemTag("shelfMenu", R.id.menu_recommd, "menu_recommd");
        }

        // If the package lookup fails, a fixed version string is shown in place of the installed
        // one.
        String versionName;
        try {
            versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "5.9.0.1";
        }
        appVersionText.setText(versionName);

        // For this channel the sort, rename and net disk rows are hidden; bindListeners still sets
        // their listeners, but rows set to GONE receive no taps.
        if (ChannelUtils.isAnJianChannel(this.activity)) {
            sortMenu.setVisibility(View.GONE);
            renameMenu.setVisibility(View.GONE);
            netDiskMenu.setVisibility(View.GONE);
        }
        // The net disk row is also hidden whenever IydLog.getSendEnabled returns true, regardless
        // of the channel.
        if (IydLog.getSendEnabled()) {
            netDiskMenu.setVisibility(View.GONE);
        }

    }

    /**
     * Checked only when the stored day/night value is exactly 1; any other value shows as
     * unchecked. If this is called after bindListeners and the state changes, NightModeListener
     * fires, writes the same value back and applies the alpha.
     */
    public void syncNightModeCheck() {
        nightModeCheckBox.setChecked(Prefs.getInt(SPKey.READER_DAY_NIGHT, 0) == 1);
    }

    /**
     * Call once after construction; recommendMenu is non-null only under the same HaiWai check
     * that guards its listener here.
     */
    public void bindListeners() {
        managerMenu.setOnClickListener(this);
        sortMenu.setOnClickListener(this);
        importMenu.setOnClickListener(this);
        uploadMenu.setOnClickListener(this);
        netDiskMenu.setOnClickListener(this);
        renameMenu.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        updateAppButton.setOnClickListener(this);

        wifiBookMenu.setOnClickListener(this);
        shudanMenu.setOnClickListener(this);

        if ("HaiWai".equals(IydLog.getTagPrefix())) {
            recommendMenu.setOnClickListener(this);
        }

        // Each call creates a new NightModeListener, replacing the previous one.
        nightModeCheckBox.setOnCheckedChangeListener(new NightModeListener(this));

    }

    /**
     * Every icon, label color and background is fetched again by skin resource name, with the
     * bundled resource id passed alongside. All arrow images share one drawable name and all rows
     * share one background selector name.
     */
    public void applySkin() {
        // 重置图标
        shelfManagerImg.setImageDrawable(skinManager.getSkinDrawable("skin_menu_manager", R.drawable.skin_menu_manager));
        shudanImg.setImageDrawable(skinManager.getSkinDrawable("skin_menu_booklist", R.drawable.skin_menu_booklist));
        sortImg.setImageDrawable(skinManager.getSkinDrawable("skin_menu_sort", R.drawable.skin_menu_sort));
        importImg.setImageDrawable(skinManager.getSkinDrawable("skin_menu_import", R.drawable.skin_menu_import));
        netDiskImg.setImageDrawable(skinManager.getSkinDrawable("skin_menu_net_disk", R.drawable.skin_menu_net_disk));
        wifiBookImg.setImageDrawable(skinManager.getSkinDrawable("skin_menu_wifi_book", R.drawable.skin_menu_wifi_book));
        renameImg.setImageDrawable(skinManager.getSkinDrawable("skin_menu_rename", R.drawable.skin_menu_rename));
        uploadImg.setImageDrawable(skinManager.getSkinDrawable("skin_menu_upload", R.drawable.skin_menu_upload));
        settingButton.setImageDrawable(skinManager.getSkinDrawable("skin_menu_setting_icon", R.drawable.skin_menu_setting_icon));
        updateAppButton.setImageDrawable(skinManager.getSkinDrawable("skin_menu_update_icon", R.drawable.skin_menu_update_icon));

        shelfManagerGo.setImageDrawable(skinManager.getSkinDrawable("skin_menu_go", R.drawable.skin_menu_go));
        sortGo.setImageDrawable(skinManager.getSkinDrawable("skin_menu_go", R.drawable.skin_menu_go));
        importGo.setImageDrawable(skinManager.getSkinDrawable("skin_menu_go", R.drawable.skin_menu_go));
        netDiskGo.setImageDrawable(skinManager.getSkinDrawable("skin_menu_go", R.drawable.skin_menu_go));
        wifiBookGo.setImageDrawable(skinManager.getSkinDrawable("skin_menu_go", R.drawable.skin_menu_go));
        renameGo.setImageDrawable(skinManager.getSkinDrawable("skin_menu_go", R.drawable.skin_menu_go));
        uploadGo.setImageDrawable(skinManager.getSkinDrawable("skin_menu_go", R.drawable.skin_menu_go));
        shudanGo.setImageDrawable(skinManager.getSkinDrawable("skin_menu_go", R.drawable.skin_menu_go));

        // 重置字体颜色
        shelfManagerText.setTextColor(skinManager.getSkinColor("skin_menu_list_text_color", R.color.skin_menu_list_text_color));
        sortText.setTextColor(skinManager.getSkinColor("skin_menu_list_text_color", R.color.skin_menu_list_text_color));
        importText.setTextColor(skinManager.getSkinColor("skin_menu_list_text_color", R.color.skin_menu_list_text_color));
        netDiskText.setTextColor(skinManager.getSkinColor("skin_menu_list_text_color", R.color.skin_menu_list_text_color));
        wifiBookText.setTextColor(skinManager.getSkinColor("skin_menu_list_text_color", R.color.skin_menu_list_text_color));
        renameText.setTextColor(skinManager.getSkinColor("skin_menu_list_text_color", R.color.skin_menu_list_text_color));
        uploadText.setTextColor(skinManager.getSkinColor("skin_menu_list_text_color", R.color.skin_menu_list_text_color));
        shudanText.setTextColor(skinManager.getSkinColor("skin_menu_list_text_color", R.color.skin_menu_list_text_color));
        appVersionText.setTextColor(skinManager.getSkinColor("skin_menu_app_version_text_color", R.color.skin_menu_app_version_text_color));

        // 重置菜单项背景
        managerMenu.setBackgroundDrawable(skinManager.getSkinDrawable("skin_menu_line_select", R.drawable.skin_menu_line_select));
        sortMenu.setBackgroundDrawable(skinManager.getSkinDrawable("skin_menu_line_select", R.drawable.skin_menu_line_select));
        importMenu.setBackgroundDrawable(skinManager.getSkinDrawable("skin_menu_line_select", R.drawable.skin_menu_line_select));
        uploadMenu.setBackgroundDrawable(skinManager.getSkinDrawable("skin_menu_line_select", R.drawable.skin_menu_line_select));
        netDiskMenu.setBackgroundDrawable(skinManager.getSkinDrawable("skin_menu_line_select", R.drawable.skin_menu_line_select));
        renameMenu.setBackgroundDrawable(skinManager.getSkinDrawable("skin_menu_line_select", R.drawable.skin_menu_line_select));

        wifiBookMenu.setBackgroundDrawable(skinManager.getSkinDrawable("skin_menu_line_select", R.drawable.skin_menu_line_select));

        shudanMenu.setBackgroundDrawable(skinManager.getSkinDrawable("skin_menu_line_select", R.drawable.skin_menu_line_select));

        // 重置背景图片
        listBg.setBackgroundDrawable(skinManager.getSkinDrawable("skin_menu_list_bg", R.drawable.skin_menu_list_bg));
        listScrollBg.setBackgroundDrawable(skinManager.getSkinDrawable("skin_menu_list_bg", R.drawable.skin_menu_list_bg));
        settingView.setBackgroundDrawable(skinManager.getSkinDrawable("skin_menu_tab_bg1", R.drawable.skin_menu_tab_bg1));
        settingLayout.setBackgroundDrawable(skinManager.getSkinDrawable("skin_menu_tab_bg2", R.drawable.skin_menu_tab_bg2));
        headerBg.setBackgroundDrawable(skinManager.getSkinDrawable("skin_menu_head_bg", R.drawable.skin_menu_head_bg));

    }

    /**
     * Dispatches on the clicked view's id; at most one branch runs, and the click is then tracked
     * for any id, including ids that matched no branch.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.menu_manager) {
            // Calls setShelfEdit(true) before onEditModeChanged(false); the rename branch below
            // calls only the latter before it shows its dialog.
            activity.setShelfEdit(true);
            activity.onEditModeChanged(false);

        } else if (id == R.id.menu_sort) {
            openActivity(SortShelfActivity.class);

        } else if (id == R.id.menu_import) {
            importFiles.clear();
            // Extensions are passed without a leading dot; the import screen receives them as
            // "search_type", together with "search_way" set to "search_by_type".
            ArrayList<String> fileTypes = new ArrayList<String>();
            fileTypes.add("txt");
            fileTypes.add("pdf");
            fileTypes.add("epub");
            fileTypes.add("mobi");
            fileTypes.add("umd");
            fileTypes.add("doc");//微软
            fileTypes.add("docx");
            fileTypes.add("xls");
            fileTypes.add("xlsx");
            fileTypes.add("ppt");
            fileTypes.add("pptx");
            fileTypes.add("csv");

            Intent intent = new Intent(activity, IydFileImportResultActivity.class);
            intent.putExtra("search_way", "search_by_type");
            intent.putStringArrayListExtra("search_type", fileTypes);
            activity.startActivity(intent);

        } else if (id == R.id.menu_upload) {
            openActivity(UploadHelpActivity.class);

        } else if (id == R.id.menu_net_disk) {
            // Without a connection the net disk list is not opened; only a short no-network toast
            // is shown.
            boolean netStatus = NetworkUtils.isNetworkAvailable(activity);
            if (netStatus) {
                openActivity(IydNetDiskListActivity.class);
            } else {
                ToastUtil.showShortToast(activity.getApp(), activity.getString(R.string.no_network));
            }

        } else if (id == R.id.menu_rename) {
            activity.onEditModeChanged(false);
            activity.showEditDialog();

        } else if (id == R.id.menu_setting) {
            // settingDot and HD_SLID_SETUP are cleared only while the dot is visible, so a repeat
            // tap just opens settings.
            if (settingDot.getVisibility() == View.VISIBLE) {
                Prefs.putBoolean(SPKey.HD_SLID_SETUP, false);
                settingDot.setVisibility(View.GONE);
            }
            openActivity(SettingActivity.class);

        } else if (id == R.id.menu_update_app) {
            // Only the dot's visibility changes here; HD_CHECK is left as it is.
            if (updateDot.getVisibility() == View.VISIBLE) {
                updateDot.setVisibility(View.GONE);
            }
            boolean netStatus = NetworkUtils.isNetworkAvailable(activity);
            if (netStatus) {
                // The update check is requested by posting an event, tagged with the activity
                // class, on the activity's event bus; it is not run inside this listener.
                activity.getEventBus().post(new CheckUpdateEvent(activity.getClass(), true));
            } else {
                ToastUtil.showShortToast(activity.getApp(), activity.getString(R.string.no_network));
            }

        } else if ("HaiWai".equals(IydLog.getTagPrefix())) {
            if (id == R.id.menu_recommd) {
                IydLog.info("MenuDev", "海外版精品");
                // The event carries a fixed market URL and a source tag string, and is flagged as
                // coming from the shelf menu before it is posted.
                BookUrlOpenEvent huodongVo = new BookUrlOpenEvent(activity.getClass(),
                        "http://market.example/appstore/index?sortId=10032",
                        "huodongzhongxin_7");
                huodongVo.setFromShelfMenu(true);
                activity.getEventBus().post(huodongVo);
            }

        } else if (id == R.id.menu_wifi_book) {
            // HD_WIFI is cleared only when the dot is showing and the flag is still true; the
            // activity opens either way.
            if (wifiDot.getVisibility() == View.VISIBLE) {
                if (Prefs.getBoolean(SPKey.HD_WIFI, true)) {
                    Prefs.putBoolean(SPKey.HD_WIFI, false);
                    wifiDot.setVisibility(View.GONE);
                }
            }
            openActivity(WifiDeliveryBookActivity.class);
        }
        else if (id == R.id.menu_shudan) {
            // Follows the same pattern for the book list dot and HD_SHUDAN before opening the book
            // list screen.
            if (shudanDot.getVisibility() == View.VISIBLE) {
                if (Prefs.getBoolean(SPKey.HD_SHUDAN, true)) {
                    Prefs.putBoolean(SPKey.HD_SHUDAN, false);
                    shudanDot.setVisibility(View.GONE);
                }
            }
            openActivity(MyBookListActivity.class);
        }

        // Runs for every click, including the toast-only paths; the tag comes from the "shelfMenu"
        // entries registered in the constructor.
        EventTracker.trackActivityClick(activity, activity.getItemTag("shelfMenu", id));
    }

    /**
     * Starts the target from the host activity with a plain intent that carries no extras.
     */
    private void openActivity(Class<? extends Activity> cls) {
        Intent intent = new Intent(activity, cls);
        activity.startActivity(intent);
    }

}
