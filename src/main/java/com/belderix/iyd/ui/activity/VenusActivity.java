/*
 * Runs the app's main screen, in which a sliding side menu wraps a content layout whose bottom
 * tabs swap fragments inside one container. onCreate builds the views, wires listener objects that
 * call back into this class, picks the first tab and posts deferred work on mHandler. The intent's
 * option extra is carried out by restoreState, both at creation and from onNewIntent, and the
 * extra is removed afterwards. Bus events arrive in the onEventMainThread overloads, which refresh
 * the menu header, open books once downloaded and show notices. The shelf fragment reaches back
 * through ShelfActionCallback, and currentFragment and currentTab are the state that tab
 * switching, header refresh, state saving and the back key read.
 */
package com.belderix.iyd.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iyd.download.BookshelfEntryHelper;
import com.belderix.iyd.ui.dialog.PluginCentricDialog;
import com.belderix.iyd.ui.listener.MainTabListener;
import com.belderix.iyd.ui.listener.ShelfMenuListener;
import com.belderix.iydbookshelf.dialog.IydEditDialog;
import com.belderix.iydbookshelf.fragment.BookShelfFragment;
import com.belderix.iydbookshelf.fragment.IydSubscripeExpireFragment;
import com.belderix.iydbookshelf.fragment.ShelfActionCallback;
import com.belderix.iydcore.IydResources;
import com.belderix.iydcore.event.bookcity.PersonalInfoEvent;
import com.belderix.iydcore.event.bookcity.SubscribeTipEvent;
import com.belderix.iydcore.event.bookcity.ToMainTabMineEvent;
import com.belderix.iydcore.event.bookshelf.EventOpenBookShelfFile;
import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydcore.event.d.DownloadAllChapterEvent;
import com.belderix.iydcore.event.download.BookTarget;
import com.belderix.iydcore.event.g.BookOpenInfoEvent;
import com.belderix.iydcore.event.login.LoginRequiredEvent;
import com.belderix.iydcore.event.navigation.OpenActivityEvent;
import com.belderix.iydcore.event.navigation2.DownloadCancelListener;
import com.belderix.iydcore.event.open.BookOpenRequestEvent;
import com.belderix.iydcore.event.payment.PayEntryEvent;
import com.belderix.iydcore.event.recharge.CouponEvent;
import com.belderix.iydcore.event.reader.IdEvent;
import com.belderix.iydcore.event.user.LoginEvent;
import com.belderix.iydcore.newsearch.SearchData;
import com.belderix.iydcore.newsearch.SearchManager;
import com.belderix.iydcore.utils.AdDisplayHelper;
import com.belderix.iydcore.webview.ChannelTab;
import com.belderix.iydcore.webview.IydWebViewFragment;
import com.belderix.iydcore.webview.SecMenuAdapter;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.adutils.AdUtils;
import com.belderix.iydtools.app.DownLoadWpsDialog;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.event.PluginOpenEvent;
import com.belderix.iydtools.event.WpsDownloadEvent;
import com.belderix.iydtools.slidingmenu.SlidingMenu;
import com.belderix.iydtools.utils.ChannelInfo;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.Md5Utils;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The main screen: a sliding menu behind five bottom tabs (shelf, choice, category, find, mine).
 * The tabs are fragments kept in one container and shown one at a time; the choice and category
 * pages share the header above the container (two header tabs, the search box and the channel
 * menu). Intent options ("option" plus its values) are carried out once the screen is up.
 */
public class VenusActivity extends IydBaseActivity implements ShelfActionCallback {

    /**
     * Tab numbers of the "software" option, as sent by pushes, links and the splash.
     */
    public static final int TAB_SHELF = 0;
    public static final int TAB_CHOICE = 1;
    public static final int TAB_CATEGORY = 2;
    /**
     * Rank (3) and knowledge (5) have no bottom tab of their own; switchToTab sends them to the
     * find tab, like TAB_FIND (6).
     */
    public static final int TAB_RANK = 3;
    public static final int TAB_MINE = 4;
    public static final int TAB_KNOWLEDGE = 5;
    public static final int TAB_FIND = 6;

    /**
     * View id of the bottom tab that is showing.
     */
    public int currentTab = -1;

    /**
     * Becomes the activity's content view in onCreate, wrapping both the menu layout and the main
     * layout; the back key and the menu button open and close it.
     */
    SlidingMenu slidingMenu;
    MainTabListener mainTabListener;
    ShelfMenuListener shelfMenuListener;

