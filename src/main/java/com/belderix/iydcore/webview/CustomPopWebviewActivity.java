/*
 * Hosts a pop-up web panel two fifths of the screen high and full width, and closes it on back, on
 * an unconsumed touch, or when no URL results. onCreate and onNewIntent build the URL from intent
 * extras and set shouldLoadOnResume, so the next onResume sends message 0 to PopWebviewHandler
 * after 50 ms. While resumed, it turns BookProgressEvent and BookTarget events into loading
 * dialogs, toasts and posts to mEvent. onDestroy posts PopWebviewClosedEvent.
 */
package com.belderix.iydcore.webview;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belderix.iydcore.R;
import com.belderix.iydcore.event.d.PopWebviewClosedEvent;
import com.belderix.iydcore.event.g.BookProgressEvent;
import com.belderix.iydcore.event.open.BookOpenRequestEvent;
import com.belderix.iydcore.event.download.BookTarget;
import com.belderix.iydcore.event.navigation2.DownloadCancelListener;
import com.belderix.iydcore.event.reader.IdEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.utils.RequestParamBuilder;

public class CustomPopWebviewActivity extends IydBaseActivity {
    private final int startMode = 0;
    public String mUrl;
    private FrameLayout fullLayout;
    public String postData;
    public String parentUrl;

    private Handler mHandler = new PopWebviewHandler(this);
    /**
     * Read from the "ref" extra and replaced by "" in buildUrl when null, so a missing extra still
     * yields "ref=" in the URL.
     */
    private String ref;

    /**
     * 置位后，下一次 onResume 时延迟发送一条 handler 消息
     */
    boolean shouldLoadOnResume;

