/*
 * Runs on the main thread after WifiTransferCallback.addBook posts it. It switches the screen to
 * the delivering view, appends the new upload row and refreshes the adapter.
 */
package com.belderix.iydwifideliverybook;

class AddEntryTask implements Runnable {
    final WifiTransferCallback owner;
    final BookEntry entry;

    AddEntryTask(WifiTransferCallback owner, BookEntry entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void run() {
        owner.activity.showDelivering();
        owner.activity.bookList.add(entry);
        owner.activity.bookAdapter.setBooks(owner.activity.bookList);
    }
}
