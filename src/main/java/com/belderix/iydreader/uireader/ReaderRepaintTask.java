/*
 * Runnable that has the stored reader view rebuild its animation through createAnim.
 */
package com.belderix.iydreader.uireader;

class ReaderRepaintTask implements Runnable {
    final ReaderView readerView;

    ReaderRepaintTask(ReaderView view) {
        readerView = view;
    }

    public void run() {
        readerView.createAnim();
    }
}
