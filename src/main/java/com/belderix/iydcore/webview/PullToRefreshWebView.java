/*
 * Pull-to-refresh container whose refreshable content is an inflated layout holding an IydWebView.
 * It records the latest touch X so that pulls can be limited to touches at or right of a
 * threshold. Pull start and end are judged from the web view's scroll position. The refresh
 * listener and chrome client are built from this instance and attached in each constructor.
 */
package com.belderix.iydcore.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;

import com.belderix.iydcore.IydResources;
import com.belderix.iydtools.control.pull.PullToRefreshBase;
import com.belderix.iydtools.utils.IydLog;

public class PullToRefreshWebView extends PullToRefreshBase<View> {
    IydWebView webView;
    private float pullThreshold = 0;
    private boolean thresholdEnabled = false;

    float touchX = 0;

    public PullToRefreshWebView(Context context) {
        super(context);
        // Field initializers run after super() returns, so refreshListener and chromeClient are
        // already built by this line.
        setOnRefreshListener(refreshListener);
        webView.setWebChromeClient(chromeClient);
    }

    public PullToRefreshWebView(Context context, int mode) {
        super(context, mode);
        setOnRefreshListener(refreshListener);
        webView.setWebChromeClient(chromeClient);
    }

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(refreshListener);
        if (webView != null) {
            webView.setWebChromeClient(chromeClient);
        }
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        View layout = null;
        // Any failure while inflating or finding the web view is logged, and the method returns
        // null.
        try {
            layout = View.inflate(context,
                    IydResources.LayoutIds.iyd_base_webview, null);
            webView = (IydWebView) layout
                    .findViewById(IydResources.ViewIds.webview);
            webView.setOnTouchListener(new TouchXListener(this));
        } catch (Exception e) {
            IydLog.logException(e);
            layout = null;
        }
        return layout;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // With the strategy on and a nonzero threshold, a pull may start only when the last touch
        // X is at or beyond it. For example, threshold 100 and touchX 40 returns false. Otherwise
        // the web view must be scrolled to its top.
        if (thresholdEnabled && pullThreshold != 0)
            if (touchX < pullThreshold)
                return false;

        return webView != null && webView.getScrollY() <= 0;
    }

    public void setPullStrategy(boolean enabled, int threshold) {
        thresholdEnabled = enabled;
        pullThreshold = threshold;

    }

    public IydWebView getWebView() {
        return webView;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // Content height is multiplied by the scale before the comparison, and the end counts as
        // reached within 100 px of the bottom. For example, scrollY 900 plus height 1000 is at
        // least 2000 × 1.0 − 100, so this returns true.
        return webView.getScrollY() + webView.getHeight() >= webView.getContentHeight() * webView.getScale() - 100;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both touch paths store X, so isReadyForPullStart sees the latest position whether or not
        // the event is intercepted.
        touchX = event.getX();
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        touchX = e.getX();
        return super.onInterceptTouchEvent(e);
    }


    private final PullToRefreshBase.OnRefreshListener<View> refreshListener = new PullRefreshListener(this);
    private final WebChromeClient chromeClient = new PullProgressChromeClient(this);

}
