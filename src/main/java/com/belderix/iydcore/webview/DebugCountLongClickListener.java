/*
 * Counts long presses on a view down through the fragment's shared count field, and on the third
 * press from 3 loads a fixed external page.
 */
package com.belderix.iydcore.webview;

import android.view.View;

import com.belderix.iydtools.ToastUtil;

/**
 * Hidden debug long-click: counts {@code fragment.count} down
 * (1 -> load baidu and reset to 3, 2 -> step down to 1, else decrement),
 * toasting the count at 1 and 2.
 */
class DebugCountLongClickListener implements View.OnLongClickListener {

    final IydWebViewFragment fragment;

    DebugCountLongClickListener(IydWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        // Trace from count 3: the first press gives 2 with no toast, the second shows "2" and
        // gives 1, the third shows "1", loads the page and resets to 3.
        if (fragment.count == 1) {
            ToastUtil.showShortToast(fragment.activity.getApp(), "" + fragment.count);
            fragment.pendingErrorReload = false;
            fragment.webView.loadUrl("http://m.baidu.com");
            fragment.count = 3;
        } else if (fragment.count == 2) {
            ToastUtil.showShortToast(fragment.activity.getApp(), "" + fragment.count);
            fragment.count--;
        } else {
            fragment.count--;
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
