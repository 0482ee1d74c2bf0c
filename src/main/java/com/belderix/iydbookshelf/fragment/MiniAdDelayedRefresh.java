/*
 * Runnable that updateTextAd posts 50 ms late; when run it calls autoRefresh(false) on the
 * manager's pull-to-refresh frame.
 */
package com.belderix.iydbookshelf.fragment;

class MiniAdDelayedRefresh implements Runnable {
    final BookShelfTopAdManager manager;

    MiniAdDelayedRefresh(BookShelfTopAdManager topAdManager) {
        this.manager = topAdManager;
    }

    @Override
    public void run() {
        manager.ptrFrame.autoRefresh(false);
    }
}
