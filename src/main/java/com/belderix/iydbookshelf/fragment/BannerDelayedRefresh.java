/*
 * Runnable that updateBannerView posts 50 ms late; when run it calls autoRefresh(false) on the
 * manager's pull-to-refresh frame.
 */
package com.belderix.iydbookshelf.fragment;

class BannerDelayedRefresh implements Runnable {
    final BookShelfTopAdManager manager;

    BannerDelayedRefresh(BookShelfTopAdManager topAdManager) {
        this.manager = topAdManager;
    }

    @Override
    public void run() {
        manager.ptrFrame.autoRefresh(false);
    }
}
