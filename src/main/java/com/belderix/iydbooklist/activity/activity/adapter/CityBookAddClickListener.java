package com.belderix.iydbooklist.activity.activity.adapter;

import android.view.View;
import android.widget.TextView;

import com.booklist.resources.ids.ResourceIds;
import com.belderix.iydcore.dao.bookshelf.Book;

/**
 * Toggles one book in AddCityBookAdapter's selection when its add button is tapped. It changes
 * that button's text and colour in place. It sets addedFlag to false after an add and to true
 * after a removal.
 */
class CityBookAddClickListener implements View.OnClickListener {

    final AddCityBookAdapter adapter;

    final Book book;

    final TextView addText;

    CityBookAddClickListener(AddCityBookAdapter adapter, Book book, TextView addText) {
        this.adapter = adapter;
        this.book = book;
        this.addText = addText;
    }

    @Override
    public void onClick(View v) {
        // Tests the live selection, so a second tap on the same book undoes the first.
        if (!adapter.selectedBooks.contains(book)) {
            adapter.addedFlag = false;
            addText.setText(adapter.activity.getResources().getString(ResourceIds.StringRes.str_share_shudan_book_added));
            addText.setTextColor(adapter.activity.getResources().getColor(ResourceIds.ColorRes.color_3BA924));
            adapter.selectedBooks.add(book);
        } else {
            adapter.addedFlag = true;
            addText.setTextColor(adapter.activity.getResources().getColor(ResourceIds.ColorRes.color_363636));
            addText.setText(adapter.activity.getResources().getString(ResourceIds.StringRes.str_share_shudan_book_add));
            adapter.selectedBooks.remove(book);
        }
    }

}
