/*
 * Builds the store list from the cached theme file at start, then asks the server for a fresh list
 * with listRequested set; message 100 on SkinStoreHandler then rereads the cache and redraws. Each
 * SkinInfo in skinList carries its row state and download percent. Row buttons and SkinActionEvent
 * both change that state, call the download or apply helpers and hand a copy of skinList to
 * SkinStoreAdapter. The default skin has no SkinInfo: its header views are set by hand in initView
 * and when a store skin is applied. Downloads and stat reports go through the app's settings
 * manager, with request ids built from the skin name.
 */
package com.belderix.iyd.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydcore.event.skin.SkinActionEvent;
import com.belderix.iydcore.event.skin.SkinStateEvent;
import com.belderix.iydcore.model.SkinInfo;
import com.belderix.iydcore.pop.IydConfirmPop;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.SkinManager;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.event.SkinChangeEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.StoragePaths;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Skin store: the built-in default skin as the list header, then the skins of the server's theme
 * list. Each row downloads, pauses or applies its skin; the preview screen asks for the same
 * through SkinActionEvent and follows the rows through SkinStateEvent.
 * <p>
 * The theme list is cached in mLocalList and has the shape
 * {"themes":[{"id","name","author","preImg","fileName","version","url","md5","memberFlag","files":[urls]}]}.
 * Row states are those of the preview screen: 0 not downloaded, 1 paused, 2 downloading,
 * 3 downloaded, 4 in use.
 */
public class SkinStoreActivity extends IydBaseActivity {

    /** Cached copy of the last valid theme list. */
    static String mLocalList = StoragePaths.getSkinDir() + "skinlist.json";

    /**
     * Value stored in CURRENT_SKIN for the built-in skin; it is also the fallback when no skin was
     * ever chosen, so the header then shows the default as in use.
     */
    static final String DEFAULT_SKIN = "default.iydthm";

    /**
     * readLocalList swaps in a new list object instead of editing this one, and the adapter only
     * sees the change after setData.
     */
    List<SkinInfo> skinList = new ArrayList<SkinInfo>();
    SkinStoreAdapter listAdapter;
    IydProgressView defaultSkinStateView;
    View defaultSkinUseView;
    View useGuideView;
    /**
     * Kept in a field so the member prompt can still be reached after showMemberPop returns.
     */
    PopupWindow memberPop;

