package com.belderix.iydbooklist.activity.activity.activity;

import android.view.View;

/**
 * Removes the book from the screen's list and records it in deletedBooks, which is not sent
 * anywhere here.
 */
class DeleteConfirmListener implements View.OnClickListener {

    final BookDeleteClickListener deleteClickListener;


    DeleteConfirmListener(BookDeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }


    @Override
    public void onClick(View view) {
        for (int j = 0; j < deleteClickListener.bookAdapter.activity.bookList.size(); j++) {
            // Matching uses Book.equals. Only the first match is removed; the break stops the loop
            // from skipping the item after a removed index.
            if (deleteClickListener.book.equals(deleteClickListener.bookAdapter.activity.bookList.get(j))) {
                deleteClickListener.bookAdapter.activity.bookList.remove(j);
                deleteClickListener.bookAdapter.activity.deletedBooks.add(deleteClickListener.book);
                break;
            }
        }
        deleteClickListener.bookAdapter.activity.confirmDialog.dismiss();
        // The adapter is redrawn even when no book matched.
        deleteClickListener.bookAdapter.updateBooks(deleteClickListener.bookAdapter.activity.bookList);
    }

}