    /**
     * The fragment that showTabFragment last made visible. It is null until the first tab is
     * shown. refreshCurrentFragment reads its arguments to decide the header.
     */
    Fragment currentFragment;
    private int pendingTab = -1;
    /**
     * Set by setCurrentTabInfo and setPageName and returned by getPendingTag; it stays null until
     * one of the setters runs.
     */
    private String pageName;

    View headerView;
    TextView headerTabOne;
    TextView headerTabTwo;
    EditText searchEdit;
    ImageView searchButton;
    GridView channelMenuGrid;
    /**
     * Holds the channel tabs built by updateChannelTabs. It starts empty, and its count decides
     * whether the channel grid is shown.
     */
    SecMenuAdapter webviewObjectAdapter;
    List<SearchData> searchDataList;
    /**
     * Kept as received, so resolveTabUrls counts every entry, including ones that
     * updateChannelTabs skipped because they were not objects.
     */
    private JSONArray channelTabArray;

    View bottomTabBar;
    FrameLayout shelfManagerContainer;
    View overlayView;
    ImageView signAdView;
    ImageView loginBadgeView;
    TextView userNameText;
    TextView bookCountText;

    /**
     * Created on the first back press that reaches the exit step, then reused by later presses and
     * by exitApp.
     */
    PluginCentricDialog exitDialog;

    /**
     * Local path of the sign-in ad, handed on with its click.
     */
    String path;

    /**
     * Registered for connectivity changes in onCreate and unregistered in onDestroy.
     */
    private VenusNetworkReceiver networkReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainTab = true;
        // Paired with the false written at the start of onDestroy, so the flag is true only
        // between creation and destruction.
        Prefs.putBoolean(SPKey.IS_MAIN_ACTIVITY_RUNNING, true);

        // Both layouts are inflated without a parent and handed to the SlidingMenu, which is then
        // set as the content view. After that, findViewById searches the menu and the main layout
        // alike.
        slidingMenu = new SlidingMenu(this);
        View menuView = View.inflate(this, R.layout.venus_sliding_menu, null);
        slidingMenu.setMenu(menuView);
        slidingMenu.setContent(View.inflate(this, R.layout.venus_layout, null));
        setContentView(slidingMenu);

        // initViews must run before refreshUserInfo and switchToTab, which dereference the view
        // fields it assigns.
        initViews(menuView);

        shelfMenuListener = new ShelfMenuListener(this, menuView);
        shelfMenuListener.bindListeners();
        shelfMenuListener.applySkin();

        mainTabListener = new MainTabListener(this, slidingMenu);
        mainTabListener.registerListeners();
        mainTabListener.applySkin();

        networkReceiver = new VenusNetworkReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // The list is created before loading starts, so it exists however soon the callback runs.
        searchDataList = new ArrayList<SearchData>();
        SearchManager.loadPlayWords(this, new SearchListUpdateCallback(this));

        // The tab first shown: the one saved with the state, else the shelf, or the store's choice
        // tab when the settings' 启动时进入书架 is off and the network is up. An intent option may
        // switch to another tab right after.
        int firstTab = BookshelfEntryHelper.shouldShowBookshelf(getApplication(), false) ? R.id.tab_choice : R.id.tab_shelf;
        // A recreated screen takes the view id saved by onSaveInstanceState; a missing key falls
        // back to the shelf.
        if (savedInstanceState != null) {
            firstTab = savedInstanceState.getInt("currentTab", R.id.tab_shelf);
        }
        mainTabListener.switchTab(findViewById(firstTab));