    @Override
    protected void onCreate(Bundle arg0) {
        Log.e("PopWebDebug", "CustomPopWebviewActivity onCreate");
        shouldLoadOnResume = true;
        setContentView(R.layout.iyd_pop_webview);
        fullLayout = (FrameLayout) this
                .findViewById(R.id.iyd_pop_full_layout);
        ViewGroup.LayoutParams fullParams = fullLayout.getLayoutParams();
        // Integer arithmetic multiplies before dividing: a screen height of 1920 gives 3840 / 5 =
        // 768 pixels.
        fullParams.height = ((IydBaseApplication) getApplication()).getScreenHeight() * 2 / 5;
        fullParams.width = ((IydBaseApplication) getApplication()).getScreenWidth();
        fullLayout.setLayoutParams(fullParams);
        fullLayout.setOnClickListener(new PopFullLayoutClickListener(this));

        Intent intent = this.getIntent();

        if (intent != null) {
            ref = intent.getStringExtra("ref");
            postData = getIntent().getStringExtra("postData");
            parentUrl = getIntent().getStringExtra("parentUrl");
        }

        // buildUrl reads the ref field, so the extras above must be read first; reversing the
        // order would append an empty ref.
        mUrl = buildUrl(intent);
        fullLayout.setBackgroundDrawable(new ColorDrawable(getResources()
                .getColor(R.color.theme_bg_pop)));

        // finish does not return from onCreate, so super.onCreate and setAutoRef still run before
        // the activity closes.
        if (TextUtils.isEmpty(mUrl)) {
            this.finish();
        }

        super.onCreate(arg0);

        this.setAutoRef(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.i("PopWebDebug", "CustomPopWebviewActivity onNewIntent");
        shouldLoadOnResume = true;
        super.onNewIntent(intent);
        Log.i("PopWebDebug", "CustomPopWebviewActivity onNewIntent url = " + intent.getStringExtra("url"));
        if (intent != null) {
            ref = intent.getStringExtra("ref");
            postData = intent.getStringExtra("postData");
            parentUrl = intent.getStringExtra("parentUrl");
        }

        mUrl = buildUrl(intent);

        // As in onCreate, this finishes when the new URL is empty.
        if (TextUtils.isEmpty(mUrl)) {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy, so listeners learn the pop-up has closed whichever way it
        // was finished.
        mEvent.post(new PopWebviewClosedEvent());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Cleared right after sending, so resuming from an ordinary pause sends nothing; only
        // onCreate and onNewIntent set it again.
        if (shouldLoadOnResume) {
            mHandler.sendEmptyMessageDelayed(0, 50);
            shouldLoadOnResume = false;
        }
        super.onResume();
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
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    /**
     * When isFullUrl is false, ref and the common query string are appended, with the separator
     * chosen by whether a "?" is present. For example, "p?x=1" with ref "r" gives "p?x=1&ref=r&"
     * followed by buildQueryString's output, while "p" gives "p?ref=r&…". A null intent, or an
     * empty or missing url, yields "", which makes the callers finish.
     */
    private String buildUrl(Intent intent) {
        if (intent == null) {
            return "";
        }

        String url = intent.getStringExtra("url");
        boolean isNoParams = intent.getBooleanExtra("isFullUrl", false);

        if (!TextUtils.isEmpty(url)) {
            if (!isNoParams) {
                if (ref == null) {
                    ref = "";
                }

                if (url.contains("?")) {
                    url += "&ref=" + ref + "&" + RequestParamBuilder.buildQueryString(getApplicationContext(), "");
                } else {
                    url += "?ref=" + ref + "&" + RequestParamBuilder.buildQueryString(getApplicationContext(), "");
                }
            }
        } else {
            url = "";
        }

        return url;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        IydWebView mWebView = ((IydWebViewFragment) getFragment(IydWebViewFragment.class.getName())).webView;
        boolean flag = false;
        // Only the down action of the back key is handled, finishing the activity and returning
        // true; every other key returns false without calling super.onKeyDown.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    this.finish();
                    flag = true;
                    break;
            }
        }
        return flag;
    }

    /**
     * Ignored unless resumed. Tag 8 shows the processing dialog with event.progress, and tag 0
     * shows it without progress. Tags 1 and 2 request opening the book by event.book and by
     * event.bookId; other tags do nothing.
     */
    public void onEventMainThread(BookProgressEvent event) {
        if (isHasResume()) {
            switch (event.tag) {

                case 8:
                    showLoadingDialog("数据处理中……", event.progress, "", "", null);
                    break;

                case 1:
                    mEvent.post(new BookOpenRequestEvent(getThisClass(), event.book));
                    break;

                case 0:
                    showLoadingDialog("数据处理中……", false);
                    break;

                case 2:
                    mEvent.post(new BookOpenRequestEvent(getThisClass(), event.bookId));
                    break;
            }
        }
    }

    /**
     * Ignored unless resumed. Tag 0 opens a dialog at progress 0 whose cancel listener carries
     * event.id, and tag 5 updates that dialog only when event.index is 0. Tags 2, 6, 1 and 7
     * dismiss the dialog.
     */
    public void onEventMainThread(BookTarget event) {
        if (isHasResume()) {
            switch (event.tag) {

                case 2:
                    if (event.index == 0) {
                        final String msgIds = event.error;
                        // An empty error falls back to the generic download-failed text; only
                        // index 0 shows a toast, but the dialog is dismissed for every index.
                        String s = (TextUtils.isEmpty(msgIds) ? "下载失败" : msgIds);
                        ToastUtil.showShortToast(getApplication(), s);
                    }
                    dismissLoadingDialog();
                    break;

                case 0:
                    showLoadingDialog(getResources().getString(R.string.str_common_loading_wait), 0, "", "", new DownloadCancelListener(null, event.id));
                    break;

                case 5:
                    if (event.index == 0) {
                        showLoadingDialog(getResources().getString(R.string.str_common_loading_wait), event.progress, "", "", new DownloadCancelListener(null, event.id));
                    }
                    break;

                case 6:
                    dismissLoadingDialog();
                    break;

                case 1:
                    dismissLoadingDialog();
                    // Index 0 requests opening the book by id with event.extra; any other index
                    // only posts an IdEvent with the id.
                    if (event.index == 0) {
                        mEvent.post(new BookOpenRequestEvent(getThisClass(), event.id, event.extra, null));
                    } else {
                        mEvent.post(new IdEvent(event.id));
                    }
                    break;
                case 7:
                    dismissLoadingDialog();
                    final String msgIds = "正在后台下载";
                    ToastUtil.showShortToast(getApplication(), msgIds);
                    break;
            }

        }

    }

}
