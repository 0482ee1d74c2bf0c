/*
 * A web-view tab fragment that shows either a boy (1) or girl (2) book channel page, and keeps the
 * choice in shared preferences. The default channel is 1, or 2 when the install's full channel id
 * is in a whitelist, and two app checks can override it. buildUrl resolves the channel, writes it
 * back, marks ENTRY_BOOKCITY as 4, and adds sid=1 plus the common parameters. createArguments,
 * both channel selectors and the login handler all load pages through buildUrl. Event-bus handlers
 * forward events that name this class to base-class actions.
 */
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
import com.belderix.iydcore.event.d.WebviewObjectEvent;
import com.belderix.iydcore.newsearch.SearchResultEvent;
import com.belderix.iydcore.webview.IydWebViewFragment;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.event.SkinChangeEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.ChannelInfo;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StatisticsHelper;

import java.util.List;

public class NewOriginalFragment extends IydWebViewFragment {

    // 1: boy channel, 2: girl channel
    int channel;

    /**
     * Ids are compared whole and case-sensitively by isSpecialChannel; a match changes the default
     * channel from 1 to 2 when no channel preference is stored.
     */
    private static String[] channelWhitelist = {
            "yidongMM#cmiap#APP_ID_PLACEHOLDER_1",
            "oppo",
            "yidongMM#cmiap#APP_ID_PLACEHOLDER_2",
            "duoweistore1",
            "vivostore"
    };
    /**
     * Set when arguments are built while no user id is stored; the LoginEvent handler then
     * rebuilds and reloads the page after a successful login.
     */
    private boolean needsReload = false;

    /**
     * Linear scan that stops at the first exact match; equals is called on the returned id, so it
     * must not be null.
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
     * The stored channel wins when present. Otherwise a whitelisted install gets 2 and others get
     * 1. The app-name check re-reads the preference with default 1, and the later check forces 1.
     * Example: a whitelisted install with no stored value gets 2, but under that app name it gets
     * 1.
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

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * ENTRY_BOOKCITY -1 means unset. A value of 1 or 2 picks the page directly and is then
     * replaced by 4, so later calls take the fallback branch and read the stored channel instead.
     */
    private String buildUrl(IydBaseApplication application) {
        String urlStr;
        int tabType = Prefs.getInt(SPKey.ENTRY_BOOKCITY, -1);
        if (2 == tabType) {
            urlStr = ApiUrls.girlChannelUrl;
            Prefs.putInt(SPKey.ENTRY_BOOKCITY, 4);
            Prefs.putInt(SPKey.ENTRY_BOY_GIRL_CHANNEL, 2);
        } else if(1 == tabType) {
            urlStr = ApiUrls.boyChannelUrl;
            Prefs.putInt(SPKey.ENTRY_BOOKCITY, 4);
            Prefs.putInt(SPKey.ENTRY_BOY_GIRL_CHANNEL, 1);
        } else {
            // This local shadows the field and repeats onCreateView's rules, using the application
            // as the context.
            int channel = !isSpecialChannel(application) ? Prefs.getInt(SPKey.ENTRY_BOY_GIRL_CHANNEL, 1) : Prefs.getInt(SPKey.ENTRY_BOY_GIRL_CHANNEL, 2);
            if ("AiXiaoShuo".equals(IydLog.getAppName())) channel = Prefs.getInt(SPKey.ENTRY_BOY_GIRL_CHANNEL, 1);
            if (ChannelUtils.isAnJianChannel(application))
                channel = 1;

            // Any stored value other than 2, such as 0 or 3, falls through to the boy page and is
            // normalised to 1.
            if (2 == channel) {
                urlStr = ApiUrls.girlChannelUrl;
                Prefs.putInt(SPKey.ENTRY_BOOKCITY, 4);
                Prefs.putInt(SPKey.ENTRY_BOY_GIRL_CHANNEL, 2);
            } else {
                urlStr = ApiUrls.boyChannelUrl;
                Prefs.putInt(SPKey.ENTRY_BOOKCITY, 4);
                Prefs.putInt(SPKey.ENTRY_BOY_GIRL_CHANNEL, 1);
            }
        }

        // sid is joined with & when the URL already has a query and with ? otherwise, so the URL
        // never gets a second ?.
        if (urlStr.contains("?")) {
            urlStr += "&sid=1";
        } else {
            urlStr += "?sid=1";
        }

        return appendCommonParams(urlStr, application);
    }

