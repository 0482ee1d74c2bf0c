/*
 * WebView subclass that sets up JavaScript, storage and caching when it is built, exposes a single
 * bridge object named iydbridge to page scripts, and rewrites and de-duplicates URLs before
 * loading them. Script calls arrive on JsInterface and go first to an optional JsBridge set
 * through setJsCall, then to a default CustomJsCallHandler. Results go back through callReturn,
 * which escapes the values and loads javascript: URLs. An optional WebViewController set with
 * setmIWebview is told about loads and reloads and may take over goBack. The Context must be an
 * IydBaseActivity whose application is an IydBaseApplication.
 */
package com.belderix.iydcore.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belderix.iydcore.event.web.page.PageLoadEvent;
import com.belderix.iydtools.LocaleUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.ChannelInfo;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.UmengAnalytics;
import com.belderix.iydtools.utils.StoragePaths;

import java.util.HashMap;
import java.util.Map;

public class IydWebView extends WebView {
    /**
     * Application-wide event bus taken from IydBaseApplication in init. ConfirmSendListener and
     * PositionEventRunnable post their events through it.
     */
    public de.greenrobot.event.EventBus mEvent;
    private WebViewController bridge;
    private IydBaseActivity mActivity;

    private boolean loading = true;
    private JsInterface jsInterface;
    /**
     * When true, loadUrl loads again even if the requested URL equals the current one.
     */
    private boolean performRepeatLoadUrl = false;

    public boolean getLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    private String parentUrl = null;

    public String getmParentUrl() {
        return parentUrl;
    }

    public void setmParentUrl(String mParentUrl) {
        this.parentUrl = mParentUrl;
    }

    public IydWebView(Context context) {
        super(context);
        init(context);

    }

    public IydWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IydWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IydWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // The casts throw ClassCastException if the view is built with any Context that is not an
        // IydBaseActivity.
        mActivity = (IydBaseActivity) context;
        mEvent = ((IydBaseApplication) mActivity.getApplication()).getEventBus();
        initSettings();
        // Focus is requested at construction for every channel except the one
        // ChannelUtils.isAnJianChannel reports.
        if (!ChannelUtils.isAnJianChannel(context))
            requestFocus();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        WebSettings settings = getSettings();
        // All settings share one try block, so an exception from any call skips the settings after
        // it. The bridge and chrome client below are still installed.
        try {
            settings.setJavaScriptEnabled(true);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setSavePassword(false);
            settings.setSaveFormData(false);
            settings.setDomStorageEnabled(true);
            // An 8 MiB application cache is stored under .iyd/cache on external storage.
            settings.setAppCacheMaxSize(1024 * 1024 * 8);
            String appCachePath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/.iyd/cache";
            settings.setAppCachePath(appCachePath);
            settings.setAllowFileAccess(true);
            settings.setAppCacheEnabled(true);
            settings.setUseWideViewPort(true);
            // Text zoom is 150 percent on the AnJian channel and 100 percent otherwise, and is set
            // only on API levels above ICE_CREAM_SANDWICH.
            if (ChannelUtils.isAnJianChannel(mActivity) && Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                settings.setTextZoom(150);
            else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                settings.setTextZoom(100);
            }
            // Appends a Pagereader token with the app version name to the existing user agent
            // string.
            settings.setUserAgentString(settings.getUserAgentString()
                    + " Pagereader(pagereader)/"
                    + ChannelInfo.getVersionNameOrDefault(
                    getContext().getApplicationContext()));
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
                settings.setPluginState(WebSettings.PluginState.ON);
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
                getSettings().setAllowUniversalAccessFromFileURLs(false);
            getSettings().setSupportMultipleWindows(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The bridge object must exist before setJsCall, which delegates to it. Swapping these
        // lines would throw NullPointerException. JsApiLogger becomes the first-chance handler.
        jsInterface = new JsInterface();
        addJavascriptInterface(jsInterface, "iydbridge");
        setJsCall(new JsApiLogger());
        setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        setWebChromeClient(new BaseWebChromeClient());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Invalidates before every measure pass, so the view redraws whenever it is measured
        // again.
        invalidate();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);}

