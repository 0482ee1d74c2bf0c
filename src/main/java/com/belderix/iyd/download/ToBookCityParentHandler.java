/*
 * Sets up the main-tab web view for a page-load event and chooses what it loads. The last main URL
 * is kept in Prefs under URL_MAIN_TAB. A repeat of that URL reuses a web view already in the
 * container, while a new URL replaces the container's content with a fresh web view, records the
 * URL and clears history. The webView, mEvent and mIydApp fields are shared with the header
 * subclass and its click listeners.
 */
package com.belderix.iyd.download;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.iydcore.event.payment.UcRechargeEvent;
import com.belderix.iydcore.event.web.page.PageLoadEvent;
import com.belderix.iydcore.webview.IydWebViewParentLayout;
import com.belderix.iydcore.webview.WebUrlBuilder;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.RequestParamBuilder;
import com.belderix.iydtools.utils.StoragePaths;
import com.belderix.iydtools.utils.UmengAnalytics;

import java.io.File;

import de.greenrobot.event.EventBus;

public class ToBookCityParentHandler {
    EventBus mEvent;

    IydBaseApplication mIydApp;

    IydWebViewParentLayout webView = null;

    public ToBookCityParentHandler(IydBaseApplication app) {
        this.mEvent = app.getEventBus();
        this.mIydApp = app;
    }

    /**
     * If finding or creating the web view throws, the method returns at once and leaves the
     * webView field as it was. No views are shown or hidden in that case.
     */
    public void handleWebPageEvent(PageLoadEvent event) {
        ViewGroup container = event.container;
        View loadingholder = event.placeholder;
        ViewGroup errorContainer = event.emptyLayout;
        String mainUrl = Prefs.getString(SPKey.URL_MAIN_TAB, "");
        try {
            View child = container.getChildAt(0);
            // Only the child at index 0 is checked. For example, a repeated main URL whose first
            // child is already a web view reuses that view without adding another.
            if (mainUrl.equals(event.mUrl)) {
                if (child instanceof IydWebViewParentLayout) {// 已经有Webview了不再添加新的webview
                    webView = (IydWebViewParentLayout) child;
                } else {
                    webView = new IydWebViewParentLayout(container.getContext());
                    container.addView(webView);
                }
            } else {
                // For a different URL, an existing web view is removed together with all other
                // children, and garbage collection and finalization are requested, before the new
                // view is added.
                if (child instanceof IydWebViewParentLayout) {
                    container.removeAllViews();
                    System.gc();
                    System.runFinalization();
                }
                webView = new IydWebViewParentLayout(container.getContext());
                container.addView(webView);
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
            return;
        }
        // Defaults for a main-tab page. The header subclass turns title-from-web off again for the
        // featured page after this method returns.
        webView.setBackVisible(View.GONE);
        webView.setDoGone(false);
        webView.setMainTab(true);
        webView.setShowLoadingView(true);
        webView.setTitleFromWeb(true);
        // With an empty URL nothing is loaded, but the views below are still shown and the delayed
        // history clear is still posted.
        if (!TextUtils.isEmpty(event.mUrl)) {
            if (event.mUrl.contains(PageLoadEvent.RECHARGE_URL_MARK)) {// 地址包含充值标记时发送充值事件
                mEvent.post(new UcRechargeEvent("ucRecharge"));
            }

            // openBookCity is called before the repeat check, so it runs on every featured-page
            // event.
            if (event.mUrl.contains(ApiUrls.bookIndexJingxuanUrl)) {
                BookCityHeaderHandler.openBookCity(mIydApp, mEvent, ApiUrls.bookIndexJingxuanUrl);
                // 已经加载过了，不用再加载了
                if (event.mUrl.equals(mainUrl)) {
                    webView.setShowLoadingView(false);
                    UmengAnalytics.onPageStart(event.mUrl);
                    container.setVisibility(View.VISIBLE);
                    loadingholder.setVisibility(View.GONE);
                    errorContainer.setVisibility(View.GONE);
                    return;
                }

                Prefs.putString(SPKey.URL_MAIN_TAB, event.mUrl);
                webView.clearHistory();

                // A local index page takes priority over the network. For example, with an app
                // root of "/x/", the file checked is
                // "/x/mobile/webview/bookIndex/recommand_index.html".
                String mIndexHtmlBasePath = StoragePaths.getAppRoot() + "mobile/webview/bookIndex/";
                String indexPath = mIndexHtmlBasePath + "recommand_index.html";
                File indexFile = new File(indexPath);
                if (!indexFile.exists()) {
                    String bookUrl = ApiUrls.bookIndexJingxuanUrl;
                    // Query parameters are joined with "&" when the URL already has a "?", and
                    // with "?" otherwise.
                    if (bookUrl.contains("?")) {
                        bookUrl = bookUrl + "&" + RequestParamBuilder.buildQueryString(mIydApp,"");
                    } else {
                        bookUrl = bookUrl + "?" + RequestParamBuilder.buildQueryString(mIydApp,"");
                    }
                    Log.e("asmith", "ToBookCityParentHandler handleEvent url = " + bookUrl);
                    webView.loadUrl(bookUrl);
                }else{
                    Log.e("asmith", "ToBookCityParentHandler handleEvent path = " + indexPath);
                    webView.loadUrl("file://" + indexPath);
                }
            } else {
                // Unlike the featured case, a repeated other URL is loaded again. A new URL is
                // recorded and the history is cleared before loading.
                if (event.mUrl.equals(mainUrl)) {
                    UmengAnalytics.onPageStart(event.mUrl);
                } else {
                    Prefs.putString(SPKey.URL_MAIN_TAB, event.mUrl);
                    webView.clearHistory();
                }
                String bookUrl = WebUrlBuilder.appendCommonParams(event.mUrl, mIydApp);
                webView.loadUrl(bookUrl);
            }
        }
        // The runnable receives the web view current at this point and clears its history once
        // more 1000 ms later, after the load started above.
        final IydWebViewParentLayout webviewCopy = webView;
        container.setVisibility(View.VISIBLE);
        loadingholder.setVisibility(View.GONE);
        errorContainer.setVisibility(View.GONE);
        // 延迟清除历史记录
        webView.postDelayed(new ClearHistoryRunnable(this, webviewCopy), 1000);
    }
}
