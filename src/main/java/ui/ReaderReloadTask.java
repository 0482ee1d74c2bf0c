package ui;

class ReaderReloadTask implements Runnable {
    final IydReaderActivity activity;

    ReaderReloadTask(IydReaderActivity arg1) {
        this.activity = arg1;
    }

    /**
     * Wraps resetReaderPage so it can be posted as a Runnable.
     */
    public void run() {
        activity.resetReaderPage();
    }
}
