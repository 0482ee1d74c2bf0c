/*
 * Replaces any queued message 2 with a new one whose object is the given page, so only the latest
 * page stays queued.
 */
package com.belderix.iydreader.uireader;

import android.os.Message;

class PostPageMessageTask implements Runnable {
    final ReaderView view;
    final PageInfo page;

    PostPageMessageTask(ReaderView view, PageInfo page) {
        this.view = view;
        this.page = page;
    }

    @Override
    public void run() {
        view.handler.removeMessages(2);
        Message msg = view.handler.obtainMessage();
        msg.what = 2;
        msg.obj = page;
        view.handler.sendMessage(msg);
    }
}
