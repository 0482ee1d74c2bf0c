/*
 * Loads the activity's catalog; OpenBookRunnable posts it 500 ms after opening the book.
 */
package ui;

class StartReaderRunnable implements Runnable {

    final OpenBookRunnable parent;

    StartReaderRunnable(OpenBookRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.loadCatalog();
    }
}
