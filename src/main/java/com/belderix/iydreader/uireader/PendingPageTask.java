/*
 * Runnable that sends a page to the view's handler as message 3. It first removes any message 3
 * still waiting, so only the newest page is handled.
 */
package com.belderix.iydreader.uireader;

import android.os.Message;

class PendingPageTask implements Runnable {

    final ReaderView readerView;
    final PageInfo pendingPage;

    PendingPageTask(ReaderView view, PageInfo page) {
        readerView = view;
        pendingPage = page;
    }

    public void run() {
        readerView.handler.removeMessages(3);
        final Message msg = readerView.handler.obtainMessage();
        msg.what = 3;
        msg.obj = pendingPage;
        readerView.handler.sendMessage(msg);
    }
}
