package cn.velvinor.maintab;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.event.user.LoginEvent;
import com.belderix.iydcore.event.d.ClassScopedEvent;
import com.belderix.iydcore.event.d.InitEvent;
import com.belderix.iydcore.event.d.RefreshEvent;
import com.belderix.iydcore.event.d.UpdateTabAndHtmlCacheEvent;
import com.belderix.iydcore.event.d.WebviewObjectEvent;
import com.belderix.iydcore.newsearch.SearchResultEvent;
import com.belderix.iydcore.webview.ChannelTab;
import com.belderix.iydcore.webview.IydWebViewFragment;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.data.ChannelDataLoader;
import com.belderix.iydtools.event.SkinChangeEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.ChannelInfo;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StatisticsHelper;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OriginalFragment extends IydWebViewFragment {

    // 1: boy channel, 2: girl channel
    int channel;

    /**
     * Compared whole by isSpecialChannel; a match makes 2 the default channel when no preference
     * is stored.
     */
    private static String[] channelWhitelist = {
            "yidongMM#cmiap#APP_ID_PLACEHOLDER_1",
            "oppo",
            "yidongMM#cmiap#APP_ID_PLACEHOLDER_2",
            "duoweistore1"
    };
    /**
     * Set by openChannel when no user id is stored; the LoginEvent handler checks it before
     * repeating the cache request.
     */
    private boolean needsReload = false;

    /**
     * Returns true on the first exact match; equals is called on the returned id, so it must not
     * be null.
     */
    private static boolean isSpecialChannel(Context context) {
        String fullChannel = ChannelInfo.getFullChannelId(context);
        boolean flag = false;
        for (int i=0; i<channelWhitelist.length; i++) {
            if (fullChannel.equals(channelWhitelist[i])) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Resolves the channel as follows: the stored value wins; otherwise a whitelisted install gets
     * 2 and others get 1. The app-name check re-reads with default 1, and the channel check forces
     * 1. The cache request for that channel is posted before the base view is created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((VenusActivity)activity).setPageName(getThisClass().getSimpleName());
        if (isSpecialChannel(getContext())) {
            channel = Prefs.getInt(SPKey.ENTRY_BOY_GIRL_CHANNEL, 2);
        } else {
            channel = Prefs.getInt(SPKey.ENTRY_BOY_GIRL_CHANNEL, 1);
        }

        if ("AiXiaoShuo".equals(IydLog.getAppName())) channel = Prefs.getInt(SPKey.ENTRY_BOY_GIRL_CHANNEL, 1);
        if (ChannelUtils.isAnJianChannel(getContext()))
            channel = 1;


        // Only 2 selects the girl page; every other value requests the boy cache.
        if(2 == channel) {
            openChannel(ApiUrls.girlChannelUrl, "girlChannel", SPKey.GIRL_CHANNEL, activity.getApp().getRef());
        } else {
            openChannel(ApiUrls.boyChannelUrl, "boyChannel", SPKey.BOY_CHANNEL, activity.getApp().getRef());
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * With a missing or empty user id, only a statistics event and the reload flag happen.
     * Otherwise the directory is plain concatenation, e.g. key "boyChannel" gives
     * getDefaultDir(...) followed by "boyChannel" and a separator. The key is passed twice.
     */
    public void openChannel(String url, String key, SPKey spKey, String ref) {
        if (TextUtils.isEmpty(Prefs.getString(SPKey.USER_ID, null))) {
            StatisticsHelper.trackEventWithMessage(app, "Exit_UpdateOriginal", "userId is NULL");
            needsReload = true;
        } else {
            UpdateTabAndHtmlCacheEvent event = new UpdateTabAndHtmlCacheEvent(url, key,
                    StoragePaths.getDefaultDir(activity.getApp()) + key + File.separator,
                    key, spKey, ref);

            mEvent.post(event);
        }
    }

    @Override
    public Bundle createArguments(IydBaseApplication application) {

        String localUrl;
        SPKey spKey;
        String urlStr;
        Bundle bundle = new Bundle();

        // ENTRY_BOOKCITY 1 or 2 picks the channel once and is then overwritten with 4, so later
        // calls use the stored channel branch. The relative localUrl starts with the same folder
        // name that openChannel uses as its cache key.
        int tabType = Prefs.getInt(SPKey.ENTRY_BOOKCITY, -1);
        if (2 == tabType) {
            localUrl = "girlChannel/mobile/webview/bookIndex/girlchannel/girlChannel.html";
            spKey = SPKey.GIRL_CHANNEL;
            urlStr = ApiUrls.girlChannelUrl;
            Prefs.putInt(SPKey.ENTRY_BOOKCITY, 4);
            Prefs.putInt(SPKey.ENTRY_BOY_GIRL_CHANNEL, 2);
        } else if(1 == tabType) {
            localUrl = "boyChannel/mobile/webview/bookIndex/boychannel/boyChannel.html";
            spKey = SPKey.BOY_CHANNEL;
            urlStr = ApiUrls.boyChannelUrl;
            Prefs.putInt(SPKey.ENTRY_BOOKCITY, 4);
            Prefs.putInt(SPKey.ENTRY_BOY_GIRL_CHANNEL, 1);
        } else {
            // This local shadows the field and repeats onCreateView's channel rules, using the
            // application as the context.
            int channel = !isSpecialChannel(application) ? Prefs.getInt(SPKey.ENTRY_BOY_GIRL_CHANNEL, 1) : Prefs.getInt(SPKey.ENTRY_BOY_GIRL_CHANNEL, 2);
            if ("AiXiaoShuo".equals(IydLog.getAppName())) channel = Prefs.getInt(SPKey.ENTRY_BOY_GIRL_CHANNEL, 1);
            if (ChannelUtils.isAnJianChannel(application))
                channel = 1;

            // Any value other than 2 falls to the boy page and stores 1.
            if (2 == channel) {
                localUrl = "girlChannel/mobile/webview/bookIndex/girlchannel/girlChannel.html";
                spKey = SPKey.GIRL_CHANNEL;
                urlStr = ApiUrls.girlChannelUrl;
                Prefs.putInt(SPKey.ENTRY_BOOKCITY, 4);
                Prefs.putInt(SPKey.ENTRY_BOY_GIRL_CHANNEL, 2);
            } else {
                localUrl = "boyChannel/mobile/webview/bookIndex/boychannel/boyChannel.html";
                spKey = SPKey.BOY_CHANNEL;
                urlStr = ApiUrls.boyChannelUrl;
                Prefs.putInt(SPKey.ENTRY_BOOKCITY, 4);
                Prefs.putInt(SPKey.ENTRY_BOY_GIRL_CHANNEL, 1);
            }
        }

        bundle.putBoolean(IydWebViewFragment.IS_SHOW_HEADER, false);
        bundle.putBoolean(IydWebViewFragment.IS_SHOW_SEARCH, true);
        Log.e("webtrace", "getBundle 1111");
        String url;
        //获取存储的移动频道的频道头数据
        String tabStr = Prefs.getString(spKey, "");
        // An empty value triggers one loader call and a re-read of the same key; if the value is
        // still empty, the default path below is used.
        if (TextUtils.isEmpty(tabStr)) {
            ChannelDataLoader.loadBoyChannel(application);
            tabStr = Prefs.getString(spKey, "");
        }

        Log.e("VenusActivity", "OriginalFragment tabStr=" + tabStr);
        // With no tab data, the default relative page is placed under the storage dir, and sid=1
        // is added with & or ? depending on whether a query already exists.
        if (TextUtils.isEmpty(tabStr)) {
            localUrl = StoragePaths.getDefaultDir(application) + localUrl;
            if (urlStr.contains("?")) {
                urlStr += "&sid=1";
            } else {
                urlStr += "?sid=1";
            }

        } else {
            try {
                // Only the first array element is read. optString returns an empty string for a
                // missing key.
                JSONArray tabArray = new JSONArray(tabStr);
                if (tabArray != null && tabArray.length() > 0) {
                    JSONObject jsonObject = tabArray.getJSONObject(0);
                    String serverUrl = jsonObject.optString("serverUrl");
                    String tabLocalUrl = jsonObject.optString("localUrl");
                    // A tab-supplied page path is used only if that file exists; otherwise the
                    // built-in relative path for the channel is used.
                    if (!TextUtils.isEmpty(tabLocalUrl)) {
                        IydLog.i("TABLOG", "localUrl-->1:" + tabLocalUrl);
                        String localUrl2 = StoragePaths.getDefaultDir(application) + tabLocalUrl;
                        IydLog.i("TABLOG", "localUrl-->2:" + tabLocalUrl);
                        if (new File(localUrl2).exists()) {
                            IydLog.i("TABLOG", "localUrl-->3:" + localUrl2);
                            localUrl = localUrl2;
                        } else {
                            localUrl2 = StoragePaths.getDefaultDir(application) + localUrl;
                            IydLog.i("TABLOG", "localUrl-->4:" + localUrl2);
                            localUrl = localUrl2;
                        }

                    } else {
                        localUrl = StoragePaths.getDefaultDir(application) + localUrl;
                    }
                    // The stored serverUrl replaces the ApiUrls value as is, with no sid added
                    // here.
                    urlStr = serverUrl;

                } else {
                    // An empty array keeps the ApiUrls value without sid and uses the default page
                    // path.
                    localUrl = StoragePaths.getDefaultDir(application) + localUrl;
                }
            } catch (Exception e) {
                // Any parse failure keeps urlStr unchanged and falls back to the default page
                // path.
                localUrl = StoragePaths.getDefaultDir(application) + localUrl;
                e.printStackTrace();
            }
        }

        Log.e("webtrace", "OriginalFragment localUrl=" + localUrl);

        if (!new File(localUrl).exists()) {
            Log.e("webtrace", "getBundle 22222222 ");
            Log.e("webtrace", "getBundle serverUrl =  " +urlStr);
            Log.e("webtrace", "getBundle serverUrl app =  " +application);
            url = appendCommonParams(urlStr, application);
        } else {
            Log.e("webtrace", "getBundle 333333 ");
            url = "file://" + localUrl;
        }
        Log.e("webtrace", "getBundle url =  " +url);

        bundle.putString("url", url);

        // The raw tab JSON, which can be empty, is passed along with the URL.
        bundle.putString("tab", tabStr);
        Log.e("VenusActivity", "getBundle tabStr =  " +tabStr);

        bundle.putString("cls", OriginalFragment.class.getName());

        // The menu provider is installed as a side effect of building the arguments.
        setMenuProvider(new OriginalFragmentTabTags(this));
        bundle.putBoolean("venus_is_show_header", true);
        bundle.putBoolean("venus_is_show_original_layout", true);

        bundle.putBoolean(IydWebViewFragment.IS_SHOW_TITLE, false);

        return bundle;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Selects the tab for the stored channel, defaulting to 1.
        updateTabSelection(Prefs.getInt(SPKey.ENTRY_BOY_GIRL_CHANNEL, 1));
        setOnLoginCallback(new OriginalMaleListener(this));
        setOnRegisterCallback(new OriginalFemaleListener(this));
        setOnTabChangeCallback(new OriginalReloadListener(this));
        applySkin();
    }

    /**
     * Prefers the stored boy tab JSON, loading it once if it is empty. A one-tab fallback is built
     * either way: selected, order 0, with the built-in page path and a server URL carrying sid and
     * the app ref. Whichever array is used goes to both loadTabs and, for a VenusActivity host,
     * updateChannelTabs.
     */
    final void selectMaleChannel() {

        Log.e("VenusActivity", "doMale");

        String tabStr = Prefs.getString(SPKey.BOY_CHANNEL, "");
        if (TextUtils.isEmpty(tabStr)) {
            ChannelDataLoader.loadBoyChannel(app);
            tabStr = Prefs.getString(SPKey.BOY_CHANNEL, "");
        }

        JSONArray boyTabArray = null;
        try {
            ChannelTab serverTab = new ChannelTab();
            serverTab.tabName = "精选";
            serverTab.localUrl = "boyChannel/mobile/webview/bookIndex/boychannel/boyChannel.html";
            serverTab.serverUrl = ApiUrls.boyChannelUrl;
            if (serverTab.serverUrl.contains("?")) {
                // Example: a base URL with no query becomes base + "?sid=1&ref=" + ref; one with a
                // query takes "&" instead.
                serverTab.serverUrl += "&sid=1&ref=" + activity.getApp().getRef();
            } else {
                serverTab.serverUrl += "?sid=1&ref=" + activity.getApp().getRef();
            }
            serverTab.selected = true;
            serverTab.index = 0;
            boyTabArray = new JSONArray();
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("tabName", serverTab.tabName);
            jsonObj.put("localUrl", serverTab.localUrl);
            jsonObj.put("serverUrl", serverTab.serverUrl);
            jsonObj.put("isSel", serverTab.selected);
            jsonObj.put("orderNum", serverTab.index);
            boyTabArray.put(jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // With no stored tabs, the built-in single tab is used.
        if (TextUtils.isEmpty(tabStr)) {
            loadTabs(boyTabArray);
            if(activity instanceof VenusActivity) {
                ((VenusActivity)activity).updateChannelTabs(boyTabArray);
            }
            IydLog.i("TABLOG", "boy-jsonArray 1:" + boyTabArray.toString());
        } else {
            try {
                JSONArray boyJsonArray = new JSONArray(tabStr);
                IydLog.i("TABLOG", "boy-jsonArray 2:" + tabStr);
                loadTabs(boyJsonArray);
                if(activity instanceof VenusActivity) {
                    ((VenusActivity)activity).updateChannelTabs(boyJsonArray);
                }
            } catch (JSONException e) {
                // Stored text that is not a valid JSON array falls back to the built-in tab.
                loadTabs(boyTabArray);
                if(activity instanceof VenusActivity) {
                    ((VenusActivity)activity).updateChannelTabs(boyTabArray);
                }
            }
        }


        Log.e("VenusActivity", "doMale 11111");

        // Re-requests the boy page cache; with no user id this only arms needsReload.
        openChannel(ApiUrls.boyChannelUrl, "boyChannel", SPKey.BOY_CHANNEL, activity.getApp().getRef());

        // The preferences are written after the tabs load, marking the entry as handled (4) and
        // the channel as 1.
        Prefs.putInt(SPKey.ENTRY_BOOKCITY, 4);
        Prefs.putInt(SPKey.ENTRY_BOY_GIRL_CHANNEL, 1);

    }

    /**
     * Mirrors selectMaleChannel for channel 2, using the girl loader, GIRL_CHANNEL key, girl page
     * path and URL.
     */
    final void selectFemaleChannel() {

        Log.e("VenusActivity", "doFemale");

        String tabStr = Prefs.getString(SPKey.GIRL_CHANNEL, "");
        if (TextUtils.isEmpty(tabStr)) {
            ChannelDataLoader.loadGirlChannel(app);
            tabStr = Prefs.getString(SPKey.GIRL_CHANNEL, "");
        }

        JSONArray girlJsonArray = null;
        try {
            ChannelTab serverTab = new ChannelTab();
            serverTab.tabName = "精选";
            serverTab.localUrl = "girlChannel/mobile/webview/bookIndex/girlchannel/girlChannel.html";
            serverTab.serverUrl = ApiUrls.girlChannelUrl;
            if (serverTab.serverUrl.contains("?")) {
                serverTab.serverUrl += "&sid=1&ref=" + activity.getApp().getRef();
            } else {
                serverTab.serverUrl += "?sid=1&ref=" + activity.getApp().getRef();
            }
            serverTab.selected = true;
            serverTab.index = 0;
            girlJsonArray = new JSONArray();
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("tabName", serverTab.tabName);
            jsonObj.put("localUrl", serverTab.localUrl);
            jsonObj.put("serverUrl", serverTab.serverUrl);
            jsonObj.put("isSel", serverTab.selected);
            jsonObj.put("orderNum", serverTab.index);
            girlJsonArray.put(jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // With no stored girl tabs, the built-in single tab is shown.
        if (TextUtils.isEmpty(tabStr)) {
            IydLog.i("TABLOG", "girl-jsonArray 1:" + girlJsonArray.toString());
            loadTabs(girlJsonArray);
            if(activity instanceof VenusActivity) {
                ((VenusActivity)activity).updateChannelTabs(girlJsonArray);
            }
        } else {
            IydLog.i("TABLOG", "girl-jsonArray 2:" + tabStr);
            try {
                JSONArray girlJsonArrayTemp = new JSONArray(tabStr);
                loadTabs(girlJsonArrayTemp);
                if(activity instanceof VenusActivity) {
                    ((VenusActivity)activity).updateChannelTabs(girlJsonArrayTemp);
                }
            } catch (JSONException e) {
                // An unparsable stored string falls back to the built-in girl tab.
                loadTabs(girlJsonArray);
                if(activity instanceof VenusActivity) {
                    ((VenusActivity)activity).updateChannelTabs(girlJsonArray);
                }
            }
        }

        Log.e("VenusActivity", "doFemale 111111");

        openChannel(ApiUrls.girlChannelUrl, "girlChannel", SPKey.GIRL_CHANNEL, activity.getApp().getRef());

        // Stored last, after the tabs load and the cache request is posted.
        Prefs.putInt(SPKey.ENTRY_BOOKCITY, 4);
        Prefs.putInt(SPKey.ENTRY_BOY_GIRL_CHANNEL, 2);

    }


    /**
     * Acts only on valid events; RefreshEvent maps to onTabOneClick and InitEvent to
     * onTabTwoClick.
     */
    public void onEventMainThread(RefreshEvent event) {
        if (event.isValid()) {
            onTabOneClick();
        }
    }

    public void onEventMainThread(InitEvent event) {
        if (event.isValid()) {
            onTabTwoClick();
        }
    }

    /**
     * Class-scoped events run only when their className equals this class's full name.
     */
    public void onEventMainThread(ClassScopedEvent event) {
        if (event.isValid() && OriginalFragment.class.getName().equals(event.className)) {
            openSearchPage();
        }
    }

    public void onEventMainThread(SearchResultEvent event) {
        if (event.isValid() && OriginalFragment.class.getName().equals(event.className)) {
            startSearchActivity(event.keyword, event.list);
        }
    }

    public void onEventMainThread(LoginEvent event) {
        // Requires a successful, non-automatic login that carries a user id while needsReload is
        // set. It uses the channel field, which is assigned only in onCreateView, so it reflects
        // the channel resolved when the view was created.
        if (event.isSuccess() && needsReload && !TextUtils.isEmpty(event.userId) && !event.isAutoLogin) {
            if(2 == channel) {
                openChannel(ApiUrls.girlChannelUrl, "girlChannel", SPKey.GIRL_CHANNEL, activity.getApp().getRef());
            } else {
                openChannel(ApiUrls.boyChannelUrl, "boyChannel", SPKey.BOY_CHANNEL, activity.getApp().getRef());
            }
        }
    }

    public void onEventMainThread(WebviewObjectEvent event) {
        if (event.isValid() && OriginalFragment.class.getName().equals(event.className)) {
            loadTab(event.webHolder, event.index);
        }
    }

    /**
     * Uses the host activity's tab URL list when the host is a VenusActivity, and the base
     * behaviour otherwise.
     */
    @Override
    protected List<String> buildMenuItems(String url) {
        if(activity instanceof VenusActivity) {
            return ((VenusActivity)activity).resolveTabUrls(url);
        } else {
            return super.buildMenuItems(url);
        }
    }

    @Override
    public void applySkin() {
        Log.e("--mSecondMenuAdapter", "" + (tabAdapter == null));
        if (null != tabAdapter) {
            int offColor = app.getDialogHelper().getSkinColor("skin_second_menu_off_color", R.color.skin_second_menu_off_color);
            int onColor = app.getDialogHelper().getSkinColor("skin_second_menu_on_color", R.color.skin_second_menu_on_color);
            tabAdapter.setSecMenuColors(onColor, offColor);
        }
    }

    @Override
    public void onEventMainThread(SkinChangeEvent event) {
        applySkin();
    }
}
