/*
 * Hosts one web-view fragment that shows a page built from the launching intent's extras, and
 * reacts to bus events from the page and other screens. onCreate reads the extras and builds the
 * final URL with buildFullUrl. It then hands the URL and display flags to an IydWebViewFragment
 * added into the root layout; an empty URL closes the screen at once. Back presses first call the
 * page's IydgoBack script, then step back in web history when allowed, otherwise leave.
 * Main-thread handlers drive loading dialogs for book processing and downloads, reload the page
 * after user info changes, and close the screen when told to.
 */
package com.belderix.iydcore.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.belderix.iydcore.CmRecommend.CMRecommendFragment;
import com.belderix.iydcore.CmRecommend.RecommendBookParser;
import com.belderix.iydcore.IydResources;
import com.belderix.iydcore.permission.PermissionHelper;
import com.belderix.iydcore.event.d.CheckCMBookEvent;
import com.belderix.iydcore.event.e.PlainActivityEvent;
import com.belderix.iydcore.event.g.BookProgressEvent;
import com.belderix.iydcore.event.open.BookOpenRequestEvent;
import com.belderix.iydcore.event.download.BookTarget;
import com.belderix.iydcore.event.navigation2.DownloadCancelListener;
import com.belderix.iydcore.event.push.IydPushPopwindow;
import com.belderix.iydcore.event.push.PushMessageEvent;
import com.belderix.iydcore.event.reader.IdEvent;
import com.belderix.iydcore.event.account.AccountResultEvent;
import com.belderix.iydcore.event.skin.BackgroundAlphaEvent;
import com.belderix.iydcore.event.user.UserInfoEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.DownLoadWpsDialog;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.event.ActivityCloseEvent;
import com.belderix.iydtools.event.CloseByLinkEvent;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.event.PluginOpenEvent;
import com.belderix.iydtools.event.WpsDownloadEvent;
import com.belderix.iydtools.utils.ChannelInfo;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.Md5Utils;
import com.belderix.iydtools.utils.RequestParamBuilder;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;

/**
 * Uses mHandler, mEvent, mApp, the loading-dialog helpers and isHasResume inherited from
 * IydBaseActivity; the handlers below depend on them.
 */
public class CustomWebviewActivity extends IydBaseActivity {

    /**
     * Final URL from buildFullUrl; onNewIntent recomputes it, and an empty value finishes the
     * activity.
     */
    public String mUrl;
    /**
     * Comes from the "ref" extra; buildFullUrl turns null into an empty string before appending it
     * as the ref query parameter.
     */
    private String refUrl;
    /**
     * Defaults to -1 when the extra is missing; it is only passed on to the fragment.
     */
    private int booklistId;
    private String searchKeyWord;
    /**
     * From the "isGoBack" extra, default true; when false, back never steps through web history
     * and leaves the screen instead.
     */
    private boolean goBackEnabled;
    /**
     * When true, onBackPressed calls finish before its usual back handling.
     */
    public boolean isSearch=false;

    private IydWebView webView;
    private boolean isSearchPending = false;
    /**
     * Set only in onCreate when the URL is non-empty; the handlers that read its webView rely on
     * that.
     */
    IydWebViewFragment webViewFragment;
    private String[] loadURL={
            "mobile/reader/bs/apply/member",
            "app.sensky.com/billing/services/"
    };

    private RelativeLayout rootLayout;
    /**
     * Created before the layout is set so onRequestPermissionsResult can forward results to it.
     */
    public  PermissionHelper permissionHelper;

    boolean isOpenBackWebview =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slide-in animation for opening; finish plays the mirrored pair on the way out.
        overridePendingTransition(IydResources.AnimIds.slide_right_in, IydResources.AnimIds.slide_left_out);
        permissionHelper=new PermissionHelper(this);
        setContentView(IydResources.LayoutIds.activity_custom_webview);
        rootLayout = (RelativeLayout) findViewById(IydResources.ViewIds.root_layout);
        Intent intent = getIntent();
        // Defaults used when the intent is null: empty post data, search shown, empty source URL.
        String postData = "";
        boolean showSearch = true;
        String url = "";
        if (intent != null) {
            refUrl = intent.getStringExtra("ref");
            booklistId = intent.getIntExtra("booklistId", -1);
            searchKeyWord = intent.getStringExtra("searchKeyWord");
            isSearch = intent.getBooleanExtra("isSearch", false);

            // The showSearch extra is read only when the log tag prefix is not "HaiWai"; otherwise
            // search stays on.
            if(!"HaiWai".equals(IydLog.getTagPrefix())) {
                showSearch = intent.getBooleanExtra("showSearch", true);
            }

            isOpenBackWebview=intent.getBooleanExtra("isOpenBackWebview", false);
            postData = intent.getStringExtra("postData");
            url = intent.getStringExtra("url");

        }

