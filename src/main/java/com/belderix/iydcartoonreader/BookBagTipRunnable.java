/*
 * Pairs a fixed tip string with the activity so that showing the book-bag tip can be queued as a
 * Runnable and run later.
 */
package com.belderix.iydcartoonreader;

class BookBagTipRunnable implements Runnable {

    final IydCartoonReaderActivity activity;
    final String text;

    BookBagTipRunnable(IydCartoonReaderActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }


    @Override
    public void run() {
        activity.showBookBagTip(text);
    }


}
