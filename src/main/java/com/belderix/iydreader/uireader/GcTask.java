/*
 * Runnable that asks the runtime for a garbage collection, then runs pending finalizers.
 */
package com.belderix.iydreader.uireader;

class GcTask implements Runnable {
    final ReaderView readerView;

    GcTask(ReaderView view) {
        readerView = view;
    }

    public void run() {
        System.gc();
        System.runFinalization();
    }
}
