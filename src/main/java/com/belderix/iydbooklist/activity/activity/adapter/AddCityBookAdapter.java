package com.belderix.iydbooklist.activity.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.booklist.resources.ids.ResourceIds;
import com.belderix.iydbooklist.activity.activity.activity.AddCityBookActivity;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds each Book row of the city book picker with cover, name, author, summary and an add button,
 * and keeps the chosen books in selectedBooks. Each bind rebuilds the button's text and colour
 * from selectedBooks. It also gives the button a new CityBookAddClickListener, which toggles
 * membership. The button, not the row, is the click target here.
 */
public class AddCityBookAdapter extends BaseListAdapter<Book> {


    /**
     * Starts true; CityBookAddClickListener sets it to false after an add and to true after a
     * removal.
     */
    boolean addedFlag = true;

    AddCityBookActivity activity;

    /**
     * Live selection; getSelectedBooks hands out this same list.
     */
    List<Book> selectedBooks;

    public AddCityBookAdapter(AddCityBookActivity activity, List<Book> data, int layoutItemId) {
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
        TextView bookName = holder.getView(ResourceIds.IdRes.citybook_name);
        TextView bookAuthor = holder.getView(ResourceIds.IdRes.citybook_author_content);
        TextView bookAdd = holder.getView(ResourceIds.IdRes.citybook_add_btn);
        TextView bookInfo = holder.getView(ResourceIds.IdRes.citybook_summary);
        bookAuthor.setText(t.getAuthor());
        bookName.setText(t.getBookName());
        bookInfo.setText(t.getBookSummary());
        // Selected books show the "added" text in color_3BA924, others the "add" text in
        // color_363636. This is redone on every bind because rows are reused.
        if (selectedBooks.contains(t)) {
            bookAdd.setTextColor(activity.getResources().getColor(ResourceIds.ColorRes.color_3BA924));
            bookAdd.setText(activity.getResources().getString(ResourceIds.StringRes.str_share_shudan_book_added));
        } else {
            bookAdd.setTextColor(activity.getResources().getColor(ResourceIds.ColorRes.color_363636));
            bookAdd.setText(activity.getResources().getString(ResourceIds.StringRes.str_share_shudan_book_add));
        }
        activity.getApp().imageLoaderHolder.displayImage(t.getCoverUri(), bookImg, activity.getApp().displayOptions);
        // Replaced on each bind, so a reused button acts on the book currently shown.
        bookAdd.setOnClickListener(new CityBookAddClickListener(this, t, bookAdd));
    }
}
