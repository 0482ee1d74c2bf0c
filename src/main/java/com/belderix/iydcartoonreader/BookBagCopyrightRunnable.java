package com.belderix.iydcartoonreader;

/**
 * Runs showBookBagCopyright on the activity when posted.
 */
class BookBagCopyrightRunnable implements Runnable {

    final IydCartoonReaderActivity activity;

    BookBagCopyrightRunnable(IydCartoonReaderActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        activity.showBookBagCopyright();
    }


}
