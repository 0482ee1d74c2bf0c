package com.belderix.iydbooklist.activity.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.booklist.resources.ids.ResourceIds;
import com.belderix.iydcore.dao.bookshelf.Book;

/**
 * Toggles one book in and out of AddBookAdapter's selection when its row is clicked. It updates
 * the captured icon and label in place, so the list needn't rebind. addedFlag records the
 * direction of the latest toggle.
 */
class AddBookClickListener implements View.OnClickListener {

    final AddBookAdapter adapter;

    final Book book;

    /**
     * Row views as they were at bind time; a rebind installs a new listener with the new row
     * state.
     */
    final ImageView addImage;

    final TextView addText;

    AddBookClickListener(AddBookAdapter adapter, Book book, ImageView addImage, TextView addText) {
        this.adapter = adapter;
        this.book = book;
        this.addImage = addImage;
        this.addText = addText;
    }

    @Override
    public void onClick(View v) {
        // Not yet selected: show the ok icon and color_cccccc "added" text, then add. Already
        // selected: restore the default icon and color_3BA924 "add" text, then remove.
        if (!adapter.selectedBooks.contains(book)) {
            adapter.addedFlag = false;
            addImage.setImageResource(ResourceIds.DrawableRes.add_book_ok);
            addText.setTextColor(adapter.activity.getResources().getColor(ResourceIds.ColorRes.color_cccccc));
            addText.setText(adapter.activity.getResources().getString(ResourceIds.StringRes.str_share_shudan_book_added));
            adapter.selectedBooks.add(book);
        } else {
            adapter.addedFlag = true;
            addImage.setImageResource(ResourceIds.DrawableRes.add_book_defult);
            addText.setTextColor(adapter.activity.getResources().getColor(ResourceIds.ColorRes.color_3BA924));
            addText.setText(adapter.activity.getResources().getString(ResourceIds.StringRes.str_share_shudan_book_add));
            adapter.selectedBooks.remove(book);
        }
    }
}
