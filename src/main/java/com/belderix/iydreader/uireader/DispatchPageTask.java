package com.belderix.iydreader.uireader;

import android.os.Message;

/**
 * Notifies listeners of a page change and forwards the page to the handler.
 */
class DispatchPageTask implements Runnable {
    final ReaderView view;
    final int messageWhat;
    final PageInfo pageInfo;

    DispatchPageTask(ReaderView view, int messageWhat, PageInfo pageInfo) {
        this.view = view;
        this.messageWhat = messageWhat;
        this.pageInfo = pageInfo;
    }

    @Override
    public void run() {
        if (!view.destroyed) {
            // Message 110 skips the page change notification but is still sent.
            if (messageWhat != 110) {
                view.notifyPageChange(pageInfo, messageWhat);
            }
            // While speaking, only the notification happens and no message is queued.
            if (!view.isSpeaking()) {
                Message msg = view.handler.obtainMessage();
                msg.what = messageWhat;
                msg.obj = pageInfo;
                view.handler.sendMessage(msg);
            }
        }
    }
}
