/*
 * Builds a settings screen whose check boxes load their initial state from Prefs and
 * BookshelfEntryHelper and save each change straight back. Its rows post events on mEvent, open
 * other activities or show the logout fragment. onCreate reads the stored values and ticks the
 * boxes, and only after that attaches this activity as their listener. Both onClick and
 * onCheckedChanged end by passing the view's tag, registered with putItemTag in onCreate, to
 * EventTracker. Event callbacks close the screen on CloseActivityEvent or ActivityCloseEvent, and
 * they update the logout row after a LogoutEvent.
 */
package com.belderix.iyd.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.reader.app.R;
import com.belderix.iyd.download.BookshelfEntryHelper;
import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydcore.event.app.DeleteCacheEvent;
import com.belderix.iydcore.event.app.MarketScoreEvent;
import com.belderix.iydcore.event.user.UserIdEvent;
import com.belderix.iydcore.event.sync.EventCode;
import com.belderix.iydcore.event.sync.EventWrapper;
import com.belderix.iydcore.event.user.LogoutEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.SkinManager;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.event.ActivityCloseEvent;
import com.belderix.iydtools.event.CloseActivityEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;

public class SettingActivity extends IydBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Kept as a field, unlike most boxes, so the night-push branch of onCheckedChanged can read it
     * and tick it.
     */
    CheckBox pushShowBox;

    CheckBox pushNightBox;

    RelativeLayout friendsLayout;

    /**
     * Shown or hidden again by the LogoutEvent handler after a logout attempt.
     */
    private RelativeLayout logoutLayout;

    private ImageView pluginsDot;

    private TextView aboutText;

    private FrameLayout titleLayout;

    private ImageView backImage;

    private TextView titleText;

    /**
     * Source of the themed colour and drawables read in applySkin; it is set in onCreate before
     * applySkin runs.
     */
    private SkinManager skinManager;

    public void onEventMainThread(CloseActivityEvent event) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opening slide pair; finish() plays the reverse pair.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        setContentView(R.layout.setting_layout);

        skinManager = getApp().getDialogHelper();
        CheckBox bookshelfStartBox = (CheckBox) findViewById(R.id.setting_bookshelf_start_box);
        CheckBox wifiCoverBox = (CheckBox) findViewById(R.id.setting_wifi_cover_box);
        CheckBox wifiUpdateBox = (CheckBox) findViewById(R.id.setting_wifi_update_box);
        CheckBox autoLaunchBox = (CheckBox) findViewById(R.id.setting_auto_launch_box);

        pushShowBox = (CheckBox) findViewById(R.id.setting_push_show_box);
        pushNightBox = (CheckBox) findViewById(R.id.setting_push_night_box);

        CheckBox cloudOptionBox = (CheckBox) findViewById(R.id.setting_cloud_option_box);
        CheckBox cloudSoundBox = (CheckBox) findViewById(R.id.setting_cloud_sound_box);
        logoutLayout = (RelativeLayout) findViewById(R.id.user_logout_layout);
        pluginsDot = (ImageView) findViewById(R.id.setting_plugins_text_dot);
        titleLayout = (FrameLayout) findViewById(R.id.title_layout);
        backImage = (ImageView) findViewById(R.id.sort_shelf_back);
        titleText = (TextView) findViewById(R.id.tilte_text_view);

        aboutText = (TextView) findViewById(R.id.setting_about_txt);
        // some channels use an alternate label for the about entry
        if ("AiXiaoShuo".equals(IydLog.getTagPrefix()) || IydLog.getTagPrefix().contains("readingjoykl")
                || "swsw".equals(IydLog.getTagPrefix()) || "52yuedu".equals(IydLog.getTagPrefix())) {
            aboutText.setText(R.string.str_main_setting_about_tip);
        } else {
            aboutText.setText(R.string.str_main_setting_about);
        }

        // Tags are keyed by view id; getItemTag later turns a clicked or toggled view back into
        // this string for EventTracker.
        putItemTag(R.id.setting_bookshelf_start_box, "setting_bookshelf_start_box");
        putItemTag(R.id.setting_wifi_cover_box, "setting_wifi_cover_box");
        putItemTag(R.id.setting_wifi_update_box, "setting_wifi_update_box");
        putItemTag(R.id.setting_auto_launch_box, "setting_auto_launch_box");
        putItemTag(R.id.setting_push_show_box, "setting_push_show_box");
        putItemTag(R.id.setting_push_night_box, "setting_push_night_box");
        putItemTag(R.id.setting_cloud_option_box, "setting_cloud_option_box");
        putItemTag(R.id.setting_cloud_sound_box, "setting_cloud_sound_box");

        // The bookshelf box is ticked only when the stored entry is 0; onCheckedChanged writes 0
        // for ticked and 1 for unticked.
        boolean bookshelfStart = BookshelfEntryHelper.getBookshelfEntry(mApp) == 0;
        boolean wifiDownloadCover = Prefs.getBoolean(SPKey.WIFI_DOWNLOAD_COVER, false);
        boolean wifiAutoDownloadSoftware = Prefs.getBoolean(SPKey.WIFI_AUTO_DOWNLOAD_SOFTWARE, true);
        boolean autoUpdateLaunchPic = Prefs.getBoolean(SPKey.AUTO_UPDATE_LAUNCH_PIC, true);
        boolean pushShowPush = Prefs.getBoolean(SPKey.PUSH_SETTING_IS_SHOW_PUSH, true);
        boolean pushShowPushAtNight = Prefs.getBoolean(SPKey.PUSH_SETTING_IS_SHOW_PUSH_AT_NIGHT, false);

        // Cloud option is stored as a string, not a boolean: only "wifi" ticks the box, while the
        // default "auto" or any other stored value leaves it unticked.
        boolean cloudWifi = "wifi".equals(Prefs.getString(SPKey.CLOUD_OPTION, "auto"));
        boolean cloudSound = Prefs.getBoolean(SPKey.CLOUD_SOUND, true);

        bookshelfStartBox.setChecked(bookshelfStart);
        wifiCoverBox.setChecked(wifiDownloadCover);
        wifiUpdateBox.setChecked(wifiAutoDownloadSoftware);
        autoLaunchBox.setChecked(autoUpdateLaunchPic);

        pushShowBox.setChecked(pushShowPush);
        pushNightBox.setChecked(pushShowPushAtNight);


        cloudOptionBox.setChecked(cloudWifi);
        cloudSoundBox.setChecked(cloudSound);

        // Listeners are attached only after every setChecked above. Attaching them first would
        // make the initial values rerun the save logic, post a UserIdEvent for the push box and
        // log tracking clicks.
        bookshelfStartBox.setOnCheckedChangeListener(this);
        wifiCoverBox.setOnCheckedChangeListener(this);
        wifiUpdateBox.setOnCheckedChangeListener(this);
        autoLaunchBox.setOnCheckedChangeListener(this);

        pushShowBox.setOnCheckedChangeListener(this);
        pushNightBox.setOnCheckedChangeListener(this);

        cloudOptionBox.setOnCheckedChangeListener(this);
        cloudSoundBox.setOnCheckedChangeListener(this);

        findViewById(R.id.sort_shelf_back).setOnClickListener(this);
        findViewById(R.id.setting_sync_now_layout).setOnClickListener(this);
        friendsLayout = (RelativeLayout) findViewById(R.id.setting_friends_layout);
        friendsLayout.setOnClickListener(this);
        findViewById(R.id.setting_score_layout).setOnClickListener(this);
        findViewById(R.id.setting_about_layout).setOnClickListener(this);
        findViewById(R.id.setting_del_cache_layout).setOnClickListener(this);
        findViewById(R.id.setting_plugins_layout).setOnClickListener(this);
        // The logout row is made visible and clickable only for a logged-in user; otherwise it
        // keeps its layout visibility and gets no click listener.
        if (Prefs.getBoolean(SPKey.IS_LOGIN_USER, false)) {
            findViewById(R.id.user_logout_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.user_logout_layout).setOnClickListener(this);
        }

        // user_logout_layout gets no tag here, so its clicks are tracked with whatever getItemTag
        // returns for an id that was never registered.
        putItemTag(R.id.sort_shelf_back, "sort_shelf_back");
        putItemTag(R.id.setting_sync_now_layout, "setting_sync_now_layout");
        putItemTag(R.id.setting_friends_layout, "setting_friends_layout");
        putItemTag(R.id.setting_score_layout, "setting_score_layout");
        putItemTag(R.id.setting_about_layout, "setting_about_layout");
        putItemTag(R.id.setting_del_cache_layout, "setting_del_cache_layout");
        putItemTag(R.id.setting_plugins_layout, "setting_plugins_layout");

        // When this channel check holds, the invite row is set to GONE; its click listener stays
        // attached, but a GONE view receives no taps.
        if (ChannelUtils.isAnJianUpdateEnabled(this)) {
            friendsLayout.setVisibility(View.GONE);
        }

        // Runs last because it needs skinManager and the title views assigned above.
        applySkin();
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id; an id not listed falls through to the tracking call alone.
        int id = v.getId();
        if (id == R.id.sort_shelf_back) {
            finish();
        } else if (id == R.id.setting_sync_now_layout) {
            // Sync is requested only when a network is available; otherwise a toast is shown and
            // nothing is posted.
            if (NetworkUtils.isNetworkAvailable(SettingActivity.this)) {
                mEvent.post(new EventWrapper(new EventCode(true)));
            } else {
                ToastUtil.showShortToast(SettingActivity.this.getApplication(), getResources().getString(R.string.str_main_str_skin_net_tip));
            }

        } else if (id == R.id.setting_friends_layout) {
            mEvent.post(new BookUrlOpenEvent(getThisClass(), ApiUrls.inviteUrl, "setting"));
        } else if (id == R.id.setting_score_layout) {
            MarketScoreEvent scoreEvent = new MarketScoreEvent();
            scoreEvent.sourceClass = getThisClass();
            mEvent.post(scoreEvent);
        } else if (id == R.id.setting_about_layout) {
            Intent intent = new Intent(this, AboutSoftwareActivity.class);
            startActivity(intent);
        } else if (id == R.id.setting_del_cache_layout) {
            mEvent.post(new DeleteCacheEvent());
        } else if (id == R.id.user_logout_layout) {
            // Only reachable when onCreate attached the row's listener, which requires
            // IS_LOGIN_USER to be true at that time.
            showIydFragment(LogoutFragment.class, LogoutFragment.class.getName(), true, null, android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (id == R.id.setting_plugins_layout) {
            Intent intent = new Intent(this, PluginCentricActivity.class);
            startActivity(intent);

        }

        // Runs after every branch, including back, so the click is tracked even after finish() has
        // been called.
        EventTracker.trackActivityClick(this, getItemTag(v.getId()));
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the closing slide pair mirrors the opening one from
        // onCreate; every finish() call in this class goes through here.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each branch saves the new state at once; there is no separate save step when the screen
        // is left.
        int id = buttonView.getId();
        if (id == R.id.setting_bookshelf_start_box) {
            if (isChecked) {
                BookshelfEntryHelper.setBookshelfEntry(mApp, 0);
            } else {
                BookshelfEntryHelper.setBookshelfEntry(mApp, 1);
            }

        } else if (id == R.id.setting_wifi_cover_box) {
            Prefs.putBoolean(SPKey.WIFI_DOWNLOAD_COVER, isChecked);

        } else if (id == R.id.setting_shelf_permission_box) {

        } else if (id == R.id.setting_wifi_update_box) {
            Prefs.putBoolean(SPKey.WIFI_AUTO_DOWNLOAD_SOFTWARE, isChecked);

        } else if (id == R.id.setting_auto_launch_box) {
            Prefs.putBoolean(SPKey.AUTO_UPDATE_LAUNCH_PIC, isChecked);

        } else if (id == R.id.setting_push_show_box) {
            Prefs.putBoolean(SPKey.PUSH_SETTING_IS_SHOW_PUSH, isChecked);
            // A push change also posts a UserIdEvent carrying the stored USER_ID, or "" when none
            // is stored.
            UserIdEvent userIdEvent = new UserIdEvent(Prefs.getString(SPKey.USER_ID, ""));
            mEvent.post(userIdEvent);

        } else if (id == R.id.setting_push_night_box) {
            Prefs.putBoolean(SPKey.PUSH_SETTING_IS_SHOW_PUSH_AT_NIGHT, isChecked);
            // night push needs push turned on as well
            if (isChecked && !pushShowBox.isChecked()) {
                // This setChecked(true) calls back into this method for the push box, which writes
                // the same key and posts a UserIdEvent before the lines below run.
                pushShowBox.setChecked(true);
                Prefs.putBoolean(SPKey.PUSH_SETTING_IS_SHOW_PUSH, true);
                UserIdEvent userIdEvent = new UserIdEvent(Prefs.getString(SPKey.USER_ID, ""));
                mEvent.post(userIdEvent);
            }

        } else if (id == R.id.setting_cloud_option_box) {
            if (isChecked) {
                Prefs.putString(SPKey.CLOUD_OPTION, "wifi");
            } else {
                Prefs.putString(SPKey.CLOUD_OPTION, "auto");
            }

        } else if (id == R.id.setting_cloud_sound_box) {
            Prefs.putBoolean(SPKey.CLOUD_SOUND, isChecked);

        }
        // As in onClick, every toggle is tracked, including toggles made by code such as the
        // pushShowBox tick above.
        EventTracker.trackActivityClick(this, getItemTag(buttonView.getId()));
    }

    /**
     * A failed logout changes nothing. On success, a user still marked as logged in keeps the row
     * and has the booklist draft removed; otherwise the row is hidden and the screen closes.
     */
    public void onEventMainThread(LogoutEvent event) {
        if (!event.isFailed()) {
            if (Prefs.getBoolean(SPKey.IS_LOGIN_USER, false)) {
                logoutLayout.setVisibility(View.VISIBLE);
                clearBookListDraft();
            } else {
                logoutLayout.setVisibility(View.GONE);
                finish();
            }

        }
    }

    /**
     * The path is built by concatenation: the app root, then "booklistdraft", a separator and
     * "booklist", with no separator inserted after the root. The file is deleted only if it exists
     * and is non-empty, so an empty file stays, and the return value of delete() is ignored.
     */
    public void clearBookListDraft() {
        String bookListDraft = StoragePaths.getAppRoot() + "booklistdraft" + File.separator;
        String conFileName = bookListDraft + "booklist";
        File tFile = new File(conFileName);
        if (tFile.exists() && tFile.length() > 0) {
            tFile.delete();
        }
    }

    /**
     * Returns RESULT_OK with "isCloseCurrentActivity" set to the string "true", not a boolean, so
     * a caller reads it back with getStringExtra; then the screen closes.
     */
    public void onEventBackgroundThread(ActivityCloseEvent event) {
        Intent intent = new Intent();
        intent.putExtra("isCloseCurrentActivity", "true");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Each lookup passes a skin resource name together with the bundled resource id paired with
     * it; setBackgroundDrawable is the older View API form.
     */
    public void applySkin() {
        titleText.setTextColor(skinManager.getSkinColor("skin_webview_header_title_color", R.color.skin_webview_header_title_color));
        titleLayout.setBackgroundDrawable(skinManager.getSkinDrawable("skin_webview_header_bg1", R.drawable.skin_webview_header_bg1));
        backImage.setImageDrawable(skinManager.getSkinDrawable("skin_shelf_back_select", R.drawable.skin_shelf_back_select));
    }
}
