/*
 * Retry button of the fragment's error view. It warns about missing network on one channel, then
 * schedules a reload through the fragment's handler on message 0, coalescing taps that arrive
 * within a second.
 */
package com.belderix.iydcore.webview;

import android.view.View;

import com.belderix.iydcore.IydResources;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.EventTracker;

/**
 * The "reload" button of the error view: shows a toast when the channel
 * check passes and there is no network, then clears
 * {@code fragment.loadError}, tracks the click and re-sends a delayed
 * reload message on {@code fragment.mHandler} (removing any pending one
 * first).
 */
class ErrorReloadClickListener implements View.OnClickListener {

    final IydWebViewFragment fragment;

    ErrorReloadClickListener(IydWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The offline toast is shown only for this channel; other channels retry without it.
        if (ChannelUtils.isAnJianChannel(fragment.activity)) {
            if (!NetworkUtils.isNetworkAvailable(fragment.activity)) {
                ToastUtil.showShortToast(fragment.app, fragment.activity.getResources().getString(
                        IydResources.StringIds.str_core_refresh_error_webview));
            }
        }
        // Cleared before the retry is queued, so the fragment does not treat the coming load as a
        // still-pending error reload.
        fragment.pendingErrorReload = false;
        EventTracker.trackClick(fragment.tagName + "error_reload", fragment.tagName);
        // Dropping any queued message 0 first means rapid taps leave just one delayed reload.
        if (fragment.mHandler.hasMessages(0)) {
            fragment.mHandler.removeMessages(0);
        }
        // What message 0 does is decided by the fragment's handler; this listener only schedules
        // it one second ahead.
        fragment.mHandler.sendEmptyMessageDelayed(0, 1000);
    }
}
