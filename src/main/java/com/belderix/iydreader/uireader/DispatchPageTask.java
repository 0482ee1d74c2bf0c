/*
 * Queues a handler message that carries a page, first removing older queued messages of the same
 * code for that same page object; nothing happens while the view is exiting.
 */
package com.belderix.iydreader.uireader;

import android.os.Message;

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
        if (!view.exiting) {
            // Code 110 skips the removal, so several such messages for one page can queue up.
            if (messageWhat != 110) {
                new RemoveMessageTask(view, pageInfo, messageWhat).run();
            }
            // While text is selected the stale messages are still removed, but no new one is sent.
            if (!view.isSelecting()) {
                Message msg = view.handler.obtainMessage();
                msg.what = messageWhat;
                msg.obj = pageInfo;
                view.handler.sendMessage(msg);
            }
        }
    }
}
