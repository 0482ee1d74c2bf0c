package ui;

class BookBagCopyrightTask implements Runnable {
    final ReaderEventListener listener;

    BookBagCopyrightTask(ReaderEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.showBookBagCopyright();
    }
}
