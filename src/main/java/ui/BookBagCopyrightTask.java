package ui;

class BookBagCopyrightTask implements Runnable {
    final ReaderEventListener listener;

    BookBagCopyrightTask(ReaderEventListener paramAnonymous) {
        listener = paramAnonymous;
    }

    @Override
    public void run() {
        listener.activity.showBookBagCopyright();
    }
}
