/*
 * FrameLayout that stacks a web view, an error view, a 48 dp header with a title and back button,
 * a thin progress bar under the header, and a loading image. The header is inserted at child index
 * 2. The web view gets its client, chrome client and load-finish listener from helper classes that
 * receive this layout and can reach its package-visible fields, such as titleView, progressBar,
 * errorView, handler, loadedUrls and the title flags. loadUrl and reload add loading-view handling
 * and a duplicate-URL check on top of IydWebView. setHeadView swaps in a caller's header, and
 * resetHeadView restores the default one.
 */
package com.belderix.iydcore.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcore.IydResources;
import com.belderix.iydcore.event.web.page.PageLoadEvent;

import java.util.HashMap;
import java.util.Map;

public class IydWebViewParentLayout extends FrameLayout {
    TextView titleView;
    ViewGroup headView;
    ProgressBar progressBar;
    IydWebView webView;
    View errorView;
    Handler handler;
    private ImageButton backImageBtn;
    private ImageView loadingView;
    private boolean mainTab = false;
    boolean doGone = false;
    //标记是否需要刷新标题
    boolean titleFromWeb = true;
    /**
     * Holds the finished value most recently passed to recordTitleState.
     */
    boolean pendingTitleFromWeb = true;
    /**
     * Keyed by each URL passed to recordTitleState, holding whether that call marked it finished.
     */
    Map<String, Boolean> loadedUrls = new HashMap<String, Boolean>();
    private final int viewTypeNormal = 0;
    private final int viewTypeError = 1;
    private final int viewTypeLoading = 2;
    /**
     * Remembered so a default header rebuilt by initHeadView shows the back button with the last
     * visibility set.
     */
    private int backVisibility = VISIBLE;

    public IydWebViewParentLayout(Context context) {
        super(context);
        init(context);
    }

    public IydWebViewParentLayout(Context context, ViewGroup r) {
        super(context);

        // Uses a caller-supplied header, or the default header when r is null. The build order
        // matches init for the reasons given there.
        initWebView(context);
        initErrorView();
        attachHeadView(context, r);
        initLoadingViews();
    }

    public IydWebViewParentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("NewApi")
    public IydWebViewParentLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * 返回按钮提供给外界获取
     */
    public ImageButton getBackImageBtn() {
        return backImageBtn;
    }

    /**
     * 设置title是否需要根据加载情况刷新
     */
    public void setTitleFromWeb(boolean titleFromWeb) {
        this.titleFromWeb = titleFromWeb;
    }

    /**
     * 初始化
     */
    private void init(Context context) {
        // Order matters. initErrorView inflates with the web view's context, and the header is
        // added at child index 2, which needs the web view and error view already in place.
        initWebView(context);
        initErrorView();
        initHeadView(context);
        initLoadingViews();
    }

    /**
     * 使用外部传入的headview
     *
     * @param r
     */
    private void attachHeadView(Context context, ViewGroup r) {
        if (r != null) {
            headView = r;
            // Only the title is looked up in a supplied header. backImageBtn is not changed and no
            // close listener is attached.
            titleView = (TextView) headView.findViewById(IydResources.ViewIds.iydwebview_title);
            // The header is 48 dp tall, matching the top margin of the progress bar.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 48));
            lp.setMargins(0, 0, 0, 0);
            lp.gravity = Gravity.START;
            headView.setLayoutParams(lp);
            this.addView(headView, 2);
            headView.setVisibility(VISIBLE);
        } else {
            initHeadView(context);
        }
    }

