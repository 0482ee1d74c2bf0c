/*
 * Removes queued handler messages of one code unless the view is exiting: all of them when the
 * page is null, otherwise only those whose object is that page.
 */
package com.belderix.iydreader.uireader;

class RemoveMessageTask implements Runnable {
    final ReaderView view;
    final PageInfo pageInfo;
    final int messageWhat;

    RemoveMessageTask(ReaderView view, PageInfo pageInfo, int messageWhat) {
        this.view = view;
        this.pageInfo = pageInfo;
        this.messageWhat = messageWhat;
    }

    @Override
    public void run() {
        if (!view.exiting) {
            if (pageInfo == null) {
                view.handler.removeMessages(messageWhat);
            } else {
                // Handler matches obj by reference, so a separate PageInfo copy that is equal is
                // not removed.
                view.handler.removeMessages(messageWhat, pageInfo);
            }
        }
    }
}