    private ListView listView;
    private RelativeLayout headLayout;
    private TextView titleView;
    private ImageView backBtn;
    private ImageView homeBtn;
    /**
     * Taken from getDialogHelper; it reloads skin resources in applySkin and themes the header in
     * applyHeaderSkin.
     */
    private SkinManager skinManager;
    /** Set while a fresh theme list is awaited, so that message 100 reads the cached file again. */
    private boolean listRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The store shows the status bar even when the window arrives fullscreen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.skin_store_layout);
        skinManager = getApp().getDialogHelper();
        // mHandler is replaced by this store's handler before any code here posts to it.
        mHandler = new SkinStoreHandler(this);
        initView();
        // Order matters: cached rows are shown first and the network request runs afterwards, so
        // an offline store still lists what was fetched before.
        readLocalList();
        listAdapter.setData(skinList);
        requestSkinList();
        // applyHeaderSkin needs the title and header views that initView looked up.
        applyHeaderSkin();
    }

    private void initView() {
        headLayout = (RelativeLayout) findViewById(R.id.iyd_head_relativelayout);
        titleView = (TextView) findViewById(R.id.iyd_custom_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(getResources().getString(R.string.str_main_str_skin_content));
        backBtn = (ImageView) findViewById(R.id.iyd_custom_back_image_btn);
        homeBtn = (ImageView) findViewById(R.id.iyd_home_btn);
        findViewById(R.id.search_btn).setVisibility(View.GONE);
        backBtn.setOnClickListener(new SkinStoreBackClickListener(this));
        homeBtn.setOnClickListener(new SkinStoreHomeClickListener(this));
        putItemTag("skinList", R.id.iyd_custom_back_image_btn, "iyd_custom_back_image_btn");
        putItemTag("skinList", R.id.iyd_home_btn, "iyd_home_btn");

        listView = (ListView) findViewById(R.id.skin_store_list);
        // The default skin is a header row, so the list gives it id -1 and data rows their index
        // in skinList.
        View header = LayoutInflater.from(this).inflate(R.layout.skin_store_header_layout, null);
        defaultSkinStateView = (IydProgressView) header.findViewById(R.id.skin_store_default_state);
        defaultSkinUseView = header.findViewById(R.id.skin_store_default_use);
        // The header state comes from the preference: 4 (in use, grey, disabled) when CURRENT_SKIN
        // is default.iydthm or unset, otherwise 3 (downloaded, green, clickable).
        if (DEFAULT_SKIN.equals(Prefs.getString(SPKey.CURRENT_SKIN, DEFAULT_SKIN))) {
            defaultSkinStateView.setTextState(4, getResources().getString(R.string.str_main_str_skin_use), 0xff989898);
            defaultSkinUseView.setEnabled(false);
        } else {
            defaultSkinStateView.setTextState(3, getResources().getString(R.string.str_main_str_skin_not_use), 0xff3ba924);
            defaultSkinUseView.setEnabled(true);
        }
        defaultSkinUseView.setOnClickListener(new SkinStoreDefaultUseClickListener(this));
        // The header is added before setAdapter, which older Android list views require.
        listView.addHeaderView(header);
        listAdapter = new SkinStoreAdapter(this);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new SkinStoreItemClickListener(this));

        useGuideView = findViewById(R.id.skin_store_use_guide);
        useGuideView.setOnClickListener(new SkinUseGuideCloseListener(this));
        // The usage guide shows while SKIN_USE_GUIDE is true or unset.
        useGuideView.setVisibility(Prefs.getBoolean(SPKey.SKIN_USE_GUIDE, true) ? View.VISIBLE : View.GONE);
    }

    private void requestSkinList() {
        // Set before the call so the next message 100 rereads the cache; onSkinListFailed clears
        // it again.
        listRequested = true;
        mApp.getSettingsManager().getWithoutCache(ApiUrls.themeListUrl, SkinStoreActivity.class, "skinList", null,
                new SkinStoreListCallback(this));
    }

    /**
     * A body is valid when it parses and holds the themes array.
     */
    boolean isValidSkinList(String body) {
        // Empty or null bodies fail before any parsing.
        if (TextUtils.isEmpty(body)) {
            return false;
        }
        try {
            // Example: {"themes":[]} is valid with no rows, while {"themes":{}} or a top-level
            // array is not, because the array lookup gives null or the parse throws.
            return new JSONObject(body).optJSONArray("themes") != null;
        } catch (JSONException e) {
            return false;
        }
    }

    void onSkinListFailed() {
        // Clearing the flag keeps a later message 100 from rereading the cache.
        listRequested = false;
        // The no-network toast shows only when there are no cached rows either; with a cached list
        // the failure stays silent.
        if (skinList.isEmpty()) {
            mHandler.post(new SkinListFailedToast(this));
        }
    }

    /**
     * Rebuilds skinList from the cached file. Entries already in the list keep their object, and
     * with it a running download's state and percent.
     */
    void readLocalList() {
        String body = FileUtil.readFileToString(mLocalList);
        // An unreadable or invalid cache leaves skinList exactly as it was.
        if (!isValidSkinList(body)) {
            return;
        }
        // Current rows are looked up by skinName, so a theme keeps its row object across reloads
        // as long as its name does not change.
        Map<String, SkinInfo> known = new HashMap<String, SkinInfo>();
        for (SkinInfo skinInfo : skinList) {
            known.put(skinInfo.skinName, skinInfo);
        }
        List<SkinInfo> list = new ArrayList<SkinInfo>();
        // Read once for the whole pass and used only when working out the state of new rows.
        String currentSkin = Prefs.getString(SPKey.CURRENT_SKIN, DEFAULT_SKIN);
        try {
            JSONArray themes = new JSONObject(body).getJSONArray("themes");
            for (int i = 0; i < themes.length(); i++) {
                JSONObject theme = themes.getJSONObject(i);
                String name = theme.optString("name");
                SkinInfo skinInfo = known.get(name);
                if (skinInfo == null) {
                    skinInfo = new SkinInfo();
                    skinInfo.skinName = name;
                }
                // Every field except the name is overwritten from the server data, even on reused
                // objects; optString gives "" for a missing key, and memberFlag falls back to "0".
                skinInfo.skinId = theme.optString("id");
                skinInfo.skinAuthor = theme.optString("author");
                skinInfo.skinPreImg = theme.optString("preImg");
                skinInfo.skinFileName = theme.optString("fileName");
                skinInfo.skinVersion = theme.optString("version");
                skinInfo.skinUrl = theme.optString("url");
                skinInfo.skinMd5 = theme.optString("md5");
                skinInfo.memberFlag = theme.optString("memberFlag", "0");
                // Each pass builds a fresh files list, so a file dropped on the server also
                // disappears from the row.
                skinInfo.skinFiles = new ArrayList<String>();
                JSONArray files = theme.optJSONArray("files");
                if (files != null) {
                    for (int j = 0; j < files.length(); j++) {
                        skinInfo.skinFiles.add(files.getString(j));
                    }
                }
                // Only names not seen before get a state from disk; for example, a new theme whose
                // file exists and matches CURRENT_SKIN starts at 4.
                if (!known.containsKey(name)) {
                    skinInfo.state = getLocalState(skinInfo, currentSkin);
                }
                list.add(skinInfo);
            }
        } catch (JSONException e) {
            // A malformed entry stops the whole reload and keeps the previous skinList object.
            e.printStackTrace();
            return;
        }
        // The list is swapped in only after the whole array has parsed.
        skinList = list;
    }

    /**
     * Checks in priority order: a finished file (4 if it is the current skin, otherwise 3), then
     * an active request under the skin's download id (2), then a partial .iydCache file (1), and
     * otherwise 0. Example: no file, no request and a cache file present give 1.
     */
    private int getLocalState(SkinInfo skinInfo, String currentSkin) {
        String path = getSkinPath(skinInfo);
        if (new File(path).exists()) {
            // Compares the file name, not the display name, because applySkin stores the file name
            // in CURRENT_SKIN.
            return skinInfo.skinFileName.equals(currentSkin) ? 4 : 3;
        }
        if (mApp.getSettingsManager().isRequesting(getDownloadId(skinInfo.skinName))) {
            return 2;
        }
        return new File(path + ".iydCache").exists() ? 1 : 0;
    }

    private String getSkinPath(SkinInfo skinInfo) {
        // Finished skins sit in the skin directory under the server's fileName; the same path is
        // handed to the download callback.
        return StoragePaths.getSkinDir() + skinInfo.skinFileName;
    }

    private String getDownloadId(String skinName) {
        // Download, pause and getLocalState all build the id here, so they refer to one request;
        // for example, "Night" becomes "skin_Night".
        return "skin_" + skinName;
    }

    /**
     * Does not change the row state; callers set 2 first, as onEventMainThread does.
     */
    void startDownload(SkinInfo skinInfo) {
        mApp.getSettingsManager().download(skinInfo.skinUrl, SkinStoreActivity.class, getDownloadId(skinInfo.skinName),
                new SkinStoreDownloadCallback(this, getSkinPath(skinInfo), skinInfo));
    }

    /**
     * Cancels by id only; the caller marks the row as paused.
     */
    void pauseDownload(String skinName) {
        mApp.getSettingsManager().cancelRequest(getDownloadId(skinName));
    }

    /**
     * Stores the chosen skin, reloads the skin resources and tells the open screens. Any other row
     * shown in use goes back to downloaded.
     */
    void applySkin(String fileName, String skinName, String memberFlag) {
        // The file name, display name and member flag are stored together; CURRENT_SKIN_VIP is
        // true only for memberFlag "1".
        Prefs.putString(SPKey.CURRENT_SKIN, fileName);
        Prefs.putString(SPKey.CURRENT_SKIN_NAME, skinName);
        Prefs.putBoolean(SPKey.CURRENT_SKIN_VIP, "1".equals(memberFlag));
        // Only rows with a different file name are demoted to 3; the caller sets the new skin's
        // row to 4, and the default header row is handled separately.
        for (SkinInfo skinInfo : skinList) {
            if (skinInfo.state == 4 && !fileName.equals(skinInfo.skinFileName)) {
                skinInfo.state = 3;
            }
        }
        listAdapter.setData(skinList);
        // loadSkin runs after the preferences change and before the header repaints, so
        // applyHeaderSkin picks up the newly loaded resources.
        skinManager.loadSkin(mApp);
        applyHeaderSkin();
        mEvent.post(new SkinChangeEvent());
    }

    void reportSkinDownload(String skinId) {
        // A stat report for a downloaded theme; themeId is its only parameter.
        Map<String, String> params = new HashMap<String, String>();
        params.put("themeId", skinId);
        mApp.getSettingsManager().getWithoutCache(ApiUrls.themeDownloadStatUrl, SkinStoreActivity.class, "skinDownload",
                params, new SkinDownloadCallback(this));
    }

    void reportSkinUse(String skinId) {
        // Same shape as the download report, but sent to the switch stat url with its own
        // callback.
        Map<String, String> params = new HashMap<String, String>();
        params.put("themeId", skinId);
        mApp.getSettingsManager().getWithoutCache(ApiUrls.themeSwitchStatUrl, SkinStoreActivity.class, "skinUse",
                params, new SkinDownloadUseCallback(this));
    }

    public void showMemberPop() {
        // Inflated with the application context; the popup fills the screen and is anchored to the
        // decor view.
        View memberView = LayoutInflater.from(getApp()).inflate(R.layout.skinstore_member_skin_dialog, null);
        View popupCloseBt = memberView.findViewById(R.id.skinstore_join_member_close);
        TextView popupDetailBt = (TextView) memberView.findViewById(R.id.skinstore_join_member_tv);
        memberPop = new PopupWindow(memberView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupCloseBt.setOnClickListener(new SkinStoreDismissListener(this));
        popupDetailBt.setOnClickListener(new SkinStoreEventClickListener(this));
        memberPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void showMobileNetworkConfirm(SkinInfo skinInfo) {
        // A bottom confirm popup before a download; the confirm listener gets the skin and the
        // popup, the cancel listener only the popup.
        IydConfirmPop pop = new IydConfirmPop(getApplication());
        pop.setContentText(getResources().getString(R.string.str_main_str_skin_download_tip));
        pop.setTitleText(getResources().getString(R.string.str_main_str_skin_download_tip_title));
        pop.setEnsureClickListener(new SkinStoreConfirmClickListener(this, skinInfo, pop));
        pop.setCancelClickListener(new SkinStoreCancelClickListener(this, pop));
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Requests from the preview screen: 0 download, 1 pause, 2 apply. The preview has already
     * checked network and membership.
     */
    public void onEventMainThread(SkinActionEvent event) {
        SkinInfo skinInfo = findSkin(event.skinName);
        // Names missing from the current list are ignored, so a preview of a skin dropped by a
        // reload does nothing.
        if (skinInfo == null) {
            return;
        }
        if (event.action == 0) {
            // State goes to 2 before the request starts, so the row shows pause at once.
            skinInfo.state = 2;
            startDownload(skinInfo);
        } else if (event.action == 1) {
            // The request is cancelled first, then the row is marked 1, which shows the continue
            // text.
            pauseDownload(skinInfo.skinName);
            skinInfo.state = 1;
        } else if (event.action == 2) {
            // Applying a store skin moves the default header row to 3 and enables its use view,
            // since the default is no longer current.
            skinInfo.state = 4;
            defaultSkinStateView.setTextState(3, getResources().getString(R.string.str_main_str_skin_not_use), 0xff3ba924);
            defaultSkinUseView.setEnabled(true);
            applySkin(skinInfo.skinFileName, skinInfo.skinName, skinInfo.memberFlag);
            reportSkinUse(skinInfo.skinId);
            // The store closes with the preview, which shows the new state for 600 ms first.
            mHandler.postDelayed(new SkinStoreFinishTask(this), 600L);
        }
        // Every branch, including apply, redraws from skinList; an unknown action code still posts
        // the unchanged row.
        listAdapter.setData(skinList);
        mEvent.post(new SkinStateEvent(skinInfo));
    }

    private SkinInfo findSkin(String skinName) {
        // Linear search by skinName; the first match is returned, and null means the name is not
        // in the list.
        for (SkinInfo skinInfo : skinList) {
            if (skinInfo.skinName.equals(skinName)) {
                return skinInfo;
            }
        }
        return null;
    }

    private void applyHeaderSkin() {
        // Each lookup passes a skin resource name together with the built-in resource id of the
        // same name.
        titleView.setTextColor(skinManager.getSkinColor("skin_webview_header_title_color", R.color.skin_webview_header_title_color));
        headLayout.setBackgroundDrawable(skinManager.getSkinDrawable("skin_webview_header_bg1", R.drawable.skin_webview_header_bg1));
        backBtn.setImageDrawable(skinManager.getSkinDrawable("skin_shelf_back_select", R.drawable.skin_shelf_back_select));
        homeBtn.setImageDrawable(skinManager.getSkinDrawable("skin_go_home", R.drawable.skin_go_home));
    }

    /**
     * Message 100 redraws the list; after a list request it first reads the cached list again.
     */
    static class SkinStoreHandler extends Handler {
        final SkinStoreActivity activity;

        SkinStoreHandler(SkinStoreActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            // Other message codes are ignored.
            if (msg.what == 100) {
                // The flag is consumed, so only the first message 100 after a request rereads the
                // file.
                if (activity.listRequested) {
                    activity.listRequested = false;
                    activity.readLocalList();
                }
                // The adapter redraws even when the reread found no valid cache, showing the rows
                // already held.
                activity.listAdapter.setData(activity.skinList);
            }
        }
    }

    static class SkinListFailedToast implements Runnable {
        final SkinStoreActivity activity;

        SkinListFailedToast(SkinStoreActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // mHandler was created on the main thread in onCreate, so posting there shows the
            // toast on that thread whatever thread reported the failure.
            ToastUtil.showShortToast(activity.mApp, activity.getResources().getString(R.string.str_neterror_nonet));
        }
    }

    /**
     * Views of one store row; the state button acts on the row's skin.
     */
    static class SkinStoreViewHolder {
        final SkinStoreActivity activity;
        ImageView previewImage;
        ImageView vipIcon;
        TextView nameText;
        TextView authorText;
        IydProgressView stateView;

        SkinStoreViewHolder(SkinStoreActivity activity, View view) {
            this.activity = activity;
            previewImage = (ImageView) view.findViewById(R.id.skin_store_item_image);
            vipIcon = (ImageView) view.findViewById(R.id.skin_store_item_vip);
            nameText = (TextView) view.findViewById(R.id.skin_store_item_name);
            authorText = (TextView) view.findViewById(R.id.skin_store_item_author);
            stateView = (IydProgressView) view.findViewById(R.id.skin_store_item_state);
        }

        void bind(SkinInfo skinInfo) {
            activity.mApp.imageLoaderHolder.displayImage(skinInfo.skinPreImg, previewImage);
            vipIcon.setVisibility("1".equals(skinInfo.memberFlag) ? View.VISIBLE : View.GONE);
            nameText.setText(skinInfo.skinName);
            authorText.setText(skinInfo.skinAuthor);
            // Row states map onto the view's own codes, with 1 and 2 swapped: paused (1) shows
            // view state 2 with the continue text, and downloading (2) shows view state 1 with
            // pause. The other states keep their number.
            switch (skinInfo.state) {
                case 0:
                    stateView.setTextState(0, activity.getResources().getString(R.string.str_main_str_skin_not_download), 0xfff75555);
                    break;
                case 1:
                    stateView.setTextState(2, activity.getResources().getString(R.string.str_main_str_skin_continue), 0xff3ba924);
                    // Paused and downloading rows also show the saved percent of the download.
                    stateView.setProgress(skinInfo.percent);
                    break;
                case 2:
                    stateView.setTextState(1, activity.getResources().getString(R.string.str_main_str_skin_pause), 0xff3ba924);
                    stateView.setProgress(skinInfo.percent);
                    break;
                case 3:
                    stateView.setTextState(3, activity.getResources().getString(R.string.str_main_str_skin_not_use), 0xff3ba924);
                    break;
                // Covers state 4 and any value outside 0 to 4.
                default:
                    stateView.setTextState(4, activity.getResources().getString(R.string.str_main_str_skin_use), 0xff989898);
                    break;
            }
            // Only the in-use row is disabled; the click listener is replaced on every bind, so a
            // recycled view always acts on its current skin.
            stateView.setEnabled(skinInfo.state != 4);
            stateView.setOnClickListener(new SkinStoreStateClickListener(this, skinInfo));
            stateView.invalidate();
        }
    }

    static class SkinStoreAdapter extends BaseAdapter {
        final SkinStoreActivity activity;
        /**
         * The adapter's own copy of the rows.
         */
        private List<SkinInfo> data = new ArrayList<SkinInfo>();

        SkinStoreAdapter(SkinStoreActivity activity) {
            this.activity = activity;
        }

        void setData(List<SkinInfo> list) {
            // The list is copied, so later changes to skinList show only after the next call. The
            // SkinInfo objects are shared, so field changes appear on the next redraw.
            data = new ArrayList<SkinInfo>(list);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SkinStoreViewHolder holder;
            // View recycling: a new row gets a holder stored as its tag, and a reused row takes
            // its holder back.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.skin_store_item_layout, parent, false);
                holder = new SkinStoreViewHolder(activity, convertView);
                convertView.setTag(holder);
            } else {
                holder = (SkinStoreViewHolder) convertView.getTag();
            }
            // Every view is rebound each time, since a recycled row may have shown another skin.
            holder.bind(data.get(position));
            return convertView;
        }
    }
}
