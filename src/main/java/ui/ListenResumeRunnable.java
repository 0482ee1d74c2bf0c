/*
 * Refreshes the listen-mode UI after a new chapter loads, but only while the reader view exists
 * and is selecting and the listen flag is set; onPageLoaded posts it 100 ms late.
 */
package ui;

import com.belderix.iydreader.support.ListenBookUtil;

class ListenResumeRunnable implements Runnable {

    final ReaderEventListener listener;

    ListenResumeRunnable(ReaderEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.activity.readerView != null) {
            if (listener.activity.readerView.isSelecting()) {
                if (ListenBookUtil.listening) {
                    listener.activity.refreshListenUi();
                }
            }
        }
    }
}
