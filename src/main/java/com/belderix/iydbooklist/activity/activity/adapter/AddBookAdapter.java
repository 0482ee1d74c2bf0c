package com.belderix.iydbooklist.activity.activity.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.booklist.resources.ids.ResourceIds;
import com.belderix.iydbooklist.activity.activity.activity.AddBookActivity;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds each Book row of the add-book screen with cover, name, author and an add toggle, and
 * records picked books in selectedBooks. Each bind attaches a new AddBookClickListener, which
 * flips the book's membership and repaints that row's icon and label at once. bindView repaints
 * the same state from selectedBooks whenever a row is reused. getSelectedBooks returns the live
 * list itself, so later toggles show up in it.
 */
public class AddBookAdapter extends BaseListAdapter<Book> {

    /**
     * Starts true; AddBookClickListener sets it to false after an add and to true after a removal.
     */
    boolean addedFlag = true;

    AddBookActivity activity;

    /**
     * Checked with contains and changed with add and remove, so selection depends on Book
     * equality.
     */
    List<Book> selectedBooks;

    public AddBookAdapter(AddBookActivity activity, List<Book> data, int layoutItemId) {
        super(activity, data, layoutItemId);
        this.activity = activity;
        selectedBooks = new ArrayList<>();
    }

    public List<Book> getSelectedBooks() {
        return selectedBooks;
    }

    @Override
    public void bindView(ViewHolder holder, int position, Book t) {
        ImageView bookImg = holder.getView(ResourceIds.IdRes.citybook_item_img);
        ImageView addBookImg = holder.getView(ResourceIds.IdRes.add_book_img);
        TextView bookName = holder.getView(ResourceIds.IdRes.citybook_name);
        TextView addTV = holder.getView(ResourceIds.IdRes.add_book_tv);
        TextView bookAuthor = holder.getView(ResourceIds.IdRes.citybook_author_content);
        bookAuthor.setText(t.getAuthor());
        bookName.setText(t.getBookName());
        LinearLayout rowLayout = holder.getView(ResourceIds.IdRes.add_book_layout);
        // Rows are recycled, so the icon and label must be reset from the selection on every
        // bind, not only when a book is picked.
        if (selectedBooks.contains(t)) {
            addBookImg.setImageResource(ResourceIds.DrawableRes.add_book_ok);
            addTV.setTextColor(activity.getResources().getColor(ResourceIds.ColorRes.color_cccccc));
            addTV.setText(activity.getResources().getString(ResourceIds.StringRes.str_share_shudan_book_added));
        } else {
            addBookImg.setImageResource(ResourceIds.DrawableRes.add_book_defult);
            addTV.setTextColor(activity.getResources().getColor(ResourceIds.ColorRes.color_3BA924));
            addTV.setText(activity.getResources().getString(ResourceIds.StringRes.str_share_shudan_book_add));
        }
        // Loads the cover through the app's shared image loader and display options.
        activity.getApp().imageLoaderHolder.displayImage(t.getCoverUri(), bookImg, activity.getApp().displayOptions);
        // A fresh listener on each bind ties the row's click to the book now shown, not to a book
        // the recycled row showed before.
        rowLayout.setOnClickListener(new AddBookClickListener(this, t, addBookImg, addTV));
    }
}
