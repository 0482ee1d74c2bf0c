/*
 * Turns integer message codes into page-state changes on the fragment's views. Code 0 reloads the
 * main and backup web views, 1 hides the error layout, 2 shows it, and 3 hides and resets the
 * progress bar. Every message is dropped while the fragment has no web view, and unknown codes are
 * ignored.
 */
package com.belderix.iydcore.webview;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.IydLog;

class FragmentHandler extends Handler {

    final IydWebViewFragment fragment;

    FragmentHandler(IydWebViewFragment fragment) {this.fragment = fragment;}

    @Override
    public void handleMessage(Message msg) {
        if (fragment.webView != null) {
            switch (msg.what) {
                case 0:
                    IydLog.i("IydWebViewFragment", "mHandler 11111");
                    // A failure to stop the current load is only logged, so the reload below still
                    // runs.
                    try {
                        fragment.webView.stopLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    fragment.webView.reload();
                    if (fragment.backupWebView != null) fragment.backupWebView.reload();
                    break;
                case 1:
                    IydLog.i("IydWebViewFragment", "mHandler 2222");
                    fragment.errorLayout.setVisibility(View.GONE);
                    // Every code 1 message sets the fragment's count back to 3.
                    fragment.count = 3;
                    if (!fragment.webView.hasFocusable()) {
                        IydLog.i("KeyBoard", "IydWebViewFragment:webview没焦点时，获取焦点");
                        fragment.webView.setFocusable(true);

                    }
                    break;
                case 2:
                    IydLog.i("IydWebViewFragment", "mHandler 3333");
                    fragment.errorLayout.setVisibility(View.VISIBLE);
                    // On that channel the error layout takes focus and the web view gives up
                    // focusability, so key navigation lands on the error layout.
                    if (ChannelUtils.isAnJianChannel(fragment.activity)) {
                        IydLog.i("KeyBoard", "IydWebViewFragment:按键下网页错误，错误view获取焦点，选中点击可刷新");
                        fragment.errorLayout.requestFocus();
                        fragment.webView.setFocusable(false);
                    }
                    break;
                case 3:
                    IydLog.i("IydWebViewFragment", "mHandler 44444");
                    // Progress is zeroed only when the bar was visible, so a hidden bar keeps its
                    // value.
                    if (fragment.progressBar.getVisibility() == View.VISIBLE) {
                        fragment.progressBar.setVisibility(View.GONE);
                        fragment.progressBar.setProgress(0);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