        // Defaults to true when the extra is absent.
        goBackEnabled = intent.getBooleanExtra("isGoBack", true);

        // Must run after refUrl is read above, because buildFullUrl appends it to the URL.
        mUrl = buildFullUrl(intent);
        // A missing url extra gives an empty string, so the screen closes without adding a
        // fragment.
        if (TextUtils.isEmpty(mUrl)) {
            finish();
        } else {
            Bundle args = new Bundle();
            args.putString("url", mUrl);
            args.putString("ref", refUrl);
            args.putString("searchKeyWord", searchKeyWord);
            args.putBoolean("isSearch", isSearch);
            args.putInt("booklistId", booklistId);
            // Back and title buttons are always on; home and search flags are set only outside
            // "HaiWai".
            args.putBoolean(IydWebViewFragment.IS_SHOW_BACK, true);
            args.putBoolean(IydWebViewFragment.IS_SHOW_TITLE, true);
            // srcUrl carries the raw url extra, before ref and common query parameters were
            // appended.
            args.putString("srcUrl", url);

            if(!"HaiWai".equals(IydLog.getTagPrefix())) {
                boolean showHome = intent.getBooleanExtra("showHome", true);
                args.putBoolean(IydWebViewFragment.IS_SHOW_HOME, showHome);
                args.putBoolean(IydWebViewFragment.IS_SHOW_SEARCH, showSearch);
            }

            args.putString("postData", postData);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            this.webViewFragment = new IydWebViewFragment();
            // After each page load, waits 500 ms and then copies the fragment's web_title into the
            // activity title, skipping an empty title.
            this.webViewFragment.setCallback(new IydWebViewFragment.Callback(){
                @Override
                public void onLoadUrl(String url) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(!TextUtils.isEmpty(webViewFragment.web_title))setTitle(webViewFragment.web_title);
                        }
                    },500);
                }

            });
            this.webViewFragment.setArguments(args);
            ft.add(IydResources.ViewIds.root_layout, webViewFragment, IydWebViewFragment.class.getName());
            // The commit may run after state is saved; any failure is logged and swallowed,
            // leaving the activity without its fragment.
            try{
                ft.commitAllowingStateLoss();
            }catch (Throwable throwable){
                IydLog.i("ttttttttttttttttttttttttttttThrowable");
                throwable.printStackTrace();
            }

            if (intent != null) {
                // Read only on the non-empty path; AccountResultEvent closes the screen after a
                // successful login when this flag is set.
                isLoginScreen = intent.getBooleanExtra("is_login_screen", false);
            }
        }

        setAutoRef(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only mUrl is refreshed here; the existing fragment keeps its current page. An empty
        // result closes the screen.
        mUrl = buildFullUrl(getIntent());

        if (TextUtils.isEmpty(mUrl)) {
            finish();
        }
    }

    /**
     * Returns the url extra and, unless isFullUrl is set, appends ref and the common request
     * parameters, joining with & when a query already exists. Example: "a/b" with ref "x" becomes
     * "a/b?ref=x&" plus the built query, and "a/b?c=1" becomes "a/b?c=1&ref=x&" plus the query. A
     * null intent or an empty url gives "".
     */
    private String buildFullUrl(Intent intent) {
        String fullUrl = "";

        if (intent == null) {
            return fullUrl;
        }
        fullUrl = intent.getStringExtra("url");
        boolean isFullUrl = intent.getBooleanExtra("isFullUrl", false);
        if (!TextUtils.isEmpty(fullUrl)) {

            if(!isFullUrl) {
                if (refUrl == null) {
                    refUrl = "";
                }
                if (fullUrl.contains("?")) {
                    fullUrl += "&ref=" + refUrl + "&" + RequestParamBuilder.buildQueryString(getApplicationContext(), "");
                } else {
                    fullUrl += "?ref=" + refUrl + "&" + RequestParamBuilder.buildQueryString(getApplicationContext(), "");
                }
            }
        } else {
            // Turns a null extra into the empty string so callers can test it with isEmpty.
            fullUrl = "";
        }

        IydLog.d("xxll", "fullUrl=" + fullUrl);
        return fullUrl;
    }

    /**
     * Passes the event's alpha to backgroundAlpha to dim or restore the window.
     */
    public void onEventMainThread(BackgroundAlphaEvent event) {
        backgroundAlpha(event.alpha);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	try{
    		// Only pages started from OpenActivityEvent use this request code; a child returning
    		// isRefreshParentScreen true reloads the current page. A null data intent throws here
    		// and is caught below.
    		if(requestCode==requestCodeRefresh){
    			Bundle bundle= data.getExtras();
    			if(bundle!=null){
    				boolean isRefreshParentScreen= bundle.getBoolean("isRefreshParentScreen");
    				if(isRefreshParentScreen){
    					webViewFragment.webView.reload();
    				}
    			}
    		}
    	}catch (Exception e){
    		e.printStackTrace();
    	}
    	
    	// The base class still receives every result, including refresh ones.
    	super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        if (webView != null) {
            webView.stopLoading();
            webView = null;
        }

        super.finish();
        // The exit animation is set after super.finish so it replaces the default transition.
        overridePendingTransition(IydResources.AnimIds.slide_left_in, IydResources.AnimIds.slide_right_out);
    }

    public void onEventMainThread(AccountResultEvent event) {
        // Cancelled results are ignored; otherwise the dialog closes, and a successful login on a
        // screen opened as login screen finishes it.
        if (!event.isCancelled()) {
            dismissLoadingDialog();
            if (isLoginScreen && event.isSuccess()) {
                finish();
            }
        }
    }

    public void onEventMainThread(UserInfoEvent event) {
        if (event.isCancelled() || !event.isSuccess()) {
            return;
        }
        // Reloads only pages whose URL carries a user parameter: everything from "?user=" or
        // "&user=" on is cut off, and fresh common parameters are appended. Example:
        // "p?a=1&user=old&t=2" becomes "p?a=1" and then "p?a=1&" plus the new query. Pages without
        // the parameter are left alone.
        String loadurl=webViewFragment.webView.getUrl();
        try {
            if(loadurl.contains("?user=")){
                loadurl=loadurl.substring(0, loadurl.indexOf("?user="));
            }else if(loadurl.contains("&user=")){
                loadurl=loadurl.substring(0, loadurl.indexOf("&user="));
            }else return;
            if(loadurl.contains("?")){
                loadurl+="&"+ RequestParamBuilder.buildQueryString(this, "");
            }else{
                loadurl+="?"+ RequestParamBuilder.buildQueryString(this, "");
            }
            webViewFragment.webView.loadUrl(loadurl);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 1000);
    }

    public void onEventMainThread(PlainActivityEvent event) {
        finish();
    }

    public void onEventMainThread(BookProgressEvent event) {
        // Ignored while the screen is not resumed, so a background instance neither shows dialogs
        // nor opens books.
        if (!isHasResume()) return;

        // Tag 0 shows an indeterminate dialog and 8 shows one with progress. Tags 1 and 2 request
        // opening the book by object or by id. Other tags are ignored.
        switch (event.tag) {
        case 0:
            showLoadingDialog("数据处理中……", false);
            break;
        case 1:
            mEvent.post(new BookOpenRequestEvent(getThisClass(), event.book));
            break;
        case 8:
            showLoadingDialog("数据处理中……", event.progress, "", "", null);
            break;
        case 2:
            mEvent.post(new BookOpenRequestEvent(getThisClass(), event.bookId));
            break;
        default:
            break;
        }
    }

    public void onEventMainThread(BookTarget event) {
        // Ignored unless resumed, like the book-progress handler.
        if (!isHasResume()) return;

        // Tag 0 starts a cancellable dialog at 0 progress and 5 updates it. Tag 1 closes it and
        // opens the book for index 0, otherwise posts an IdEvent. Tag 2 reports failure, 6 closes
        // the dialog, and 7 closes it and shows a toast.
        switch (event.tag) {
            case 0:
                showLoadingDialog(getResources().getString(IydResources.StringIds.str_common_loading_wait), 0, "", "", new DownloadCancelListener(null, event.id));
                break;

            case 1:
                dismissLoadingDialog();

                if (event.index == 0) {
                    mEvent.post(new BookOpenRequestEvent(getThisClass(), event.id, event.title, null));
                } else {
                    mEvent.post(new IdEvent(event.id));
                }
                break;

            case 2:
                if (event.index == 0) {
                    String error = event.error;
                    if (TextUtils.isEmpty(error)) {
                        // Falls back to a fixed message when the event carries no error text.
                        error = "下载失败";
                    }
                    ToastUtil.showShortToast(getApplication(), error);
                }
                dismissLoadingDialog();
                break;

            case 5:
                if (event.index == 0) {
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

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        IydLog.i("KeyCode", "CustomWebviewActivity dispatchKeyEvent keyCode:" + event.getKeyCode() + "  action:" + event.getAction());
        // This back handling runs only when ChannelUtils.isAnJianVipEnabled is true; otherwise the
        // key goes straight to the base dispatcher.
        if (ChannelUtils.isAnJianVipEnabled(this)) {

            IydLog.e("KeyBoard", "webview dispatchKeyEvent keyCode---->1");
            // Acts on the key release only; the key-down goes to the base dispatcher.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                IydLog.e("KeyBoard", "webview dispatchKeyEvent keyCode---->2");
                IydWebViewFragment webViewFragment = (IydWebViewFragment) getFragment(IydWebViewFragment.class.getName());
                if (webViewFragment == null) {
                    IydLog.e("KeyBoard", "webview dispatchKeyEvent keyCode---->3");
                    return super.dispatchKeyEvent(event);
                }
                IydWebView webView = webViewFragment.webView;
                if (webView != null){
                    IydLog.e("KeyBoard", "webview dispatchKeyEvent keyCode---->4");
                    // The page's IydgoBack script runs on every back release, even when the
                    // history is popped or the screen is left right after.
                    webView.loadUrl("javascript:IydgoBack()");
                }
                IydLog.e("KeyBoard","webview.canGoBack():"+(webView != null && webView.canGoBack()));
                if (webView != null && webView.canGoBack() && goBackEnabled) {
                    IydLog.e("KeyBoard", "webview dispatchKeyEvent keyCode---->5");
                    // Returning true stops the base dispatcher from also handling this back
                    // release.
                    webView.goBack();
                    return true;
                } else {
                    // Calls the base onBackPressed directly, skipping this class's override, then
                    // still passes the event to the base dispatcher below.
                    super.onBackPressed();
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Copy of the fragment's refBackup; if it is non-empty it becomes the app-wide ref before
        // going back or leaving.
        String refUrl = null;
        if (webViewFragment != null) {
            refUrl = webViewFragment.refBackup;
        }
        //搜索结果页面按返回键时直接关闭当前页面
        if(isSearch){
            // Execution continues after finish, so the ref update and back handling below still
            // run.
            finish();
        }

        if (!TextUtils.isEmpty(refUrl)) {
            mApp.setRef(refUrl);
        }
        // Looked up by tag, shadowing the field; if the fragment was never added, the default back
        // behaviour applies.
        IydWebViewFragment webViewFragment = (IydWebViewFragment) getFragment(IydWebViewFragment.class.getName());
        if (webViewFragment == null) {
            super.onBackPressed();
        } else {

            IydWebView webView = webViewFragment.webView;
            if (webView != null) webView.loadUrl("javascript:IydgoBack()");


            if (webView != null && webView.canGoBack() && goBackEnabled) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    public void noop() {
    }

    /**
     * Returns isCloseCurrentActivity as the string "true" with RESULT_OK to whoever started this
     * screen, then closes it; the close-by-link handler does the same.
     */
    public void onEventBackgroundThread(ActivityCloseEvent event) {
        Intent intent = new Intent();
        intent.putExtra("isCloseCurrentActivity", "true");
        setResult(RESULT_OK, intent);
        finish();
    }

    public void onEventBackgroundThread(CloseByLinkEvent event) {
        Intent intent = new Intent();
        intent.putExtra("isCloseCurrentActivity", "true");
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Request code for pages started from OpenActivityEvent; onActivityResult checks it to decide
     * on a reload.
     */
    private int requestCodeRefresh = 1;

    @Override
    public void onEventMainThread(OpenActivityEvent event) {
        // Proceeds only for events marked cancelled and aimed at this exact class, and starts the
        // page only while resumed.
        if (!event.isCancelled()) return;
        if (getClass() != event.targetClass) return;
        dismissLoadingDialog();
        if (isHasResume()) {

            startActivityForResult(event.intent, requestCodeRefresh);
        }
    }

    public boolean isGoBackEnabled() {
        return goBackEnabled;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,  String[] permissions,  int[] grantResults) {
        // If the helper handles the code, the base class is not called; with a null helper nothing
        // is forwarded at all.
        if(permissionHelper != null){
            if (!permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    public void onEventMainThread(PushMessageEvent event) {
        // Push popups are shown centred over the decor view only while resumed; otherwise the
        // message is dropped here.
        if (isHasResume()) {
            IydPushPopwindow popwindow = new IydPushPopwindow(this, event.message);
            popwindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    public void onEventMainThread(CheckCMBookEvent event) {
        if(event.isCancelled())
            return;

        // Reacts only to results requested by this class.
        if(getThisClass() != event.activityClass) return;

        if(event.isSuccess()){
            // On success, opens CMRecommendFragment with the recommendation as JSON, or with
            // IsHaveRecommentBook false when there is none. Failure shows a network-error toast,
            // and the dialog closes in both cases.
            Bundle bundle = new Bundle();

            if(event.recommend != null){
                bundle.putString("RecommentBookStr", RecommendBookParser.toJson(event.recommend));
                bundle.putBoolean("IsHaveRecommentBook", true);
            }else{
                bundle.putBoolean("IsHaveRecommentBook", false);
            }

            showIydFragment(CMRecommendFragment.class, CMRecommendFragment.class.getName(), true, bundle, android.R.anim.fade_in, android.R.anim.fade_out);
        }else{
            ToastUtil.showShortToast(mApp, getString(IydResources.StringIds.str_neterror));
        }

        dismissLoadingDialog();
    }

    public void onEventMainThread(WpsDownloadEvent event) {
        if (event.isIgnored()) {
            return;
        }
        // Only cancelled events sent from this class are handled.
        if (event.isCancelled() && getThisClass().equals(event.mClsFrom)) {
            IydLog.i("searchbook", "custom webview activity download wps");
            // The installer path under the app root is named by the MD5 of a fixed link; if that
            // file exists, it is opened for install.
            String savePath = StoragePaths.getAppRoot() + Md5Utils.md5String("http://hoplink.ksosoft.com/tt32w3") + ".apk";
            if (new File(savePath).exists()) {
                Intent intent = null;
                // From Android N, file URIs can't be shared with other apps, so a FileProvider
                // content URI with read permission is used. Older versions use a plain file URI in
                // a new task.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri apkUri = FileProvider.getUriForFile(mApp, ChannelInfo.getChannelSource() + ".amuse.provider", new File(savePath));
                    intent = new Intent(Intent.ACTION_VIEW, apkUri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri uri = Uri.fromFile(new File(savePath));
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                }
                startActivity(intent);
            } else {
                // With no finished file, if the "DownLoadWpsPlugin_id" request is reported as
                // pending or a partial .iydCache file exists, a PluginOpenEvent is posted;
                // otherwise the download dialog is shown.
                if (mApp.getSettingsManager().isRequesting("DownLoadWpsPlugin_id")) {
                    mEvent.post(new PluginOpenEvent(getThisClass()));
                } else {
                    String downloadPath = StoragePaths.getAppRoot() + Md5Utils.md5String("http://hoplink.ksosoft.com/tt32w3") + ".apk.iydCache";
                    if (new File(downloadPath).exists()) {
                        mEvent.post(new PluginOpenEvent(getThisClass()));
                    } else {
                        new DownLoadWpsDialog(CustomWebviewActivity.this).show();
                    }
                }
            }
        }
    }
}
