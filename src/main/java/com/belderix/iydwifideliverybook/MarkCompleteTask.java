/*
 * Posted to the main thread once an upload's cache file has been renamed. If the newest row
 * belongs to that book, it sets both progress and total to 100 so the row shows as complete, then
 * refreshes the adapter.
 */
package com.belderix.iydwifideliverybook;

class MarkCompleteTask implements Runnable {
    final WifiTransferCallback owner;
    final String bookName;

    MarkCompleteTask(WifiTransferCallback owner, String bookName) {
        this.owner = owner;
        this.bookName = bookName;
    }

    @Override
    public void run() {
        if (owner.activity.bookList.get(owner.activity.bookList.size() - 1).getBookName().equals(bookName)) {
            owner.activity.bookList.get(owner.activity.bookList.size() - 1).setContentLength(100);
            owner.activity.bookList.get(owner.activity.bookList.size() - 1).setProgress(100);
            owner.activity.bookAdapter.setBooks(owner.activity.bookList);
        }
    }
}
