/*
 * Runnable that pages a ScrollView up, then sets its scroll offset to exactly zero on both axes.
 */
package com.belderix.iydtools.utils;

import android.widget.ScrollView;

final class ScrollToTopTask implements Runnable {
    private final ScrollView scrollView;

    ScrollToTopTask(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        scrollView.pageScroll(ScrollView.FOCUS_UP);
        scrollView.scrollTo(0, 0);
    }
}
