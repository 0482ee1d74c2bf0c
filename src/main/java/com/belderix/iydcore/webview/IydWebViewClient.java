/*
 * Controls how the app's web views load pages. It answers some resource requests itself, hands
 * non-web links to other apps through intents, reports load failures on the app's own host as
 * events, and asks each finished page for its position metadata. Event posting needs the view to
 * be an IydWebView, whose mEvent bus and activity class carry the data; with any other WebView
 * those steps are skipped.
 */
package com.belderix.iydcore.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belderix.iydcore.event.navigation.OpenActivityEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.event.WebLoadErrorEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.IydLog;

public class IydWebViewClient extends WebViewClient {

    /**
     * Reports whether the package manager knows pkgName; null, empty and unknown names give false.
     * GET_UNINSTALLED_PACKAGES also matches packages removed with their data kept.
     */
    public static boolean isPackageInstalled(Context mContext, String pkgName) {
        boolean flag = false;
        if (pkgName != null && !"".equals(pkgName)) {
            try {
                PackageManager pm = mContext.getPackageManager();
                ApplicationInfo info = pm.getApplicationInfo(pkgName, PackageManager.GET_UNINSTALLED_PACKAGES);
                if (info != null) {
                    flag = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                flag = false;
            }
        }
        return flag;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Reads the content attribute of the page's meta tag named position, or an empty string if
        // there is none, and hands it to window.iydbridge.getPosition inside the page.
        view.loadUrl("javascript:window.iydbridge.getPosition(document.querySelector(\"meta[name=position]\")" +
                "?document.querySelector(\"meta[name=position]\").getAttribute(\"content\"):\"\");");
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Only failures on the origin host, and only while URL checking is enabled, are reported;
        // failures on other hosts raise no event.
        if (!ApiUrls.isUrlCheckDisabled() && ApiUrls.isOriginHost(failingUrl)) {
            if (view instanceof IydWebView) {
                IydLog.i("GKF", "failingUrl:" + failingUrl);
                IydWebView iydWebView = ((IydWebView) view);
                iydWebView.mEvent.post(new WebLoadErrorEvent(failingUrl));
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the load of any page whose certificate check fails; super is not
        // called.
        if (handler != null) handler.cancel();
    }

    @SuppressLint("NewApi")
	@Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        try {
            // Favicon fetches get an empty image/png response so they never reach the network;
            // lower-casing makes the test case-insensitive, but a query string such as ?v=2
            // defeats the match.
            if (url != null && url.toLowerCase().endsWith("/favicon.ico")) {
                return new WebResourceResponse("image/png", null, null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // With WIFI_DOWNLOAD_COVER set and no Wi-Fi connection, URLs carrying
        // mobileNetDownload=false get an empty image response instead of being fetched; all other
        // requests go to the default loader.
        if (Prefs.getBoolean(SPKey.WIFI_DOWNLOAD_COVER, false) && !NetworkUtils.isWifi(view.getContext().getApplicationContext())) {
            if (url != null && url.contains("mobileNetDownload=false")) {
                return new WebResourceResponse("image/*", "base64", null);
            } else {
                return super.shouldInterceptRequest(view, url);
            }
        }
        return super.shouldInterceptRequest(view, url);
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        IydLog.i("eeeeee", "shouldOverrideUrlLoading=" + url);
        try {
            if (url.startsWith("smsto:") || url.startsWith("sms:")) {
                Uri uri = Uri.parse(url);
                Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                view.getContext().startActivity(it);
                return true;
            } else if (url.startsWith("wtai://wp/mc;")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + url.substring(13)));
                view.getContext().startActivity(intent);
                return true;
            } else if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                view.getContext().startActivity(intent);
                return true;
            } else if (url.startsWith("directpay:")) {
                // Drops the 10-character directpay: prefix; an empty payload or a view that is not
                // an IydWebView posts nothing, but the URL is still consumed.
                String data = url.substring(10);
                IydLog.i("eeeeee", "shouldOverrideUrlLoading data=" + data);
                if (!TextUtils.isEmpty(data) && view instanceof IydWebView) {
                    IydLog.i("eeeeee", "shouldOverrideUrlLoading data 1111=" + data);
                    IydWebView iydWebView = ((IydWebView) view);
                    OpenActivityEvent event = new OpenActivityEvent(data.toString(), iydWebView.getActivityClass());
                    iydWebView.mEvent.post(event);
                }
                return true;
            } else if (url.startsWith("weixin:")) {
                // The link opens only if that package is installed; otherwise it is silently
                // consumed.
                boolean isinstall = isPackageInstalled(view.getContext(), "com.tencent.mm");
                if (isinstall) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    view.getContext().startActivity(intent);
                }
                return true;
            } else if (url.startsWith("intent:")) {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // The browsable category and cleared component limit the parsed intent to
                // activities that accept links from a browser, not an explicit component named in
                // the URL.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                view.getContext().startActivity(intent);
                return true;
            } else if (url.startsWith("http://wap.cmread.com/r/p/pay_czjg.jsp")) {
                // Needs the view's context to be an IydBaseActivity: a toast is shown and that
                // activity closes instead of loading the page. Any other context type throws here,
                // and the outer catch returns false.
                IydBaseActivity baseActivity = (IydBaseActivity) view.getContext();
                ToastUtil.showShortToast(baseActivity.getApp(), "您已充值，请重新点击下载");
                baseActivity.finish();
                return true;
            } else if (!url.startsWith("http://") && !url.startsWith("https://")) {
                // Any other non-web scheme goes to a VIEW intent; if starting it fails the error
                // is swallowed and the URL is still consumed.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    view.getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    @SuppressLint("NewApi")
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String path = null;
        try {
            path = request.getUrl().getPath();
            if (path != null && path.toLowerCase().endsWith("/favicon.ico")) {
                return new WebResourceResponse("image/png", null, null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (Prefs.getBoolean(SPKey.WIFI_DOWNLOAD_COVER, false) && !NetworkUtils.isWifi(view.getContext().getApplicationContext())) {
            // the flag is a query parameter, so it is looked for in the whole URL
            if (path != null && request.getUrl().toString().contains("mobileNetDownload=false")) {
                return new WebResourceResponse("image/*", "base64", null);
            } else {
                return super.shouldInterceptRequest(view, request);
            }
        }
        return super.shouldInterceptRequest(view, request);
    }


}
