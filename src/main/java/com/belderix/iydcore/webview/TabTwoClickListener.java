/*
 * Second top tab: runs the fragment's tab-two action, then marks tab 2 selected.
 */
package com.belderix.iydcore.webview;

import android.view.View;

/**
 * The second top tab: runs {@code fragment.onTabTwoClick()} and marks tab 2
 * selected.
 */
class TabTwoClickListener implements View.OnClickListener {

    final IydWebViewFragment fragment;

    TabTwoClickListener(IydWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onTabTwoClick();
        // Selection is updated after the action; this tab is number 2 in a count that starts at 1.
        fragment.updateTabSelection(2);
    }
}
