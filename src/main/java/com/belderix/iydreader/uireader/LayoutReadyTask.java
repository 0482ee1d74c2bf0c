/*
 * Once the view has a non-zero size, builds the page manager for that size, then the animation,
 * then wakes every thread waiting on the handler's monitor.
 */
package com.belderix.iydreader.uireader;

import com.belderix.iydtools.utils.IydLog;

class LayoutReadyTask implements Runnable {
    final ReaderView view;

    LayoutReadyTask(ReaderView view) { this.view = view; }

    @Override
    public void run() {
        IydLog.i("wwwwwwwww----post----getWidth()=" + view.getWidth() + "getHeight()=" + view.getHeight());
        // With zero width or height nothing is built and waiting threads are not woken by this
        // run.
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            view.createPageManager(view.getWidth(), view.getHeight());
            view.createAnim();
            // notifyAll needs the handler's monitor held, hence the synchronized block.
            synchronized (view.handler) {
                view.handler.notifyAll();
            }
        }
    }
}