    @Override
    public void loadUrl(String url) {
        try {
            // When URL checking is disabled, the URL is first mapped by ApiUrls.toTtsUrl. Every
            // URL then passes through toHttpsUrl before the comparison and the load.
            if (ApiUrls.isUrlCheckDisabled()) {
                url = ApiUrls.toTtsUrl(url);
            }
            IydLog.i("IWVLoadUrl", "url=" + url);
            IydLog.i("IWVLoadUrl", StoragePaths.getDefaultDir(mActivity.getApp()));
            url = ApiUrls.toHttpsUrl(url);
            // A file URL under the app's default storage directory turns on universal file access,
            // letting that local page reach other origins. The setting stays on for later loads.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN
                    && !TextUtils.isEmpty(url)
                    && url.startsWith("file://" + StoragePaths.getDefaultDir(mActivity.getApp())))
                getSettings().setAllowUniversalAccessFromFileURLs(true);

            // The controller is told about the URL before the duplicate check, so it hears about
            // it even when no load follows.
            if (bridge != null)
                bridge.loadUrl(url);
            Log.i("loadUrl",url+"....^^^fdasf");
            getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            /**
             * 如果加载的地址同当前一致则不做设定{@link PageLoadEvent}
             */
            String currentUrl = this.getUrl();
            // Loads only when there is no current URL, the URL differs, it contains
            // FORCE_RELOAD_MARK, or repeat loads are enabled. For example, two calls with the same
            // URL and the flag off load once.
            if (TextUtils.isEmpty(currentUrl) || !(currentUrl.equals(url)) || (url.contains(PageLoadEvent.FORCE_RELOAD_MARK) || performRepeatLoadUrl)) {
                Map<String, String> headers = new HashMap<String, String>();
                // Every real load sends an Accept-Language header from LocaleUtil. The headers
                // overload needs FROYO or later.
                headers.put("Accept-Language", LocaleUtil.getLocale());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    super.loadUrl(url, headers);
                } else {
                    super.loadUrl(url);
                }
                // Only loads that actually happen are reported to UmengAnalytics as a page start.
                UmengAnalytics.onPageStart(url);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    private OnOverScrollListener overScrollListener;

    private OnScrollListener scrollListener;

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    private OnLoadFinishListener loadFinishListener;

    public void setOnLoadFinishListener(OnLoadFinishListener loadFinishListener) {
        this.loadFinishListener = loadFinishListener;
    }

    /**
     * Does nothing when no listener has been set.
     */
    public void notifyLoadFinish() {
        if (null != loadFinishListener) {
            loadFinishListener.onLoadFinished();
        }
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void addJavascriptInterface(Object object, String name) {
        // Only a JsInterface registered under the name iydbridge reaches WebView. Any other object
        // or name is silently ignored, so scripts see only that one bridge.
        if (object instanceof JsInterface) {
            if (name.equals("iydbridge")) {
                super.addJavascriptInterface(object, name);
            }
        }
    }

    /**
     * Object exposed to page JavaScript as iydbridge. Its annotated methods are called by WebView
     * on a background thread, not the UI thread.
     */
    class JsInterface {

        /**
         * First-chance handler set through setJsCall. It may be null.
         */
        private JsBridge jsCall;
        private JsBridge defaultJsCall = new CustomJsCallHandler();

        private JsInterface() {
        }

        @JavascriptInterface
        public void getjscall(String json) {
            Log.v(getClass().getSimpleName(), "json:\n" + json);
            // If the custom handler returns true, the call is consumed. Otherwise the default
            // CustomJsCallHandler also gets it.
            if (jsCall != null && jsCall.interceptJsCall(IydWebView.this, json))
                return;
            defaultJsCall.interceptJsCall(IydWebView.this, json);
        }

        private void setJsCall(JsBridge jsCall) {
            this.jsCall = jsCall;
        }

        @JavascriptInterface
        public void getPosition(String s) {
            // Concatenation turns a null argument into the string "null". Unlike getjscall, both
            // handlers always receive the position string, the custom one first.
            String ss = "" + s;
            if (jsCall != null)
                jsCall.handleJsCall(ss);
            defaultJsCall.handleJsCall(ss);
        }

        @JavascriptInterface
        public void setPrereaderInfo(String bookId, String url,
                                     String bookName, String bookAuthor, String previewUrl, String starLevel, String summary, String incipit, String isYouShow) {

            /**
             * 预读信息日志打印
             */
            IydLog.e("IydSetPre", "bookId=" + bookId + " url=" + url + " bookName=" + bookName + " bookAuthor=" + bookAuthor + " previewUrl=" + previewUrl + " starLevel=" + starLevel + " summary=" + summary + " incipit=" + incipit);

            // Both handlers always receive the preread fields, the custom one first. isYouShow is
            // passed on but left out of the log line above.
            if (jsCall != null)
                jsCall.setPrereaderInfo(bookId, url, bookName, bookAuthor,
                        previewUrl, starLevel, summary, incipit, isYouShow);
            defaultJsCall.setPrereaderInfo(bookId, url, bookName, bookAuthor,
                    previewUrl, starLevel, summary, incipit, isYouShow);
        }
    }

    /**
     * Returns whatever setDefaultHomeData stored, or null if it was never called.
     */
    String getDefaultUrlData() {
        return defaultHomeData;
    }

    @Override
    public void goBackOrForward(int steps) {
        super.goBackOrForward(steps);
    }

    @Override
    public void goForward() {
        super.goForward();
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
                                  boolean clampedY) {
        if (null != overScrollListener) {
            overScrollListener
                    .onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public void reload() {
        // The controller is told first. A failing super.reload is printed and swallowed, and the
        // page start is still reported with the current URL.
        if (bridge != null)
            bridge.reload();
        try {
            super.reload();
        } catch (Exception e) {
            e.printStackTrace();
        }
        UmengAnalytics.onPageStart(this.getUrl());
    }

    @Override
    public void goBack() {
        // The controller may handle back navigation itself. WebView goes back only when the
        // controller is absent or its goBack returns false.
        if (bridge != null ? !bridge.goBack() : true)
            super.goBack();
    }


    private String defaultHomeData;

    public void setDefaultHomeData(String defaultHomeData) {
        this.defaultHomeData = defaultHomeData;
    }

    /**
     * Replaces the first-chance handler on the bridge. Passing null leaves only the default
     * handler.
     */
    public void setJsCall(JsBridge jsCall) {
        this.jsInterface.setJsCall(jsCall);
    }

    /**
     * 自己去瞎折腾WebChromeClient的IydWebview才不会得到支持
     */
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Clients that are not BaseWebChromeClient instances are dropped silently, and the current
        // chrome client stays in place.
        if (client instanceof BaseWebChromeClient)
            super.setWebChromeClient(client);
    }

    /**
     * 若要修改WebViewClient，请仔细阅读源码，确保不会对其他网页产生影响
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        // Unlike setWebChromeClient, a client of the wrong type here throws
        // IllegalArgumentException instead of being ignored.
        if (client instanceof IydWebViewClient)
            super.setWebViewClient(client);
        else
            throw new IllegalArgumentException("若要修改WebViewClient，请仔细阅读源码，确保不会对其他网页产生影响");
    }

    /**
     * Sends a result back to page script. It first runs ifs.bridge.ready(), then
     * ifs.bridge.callreturn with the id and either a quoted string or raw JSON. Both go through
     * loadUrl as javascript: URLs, so they pass the same rewriting and duplicate checks.
     */
    public void callReturn(String id, String json, boolean jsonRet) {
        if (id == null)
            id = "";
        if (json == null)
            json = "";
        // A null id or json has already become empty. The id is always escaped as a string
        // literal, and json is escaped too unless jsonRet marks it as raw JSON.
        id = escapeJsString(id);
        if (!jsonRet)
            json = escapeJsString(json);
        else
            json = json.replace("%", "\\u0025");
        String tips = "javascript:ifs.bridge.ready()";
        loadUrl(tips);
        if (jsonRet)
            loadUrl("javascript:ifs.bridge.callreturn('" + id + "'," + json
                    + ")");
        else {
            Log.e("jdoe", "javascript:ifs.bridge.callreturn('" + id
                    + "','" + json + "')");
            loadUrl("javascript:ifs.bridge.callreturn('" + id + "','" + json
                    + "')");
        }
    }

    /**
     * Escapes a value for a single-quoted JavaScript string. Backslashes and quotes get a
     * backslash, CR, LF, U+2028 and U+2029 (which end a line in JS source) become escape
     * sequences, and % becomes \x25 so URL decoding cannot change it. For example, it's 5% becomes
     * it\'s 5\x25.
     */
    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '%': sb.append("\\x25"); break;
                case 0x2028: sb.append("\\u2028"); break;
                case 0x2029: sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    public interface OnLoadFinishListener {
        void onLoadFinished();
    }

    public interface OnScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public interface OnOverScrollListener {
        void onOverScrolled(int l, int t, boolean clampedX, boolean clampedY);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The listener sees each scroll change before the superclass handles it.
        if (null != scrollListener) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * PositionEventRunnable uses this to tag its CheckCMBookEvent with the hosting activity's
     * class.
     */
    public Class<? extends Activity> getActivityClass() {
        return mActivity.getClass();
    }

    /**
     * Sets the WebViewController used by loadUrl, reload and goBack. null turns it off.
     */
    public void setmIWebview(WebViewController bridge) {
        this.bridge = bridge;
    }

    public void setPerformRepeatLoadUrl(boolean performRepeatLoadUrl) {
        this.performRepeatLoadUrl = performRepeatLoadUrl;
    }
}
