/*
 * Posted on every upload read. While the list is visible and the newest row has the same book
 * name, it replaces that row with the new progress entry and refreshes. On an empty list the
 * IndexOutOfBoundsException is ignored.
 */
package com.belderix.iydwifideliverybook;

class UpdateEntryTask implements Runnable {
    final WifiTransferCallback owner;
    final BookEntry entry;

    UpdateEntryTask(WifiTransferCallback owner, BookEntry entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void run() {
        try {
            if (owner.activity.bookListView.isShown()
                    && owner.activity.bookList.get(owner.activity.bookList.size() - 1).getBookName().equals(entry.getBookName())) {
                owner.activity.bookList.set(owner.activity.bookList.size() - 1, entry);
                owner.activity.bookAdapter.setBooks(owner.activity.bookList);
            }
        } catch (IndexOutOfBoundsException e) {

        }
    }
}
