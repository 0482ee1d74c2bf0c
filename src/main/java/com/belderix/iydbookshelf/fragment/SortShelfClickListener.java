/*
 * Opens SortShelfActivity for the book held by the fragment's manager dialog, passing its id as a
 * one-element long array under "book_list".
 */
package com.belderix.iydbookshelf.fragment;

import android.content.Intent;
import android.view.View;

import com.belderix.iydbookshelf.activity.SortShelfActivity;

class SortShelfClickListener implements View.OnClickListener {
    final BookShelfFragment fragment;

    SortShelfClickListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The dialog must already hold a book, since getBook() is dereferenced directly.
        final long[] longs = {fragment.bookManagerDialog.getBook().getId()};
        Intent intent = new Intent(fragment.activity, SortShelfActivity.class);
        intent.putExtra("book_list", longs);
        fragment.activity.startActivity(intent);
    }
}
