/*
 * First top tab: runs the fragment's tab-one action, then marks tab 1 selected.
 */
package com.belderix.iydcore.webview;

import android.view.View;

/**
 * The first top tab: runs {@code fragment.onTabOneClick()} and marks tab 1
 * selected.
 */
class TabOneClickListener implements View.OnClickListener {

    final IydWebViewFragment fragment;

    TabOneClickListener(IydWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onTabOneClick();
        // Selection is updated after the action, with tab numbers counting from 1.
        fragment.updateTabSelection(1);
    }
}
