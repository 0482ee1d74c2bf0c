/*
 * Wraps the book held by the fragment's bookManagerDialog in a one-element list and passes it to
 * the fragment's delete confirmation, the same path the menu's delete action uses.
 */
package com.belderix.iydbookshelf.fragment;

import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Book;

import java.util.ArrayList;
import java.util.List;

class ShelfSingleClickListener implements View.OnClickListener{

    final BookShelfFragment shelfFragment;
    ShelfSingleClickListener(BookShelfFragment fragment){this.shelfFragment = fragment;}

    @Override
    public void onClick(View view) {
        List<Book> books = new ArrayList<>();
        books.add(shelfFragment.bookManagerDialog.getBook());
        shelfFragment.showDeleteConfirm(books);
    }
}
