package com.belderix.iydbooklist.activity.activity.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.booklist.resources.ids.ResourceIds;
import com.belderix.iydbooklist.activity.activity.BookListActionListener;
import com.belderix.iydbooklist.activity.activity.BookListItem;
import com.belderix.iydtools.BaseListAdapter;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;

import java.util.List;

/**
 * Binds book list rows the same way as BookListAdapter: cover, title, author, summary, book count
 * and collection count. The difference is the more-image, which gets an EditableMoreClickListener
 * whose popup is built with true. Choices from that popup reach actionListener. So
 * setActionListener must be called before any popup entry is tapped.
 */
public class EditableBookListAdapter extends BaseListAdapter<BookListItem> {

    IydBaseActivity activity;

    /**
     * Read at tap time by the Editable entry listeners through EditableMoreClickListener.owner.
     */
    BookListActionListener actionListener;

    private IydBaseApplication mApp;

    public EditableBookListAdapter(Context context, List data, int layoutItemId, IydBaseApplication app, IydBaseActivity activity) {
        super(context, data, layoutItemId);
        this.mApp = app;
        this.activity = activity;
    }

    public void setActionListener(BookListActionListener listener) {
        actionListener = listener;
    }

    @Override
    public void bindView(ViewHolder holder, final int position, BookListItem t) {
        ImageView bookListImg = holder.getView(ResourceIds.IdRes.booklist_img);
        TextView bookListTitle = holder.getView(ResourceIds.IdRes.booklist_title);
        TextView bookListNumber = holder.getView(ResourceIds.IdRes.booklist_author);
        TextView bookListContent = holder.getView(ResourceIds.IdRes.booklist_summary);
        TextView listBooknum = holder.getView(ResourceIds.IdRes.booklist_booknum);
        TextView listCollnum = holder.getView(ResourceIds.IdRes.booklist_collection_num);
        ImageView booklis_right_img = holder.getView(ResourceIds.IdRes.booklist_right_img);

        TextView booklist_delete_tv = holder.getView(ResourceIds.IdRes.delete_booklist);
        TextView booklist_edit_tv = holder.getView(ResourceIds.IdRes.edit_booklist);
        TextView booklist_add_tv = holder.getView(ResourceIds.IdRes.add_book);

        LinearLayout booklist_right_layout = holder.getView(ResourceIds.IdRes.booklist_right_layout);
        TextView tvStatus = holder.getView(ResourceIds.IdRes.booklist_stuatus);

        mApp.imageLoaderHolder.displayImage(t.coverUrl, bookListImg, mApp.displayOptions);
        bookListTitle.setText(t.title);
        bookListNumber.setText(t.author);
        bookListContent.setText(t.summary);
        // Prefix resource, bookCount, then suffix resource. bookCount "7" gives str_sort_book_num1
        // + "7" + str_book_num2.
        listBooknum.setText(mApp.getString(ResourceIds.StringRes.str_sort_book_num1) + t.bookCount + mApp.getString(ResourceIds.StringRes.str_book_num2));
        // Count first, then the str_collect_num suffix, for example "5" followed by that suffix.
        listCollnum.setText(t.collectionCount + mApp.getString(ResourceIds.StringRes.str_collect_num));

        int bookListId = t.bookListId;
        // The book list id goes in as sortIndex and the row position as position. A new listener
        // replaces the old one on a recycled row.
        booklis_right_img.setOnClickListener(new EditableMoreClickListener(this, booklis_right_img, bookListId, position));

    }
}
