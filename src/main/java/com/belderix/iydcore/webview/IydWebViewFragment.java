/*
 * Hosts an in-app web page together with a configurable header: back, home, search, title and an
 * optional grid of channel tabs. onCreateView reads the arguments bundle, wires the header views
 * and the web view's clients, then loads the start url by GET or POST. Bus events arriving on the
 * main thread are mostly filtered by comparing the web view's current url, the argument url or
 * tagName before they reload, run script or show a loading dialog. Lifecycle methods forward
 * pause, resume and destroy to the web view. Upload results are matched by uploadRequestCode and
 * handed to whichever file-chooser callback is waiting.
 */
package com.belderix.iydcore.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcore.IydResources;
import com.belderix.iydcore.event.download.BookDownloadEvent;
import com.belderix.iydcore.event.download.BookTarget;
import com.belderix.iydcore.event.navigation2.DownloadCancelListener;
import com.belderix.iydcore.event.user.LoginEvent;
import com.belderix.iydcore.event.user.LogoutEvent;
import com.belderix.iydcore.event.g.BookNoteEvent;
import com.belderix.iydcore.event.page.RefreshWebEvent;
import com.belderix.iydcore.event.web.page.PageLoadEvent;
import com.belderix.iydcore.event.g.SearchEvent;
import com.belderix.iydcore.event.payment.JsonEvent;
import com.belderix.iydcore.event.payment.PayEntryEvent;
import com.belderix.iydcore.event.payment.PayRequestEvent;
import com.belderix.iydcore.event.payment.PayRequestEvent2;
import com.belderix.iydcore.event.order.ChapterBuyEvent;
import com.belderix.iydcore.event.order.ClickEvent;
import com.belderix.iydcore.event.reload.ReloadWebViewEvent;
import com.belderix.iydcore.event.d.UrlExtraEvent;
import com.belderix.iydcore.event.bookcity.GetBookCopyRightEvent;
import com.belderix.iydcore.event.d.WebviewHandlerEvent;
import com.belderix.iydcore.event.d.UrlFlagKeyEvent;
import com.belderix.iydcore.event.d.ChangeUserLogoEvent;
import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydcore.event.bookcity.RefreshMineEvent;
import com.belderix.iydcore.event.bookcity.RefreshUrlsEvent;
import com.belderix.iydcore.event.web.SmsCodeEvent;
import com.belderix.iydcore.event.d.UrlDataEvent;
import com.belderix.iydcore.newsearch.NewSearchActivity;
import com.belderix.iydcore.newsearch.SearchAutoCompleteTextView;
import com.belderix.iydcore.newsearch.SearchData;
import com.belderix.iydcore.newsearch.SearchManager;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.event.ActivityResultEvent;
import com.belderix.iydtools.event.WebLoadErrorEvent;
import com.belderix.iydtools.event.ErrorReloadEvent;
import com.belderix.iydtools.event.SkinChangeEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.ByteConverter;
import com.belderix.iydtools.utils.DensityUtil;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.RequestParamBuilder;
import com.belderix.iydtools.utils.StoragePaths;
import com.belderix.iydtools.utils.TextFileReader;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IydWebViewFragment extends IydBaseFragment {



    /**
     * Argument keys read in onCreateView to switch header parts on or off. Only IS_SHOW_HEADER
     * defaults to true; the other flags default to false, and later steps in onCreateView can
     * still override the search and home flags.
     */
    public static String IS_SHOW_TITLE = "isShowTitle";
    public static String IS_SHOW_HEADER = "isShowHeader";
    public static String IS_SHOW_BACK = "isShowBack";
    public static String IS_SHOW_HOME = "isShowHome";
    public static String IS_SHOW_SEARCH = "isShowSearch";
    public static String TITLE_STR = "title";

    /**
     * Body for the first load. When it is non-empty, onCreateView posts it instead of issuing a
     * plain GET.
     */
    private String postData;
    private String parentUrl;

    /**
     * Page position used as the prefix of tracking ids and menu ids. It falls back to the class's
     * simple name, and onResume treats that default as "no stats to send".
     */
    String tagName;

    String title;
    /**
     * App ref captured when the view is created; onResume writes it back into the app when the
     * user returns.
     */
    public String refBackup;

    private String tabJson;
    String ref;

    /**
     * Stats payload sent through EventTracker on resumes after the first, but only while tagName
     * differs from the default.
     */
    JSONObject pendingStats;

    /**
     * The pull-to-refresh container holds its own web view (backupWebView), while webView is
     * looked up separately by id and is the one every load and event goes through.
     */
    public PullToRefreshWebView pullToRefreshWebView;
    protected IydWebView webView;
    IydWebView backupWebView;

    /**
     * Set when the host changed and the page was reloaded on the new host; the web view client
     * then clears the history of the old host once the page has finished.
     */
    boolean changeHostPending;

    /**
     * Title of the last page the web view received.
     */
    public String web_title;

    /**
     * Optional listener; notifyLoadUrl does nothing while it is null.
     */
    private Callback callback;

    View customView;
    WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Told about each url the web view starts to load.
     */
    public interface Callback {
        void onLoadUrl(String url);
    }

    /**
     * Hidden at creation. A click on it reloads, and a long click goes to the debug counter
     * listener.
     */
    protected LinearLayout errorLayout;

    protected ImageView backImageButton;

    private com.belderix.iydtools.SkinManager skinManager;

    protected View headerView;
    protected TextView titleView;
    protected View titleHead;

    protected ImageView homeButton;

    protected ImageView searchImageButton;

    protected RelativeLayout originalFrameLayout;

    protected FrameLayout maleLayout;

    protected FrameLayout femaleLayout;

    protected TextView maleTextView;

    protected TextView femaleTextView;

    protected GridView secondMenuGridView;
    protected SecMenuAdapter tabAdapter;

    private final int modeZero = 0;
    private final int modeOne = 1;
    private final int modeTwo = 2;
    private final int modeThree = 3;

    protected boolean isPrepared;

    boolean isBooklistPage = false;//判断是否从书单跳转过来的
    boolean isSearch = false;
    /**
     * Gate for ErrorReloadEvent: a reload is scheduled only while this is true, and tab clicks
     * clear it.
     */
    boolean pendingErrorReload;

    /**
     * Suffixes appended to tagName or a parent ref to build click-tracking ids and menu item ids,
     * for example tagName + "search" or parentRef + "tab_" + index.
     */
    private String searchKey = "search";
    String backKey = "back";
    String homeKey = "home";
    private String boyKey = "boy";
    private String girlKey = "girl";
    String tabKeyPrefix = "tab_";

    /**
     * Compared with the start url to hide the home button on booklist info pages.
     */
    private String bookListInfoUrl = ApiUrls.bookListInfoUrl;

    int count = 3;

    protected ProgressBar progressBar;

    protected LinearLayout searchLayout;

    protected SearchAutoCompleteTextView searchEditText;
    /**
     * The hint the search box comes with, shown again when it is cleared and no words are known.
     */
    CharSequence defaultHint;
    protected ImageButton searchCloseButton;
    protected TextView searchText;
    protected ImageButton searchButton;

    private UrlListParser menuProvider;

    /**
     * Created only when onCreateView reaches the web view setup. It stays null when the fragment
     * bails out early, and onDestroy then skips unregistering.
     */
    private OpenNewWindowReceiver openWindowReceiver = null;

    FrameLayout videoLayout;

    LinearLayout rootLayout;

    /**
     * Receives both the delayed runnables posted by event handlers and message 0 sent by
     * ErrorReloadEvent.
     */
    Handler mHandler = new FragmentHandler(this);

    /**
     * File-chooser callback for a single Uri. It is answered and cleared in the
     * ActivityResultEvent handler before the array variant is considered.
     */
    ValueCallback<Uri> uploadCallback;

    /**
     * Callback to receive the selected file in Android 5.
     */
    ValueCallback<Uri[]> uploadCallbackArray;

    /**
     * Run by onTabOneClick and onTabTwoClick when the header's two tab layouts are clicked; either
     * may be null.
     */
    private SimpleCallback onLoginCallback;

    private ActionCallback onRegisterCallback;


    public IydWebViewFragment()
    {
    }

    public void setMenuProvider(UrlListParser provider)
    {
        menuProvider = provider;
    }

    /**
     * Returns tagName, which is the class's simple name unless a position was set before
     * onCreateView ran.
     */
    public String getPosition()
    {
        return tagName;
    }

    public void setListener(FinishListener l)
    {
        listener = l;
    }

    public void setCallback(Callback callback)
    {
        this.callback = callback;
    }

    /**
     * Called by the web view clients for each url; it is a no-op without a registered Callback.
     */
    final void notifyLoadUrl(String url)
    {
        if (callback != null)
        {
            callback.onLoadUrl(url);
        }
    }

    /**
     * Leaves the full-screen video view: the custom view is removed and the window leaves full
     * screen.
     */
    final void onExitFullscreen()
    {
        if (customView != null)
        {
            videoLayout.removeView(customView);
            customView = null;
        }
        // The layout is hidden even when no custom view was attached, so this method can be called
        // more than once without harm to the state.
        videoLayout.setVisibility(View.GONE);
        if (customViewCallback != null)
        {
            // The callback is notified once and then dropped, so a second exit does not signal the
            // web view again.
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
        clearFullscreenFlag();
    }

    FinishListener listener;

    protected List<SearchData> searchList;

    /**
     * Always returns an empty Bundle; the app argument is not used.
     */
    public Bundle createArguments(IydBaseApplication app)
    {
        Bundle args = new Bundle();
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        IydLog.i("IydWebViewFragment", "IydWebViewFragment onCreateView 11111");
        // Statements in this method run in a fixed order: views are bound, visibility flags are
        // applied (later flags override earlier ones), the web view clients are installed and only
        // then the url is loaded.
        setAutoRef(false);

        View view = inflater.inflate(IydResources.LayoutIds.iyd_webview_layout, container, false);

        Bundle bundle = getArguments();

        // Snapshot of the app's current ref. It is taken before any page loads can change it and
        // is restored by onResume.
        refBackup = ((IydBaseActivity)getActivity()).getApp().getRef();
        // Makes the first onResume skip ref restoring and stats tracking, since nothing has been
        // left yet.
        isFirstResume = true;
        ref = bundle.getString("ref");

        progressBar = (ProgressBar) view
                .findViewById(IydResources.ViewIds.progressbar);

        // A tagName set before creation is kept; otherwise it becomes the default name that
        // onResume compares against.
        if (TextUtils.isEmpty(tagName))
        {
            tagName = IydWebViewFragment.class.getSimpleName();
        }

        pullToRefreshWebView = (PullToRefreshWebView) view.findViewById(IydResources.ViewIds.pulltowebview);

        backupWebView = pullToRefreshWebView.getWebView();
        webView = (IydWebView) view.findViewById(IydResources.ViewIds.webview);

        pullToRefreshWebView.setOnRefreshListener(new PullRefreshListener(pullToRefreshWebView));

        errorLayout = (LinearLayout) view.findViewById(IydResources.ViewIds.iydwebview_error_layout);

        // Tapping the error layout retries the load, while a long press goes to
        // DebugCountLongClickListener.
        errorLayout.setOnClickListener(new ErrorReloadClickListener(this));

        errorLayout.setOnLongClickListener(new DebugCountLongClickListener(this));

        errorLayout.setVisibility(View.GONE);

        backImageButton = (ImageView) view
                .findViewById(IydResources.ViewIds.iyd_custom_back_image_btn);
        backImageButton.setOnClickListener(new BackClickListener(this));

        skinManager = ((IydBaseActivity)getActivity()).getApp().getDialogHelper();

        headerView = view.findViewById(IydResources.ViewIds.iyd_webview_header);

        titleView = (TextView) view.findViewById(IydResources.ViewIds.iyd_custom_webview_title);
        titleHead = view.findViewById(IydResources.ViewIds.iyd_custom_webview_head);
        homeButton = (ImageView) view.findViewById(IydResources.ViewIds.iyd_home_btn);

        // Originaltwo 原创二级列表
        originalFrameLayout = (RelativeLayout) view.findViewById(IydResources.ViewIds.original_frameLayout);
        maleLayout = (FrameLayout) view.findViewById(IydResources.ViewIds.male_layout);
        femaleLayout = (FrameLayout) view.findViewById(IydResources.ViewIds.female_layout);
        maleTextView = (TextView) view.findViewById(IydResources.ViewIds.male);
        femaleTextView = (TextView) view.findViewById(IydResources.ViewIds.female);

        searchImageButton = (ImageView) view.findViewById(IydResources.ViewIds.search_btn);

        secondMenuGridView = (GridView) view.findViewById(IydResources.ViewIds.second_menu_gridview);

        videoLayout = (FrameLayout) view.findViewById(IydResources.ViewIds.video_layout);

        rootLayout = (LinearLayout) view.findViewById(IydResources.ViewIds.webview_root_layout);

        searchLayout = (LinearLayout) view.findViewById(IydResources.ViewIds.lin_search);
        searchEditText = (SearchAutoCompleteTextView) view.findViewById(IydResources.ViewIds.search_et);
        defaultHint = searchEditText.getHint();
        searchCloseButton = (ImageButton) view.findViewById(IydResources.ViewIds.search_close);
        searchText = (TextView) view.findViewById(IydResources.ViewIds.search_text);
        searchButton = (ImageButton) view.findViewById(IydResources.ViewIds.search_ib);

        searchKeyWord = bundle.getString("searchKeyWord");
        searchEditText.setActivity(activity);
        searchEditText.setText(searchKeyWord);
        // The search box is sized to the screen width minus 100dp, leaving room for the header
        // buttons on either side.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) searchLayout.getLayoutParams();
        layoutParams.width = app.getScreenWidth() - DensityUtil.dip2px(activity, 100.0F);
        searchLayout.setLayoutParams(layoutParams);

        srcUrl = bundle.getString("srcUrl");
        String booklistDetialUrl = bundle.getString("url");
        isSearch = bundle.getBoolean("isSearch");

        // Only these two ref values mark a booklist page. That switches the search button to a
        // collection action and, in applySkin, to the edit icon.
        if (ref != null && (ref.equals("booklist_publish_list") || ref.equals("booklist_collection_list")))
        {
            Log.e("qq", "booklist_publish_list");
            isBooklistPage = true;
        }

        homeButton.setOnClickListener(new EventClickListener(this));

        maleLayout.setOnClickListener(new TabOneClickListener(this));

        femaleLayout.setOnClickListener(new TabTwoClickListener(this));

        // The button starts hidden; IS_SHOW_SEARCH may show it below, and a preset search keyword
        // hides it again.
        searchImageButton.setVisibility(View.GONE);
        if (isBooklistPage)
        {

            int booklistId = bundle.getInt("booklistId");
            searchImageButton.setOnClickListener(new CollectionClickListener(this, booklistId));
        } else
        {
            searchImageButton.setOnClickListener(new SearchClickListener(this));
        }
        // Any flag missing from the bundle takes its default: true for the header, false for
        // title, search, back and home.
        if (bundle.getBoolean(IS_SHOW_HEADER, true))
        {
            headerView.setVisibility(View.VISIBLE);
        } else
        {
            headerView.setVisibility(View.GONE);
        }

        if (!searchEditText.getText().toString().equals(""))
        {
            searchCloseButton.setVisibility(View.VISIBLE);
        } else
        {
            searchCloseButton.setVisibility(View.GONE);
        }
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        searchList = SearchManager.getPlayWords();

        searchCloseButton.setOnClickListener(new SearchClearClickListener(this));

        searchText.setOnClickListener(new ReloadClickListener(this));
        searchEditText.setOnClickListener(new EllipsizeToggleListener(this));

        searchEditText.setOnEditorActionListener(new EditorActionListener(this));

        if (bundle.getBoolean(IS_SHOW_TITLE, false))
        {
            titleView.setVisibility(View.VISIBLE);
            title = bundle.getString(TITLE_STR);
            // Titles that start with "http" look like urls and are not shown; the title view stays
            // visible but keeps its previous text.
            if (!TextUtils.isEmpty(title) && !title.startsWith("http"))
            {
                IydLog.i("mIydCustomWebviewTitle", "8888888 title=" + title);
                titleView.setText(title);
            }
        } else
        {
            titleView.setVisibility(View.GONE);
        }

        if (bundle.getBoolean(IS_SHOW_SEARCH, false))
        {
            searchImageButton.setVisibility(View.VISIBLE);
        } else
        {
            searchImageButton.setVisibility(View.GONE);
        }

        if (bundle.getBoolean(IS_SHOW_BACK, false))
        {
            backImageButton.setVisibility(View.VISIBLE);
        } else
        {
            backImageButton.setVisibility(View.GONE);
        }

        if (bundle.getBoolean(IS_SHOW_HOME, false))
        {
            homeButton.setVisibility(View.VISIBLE);
        } else
        {
            homeButton.setVisibility(View.GONE);
        }

        // A preset keyword puts the header in search mode and overrides IS_SHOW_HOME in both
        // directions. With no keyword, the home button is shown even when IS_SHOW_HOME was false.
        if (!TextUtils.isEmpty(searchKeyWord))
        {
            homeButton.setVisibility(View.GONE);
            searchText.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            searchImageButton.setVisibility(View.GONE);
        } else
        {
            homeButton.setVisibility(View.VISIBLE);
            searchText.setVisibility(View.GONE);
            searchButton.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
        }

        // Runs after the keyword step, so booklist info pages never show the home button.
        if (booklistDetialUrl.contains(bookListInfoUrl))
            homeButton.setVisibility(View.GONE);

        // Without a web view the host activity is finished and no view is returned. The receiver
        // is then never registered.
        if (webView == null)
        {
            activity.finish();
            return null;
        } else
        {
            // The clients must be installed before the first loadUrl so that they see the start
            // page.
            initWebView();
            Log.e("qq", "booklistDetialUrl" + booklistDetialUrl);
            // Pull-to-refresh stays enabled only for pages that are neither the duiba or cmb-sdk
            // payment pages nor untrusted for the app.
            if (booklistDetialUrl.contains("/mobile/reader/duiba?") || booklistDetialUrl.contains("payment_url_type=iydwap_cmb-sdk") ||
                    !(ApiUrls.isTrustedUrlForApp(booklistDetialUrl, activity.getApp()))) {
                pullToRefreshWebView.setPullToRefreshEnabled(false);
            }

            postData = bundle.getString("postData");
            parentUrl = bundle.getString("parentUrl");

            // Tabs are parsed from the "tab" argument as a JSON array. Local urls are used as
            // given here, unlike loadTabs, which prefixes the storage directory. A parse error
            // keeps the tabs read so far.
            tabJson = bundle.getString("tab");
            List<ChannelTab> channelTabs = new ArrayList<ChannelTab>();
            try {
                if (!TextUtils.isEmpty(tabJson)) {
                    JSONArray tabArray = new JSONArray(tabJson);
                    for (int i = 0; i < tabArray.length(); i++) {
                        JSONObject tabItem = tabArray.getJSONObject(i);
                        ChannelTab channelTab = new ChannelTab();
                        channelTab.tabName = tabItem.optString("tabName");

                        channelTab.localUrl = tabItem.optString("localUrl");
                        channelTab.serverUrl = tabItem.optString("serverUrl");
                        channelTab.selected = tabItem.optBoolean("isSel");
                        channelTabs.add(channelTab);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The grid appears only for two or more tabs under a visible header, with one column
            // per tab. Example: three tabs give a three-column grid, while one tab hides it.
            if (channelTabs.size() > 1 && headerView.getVisibility() == View.VISIBLE) {
                secondMenuGridView.setVisibility(View.VISIBLE);
                secondMenuGridView.setNumColumns(channelTabs.size());
                tabAdapter = new SecMenuAdapter(channelTabs, activity.getApp());
                secondMenuGridView.setAdapter(tabAdapter);
                secondMenuGridView.setOnItemClickListener(new ItemClickListener(this));
                secondMenuGridView.setOnItemLongClickListener(new ItemLongClickListener(this));
            } else {
                secondMenuGridView.setVisibility(View.GONE);
            }

            IydLog.i("IydWebViewFragment", "url=" + booklistDetialUrl);
            webView.setmParentUrl(parentUrl);

            // An empty postData means a GET load; otherwise the url is loaded by postUrl.
            if (TextUtils.isEmpty(postData)) {
                webView.loadUrl(booklistDetialUrl);
            } else {
                postUrl(booklistDetialUrl, postData);
            }

            // Registered only on this path, matching onDestroy's null check before unregistering.
            registerNewWindowReceiver();
            applySkin();
        }
        return view;
    }

    /**
     * Filled from the "searchKeyWord" argument. A non-empty value puts the header in search mode.
     */
    String searchKeyWord = "";

    /**
     * 打开搜索页面（默认搜索关键字）
     */
    final void performSearch()
    {
        // 收起键盘
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        // When the box is empty, a hint different from the original one is treated as a suggested
        // keyword; with no such hint the user gets a prompt toast.
        String keyword = searchEditText.getText().toString();
        if (TextUtils.isEmpty(keyword))
        {
            CharSequence defaultKeyword = searchEditText.getHint(); // 默认关键字
            if (defaultKeyword != null && !TextUtils.equals(defaultKeyword, defaultHint))
            {
                String key = defaultKeyword.toString();
                boolean matched = false;
                // Search urls carry the keyword as single-line Base64 (NO_WRAP), then url-encoded,
                // because Base64 output can contain '+', '/' and '='.
                String url = ApiUrls.bookstoreSearchUrl + ByteConverter.urlEncode(
                        ByteConverter.encodeBase64(key, Base64.NO_WRAP));
                if (searchList != null && searchList.size() > 0)
                {
                    for (int i = 0; i < searchList.size(); i++)
                    {
                        SearchData searchData = searchList.get(i);
                        // A keyword equal to the bookname of an entry in searchList goes to the
                        // standard search url when the entry's type is "keyword", and to the
                        // entry's own url otherwise. The loop does not stop at the first match.
                        if (searchData.bookname.equals(key))
                        {
                            matched = true;
                            if (searchData.type.equals("keyword"))
                            {
                                webView.loadUrl(appendRefParams(url));
                                IydLog.d("fulll", "getUrl(url)==" + appendRefParams(url));
                                // History records the same url that was just loaded, including the
                                // ref and common parameters.
                                SearchManager.saveHistory(key, appendRefParams(url));
                            } else
                            {
                                webView.loadUrl(appendRefParams(searchData.url));
                                IydLog.d("fulll", "data.url==" + appendRefParams(searchData.url));
                                SearchManager.saveHistory(key, appendRefParams(searchData.url));
                            }
                        }
                    }
                }

                // Without any matching entry, the plain keyword search url is used.
                if (!matched)
                {
                    webView.loadUrl(appendRefParams(url));
                    SearchManager.saveHistory(key, appendRefParams(url));
                }
                // The suggested keyword is written into the box, and focus is turned off so the
                // keyboard does not come back.
                searchEditText.setText(defaultKeyword);
                searchEditText.setFocusable(false);
            } else
            {
                ToastUtil.showShortToast(activity.getApp(), "请输入搜索关键词");
            }
        } else
        {
            // Typed text is trimmed first, so input made only of spaces gets the input-required
            // toast instead of a search.
            keyword = keyword.trim();
            if (TextUtils.isEmpty(keyword))
            {
                ToastUtil.showShortToast(activity.getApp(), activity.getString(IydResources.StringIds.str_serarch_input));
            } else
            {
                String url = ApiUrls.bookstoreSearchUrl + ByteConverter.urlEncode(
                        ByteConverter.encodeBase64(keyword, Base64.NO_WRAP));
                // Same matching as the hint branch, but an empty or null searchList goes straight
                // to the keyword search url.
                if (searchList != null && searchList.size() > 0)
                {
                    boolean isKeyword = false;
                    for (int i = 0; i < searchList.size(); i++)
                    {
                        SearchData searchData = searchList.get(i);
                        if (searchData.bookname.equals(keyword))
                        {
                            if (searchData.type.equals("keyword"))
                            {
                                webView.loadUrl(appendRefParams(url));
                                SearchManager.saveHistory(keyword, appendRefParams(url));
                            } else
                            {
                                webView.loadUrl(appendRefParams(searchData.url));
                                SearchManager.saveHistory(keyword, appendRefParams(searchData.url));
                            }
                            isKeyword = true;
                        }
                    }
                    if (!isKeyword)
                    {
                        webView.loadUrl(appendRefParams(url));
                        SearchManager.saveHistory(keyword, appendRefParams(url));
                    }
                } else
                {
                    webView.loadUrl(appendRefParams(url));
                    SearchManager.saveHistory(keyword, appendRefParams(url));
                }
            }
        }
    }

    /**
     * Returns "" for an empty url. Otherwise it appends ref and the common query string, using '&'
     * when the url already has '?'. Example: a url with no '?' and ref "abc" becomes url +
     * "?ref=abc&" + common params.
     */
    private String appendRefParams(String url)
    {
        String resultUrl = "";
        if (!TextUtils.isEmpty(url))
        {
            // A null ref is replaced in the field itself, so later calls also send an empty
            // "ref=".
            if (ref == null)
            {
                ref = "";
            }
            if (url.contains("?"))
                resultUrl = url + "&ref=" + ref + "&" + RequestParamBuilder.buildQueryString(activity.getApplicationContext(), "");
            else
                resultUrl = url + "?ref=" + ref + "&" + RequestParamBuilder.buildQueryString(activity.getApplicationContext(), "");
        }
        return resultUrl;
    }

    /**
     * The list is kept in the field, so performSearch matches against it later.
     */
    protected void startSearchActivity(String keyWord, List<SearchData> searchList)
    {
        this.searchList = searchList;
        Intent intent = new Intent(getActivity(), NewSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("keyWord", keyWord);
        // The cast requires the list's runtime class to be Serializable; ArrayList is.
        bundle.putSerializable("list", (Serializable) searchList);
        intent.putExtras(bundle);
        startActivity(intent);


    }

    /**
     * Installs the JS return handler, page client, chrome client, download listener and JS bridge,
     * all bound to this fragment.
     */
    private void initWebView() {
        IydLog.i("IydWebViewFragment", "initWebview");
        webView.setmIWebview(new WebViewCallback2(this));
        webView.setWebViewClient(new FragmentWebViewClient(this));
        webView.setWebChromeClient(new FragmentChromeClient(this));
        webView.setDownloadListener(new FragmentDownloadListener(this));
        webView.setJsCall(new FragmentJsBridge(this));
    }

    /**
     * Any failure while parsing or starting the view intent, such as no app to handle it, ends in
     * a toast rather than a crash.
     */
    final void openInBrowser(String url)
    {
        try
        {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e)
        {
            ToastUtil.showLongToast(app, "请安装浏览器");
        }
    }

    /**
     * The extra text runs as script only when the page on screen is exactly the event's url.
     */
    public void onEventMainThread(UrlExtraEvent event)
    {
        String url = webView.getUrl();
        if (!TextUtils.isEmpty(url) && url.equals(event.url))
        {
            webView.loadUrl("javascript:" + event.extra);
        }
    }

    /**
     * Answers a pending JS handler call, but only on the page whose url matches the event.
     */
    public void onEventMainThread(WebviewHandlerEvent event)
    {
        String url = webView.getUrl();
        if (!TextUtils.isEmpty(url) && url.equals(event.url))
        {
            webView.callReturn(event.handlerId, event.jsStr, event.isJsonObject);
        }
    }

    private String srcUrl = "";

    /**
     * Compares with the srcUrl argument rather than the web view's current url, so the reload
     * happens even after the user has navigated away.
     */
    public void onEventMainThread(RefreshUrlsEvent event)
    {
        if (!TextUtils.isEmpty(srcUrl) && srcUrl.equals(event.url))
        {
            webView.reload();
        }
    }

    /**
     * The event's title field is run as script on the matching page while the event is in its
     * loading state.
     */
    public void onEventMainThread(UrlDataEvent event)
    {
        if (event.isLoading())
        {
            String url = webView.getUrl();
            if (!TextUtils.isEmpty(url) && url.equals(event.getUrl()))
            {
                webView.loadUrl("javascript:" + event.getTitle());
            }
        }
    }

    /**
     * Acts only once login has finished. Pages containing PageLoadEvent.urlKey trigger a mine
     * refresh; trusted pages that called the login screen are reloaded with fresh url parameters.
     */
    public void onEventMainThread(LoginEvent event)
    {
        if (!event.isLoading())
        {
            String url = webView.getUrl();
            if (!TextUtils.isEmpty(url))
            {
                if (url.contains(PageLoadEvent.urlKey))
                {
                    mEvent.post(new RefreshMineEvent());
                } else if (((IydBaseActivity) getActivity()).isCallLoginScreen())
                {
                    // History is cleared first so back navigation cannot return to the logged-out
                    // page, and the reload is posted 200ms later.
                    if (ApiUrls.isTrustedUrl(url))
                    {
                        try
                        {
                            webView.clearHistory();
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        mHandler.postDelayed(new UrlParamReloadRunnable(this, url), 200);
                    }
                }
            }
        }
    }

    /**
     * After logout, only pages containing PageLoadEvent.urlKey react, by asking for a mine
     * refresh.
     */
    public void onEventMainThread(LogoutEvent event)
    {
        if (!event.isLoading())
        {
            String url = webView.getUrl();
            if (!TextUtils.isEmpty(url))
            {
                if (url.contains(PageLoadEvent.urlKey))
                {
                    mEvent.post(new RefreshMineEvent());
                }
            }
        }
    }

    /**
     * Redirects when the current url contains the event key and a target url is given. When the
     * flag is set, history is cleared first so back skips the old page.
     */
    public void onEventMainThread(UrlFlagKeyEvent event)
    {
        if (event.isLoading())
        {
            try
            {
                String currentUrl = webView.getUrl();
                if (!TextUtils.isEmpty(currentUrl)
                        && !TextUtils.isEmpty(event.getKey())
                        && currentUrl.contains(event.getKey())
                        && !TextUtils.isEmpty(event.getUrl()))
                {
                    if (event.isFlag())
                    {
                        webView.clearHistory();
                    }
                    webView.loadUrl(event.getUrl());
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns early only when the event is both loading and failed; every other state goes on to
     * the transfer data.
     */
    public void onEventMainThread(ChangeUserLogoEvent event)
    {
        if (event.isLoading() && event.isFailed())
            return;

        if (!TextUtils.isEmpty(event.transferData))
        {
            String currentUrl = webView.getUrl();
            try
            {
                JSONObject loginSuccessJson = new JSONObject(event.transferData);
                // The logo is pushed only to the page named in the payload. getString throws on a
                // missing key, which the catch turns into no action.
                if (loginSuccessJson.getString("url").equals(currentUrl))
                {
                    String imagePath = loginSuccessJson.getString("imagePath");
                    if (TextUtils.isEmpty(imagePath))
                    {
                        return;
                    }
                    // The file's text is put after a base64 jpeg data-URI prefix, so the file is
                    // expected to hold Base64 text. An empty imagePath returns before the reload
                    // check below.
                    String userlogo = TextFileReader.readFileAsText(imagePath);
                    webView.loadUrl("javascript:synUserLogo('" + "data:image/jpg;base64," + userlogo + "')");
                }
                // Pages containing PageLoadEvent.urlKey are reloaded whether or not the url
                // matched above.
                if (currentUrl.contains(PageLoadEvent.urlKey))
                {
                    webView.reload();
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public void onEventMainThread(SmsCodeEvent event)
    {
        if (event.isLoading() && !TextUtils.isEmpty(event.getContent()))
        {
            try
            {
                JSONObject eventJson = new JSONObject(event.getContent());
                String number = eventJson.getString("number");
                String msg = eventJson.getString("msg");

                if (!TextUtils.isEmpty(number) && !TextUtils.isEmpty(msg))
                {
                    JSONObject dataJson = new JSONObject();
                    dataJson.put("number", number);
                    dataJson.put("msg", msg);
                    String dataJsonStr = dataJson.toString();

                    // The stored FILL_SMS_CODE value must be a JSON object with "url" and a "data"
                    // string that itself holds JSON with "jsFunc"; any missing part throws and is
                    // caught.
                    String smsJson = Prefs.getString(SPKey.FILL_SMS_CODE, "");
                    JSONObject SmsJsonObj = new JSONObject(smsJson);
                    String url = SmsJsonObj.getString("url");
                    String data = SmsJsonObj.getString("data");

                    JSONObject dataJsonObj = new JSONObject(data);
                    String jsFunc = dataJsonObj.getString("jsFunc");

                    if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(jsFunc))
                    {
                        String currentUrl = webView.getUrl();
                        // The target page is matched by substring, so any page whose url contains
                        // the stored url receives the code.
                        if (!TextUtils.isEmpty(currentUrl) && currentUrl.contains(url))
                        {
                            // the SMS text goes into a single-quoted JS string literal
                            String escapedData = dataJsonStr.replace("\\", "\\\\").replace("'", "\\'");
                            // Backslashes are doubled before quotes are escaped. Example: the JSON
                            // text {"msg":"a'b"} becomes {"msg":"a\'b"}; reversing the order would
                            // double the backslash just added before the quote.
                            webView.loadUrl("javascript:" + jsFunc + "('" + escapedData + "')");
                        }
                    }
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reloads only while the host activity is resumed.
     */
    public void onEventMainThread(RefreshWebEvent event)
    {
        if (activity.isHasResume() && webView != null)
        {
            webView.reload();
        }
    }

    public void onEventMainThread(WebLoadErrorEvent event)
    {
        if (activity.isHasResume() && webView != null)
        {
            // The failed url is rewritten through toTtsUrl and then toHttpsUrl. The reload on that
            // host is posted 150ms later on the app's main handler.
            String url = ApiUrls.toHttpsUrl(ApiUrls.toTtsUrl(event.url));
            app.getMainHandler().postDelayed(new ChangeHostReloadRunnable(this, url), 150);
        }
    }

    public IydWebView getIydWebView()
    {
        return webView;
    }

    /**
     * Does nothing if either argument is empty.
     */
    @TargetApi(8)
    public void postUrl(String url, String params)
    {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(params))
        {
            // The posted body is the Base64 of the params' bytes in the platform charset.
            // Base64.DEFAULT inserts line breaks into long output.
            byte[] data = Base64.encode(params.getBytes(), Base64.DEFAULT);
            webView.postUrl(url, data);
        }
    }

    public void setOnLoginCallback(SimpleCallback callback)
    {
        onLoginCallback = callback;
    }

    public void setOnRegisterCallback(ActionCallback callback)
    {
        onRegisterCallback = callback;
    }

    /**
     * Returns "" for an empty url. Otherwise it appends the common query string after '?' or, when
     * a query already exists, after '&'.
     */
    protected String appendCommonParams(String url, Context context)
    {
        if (TextUtils.isEmpty(url))
        {
            return "";
        }

        if (url.contains("?"))
        {
            return url + "&"
                    + RequestParamBuilder.buildQueryString(context, "");
        } else
        {
            return url + "?"
                    + RequestParamBuilder.buildQueryString(context, "");
        }
    }

    /**
     * Rebuilds the tabs from server JSON and loads the first tab, whatever its "isSel" value. A
     * null or empty array changes nothing.
     */
    public void loadTabs(JSONArray jsonArray)
    {
        if (jsonArray != null && jsonArray.length() > 0)
        {
            IydLog.i("GKF", "JSONARRAY:" + jsonArray.toString());
            List<ChannelTab> channelTabs = new ArrayList<ChannelTab>();

            try
            {
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject tabItem = jsonArray.getJSONObject(i);
                    ChannelTab channelTab = new ChannelTab();
                    channelTab.tabName = tabItem.optString("tabName");

                    String local = tabItem.optString("localUrl");
                    // Local urls are made absolute under the app's default storage directory; an
                    // empty value leaves localUrl null.
                    if (!local.equals("") && local.length() > 0)
                    {
                        channelTab.localUrl = StoragePaths.getDefaultDir(activity.getApp()) + local;
                        IydLog.i("GKF", "localUrl:" + channelTab.localUrl);
                    }

                    channelTab.serverUrl = tabItem.optString("serverUrl");
                    channelTab.selected = tabItem.optBoolean("isSel");
                    channelTabs.add(channelTab);
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }

            // One tab hides the grid. Two or more show it, reusing the adapter when one exists so
            // the click listener is set only once.
            if (channelTabs != null && channelTabs.size() > 0)
            {
                //  只有一个Tab的时候不显示二级菜单
                if (channelTabs.size() == 1)
                {
                    secondMenuGridView.setVisibility(View.GONE);
                } else
                {
                    secondMenuGridView.setVisibility(View.VISIBLE);
                    if (tabAdapter == null)
                    {
                        tabAdapter = new SecMenuAdapter(channelTabs, app);
                        secondMenuGridView.setAdapter(tabAdapter);
                        secondMenuGridView.setOnItemClickListener(new SecMenuItemClickListener(this));
                    } else
                    {
                        tabAdapter.setItems(channelTabs);
                    }

                    secondMenuGridView.setNumColumns(channelTabs.size());
                }

                // The first tab's local file wins if it exists on disk; otherwise its server url
                // is loaded with the common parameters added.
                ChannelTab firstTab = channelTabs.get(0);
                String url;
                if (firstTab.localUrl != null && new File(firstTab.localUrl).exists())
                {
                    url = "file://" + firstTab.localUrl;
                } else
                {
                    url = appendCommonParams(firstTab.serverUrl, app);
                }

                webView.loadUrl(url);
            }
        }
    }

    /**
     * Position 1 highlights the male text view; any other value highlights the female one and
     * resets the male one.
     */
    protected void updateTabSelection(int position)
    {
        if (position == 1)
        {
            maleTextView.setTextColor(activity.getResources().getColor(IydResources.ColorIds.webview_original_title_sel_color));
            maleTextView.setBackgroundResource(IydResources.DrawableIds.skin_check_btn_bg_on);
            femaleTextView.setTextColor(activity.getResources().getColor(IydResources.ColorIds.webview_original_title_no_sel_color));
            femaleTextView.setBackgroundResource(IydResources.DrawableIds.transparent);
        } else
        {
            femaleTextView.setTextColor(activity.getResources().getColor(IydResources.ColorIds.webview_original_title_sel_color));
            femaleTextView.setBackgroundResource(IydResources.DrawableIds.skin_check_btn_bg_on);
            maleTextView.setTextColor(activity.getResources().getColor(IydResources.ColorIds.webview_original_title_no_sel_color));
            maleTextView.setBackgroundResource(IydResources.DrawableIds.transparent);
        }
    }

    public void setOnTabChangeCallback(ReloadListener callback)
    {
        onTabChangeCallback = callback;
    }

    ReloadListener onTabChangeCallback;

    public void setOnPageCallback(TabSelectListener callback)
    {
        onPageCallback = callback;
    }

    TabSelectListener onPageCallback;

    /**
     * Returns one JSON string per visible header control, each with "id", "ref" and "category"
     * "button". It returns nothing when the header is missing or gone.
     */
    protected List<String> buildMenuItems(String parentRef)
    {
        List<String> items = new ArrayList<String>();

        List<WebviewItem> webviewItems = new ArrayList<WebviewItem>();
        if (headerView == null || headerView.getVisibility() == View.GONE)
        {
            return items;
        }

        String id;

        // back
        if (backImageButton.getVisibility() == View.VISIBLE)
        {
            // Ids are the parent ref plus a key. Example: parentRef "Main_" gives "Main_back" and
            // "Main_home".
            id = parentRef + backKey;
            webviewItems.add(new WebviewItem(id, id, "button"));
        }
        // home
        if (homeButton.getVisibility() == View.VISIBLE)
        {
            id = parentRef + homeKey;
            webviewItems.add(new WebviewItem(id, id, "button"));
        }

        // origin
        if (originalFrameLayout.getVisibility() == View.VISIBLE)
        {
            id = parentRef + boyKey;
            webviewItems.add(new WebviewItem(id, id, "button"));
            id = parentRef + girlKey;
            webviewItems.add(new WebviewItem(id, id, "button"));
        }
        // search
        if (searchImageButton.getVisibility() == View.VISIBLE)
        {
            id = parentRef + searchKey;
            webviewItems.add(new WebviewItem(id, id, "button"));
        }
        if (secondMenuGridView.getVisibility() == View.VISIBLE && tabAdapter != null)
        {
            List<ChannelTab> channelTabs = tabAdapter.getItems();
            List<ChannelTab> channelTabsTemp = new ArrayList<ChannelTab>();
            if (channelTabs != null)
            {
                channelTabsTemp.addAll(channelTabs);
            }

            // Tabs are numbered from 0 in adapter order, giving "Main_tab_0", "Main_tab_1" and so
            // on. The copy keeps the loop off the adapter's own list.
            int index = 0;
            for (ChannelTab tab : channelTabsTemp)
            {
                id = parentRef + tabKeyPrefix + index;
                webviewItems.add(new WebviewItem(id, id, "button"));
                index++;
            }
        }

        try
        {
            // The id doubles as the "ref" value, because each WebviewItem is built with the same
            // string for both.
            for (WebviewItem item : webviewItems)
            {
                JSONObject itemJson = new JSONObject();
                itemJson.put("id", item.id);
                itemJson.put("ref", item.title);
                itemJson.put("category", item.category);
                items.add(itemJson.toString());
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return items;
    }

    /**
     * Copies each entry's JSON text unchanged. An empty or null array yields an empty list.
     */
    private List<String> parseTabArray(JSONArray tabArray)
    {
        List<String> items = new ArrayList<String>();
        try
        {
            if (tabArray == null || tabArray.length() == 0)
            {
                return items;
            }

            for (int i = 0; i < tabArray.length(); i++)
            {
                JSONObject tabJson = tabArray.optJSONObject(i);
                items.add(tabJson.toString());
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return items;
    }

    private List<String> buildProviderItems(String parentRef)
    {
        List<WebviewItem> webviewItems = new ArrayList<WebviewItem>();
        List<String> items = new ArrayList<String>();
        if (menuProvider != null)
        {
            // Each id from the provider is prefixed with parentRef. No provider means no items.
            List<String> providerItems = menuProvider.parseList(parentRef);
            for (int i = 0; providerItems != null && i < providerItems.size(); i++)
            {
                String id = providerItems.get(i);
                webviewItems.add(new WebviewItem(parentRef + id, parentRef + id, "button"));
            }
        }
        try
        {
            for (WebviewItem item : webviewItems)
            {
                JSONObject itemJson = new JSONObject();
                itemJson.put("id", item.id);
                itemJson.put("ref", item.title);
                itemJson.put("category", item.category);
                items.add(itemJson.toString());
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return items;
    }

    /**
     * The order is fixed: header controls, then the given tab entries, then provider items. A
     * failure part way keeps the items already added.
     */
    JSONArray mergeMenuItems(JSONArray tabArray, String parentRef)
    {
        JSONArray items = new JSONArray();
        try
        {
            List<String> resultItems = new ArrayList<String>();
            resultItems.addAll(buildMenuItems(parentRef));
            resultItems.addAll(parseTabArray(tabArray));
            resultItems.addAll(buildProviderItems(parentRef));

            for (String itemStr : resultItems)
            {
                items.put(new JSONObject(itemStr));
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return items;
    }

    private boolean isFirstResume;

    @Override
    public void onResume() {
        // Resumes after the first restore the ref captured at creation, unless the app's current
        // ref is empty or ends with "_back".
        if (!isFirstResume)
        {
            String refBak = ((IydBaseActivity) getActivity()).getApp().getRef();
            if (!TextUtils.isEmpty(refBak) && !refBak.endsWith("_back") && !TextUtils.isEmpty(refBackup))
                ((IydBaseActivity) getActivity()).getApp().setRef(refBackup);

            // 统计逻辑写在此处
            try {
                // Stats are sent only for a custom tagName with a pending payload, and not when
                // the activity is both on its main tab and showing the shelf.
                if (!IydWebViewFragment.class.getSimpleName().equals(tagName)) {
                    if (pendingStats != null && (!((IydBaseActivity) getActivity()).mainTab || !((IydBaseActivity) getActivity()).shelfShow)) {
                        EventTracker.trackViewHitWithJson(tagName, tagName, tagName, pendingStats);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        else
            isFirstResume = false;
        try
        {
            // 告知 webview 重新回到前台显示状态
            if (webView != null)
            {
                // WebView.onResume only exists from Honeycomb on; any Throwable is printed so that
                // a broken web view does not block the fragment's resume.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    webView.onResume();
                }
            }
        }
        catch (Throwable ignored)
        {
            ignored.printStackTrace();
        }

        // The back ref is set after super.onResume, so it holds tagName for this visible page.
        super.onResume();

        activity.setBackRef(tagName);

    }

    /**
     * The web view is stopped before it is destroyed, each step in its own try so that a failure
     * in one does not skip the other. The receiver is unregistered before super.
     */
    @Override
    public void onDestroy() {
        try {
            if (webView != null) {
                webView.stopLoading();
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        try {
            if (webView != null) {
                webView.destroy();
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }

        unregisterNewWindowReceiver();
        super.onDestroy();
    }

    /**
     * Tag 0 shows a loading dialog carrying a new event flagged true, but only while resumed. Tags
     * 1 and 2 always dismiss the dialog.
     */
    public void onEventMainThread(PayEntryEvent event) {
        switch (event.tag) {
            case 0:
                if (activity.isHasResume()) {
                    ((IydBaseActivity) getActivity()).showLoadingDialog(getString(IydResources.StringIds.str_common_loading_wait), true, new PayEntryEvent(((IydBaseActivity) getActivity()).getApp().getRef(), ((IydBaseActivity) getActivity()).getThisClass(), true));
                }
                break;
            case 1:
                ((IydBaseActivity) getActivity()).dismissLoadingDialog();
                break;
            case 2:
                ((IydBaseActivity) getActivity()).dismissLoadingDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Same tag scheme as PayEntryEvent, except all tags are ignored while the activity is not
     * resumed.
     */
    public void onEventMainThread(PayRequestEvent event) {
        if (activity.isHasResume()) {
            switch (event.tag) {
                case 0:
                    ((IydBaseActivity) getActivity()).showLoadingDialog(getString(IydResources.StringIds.str_common_loading_wait), true, new PayRequestEvent(true));
                    break;
                case 1:
                    ((IydBaseActivity) getActivity()).dismissLoadingDialog();
                    break;
                case 2:
                    ((IydBaseActivity) getActivity()).dismissLoadingDialog();
                    break;
                default:
                    break;
            }
        }
    }

    public void onEventMainThread(PayRequestEvent2 event) {
        if (activity.isHasResume()) {
            switch (event.tag) {
                case 0:
                    ((IydBaseActivity) getActivity()).showLoadingDialog(getString(IydResources.StringIds.str_common_loading_wait), true, new PayRequestEvent2(null, true));
                    break;
                case 1:
                    ((IydBaseActivity) getActivity()).dismissLoadingDialog();
                    break;
                case 2:
                    ((IydBaseActivity) getActivity()).dismissLoadingDialog();
                    break;
                default:
                    break;
            }
        }
    }

    public void onEventMainThread(JsonEvent event) {
        if (activity.isHasResume()) {
            switch (event.tag) {
                case 0:
                    ((IydBaseActivity) getActivity()).showLoadingDialog(getString(IydResources.StringIds.str_common_loading_wait), true, new JsonEvent(true));
                    break;
                case 1:
                    ((IydBaseActivity) getActivity()).dismissLoadingDialog();
                    break;
                case 2:
                    ((IydBaseActivity) getActivity()).dismissLoadingDialog();
                    break;
                default:
                    break;
            }
        }
    }

    public void onEventMainThread(GetBookCopyRightEvent event) {
        if (activity.isHasResume()) {
            if (event.isSuccess()) {
                String type = event.copyrightType;
                String ref = activity.getThisClass().getName();
                if (!TextUtils.isEmpty(type) && type.contains("出版")) {
                    JSONObject customEventInfo = new JSONObject();
                    try {
                        customEventInfo.put("ref", "IydReaderActivity pushIntent");
                    } catch (Exception e) {
                    }
                    mEvent.post(new ClickEvent(event.bookId, ref, BookTarget.class.getName(), customEventInfo.toString()));
                } else {
                    ChapterBuyEvent chapterBuyEvent = new ChapterBuyEvent(event.bookId, event.chapterId, event.chapterInfo, ref, event.extraInfo);
                    chapterBuyEvent.setPosition(IydWebViewFragment.class.getSimpleName() + "_GetBookCopyRightEvent");
                    mEvent.post(chapterBuyEvent);
                }
            } else if (event.isFailed()) {
                ToastUtil.showShortToast(activity.getApplication(), getResources().getString(IydResources.StringIds.str_neterror_nonet));
                activity.dismissLoadingDialog();
            } else if (event.isLoading()) {
                // The cancel listener is built for this book id, so cancelling the dialog refers
                // to the same download.
                activity.showLoadingDialog(getResources().getString(IydResources.StringIds.str_common_loading_wait), 0, "", "", new DownloadCancelListener(null, event.bookId));
            }
        }
    }

    /**
     * Removes the FLAG_FULLSCREEN bit from the window attributes and clears FLAG_LAYOUT_NO_LIMITS,
     * returning the window to its normal layout after video.
     */
    final void clearFullscreenFlag()
    {
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().setAttributes(attrs);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * super runs first, then the web view is paused on Honeycomb and later; errors are only
     * printed.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            // 告知 webview 進入后台
            if (webView != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    webView.onPause();
                }
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }


    /**
     * Tracks tagName + "boy", clears the pending error reload and runs the login callback if one
     * is set.
     */
    protected void onTabOneClick()
    {
        EventTracker.trackClick(tagName + boyKey, tagName);
        pendingErrorReload = false;
        if (onLoginCallback != null)
        {
            onLoginCallback.execute();
        }
    }

    /**
     * Tracks tagName + "girl", clears the pending error reload and runs the register callback if
     * one is set.
     */
    protected void onTabTwoClick()
    {
        EventTracker.trackClick(tagName + girlKey, tagName);
        pendingErrorReload = false;
        if (onRegisterCallback != null)
        {
            onRegisterCallback.execute();
        }
    }

    /**
     * Opens the bookstore entry page through BookUrlOpenEvent with ref tagName + "_search".
     * Example: tagName "Main" adds "?ref=Main_search", or "&ref=..." when the url already has a
     * query.
     */
    protected void openSearchPage()
    {
        EventTracker.trackClick(tagName + searchKey, tagName);
        String searchUrl = ApiUrls.bookstoreEntryUrl;
        if (tagName == null)
        {
            tagName = "";
        }
        if (searchKey == null)
        {
            searchKey = "";
        }
        String url;
        if (searchUrl.contains("?"))
        {
            url = searchUrl + "&ref=" + tagName + "_" + searchKey;
        } else
        {
            url = searchUrl + "?ref=" + tagName + "_" + searchKey;
        }
        BookUrlOpenEvent openWebEvent = new BookUrlOpenEvent(activity.getClass(), url, tagName + "_" + searchKey);
        // Set to false because the ref is already in the url built above.
        openWebEvent.setNeedParams(false);
        mEvent.post(openWebEvent);
    }

    /**
     * Loads a tab's local file when it exists, and otherwise its server url with the common
     * parameters and "&ref=" + tagName. Example: serverUrl without '?' becomes serverUrl + "?" +
     * params + "&ref=Main".
     */
    protected void loadTab(ChannelTab tab, int position)
    {
        EventTracker.trackClick(tagName + tabKeyPrefix + position, tagName);

        String url;
        if (!TextUtils.isEmpty(tab.localUrl) && new File(tab.localUrl).exists())
        {
            url = "file://" + tab.localUrl;
        } else
        {
            if (tab.serverUrl.contains("?"))
            {
                url = tab.serverUrl + "&"
                        + RequestParamBuilder.buildQueryString(app, "");
            } else
            {
                url = tab.serverUrl + "?"
                        + RequestParamBuilder.buildQueryString(app, "");
            }

            if (tagName == null) {
                tagName = "";
            }

            url = url + "&ref=" + tagName;
        }

        try
        {
            // The current load is stopped first so a slow page cannot finish over the newly chosen
            // tab.
            webView.stopLoading();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        webView.loadUrl(url);

        // Clears the error reload gate and tells onPageCallback which position was chosen.
        pendingErrorReload = false;
        if (onPageCallback != null)
        {
            onPageCallback.onTabSelected(position);
        }
    }

    /**
     * Each color and drawable is looked up by skin name, with the bundled resource as fallback. It
     * runs at creation and again on SkinChangeEvent.
     */
    public void applySkin()
    {
        titleView.setTextColor(skinManager.getSkinColor("skin_webview_header_title_color",
                IydResources.ColorIds.skin_webview_header_title_color));
        headerView.setBackgroundDrawable(skinManager
                .getSkinDrawable("skin_webview_header_bg1",
                        IydResources.DrawableIds.skin_webview_header_bg1));
        backImageButton.setImageDrawable(skinManager.getSkinDrawable(
                "skin_shelf_back_select",
                IydResources.DrawableIds.skin_shelf_back_select));
        homeButton.setImageDrawable(skinManager
                .getSkinDrawable("skin_go_home",
                        IydResources.DrawableIds.skin_go_home));

        // Booklist pages use the same skin name but fall back to the edit icon, matching their
        // collection action.
        if (isBooklistPage) {
            searchImageButton.setImageDrawable(skinManager
                    .getSkinDrawable("skin_bookshelf_search_select",
                            IydResources.DrawableIds.skin_bookshelf_edit_select));
        } else {
            searchImageButton.setImageDrawable(skinManager
                    .getSkinDrawable("skin_bookshelf_search_select",
                            IydResources.DrawableIds.skin_bookshelf_search_select));
        }

        searchText.setTextColor(skinManager.getSkinColor("skin_webview_header_title_color",
                IydResources.ColorIds.skin_webview_header_title_color));
    }

    public void onEventMainThread(SkinChangeEvent event)
    {
        applySkin();
    }

    public void onEventMainThread(ReloadWebViewEvent event)
    {
        if (webView != null)
        {
            webView.reload();
        }
    }

    /**
     * Listens for the new-window broadcast action on the host activity.
     */
    private void registerNewWindowReceiver()
    {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.iydwebview.open.new.window");
        openWindowReceiver = new OpenNewWindowReceiver();
        activity.registerReceiver(openWindowReceiver, intentFilter);
    }

    /**
     * Skipped when registration never happened.
     */
    private void unregisterNewWindowReceiver()
    {
        if (openWindowReceiver != null)
            activity.unregisterReceiver(openWindowReceiver);
    }

    /**
     * Loads a url sent by broadcast into this page, but only while resumed and only for trusted
     * urls.
     */
    class OpenNewWindowReceiver extends BroadcastReceiver
    {
        final IydWebViewFragment fragment = IydWebViewFragment.this;

        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (activity.isHasResume())
            {
                String url = intent.getStringExtra("url");
                Log.e("OpenNewWindowReceiver", "url=" + url);
                if (!TextUtils.isEmpty(url) && ApiUrls.isTrustedUrl(url))
                {
                    try
                    {
                        webView.clearHistory();
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    // Here this is the receiver, not the fragment. The load is posted 50ms after
                    // history is cleared, so the new page becomes the first entry.
                    mHandler.postDelayed(new UrlLoadRunnable(this, url), 50);
                }
            }
        }
    }


    /**
     * Reloads only the page whose tagName equals the event content.
     */
    public void onEventMainThread(BookNoteEvent event)
    {
        if (event.isLoading())
        {
            IydLog.e("RewardAction", "onEventMainThread RefreshPositonWebViewEvent mPosition=" + tagName + " event.positon=" + event.content);
            if (!TextUtils.isEmpty(tagName) && tagName.equals(event.content))
            {
                webView.reload();
            }
        }
    }

    public void onEventMainThread(SearchEvent event)
    {
        // Only results for this fragment's class are used. An empty list shows the activity's
        // no-result view, while a non-empty one hides it and fills the suggestions.
        if (event.activityClass.equals(getThisClass()) && event.isSuccess())
        {
            List<SearchData> list = event.results;
            if (list.size() > 0)
            {
                activity.findViewById(IydResources.ViewIds.no_search_image_lin).setVisibility(View.GONE);
                searchEditText.setSearchList(list);
            } else
            {
                activity.findViewById(IydResources.ViewIds.no_search_image_lin).setVisibility(View.VISIBLE);

            }

        }
    }

    /**
     * Tags 0 and 5 refresh the suggestion adapter for index 0. Tag 1 with index 0 posts a layout
     * load after 100ms, and tag 2 always posts a retry after 100ms.
     */
    public void onEventMainThread(BookDownloadEvent event)
    {
        switch (event.tag)
        {
            case 0:
                if (event.index == 0)
                {
                    searchEditText.refreshAdapter();
                }
                break;
            case 1:
                if (event.index == 0)
                {
                    mHandler.postDelayed(new LayoutLoadRunnable(this), 100);
                }
                break;
            case 2:
                mHandler.postDelayed(new LayoutLoadRetryRunnable(this), 100);
                break;
            case 5:
                if (event.index == 0)
                {
                    searchEditText.refreshAdapter();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs only when the gate is open and the event names this class. The gate is closed at once,
     * so further events wait until it is set again.
     */
    public void onEventMainThread(ErrorReloadEvent event)
    {
        if (event.isLoading() && pendingErrorReload)
        {
            String className = getThisClass().getName();
            if (className.equals(event.clsName))
            {
                pendingErrorReload = false;
                EventTracker.trackClick(tagName + "error_reload", tagName);
                // Any earlier message 0 is removed first, so only one delayed message is ever
                // queued, firing one second after the latest event.
                if (mHandler.hasMessages(0))
                {
                    mHandler.removeMessages(0);
                }
                mHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    }

    /**
     * Results carrying another request code are ignored. A cancelled or empty result still answers
     * the single-Uri callback with null.
     */
    public void onEventMainThread(ActivityResultEvent event) {
        if (event.isLoading())
        {
            if (event.requestCode == IydWebViewFragment.this.uploadRequestCode)
            {
                Uri uri = (event.data != null && event.resultCode == Activity.RESULT_OK)
                        ? event.data.getData() : null;
                // The single-Uri callback takes precedence; the array callback is used only when
                // no single one is waiting.
                if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(uri);
                    uploadCallback = null;
                } else if (uploadCallbackArray != null) {
                    handleUploadResult(event.requestCode,
                            event.resultCode, event.data);
                }
            }
        }
    }

    /**
     * Builds the Uri array for the Lollipop-and-later chooser. A cancelled or empty result
     * delivers null, and the callback is cleared after one answer.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleUploadResult(int requestCode, int resultCode, Intent intent)
    {
        if (requestCode != uploadRequestCode || uploadCallbackArray == null)
        {
            return;
        }

        Uri[] results = null;

        if (resultCode == Activity.RESULT_OK && intent != null)
        {
            String dataStr = intent.getDataString();
            ClipData clipData = intent.getClipData();

            // Multiple picks arrive as clip data, one Uri per item; for example, two selected
            // files give a two-element array.
            if (clipData != null)
            {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++)
                {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }

            // A non-null data string replaces the clip data results with a single Uri.
            if (dataStr != null)
            {
                results = new Uri[]{Uri.parse(dataStr)};
            }
        }

        uploadCallbackArray.onReceiveValue(results);
        uploadCallbackArray = null;
    }


    /**
     * Request code matched against ActivityResultEvent.requestCode for file uploads.
     */
    final int uploadRequestCode = 10000;
}
