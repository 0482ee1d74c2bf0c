package com.belderix.iydbooklist.activity.activity.activity;

import android.view.View;

/**
 * Removes the book from the screen's list. A book added in this session only leaves addedBooks;
 * any other is recorded in removedBooks, which is not sent anywhere here.
 */
class DeleteConfirmListener implements View.OnClickListener {

    final BookDeleteClickListener deleteClickListener;


    DeleteConfirmListener(BookDeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }


    @Override
    public void onClick(View view) {
        for (int j = 0; j < deleteClickListener.bookAdapter.activity.books.size(); j++) {
            // Matching uses Book.equals. Only the first match is removed; the break stops the loop
            // from skipping the item after a removed index.
            if (deleteClickListener.book.equals(deleteClickListener.bookAdapter.activity.books.get(j))) {
                deleteClickListener.bookAdapter.activity.books.remove(j);
                if (!deleteClickListener.bookAdapter.activity.addedBooks.remove(deleteClickListener.book)) {
                    deleteClickListener.bookAdapter.activity.removedBooks.add(deleteClickListener.book);
                }
                break;
            }
        }
        deleteClickListener.bookAdapter.activity.confirmDialog.dismiss();
        // The adapter is redrawn even when no book matched.
        deleteClickListener.bookAdapter.setList(deleteClickListener.bookAdapter.activity.books);
    }

}