        // currentTab is read after switchTab, so the guide appears only when the preference is
        // still true (its default) and the shelf ended up showing.
        if (Prefs.getBoolean(SPKey.SHELF_MENU_GUIDE, true) && currentTab == R.id.tab_shelf) {
            overlayView.setVisibility(View.VISIBLE);
        }
        refreshUserInfo();
        // The init task runs one second after creation instead of blocking onCreate.
        mHandler.postDelayed(new VenusInitTask(this), 1000);
        mHandler.post(new SaveUserIdRunnable(this, Prefs.getString(SPKey.USER_ID, "")));
        // Posted rather than called directly, so the intent option runs after onCreate has
        // returned and the first tab is already in place.
        mHandler.post(new VenusStateRunnable(this, getIntent().getExtras()));
        openClickedSplashAd();
        mEvent.post(new SubscribeTipEvent());
    }

    private void initViews(View menuView) {
        headerView = findViewById(R.id.venus_header);
        headerTabOne = (TextView) findViewById(R.id.venus_header_tab_one);
        headerTabTwo = (TextView) findViewById(R.id.venus_header_tab_two);
        searchEdit = (EditText) findViewById(R.id.venus_search_edit);
        searchButton = (ImageView) findViewById(R.id.venus_search_button);
        channelMenuGrid = (GridView) findViewById(R.id.venus_channel_menu);
        bottomTabBar = findViewById(R.id.venus_tab_bar);
        shelfManagerContainer = (FrameLayout) findViewById(R.id.venus_shelf_manager_container);
        overlayView = findViewById(R.id.venus_guide_overlay);
        signAdView = (ImageView) findViewById(R.id.venus_sign_ad);

        loginBadgeView = (ImageView) menuView.findViewById(R.id.menu_login_badge);
        userNameText = (TextView) menuView.findViewById(R.id.menu_user_name);
        bookCountText = (TextView) menuView.findViewById(R.id.menu_book_count);
        // Each menu view also gets a string tag under the "shelfMenu" group, alongside its click
        // listener.
        menuView.findViewById(R.id.menu_user_layout).setOnClickListener(new UserInfoClickListener(this));
        loginBadgeView.setOnClickListener(new ShelfMenuClickListener(this));
        menuView.findViewById(R.id.menu_net_url).setOnClickListener(new NetUrlClickListener(this));
        putItemTag("shelfMenu", R.id.menu_user_layout, "menu_user");
        putItemTag("shelfMenu", R.id.menu_login_badge, "menu_login");
        putItemTag("shelfMenu", R.id.menu_net_url, "menu_net_url");

        headerTabOne.setOnClickListener(new TabOneClickListener(this));
        headerTabTwo.setOnClickListener(new TabTwoClickListener(this));
        findViewById(R.id.venus_menu_button).setOnClickListener(new ToolbarClickListener(this));
        searchButton.setOnClickListener(new SearchSubmitClickListener(this));
        overlayView.setOnClickListener(new HideOverlayClickListener(this));

        // The adapter starts with an empty list; updateChannelTabs replaces its items later.
        webviewObjectAdapter = new SecMenuAdapter(new ArrayList<ChannelTab>(), mApp);
        channelMenuGrid.setAdapter(webviewObjectAdapter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so that getIntent().removeExtra in restoreState acts on this new
        // intent, not on the one the screen was started with.
        setIntent(intent);
        mHandler.post(new VenusStateRunnable(this, intent.getExtras()));
        openClickedSplashAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted so that it runs after onResume and the base class's resume work have finished.
        mHandler.post(new PostThisClassEventRunnable(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the view id of the tab, not a TAB_ number; onCreate passes it straight to
        // findViewById.
        outState.putInt("currentTab", currentTab);
    }

    @Override
    protected void onDestroy() {
        Prefs.putBoolean(SPKey.IS_MAIN_ACTIVITY_RUNNING, false);
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the exception is logged so destruction carries on.
        try {
            unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        // Posted on the main handler after super.onDestroy has returned.
        getMainHandler().post(new GcRunnable(this));
    }

    /**
     * A splash ad clicked on the way in left its landing url behind; it opens over the main
     * screen once, then the mark is cleared.
     */
    private void openClickedSplashAd() {
        // Only two text values are recognised, and each posts its own url-opening runnable 500 ms
        // later. Any other value opens nothing.
        if ("inmobi".equals(AdUtils.defaultAdText)) {
            mHandler.postDelayed(new InmobiUrlOpenRunnable(this), 500);
        } else if ("tuia".equals(AdUtils.defaultAdText)) {
            mHandler.postDelayed(new UrlOpenRunnable(this), 500);
        }
        // Cleared whether or not a url was opened, so a later onNewIntent does not open it again.
        AdUtils.defaultAdText = "";
    }

    /**
     * Carries out the intent option in the bundle: "software" switches to the tab given by
     * "tab"; the others open a book, a web page, a book's page or catalogue, a file handed over by another
     * app, the recharge, login, coupon, profile (birthday) or direct pay screen, or download a whole
     * store book (open_downloadbook). A null bundle or one without an option does nothing.
     */
    void restoreState(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String option = bundle.getString("option");
        if (TextUtils.isEmpty(option)) {
            return;
        }
        IydLog.i("VenusActivity", "option=" + option);
        if ("software".equals(option)) {
            // A missing "tab" gives TAB_SHELF; numbers outside the known ones also land on the
            // shelf through switchToTab's default.
            switchToTab(bundle.getInt("tab", TAB_SHELF));
        } else if ("open_book".equals(option)) {
            String bookId = bundle.getString("bookId");
            long id = bundle.getLong("id", -1L);
            // The string bookId wins; the numeric id is used only when bookId is empty and id is
            // not -1. With neither present, nothing is posted.
            if (!TextUtils.isEmpty(bookId)) {
                mEvent.post(new BookOpenRequestEvent(VenusActivity.class, bookId));
            } else if (id != -1L) {
                mEvent.post(new BookOpenRequestEvent(VenusActivity.class, id));
            }
        } else if ("webview".equals(option) || "open_brief".equals(option)
                || "open_bookcatalogue".equals(option)) {
            // The catalogue option reads its address from "catalogueUrl", the other two from
            // "url". The option itself travels with the event so the receiver can tell the three
            // apart.
            String url = bundle.getString("open_bookcatalogue".equals(option) ? "catalogueUrl" : "url");
            if (!TextUtils.isEmpty(url)) {
                mEvent.post(new BookUrlOpenEvent(VenusActivity.class, url, option));
            }
        } else if ("BookFile".equals(option)) {
            String bookPath = bundle.getString("sendBookPath");
            String bookId = bundle.getString("sendBookId");
            // The shelf is shown first, even when neither a path nor an id is present. A path
            // takes precedence over an id.
            switchToTab(TAB_SHELF);
            if (!TextUtils.isEmpty(bookPath)) {
                mEvent.post(new BookOpenInfoEvent(VenusActivity.class, null, bookPath));
            } else if (!TextUtils.isEmpty(bookId)) {
                mEvent.post(new BookOpenRequestEvent(VenusActivity.class, bookId));
            }
        } else if ("recharge".equals(option)) {
            mEvent.post(new PayEntryEvent("enUcRecharge", VenusActivity.class, false));
        } else if ("login".equals(option)) {
            mEvent.post(new LoginRequiredEvent(VenusActivity.class));
        } else if ("open_coupon".equals(option)) {
            mEvent.post(new CouponEvent(VenusActivity.class));
        } else if ("open_birthday".equals(option)) {
            mEvent.post(new PersonalInfoEvent(VenusActivity.class, 1));
        } else if ("direct_pay".equals(option)) {
            mEvent.post(new OpenActivityEvent(bundle.getString("payData"), VenusActivity.class));
        } else if ("open_downloadbook".equals(option)) {
            DownloadAllChapterEvent download = new DownloadAllChapterEvent();
            // The event's data is a JSON object with the single key "bookId", for example
            // {"bookId":"123"} for an extra of "123".
            download.data = new JSONObject(java.util.Collections.singletonMap("bookId", bundle.getString("bookId"))).toString();
            mEvent.post(download);
        }
        // The option is done; a later restore of the same intent must not repeat it.
        bundle.remove("option");
        getIntent().removeExtra("option");
    }

    /**
     * Tab numbers without a tab of their own land on the tab that holds them: rank and knowledge
     * on find.
     */
    void switchToTab(int tab) {
        int tabId;
        switch (tab) {
            case TAB_CHOICE:
                tabId = R.id.tab_choice;
                break;
            case TAB_CATEGORY:
                tabId = R.id.tab_category;
                break;
            case TAB_RANK:
            case TAB_KNOWLEDGE:
            case TAB_FIND:
                tabId = R.id.tab_find;
                break;
            case TAB_MINE:
                tabId = R.id.tab_mine;
                break;
            default:
                tabId = R.id.tab_shelf;
                break;
        }
        // Skips the listener when that tab is already current. For example, TAB_RANK while on find
        // does nothing, since both map to R.id.tab_find.
        if (tabId != currentTab) {
            mainTabListener.switchTab(findViewById(tabId));
        }
    }

    /**
     * Shows the fragment of the given class in the tab container, creating it on first use; the
     * tab fragment shown before is hidden, not destroyed.
     */
    private void showTabFragment(Class<? extends Fragment> fgClass) {
        FragmentManager fm = getSupportFragmentManager();
        // The class name is the fragment tag, so each class has at most one instance in the
        // manager; getShelfFragment looks the shelf up by the same tag.
        String tag = fgClass.getName();
        Fragment target = fm.findFragmentByTag(tag);
        // Nothing to do when the requested fragment is already the current one and visible.
        if (target != null && target == currentFragment && !target.isHidden()) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        // The previous fragment is hidden and marked not user-visible, but it stays added and
        // keeps its state for the next time its tab is shown.
        if (currentFragment != null && currentFragment != target) {
            ft.hide(currentFragment);
            currentFragment.setUserVisibleHint(false);
        }
        if (target == null) {
            // newInstance needs a public no-argument constructor. On failure the transaction is
            // never committed, so the hide above is not applied and the previous fragment stays
            // visible.
            try {
                target = fgClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (target instanceof IydWebViewFragment) {
                // A new web fragment gets its arguments from createArguments; these are the
                // arguments refreshCurrentFragment later reads for the header flags.
                target.setArguments(((IydWebViewFragment) target).createArguments(mApp));
            }
            ft.add(R.id.venus_fragment_container, target, tag);
        } else {
            ft.show(target);
        }
        // commitAllowingStateLoss lets the switch happen even after the state has been saved.
        // executePendingTransactions applies it at once, so findFragmentByTag sees the fragment
        // immediately.
        ft.commitAllowingStateLoss();
        fm.executePendingTransactions();
        currentFragment = target;
        // ApplyFlagRunnable is posted only after currentFragment points at the new page.
        mHandler.post(new ApplyFlagRunnable(this, true));
    }

    public void showShelfTab() {
        showTabFragment(BookShelfFragment.class);
    }

    public void setCityTab(Class<? extends Fragment> fgClass, int tabId) {
        showTabFragment(fgClass);
    }

    /**
     * The mine tab has a page of its own, the only tab page that is not a web page of the store.
     */
    public void switchMainTab(int tabId) {
        // Only the mine tab's id is handled; any other id leaves the container unchanged.
        if (tabId == R.id.tab_mine) {
            showTabFragment(cn.velvinor.maintab.NewMineFragment.class);
        }
    }

    public void setPendingTab(int tabId) {
        pendingTab = tabId;
    }

    /**
     * The tracking tag of the page showing, sent as the source of tab clicks.
     */
    public String getPendingTag() {
        return pageName;
    }

    public void setCurrentTabInfo(int tabImageId, String className) {
        // The class name becomes both the local page name and the application's ref.
        pageName = className;
        mApp.setRef(className);
    }

    public void setPageName(String name) {
        // Changes only the local name; the application's ref keeps the value set by
        // setCurrentTabInfo.
        pageName = name;
    }

    Fragment getCurrentPage() {
        return currentFragment;
    }

    /**
     * Shows the shared header for pages whose arguments ask for it and, with reload, loads the
     * page of a web tab again.
     */
    public void refreshCurrentFragment(boolean reload) {
        Bundle args = currentFragment != null ? currentFragment.getArguments() : null;
        // A fragment without arguments, or without these keys, gets false for both flags, so the
        // whole header is hidden.
        boolean showHeader = args != null && args.getBoolean("venus_is_show_header", false);
        boolean showOriginal = args != null && args.getBoolean("venus_is_show_original_layout", false);
        headerView.setVisibility(showHeader ? View.VISIBLE : View.GONE);
        headerTabOne.setVisibility(showOriginal ? View.VISIBLE : View.GONE);
        headerTabTwo.setVisibility(showOriginal ? View.VISIBLE : View.GONE);
        // The channel grid needs both the header and more than one channel tab. With exactly one
        // tab it stays hidden.
        channelMenuGrid.setVisibility(showHeader && webviewObjectAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
        // The search box and grid listeners are bound again on each refresh, with the class name
        // of the page now showing as their source.
        if (showHeader && currentFragment != null) {
            String source = currentFragment.getClass().getName();
            searchEdit.setOnTouchListener(new SearchInputTouchListener(this, source));
            channelMenuGrid.setOnItemClickListener(new SearchItemClickListener(this, source));
            channelMenuGrid.setOnItemLongClickListener(new SearchItemLongClickListener(this, source));
        }
        // Reload applies only to a web fragment whose web view already exists; other pages just
        // get the header update.
        if (reload && currentFragment instanceof IydWebViewFragment
                && ((IydWebViewFragment) currentFragment).getIydWebView() != null) {
            ((IydWebViewFragment) currentFragment).getIydWebView().reload();
        }
    }

    /**
     * Marks header tab 1 or 2 as the selected one.
     */
    void selectTab(int index) {
        // Index 1 or 2 selects that header tab; any other value, such as 0, deselects both.
        headerTabOne.setSelected(index == 1);
        headerTabTwo.setSelected(index == 2);
    }

    /**
     * The channel tabs of the choice page, shown in the header's channel menu. An array with one
     * tab or none hides the menu.
     */
    public void updateChannelTabs(JSONArray tabArray) {
        channelTabArray = tabArray;
        List<ChannelTab> channelTabs = new ArrayList<ChannelTab>();
        // A null array runs no iterations, which leaves an empty list and a hidden grid.
        for (int i = 0; tabArray != null && i < tabArray.length(); i++) {
            JSONObject tabObject = tabArray.optJSONObject(i);
            // Entries that are not objects are skipped, but i keeps counting. For example, [obj,
            // "x", obj] gives tabs with index 0 and 2.
            if (tabObject == null) {
                continue;
            }
            ChannelTab channelTab = new ChannelTab();
            channelTab.tabName = tabObject.optString("tabName");
            channelTab.index = i;
            String local = tabObject.optString("localUrl");
            if (!TextUtils.isEmpty(local)) {
                // A non-empty local path is made absolute under the app's storage root. An empty
                // one leaves localUrl unset.
                channelTab.localUrl = StoragePaths.getAppRoot() + local;
            }
            channelTab.serverUrl = tabObject.optString("serverUrl");
            channelTab.selected = tabObject.optBoolean("isSel");
            channelTabs.add(channelTab);
        }
        webviewObjectAdapter.setItems(channelTabs);
        // One column per tab puts every tab in a single row. Math.max keeps the count at 1 when
        // there are no tabs.
        channelMenuGrid.setNumColumns(Math.max(1, channelTabs.size()));
        channelMenuGrid.setVisibility(headerView.getVisibility() == View.VISIBLE && channelTabs.size() > 1
                ? View.VISIBLE : View.GONE);
    }

    /**
     * The views of the shared header that a web tab reports as its own items, in the item form
     * the web pages use: header tabs, search, then the channel tabs.
     */
    public List<String> resolveTabUrls(String parentRef) {
        List<String> items = new ArrayList<String>();
        // A hidden header reports no items at all.
        if (headerView.getVisibility() != View.VISIBLE) {
            return items;
        }
        List<String> ids = new ArrayList<String>();
        // The "boy" and "girl" ids are added only while header tab one is visible; their order
        // matches the header.
        if (headerTabOne.getVisibility() == View.VISIBLE) {
            ids.add(parentRef + "boy");
            ids.add(parentRef + "girl");
        }
        ids.add(parentRef + "search");
        // The ids are counted from the raw array. For parentRef "p", with the header tabs visible
        // and 3 entries, the ids are pboy, pgirl, psearch, ptab_0, ptab_1 and ptab_2.
        for (int i = 0; channelTabArray != null && i < channelTabArray.length(); i++) {
            ids.add(parentRef + "tab_" + i);
        }
        // JSONObject.put declares JSONException. If it is thrown, the items built so far are still
        // returned.
        try {
            for (String id : ids) {
                JSONObject item = new JSONObject();
                item.put("id", id);
                item.put("ref", id);
                item.put("category", "button");
                items.add(item.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    void onViewClick(View v) {
        // Only the menu button is handled here; clicks from any other view are ignored.
        if (v.getId() == R.id.venus_menu_button) {
            slidingMenu.toggle();
        }
    }

    BookShelfFragment getShelfFragment() {
        // This is null until the shelf tab has been shown once, since showTabFragment adds the
        // fragment under this tag.
        return (BookShelfFragment) getSupportFragmentManager().findFragmentByTag(BookShelfFragment.class.getName());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The shelf's cover change asks for the camera through its PermissionHelper: the answer goes back to it.
        BookShelfFragment shelfFragment = getShelfFragment();
        // The base class handles the result only when there is no shelf or helper, or when the
        // helper does not claim the request code.
        if (shelfFragment == null || shelfFragment.permissionHelper == null || !shelfFragment.permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void setShelfEdit(boolean edit) {
        BookShelfFragment shelfFragment = getShelfFragment();
        if (shelfFragment != null) {
            shelfFragment.setEditMode(edit);
        }
    }

    void setShelfName(String name) {
        BookShelfFragment shelfFragment = getShelfFragment();
        if (shelfFragment != null) {
            shelfFragment.setShelfName(name);
        }
    }

    public void showEditDialog() {
        IydEditDialog dialog = new IydEditDialog(this);
        // The confirm listener gets the dialog so that it can read the entered name.
        dialog.setConfirmListener(new ShelfRenameClickListener(this, dialog));
        // Shown after the menu has closed.
        mHandler.postDelayed(new ShowRenameDialogRunnable(this, dialog), 300);
    }

    /**
     * Opens (true) or closes (false) the sliding menu.
     */
    @Override
    public void onEditModeChanged(boolean editMode) {
        if (editMode) {
            slidingMenu.showMenu();
        } else {
            slidingMenu.showContent();
        }
    }

    /**
     * The bottom tabs give way to the shelf's manager menu while books are being chosen.
     */
    @Override
    public void onSelectionChanged(boolean noSelect) {
        bottomTabBar.setVisibility(noSelect ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemChecked(View v, boolean check) {
        // The container is emptied on every call, so it holds at most one manager view.
        shelfManagerContainer.removeAllViews();
        if (check && v != null) {
            // A view can have only one parent, and addView throws IllegalStateException otherwise,
            // so the view is detached from its old parent first.
            if (v.getParent() instanceof ViewGroup) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            shelfManagerContainer.addView(v);
            shelfManagerContainer.setVisibility(View.VISIBLE);
        } else {
            shelfManagerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The menu header: the user's name, or the login badge while nobody is logged in.
     */
    public void refreshUserInfo() {
        boolean loggedIn = Prefs.getBoolean(SPKey.IS_LOGIN_USER, false);
        String nickName = Prefs.getString(SPKey.USER_NICK_NAME, "");
        // The nickname is shown only when the user is logged in and the name is not empty;
        // otherwise the login string is shown.
        userNameText.setText(loggedIn && !TextUtils.isEmpty(nickName) ? nickName : getString(R.string.str_login));
        // The badge needs both a logged-out user and the HD_LOGIN preference, which defaults to
        // true.
        loginBadgeView.setVisibility(!loggedIn && Prefs.getBoolean(SPKey.HD_LOGIN, true) ? View.VISIBLE : View.GONE);
    }

    /**
     * Asks for the number of books on the shelf; the answer fills the menu's count.
     */
    public void updateBookCountText() {
        mEvent.post(new ToMainTabMineEvent());
    }

    /**
     * A file sent from WeChat goes onto the shelf and opens, as the "BookFile" option does.
     */
    public void onEventMainThread(EventOpenBookShelfFile event) {
        switchToTab(TAB_SHELF);
        mEvent.post(new BookOpenInfoEvent(VenusActivity.class, null, event.filePath));
    }

    /**
     * A membership or book bag that ends soon or has just ended (SubscribeTipAction's answer): its
     * notice over the main screen, which records the day it was shown.
     */
    public void onEventMainThread(SubscribeTipEvent event) {
        if (event.isSuccess()) {
            showIydFragment(IydSubscripeExpireFragment.class, IydSubscripeExpireFragment.class.getName(), true, event.bundle);
        }
    }

        /**
         * The count is written only for a successful answer, so a failed one leaves the previous
         * number in place.
         */
        public void onEventMainThread(ToMainTabMineEvent event) {
        if (event.isSuccess()) {
            bookCountText.setText(String.valueOf(event.bookCount));
        }
    }

    public void onEventMainThread(LoginEvent event) {
        // Only a successful login refreshes the menu header.
        if (event.isSuccess()) {
            refreshUserInfo();
        }
    }

    /**
     * A book the main screen asked for (open_book, BookFile) that had to be downloaded first: once
     * it is down it opens, as on the other screens that ask for a book.
     */
    public void onEventMainThread(BookTarget event) {
        // Events that arrive while the screen is not resumed are dropped, including the finished
        // and failed ones.
        if (!isHasResume()) return;

        // The tag picks the stage. 0 starts the loading dialog at progress 0, 1 means done, 2
        // failed, 5 is a progress update, 6 closes the dialog, and 7 closes it with a toast. Other
        // tags do nothing.
        switch (event.tag) {
            case 0:
                showLoadingDialog(getResources().getString(IydResources.StringIds.str_common_loading_wait), 0, "", "", new DownloadCancelListener(null, event.id));
                break;

            case 1:
                dismissLoadingDialog();

                // index 0 opens the book with its id and title; any other index posts an IdEvent
                // with the id instead.
                if (event.index == 0) {
                    mEvent.post(new BookOpenRequestEvent(getThisClass(), event.id, event.title, null));
                } else {
                    mEvent.post(new IdEvent(event.id));
                }
                break;

            case 2:
                // Only index 0 shows the error toast, using a fixed message when the event carries
                // none; every index closes the dialog.
                if (event.index == 0) {
                    String error = event.error;
                    if (TextUtils.isEmpty(error)) {
                        error = "下载失败";
                    }
                    ToastUtil.showShortToast(getApplication(), error);
                }
                dismissLoadingDialog();
                break;

            case 5:
                if (event.index == 0) {
                    // The dialog is shown again with the event's progress, and only for index 0.
                    showLoadingDialog(getResources().getString(IydResources.StringIds.str_common_loading_wait), event.progress, "", "", new DownloadCancelListener(null, event.id));
                }
                break;
            case 6:
                dismissLoadingDialog();
                break;
            case 7:
                dismissLoadingDialog();
                ToastUtil.showShortToast(getApplication(), "正在后台下载");
                break;
        }
    }

    /**
     * An office book opened from the shelf without WPS: its installer is installed once
     * downloaded, a running or paused download opens the plugin centre, else the download dialog
     * is offered (as on the file import screen).
     */
    public void onEventMainThread(WpsDownloadEvent event) {
        // Failed events, and events started from another screen, are ignored.
        if (!event.isFailed() && getThisClass().equals(event.mClsFrom)) {
            // The expected installer path is the download directory plus the MD5 of a fixed string
            // plus ".apk".
            String pluginLocalPath = StoragePaths.getDownloadDir() + Md5Utils.md5String("http://hoplink.ksosoft.com/tt32w3") + ".apk";
            if (new File(pluginLocalPath).exists()) {
                Intent installIntent ;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    installIntent = new Intent(Intent.ACTION_VIEW, FileProvider.getUriForFile(mApp, ChannelInfo.getChannelSource() + ".amuse.provider", new File(pluginLocalPath)));
                    installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    // Older versions use a plain file URI with the package-archive MIME type.
                    installIntent = new Intent(Intent.ACTION_VIEW);
                    installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    installIntent.setDataAndType(Uri.fromFile(new File(pluginLocalPath)), "application/vnd.android.package-archive");
                }
                startActivity(installIntent);
            } else if (mApp.getSettingsManager().isRequesting("DownLoadWpsPlugin_id")) {
                mEvent.post(new PluginOpenEvent(getThisClass()));
            } else {
                // A leftover ".iydCache" file beside the expected path counts as a paused
                // download.
                String pluginLocalPathCache = pluginLocalPath + ".iydCache";
                if (new File(pluginLocalPathCache).exists()) {
                    mEvent.post(new PluginOpenEvent(getThisClass()));
                } else {
                    new DownLoadWpsDialog(this).show();
                }
            }
        }
    }

    /**
     * The menu guide over the shelf is shown until the menu is first opened or the guide tapped.
     */
    public void dismissGuide() {
        if (overlayView.getVisibility() == View.VISIBLE) {
            overlayView.setVisibility(View.GONE);
        }
        // The preference is cleared even when the overlay was already hidden, so the guide never
        // comes back.
        Prefs.putBoolean(SPKey.SHELF_MENU_GUIDE, false);
    }

    boolean canHideOverlay() {
        // Clears the guide preference and reports whether the overlay is visible; the overlay
        // itself is not hidden here.
        Prefs.putBoolean(SPKey.SHELF_MENU_GUIDE, false);
        return overlayView.getVisibility() == View.VISIBLE;
    }

    /**
     * Takes the focus from the search box, so the open menu does not bring up the keyboard.
     */
    public void requestMineFocus() {
        if (searchEdit.hasFocus()) {
            searchEdit.clearFocus();
        }
        slidingMenu.requestFocus();
    }

    void handleAdAction(String action, String downloadUrl, String adName, int adId, String adPath,
                        String targetUrl, String ref) {
        // This class is passed as the source, with every other argument handed on unchanged.
        AdDisplayHelper.handleAdAction(mApp, VenusActivity.class, action, downloadUrl, adName, adId,
                adPath, targetUrl, ref);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled, since a held key's repeats have a repeat count
        // above 0.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Back closes the menu first, then the shelf's edit mode, then asks before leaving.
            if (slidingMenu.isMenuShowing()) {
                slidingMenu.showContent();
            } else if (getShelfFragment() != null && getShelfFragment().isEditMode()) {
                setShelfEdit(false);
            } else {
                if (exitDialog == null) {
                    exitDialog = new PluginCentricDialog(this);
                }
                exitDialog.show();
            }
            // Back is always consumed, so the default finish never runs from here; leaving goes
            // through exitApp.
            return true;
        }
        // Keys other than the first back press get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Leaves the app from the exit dialog: the screen closes and the application cleans up after.
     */
    public void exitApp() {
        // The dialog is dismissed before finish so its window does not outlive the activity.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        finish();
        // The stop task runs 500 ms later on the main handler, after finish has been requested.
        getMainHandler().postDelayed(new AppStopRunnable(this), 500);
    }
}
