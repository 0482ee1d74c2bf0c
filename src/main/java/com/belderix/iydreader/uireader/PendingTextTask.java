/*
 * Runnable that sends text to the view's handler as message 40. It first removes any message 40
 * still waiting, so only the newest text is handled.
 */
package com.belderix.iydreader.uireader;

import android.os.Message;

class PendingTextTask implements Runnable {

    final ReaderView readerView;
    final String pendingText;

    PendingTextTask(ReaderView view, String text) {
        readerView = view;
        pendingText = text;
    }

    public void run() {
        readerView.handler.removeMessages(40);
        final Message msg = readerView.handler.obtainMessage();
        msg.what = 40;
        msg.obj = pendingText;
        readerView.handler.sendMessage(msg);
    }
}