    /**
     * Building arguments has side effects: it writes the channel preferences through buildUrl and
     * installs the menu provider. A missing or empty user id is reported to statistics and arms
     * needsReload.
     */
    @Override
    public Bundle createArguments(IydBaseApplication application) {

        if (TextUtils.isEmpty(Prefs.getString(SPKey.USER_ID, null))) {
            StatisticsHelper.trackEventWithMessage(application, "Exit_UpdateOriginal", "userId is NULL");
            needsReload = true;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean(IydWebViewFragment.IS_SHOW_HEADER, false);
        bundle.putBoolean(IydWebViewFragment.IS_SHOW_SEARCH, true);
        Log.e("webtrace", "getBundle 1111");

        bundle.putString("url", buildUrl(application));

        bundle.putString("cls", NewOriginalFragment.class.getName());

        setMenuProvider(new NewOriginalTabTags(this));
        bundle.putBoolean("venus_is_show_header", true);
        bundle.putBoolean("venus_is_show_original_layout", true);

        bundle.putBoolean(IydWebViewFragment.IS_SHOW_TITLE, false);

        return bundle;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Selects the tab for the stored channel, defaulting to 1 when nothing is stored.
        updateTabSelection(Prefs.getInt(SPKey.ENTRY_BOY_GIRL_CHANNEL, 1));
        setOnLoginCallback(new NewOriginalMaleListener(this));
        setOnRegisterCallback(new NewOriginalFemaleListener(this));
        setOnTabChangeCallback(new NewOriginalReloadListener(this));
        applySkin();
    }

    /**
     * Both preferences are stored before buildUrl runs, so ENTRY_BOOKCITY 4 sends it down the
     * fallback branch, where it reads channel 1 back.
     */
    final void selectMaleChannel() {

        Log.e("VenusActivity", "doMale");

        Prefs.putInt(SPKey.ENTRY_BOOKCITY, 4);
        Prefs.putInt(SPKey.ENTRY_BOY_GIRL_CHANNEL, 1);
        webView.loadUrl(buildUrl(activity.getApp()));

    }

    /**
     * After storing 2, buildUrl can still force 1 under the channel check. In that case it loads
     * the boy page and rewrites the preference to 1.
     */
    final void selectFemaleChannel() {

        Log.e("VenusActivity", "doFemale");

        Prefs.putInt(SPKey.ENTRY_BOOKCITY, 4);
        Prefs.putInt(SPKey.ENTRY_BOY_GIRL_CHANNEL, 2);
        webView.loadUrl(buildUrl(activity.getApp()));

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
     * Class-scoped events run only when their className equals this class's full name, so events
     * aimed at other fragments are ignored.
     */
    public void onEventMainThread(ClassScopedEvent event) {
        if (event.isValid() && NewOriginalFragment.class.getName().equals(event.className)) {
            openSearchPage();
        }
    }

    public void onEventMainThread(SearchResultEvent event) {
        if (event.isValid() && NewOriginalFragment.class.getName().equals(event.className)) {
            startSearchActivity(event.keyword, event.list);
        }
    }

    /**
     * Builds a fresh URL, which also rewrites the channel preferences, and loads it into the base
     * web view. needsReload is left set afterwards.
     */
    public void onEventMainThread(LoginEvent event) {
        if (event.isSuccess() && needsReload) {
            String url = buildUrl(activity.getApp());
            getIydWebView().loadUrl(url);
        }
    }

    public void onEventMainThread(WebviewObjectEvent event) {
        if (event.isValid() && NewOriginalFragment.class.getName().equals(event.className)) {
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

    /**
     * Does nothing until tabAdapter exists. Each colour is looked up by skin key, with the bundled
     * colour resource as the fallback.
     */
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
