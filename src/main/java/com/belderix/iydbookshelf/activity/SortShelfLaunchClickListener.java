/*
 * Sort handler for the book manager dialog. It starts a new SortShelfActivity whose book_list
 * extra is a one-element array with the id of the dialog's current book. The book and its id must
 * be non-null.
 */
package com.belderix.iydbookshelf.activity;

import android.content.Intent;
import android.view.View;

class SortShelfLaunchClickListener implements View.OnClickListener {
    final SortShelfActivity activity;

    SortShelfLaunchClickListener(SortShelfActivity sortShelfActivity) {
        this.activity = sortShelfActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        long[] ids = {this.activity.bookManagerDialog.getBook().getId().longValue()};
        Intent intent = new Intent(this.activity, (Class<?>) SortShelfActivity.class);
        intent.putExtra("book_list", ids);
        this.activity.startActivity(intent);
    }
}
