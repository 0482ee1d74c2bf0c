/*
 * Forwards row taps in the book chooser's AdapterView to its adapter's onItemClick by position,
 * and ignores taps while that adapter is null.
 */
package com.belderix.iydbookshelf.activity;

import android.view.View;
import android.widget.AdapterView;

class BookChooseItemClickListener implements AdapterView.OnItemClickListener {

    final BookChooseActivity bookChooseActivity;

    BookChooseItemClickListener(BookChooseActivity activity) {
        this.bookChooseActivity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (bookChooseActivity.adapter != null) {
            bookChooseActivity.adapter.onItemClick(position);
        }
    }

}
