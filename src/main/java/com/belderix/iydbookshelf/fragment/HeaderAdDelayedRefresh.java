/*
 * Runnable that updateHeaderAds posts 50 ms late; when run it calls autoRefresh(false) on the
 * manager's pull-to-refresh frame.
 */
package com.belderix.iydbookshelf.fragment;

class HeaderAdDelayedRefresh implements Runnable {
    final BookShelfTopAdManager manager;

    HeaderAdDelayedRefresh(BookShelfTopAdManager topAdManager) {
        this.manager = topAdManager;
    }

    @Override
    public void run() {
        manager.ptrFrame.autoRefresh(false);
    }
}