    private void initHeadView(Context context) {
        // The cast needs the inflated header's root to be a RelativeLayout. The back button gets
        // CloseClickListener and the remembered visibility.
        headView = (RelativeLayout) View.inflate(context, IydResources.LayoutIds.iydwebview_head, null);
        titleView = (TextView) headView.findViewById(IydResources.ViewIds.iydwebview_title);
        backImageBtn = (ImageButton) headView.findViewById(IydResources.ViewIds.back_image_btn);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 48));
        lp.setMargins(0, 0, 0, 0);
        lp.gravity = Gravity.START;
        headView.setLayoutParams(lp);
        backImageBtn.setOnClickListener(new CloseClickListener(IydWebViewParentLayout.this));
        this.addView(headView, 2);
        headView.setVisibility(VISIBLE);
        backImageBtn.setVisibility(backVisibility);
    }

    /**
     * 初始化webview
     */
    private void initWebView(Context context) {
        //创建webview
        webView = new ParentLayoutWebView(this, context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.START;
        lp.setMargins(0, 0, 0, 0);
        webView.setLayoutParams(lp);
        webView.setVerticalScrollBarEnabled(true);
        this.addView(webView);

        // These setters pass IydWebView's type checks only if the helper classes extend
        // IydWebViewClient and BaseWebChromeClient. A wrong WebViewClient type makes
        // setWebViewClient throw.
        webView.setWebViewClient(new ParentLayoutWebViewClient(this));
        webView.setWebChromeClient(new ParentLayoutChromeClient(this));
        webView.setOnLoadFinishListener(new LoadFinishListener(this));
    }

    /**
     * 设置是否在进入主框架
     * @param mainTab
     */
    public void setMainTab(boolean mainTab) {
        this.mainTab = mainTab;
    }

    public void setDoGone(boolean doGone) {
        this.doGone = doGone;
    }

    private void initLoadingViews() {
        //初始化progressbar
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getContext(), 2));
        lp.setMargins(0, DensityUtils.dpToPx(getContext(), 48), 0, 0);
        lp.gravity = Gravity.START;
        progressBar.setLayoutParams(lp);
        progressBar.setBackgroundColor(getResources().getColor(IydResources.ColorIds.white));
        progressBar.setProgressDrawable(getContext().getResources().getDrawable(IydResources.DrawableIds.progress_bar));
        this.addView(progressBar);

        //loadingview
        loadingView = new ImageView(getContext());
        FrameLayout.LayoutParams lpl = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The loading image covers everything below 50 dp and starts hidden.
        lpl.setMargins(0, DensityUtils.dpToPx(getContext(), 50), 0, 0);
        lpl.gravity = Gravity.START;
        loadingView.setLayoutParams(lpl);
        loadingView.setBackgroundColor(getResources().getColor(IydResources.ColorIds.white));
        loadingView.setImageResource(IydResources.DrawableIds.loding_bg);
        loadingView.setScaleType(ImageView.ScaleType.CENTER);
        loadingView.setVisibility(View.GONE);
        this.addView(loadingView);

    }

    private void initErrorView() {
        //初始化error view
        errorView = View.inflate(webView.getContext(), IydResources.LayoutIds.iydwebview_error, null);
        errorView.setOnClickListener(new RetryClickListener(this));
        // ParentLayoutHandler is bound to the main looper and is created only once, even if
        // initErrorView runs again.
        if (handler == null)
            handler = new ParentLayoutHandler(this, Looper.getMainLooper());
        this.addView(errorView);
        errorView.setVisibility(View.GONE);
    }

    /**
     * 记录标题的刷新状态
     *
     * @param url
     * @param finished
     */
    public void recordTitleState(String url, boolean finished) {
        // Shows the header, clears the title text and records the URL's finished state.
        // pendingTitleFromWeb always ends up equal to the last finished value.
        if (this.headView != null) {
            this.headView.setVisibility(VISIBLE);
        }
        if (this.titleView != null) {
            this.titleView.setText("");
        }
        loadedUrls.put(url, finished);
        pendingTitleFromWeb = finished;
    }

    public void setHeadView(ViewGroup v) {
        // The current header is removed first. A null v rebuilds the default header through
        // attachHeadView.
        if (headView != null)
            removeView(headView);
        attachHeadView(getContext(), v);
    }

    public void resetHeadView() {
        if (headView != null)
            removeView(headView);
        // Restores the default header and turns title-from-web back on.
        initHeadView(getContext());
        setTitleFromWeb(true);
    }

    /**
     * 清理历史记录
     */
    public void clearHistory() {
        try {
            this.webView.clearHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void loadUrl(String url) {
        String currentUrl = this.getUrl();
        // Compares against the URL as given here. IydWebView.loadUrl checks again after rewriting,
        // and it also honours its repeat-load flag.
        if (TextUtils.isEmpty(currentUrl) || !(currentUrl.equals(url)) || url.contains(PageLoadEvent.FORCE_RELOAD_MARK)) {
            setShowLoadingView(true);
            this.webView.loadUrl(url);
        } else {
            setShowLoadingView(false);
        }
    }

    public void setJsCall(JsBridge jsCall) {
        webView.setJsCall(jsCall);
    }

    public void reload() {
        // Reload always goes ahead with no duplicate check, and leaves the loading image hidden
        // afterwards.
        setShowLoadingView(true);
        webView.reload();
        loadingView.setVisibility(GONE);
    }


    public String getUrl() {
        return webView.getUrl();
    }

    public IydWebView getIydWebView() {
        return webView;
    }

    PageFinishedListener mWebviewPageFinish;

    boolean pageFinished;

    public PageFinishedListener getmWebviewPageFinish() {
        return mWebviewPageFinish;
    }

    public void setmWebviewPageFinish(PageFinishedListener mWebviewPageFinish) {
        this.mWebviewPageFinish = mWebviewPageFinish;
    }

    /**
     * 设置LoadingView的显示或隐藏
     *
     * @param isShow
     */
    public void setShowLoadingView(boolean isShow) {
        if (isShow) {
            if (loadingView.getVisibility() == View.GONE)
                loadingView.setVisibility(View.GONE);
        } else {
            if (loadingView.getVisibility() == View.VISIBLE)
                loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置返回键是否可见
     *
     * @param visible
     */
    public void setBackVisible(int visible) {
        // Applies to the current default header's button, if there is one. The value is also
        // stored for headers built later.
        if (backImageBtn != null)
            backImageBtn.setVisibility(visible);
        backVisibility = visible;
    }

    boolean headerHidden = false;

}
