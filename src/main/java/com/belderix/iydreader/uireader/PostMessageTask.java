/*
 * Replaces any queued handler messages of one code with a single new one, carrying the optional
 * integer in arg1; nothing happens while the view is exiting.
 */
package com.belderix.iydreader.uireader;

import android.os.Message;

class PostMessageTask implements Runnable {
    final ReaderView view;
    final int messageWhat;
    final Integer messageArg;

    PostMessageTask(ReaderView view, int messageWhat, Integer messageArg) {
        this.view = view;
        this.messageWhat = messageWhat;
        this.messageArg = messageArg;
    }

    @Override
    public void run() {
        if (!view.exiting) {
            view.handler.removeMessages(messageWhat);
            Message msg = view.handler.obtainMessage();
            msg.what = messageWhat;
            // A null argument leaves arg1 as obtainMessage supplied it.
            if (messageArg != null) {
                msg.arg1 = messageArg;
            }
            view.handler.sendMessage(msg);
        }
    }
}
