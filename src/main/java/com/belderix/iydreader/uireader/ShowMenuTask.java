/*
 * Unless the view is exiting, replaces any queued message 115 with a fresh one and then has the
 * hosting reader activity refresh its bookmark labels.
 */
package com.belderix.iydreader.uireader;

import android.os.Message;

import ui.IydReaderActivity;

class ShowMenuTask implements Runnable {
    final ReaderView view;

    ShowMenuTask(ReaderView view) { this.view = view; }

    @Override
    public void run() {
        if (!view.exiting) {
            view.handler.removeMessages(115);
            Message msg = view.handler.obtainMessage();
            msg.what = 115;
            view.handler.sendMessage(msg);
            ((IydReaderActivity) view.getContext()).refreshBookmarkLabels();
        }
    }
}
