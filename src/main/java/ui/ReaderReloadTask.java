/*
 * Runnable wrapper that calls the activity's resetReaderPage when run.
 */
package ui;

class ReaderReloadTask implements Runnable {
    final IydReaderActivity activity;

    ReaderReloadTask(IydReaderActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.resetReaderPage();
    }
}
