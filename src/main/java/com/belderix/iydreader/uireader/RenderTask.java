/*
 * Restores the selection handler's touch points on the owning reader view.
 */
package com.belderix.iydreader.uireader;

class RenderTask implements Runnable {
    final ReaderView.ReaderViewRef owner;

    RenderTask(ReaderView.ReaderViewRef owner) { this.owner = owner; }

    @Override
    public void run() {
        owner.readerView.selectionHandler.restoreTouchPoints();
    }
}
