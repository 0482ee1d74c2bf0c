/*
 * Runs on the main thread after a delete request. It removes the first row with the given name and
 * refreshes only when one matched. Once the list is empty it returns to the waiting screen, which
 * also calls startServer again.
 */
package com.belderix.iydwifideliverybook;

class RemoveBookTask implements Runnable {
    final WifiTransferCallback owner;
    final String bookName;

    RemoveBookTask(WifiTransferCallback owner, String bookName) {
        this.owner = owner;
        this.bookName = bookName;
    }

    @Override
    public void run() {
        for (int i = 0; i < owner.activity.bookList.size(); i++) {
            if (owner.activity.bookList.get(i).getBookName().equals(bookName)) {
                owner.activity.bookList.remove(i);
                owner.activity.bookAdapter.setBooks(owner.activity.bookList);
                break;
            }
        }
        if (owner.activity.bookList.size() == 0) {
            owner.activity.showServiceOn();
        }

    }
}
