package ui;

/**
 * Refreshes the listen UI, but only while the view exists and listen mode is active and not
 * paused.
 */
class ListenResumeRunnable implements Runnable {

    final ReaderEventListener listener;

    ListenResumeRunnable(ReaderEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.activity.readerView != null) {
            if (listener.activity.readerView.isSelecting()) {
                if (!listener.activity.readerView.isListenPaused()) {
                    listener.activity.refreshListenUi();
                }
            }
        }
    }
}
