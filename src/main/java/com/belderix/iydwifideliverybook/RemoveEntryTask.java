/*
 * Runs on the main thread after an upload stream ends early. While the list is visible, it
 * searches from the end, removes the newest row with the given name and refreshes. An empty list
 * returns to the waiting screen, which also calls startServer.
 */
package com.belderix.iydwifideliverybook;

class RemoveEntryTask implements Runnable {
    final WifiTransferCallback owner;
    final String bookName;

    RemoveEntryTask(WifiTransferCallback owner, String bookName) {
        this.owner = owner;
        this.bookName = bookName;
    }

    @Override
    public void run() {
        if (owner.activity.bookListView.isShown()) {
            for (int i = owner.activity.bookList.size() - 1; i >= 0; i--) {
                if (owner.activity.bookList.get(i).getBookName().equals(bookName)) {
                    owner.activity.bookList.remove(i);
                    break;
                }
            }

            owner.activity.bookAdapter.setBooks(owner.activity.bookList);
        }


        if (owner.activity.bookList.size() == 0) {
            owner.activity.showServiceOn();
        }
    }
}
