package com.belderix.iydbooklist.activity.activity.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.booklist.resources.ids.ResourceIds;
import com.belderix.iydbooklist.activity.activity.BookListActionListener;
import com.belderix.iydbooklist.activity.activity.BookListItem;
import com.belderix.iydtools.BaseListAdapter;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;

import java.util.List;

/**
 * Fills each book list row with cover, title, author, summary, book count and collection count. It
 * gives the row's right-hand image a BookListMoreClickListener, which opens a popup built with
 * false. Entries tapped in that popup go to actionListener. setActionListener must therefore have
 * been called before any entry is tapped.
 */
public class BookListAdapter extends BaseListAdapter<BookListItem> {

    private IydBaseApplication mApp;

    IydBaseActivity activity;

    /**
     * Read at tap time by the popup entry listeners through BookListMoreClickListener.owner.
     */
    BookListActionListener actionListener;

    public BookListAdapter(Context context, List data, int layoutItemId,
                           IydBaseApplication app, IydBaseActivity activity) {
        super(context, data, layoutItemId);
        this.mApp = app;
        this.activity = activity;
    }

    public void setActionListener(BookListActionListener listener) {
        actionListener = listener;
    }

    @Override
    public void bindView(ViewHolder holder, final int position, BookListItem t) {
        ImageView listImg = holder.getView(ResourceIds.IdRes.booklist_img);
        TextView listTitle = holder.getView(ResourceIds.IdRes.booklist_title);
        TextView booklistNum = holder.getView(ResourceIds.IdRes.booklist_author);
        TextView listContent = holder.getView(ResourceIds.IdRes.booklist_summary);
        TextView listBooknum = holder.getView(ResourceIds.IdRes.booklist_booknum);
        TextView listCollnum = holder.getView(ResourceIds.IdRes.booklist_collection_num);
        TextView tvStatus = holder.getView(ResourceIds.IdRes.booklist_stuatus);

        mApp.imageLoaderHolder.displayImage(t.coverUrl, listImg, mApp.displayOptions);

        ImageView booklis_right_img = holder.getView(ResourceIds.IdRes.booklist_right_img);
        listTitle.setText(t.title);
        booklistNum.setText(t.author);
        listContent.setText(t.summary);
        // Joined as prefix resource, bookCount, suffix resource. With bookCount "12" the text is
        // str_sort_book_num1 + "12" + str_book_num2.
        listBooknum.setText(mApp.getString(ResourceIds.StringRes.str_sort_book_num1) + t.bookCount + mApp.getString(ResourceIds.StringRes.str_book_num2));
        // Collection count comes first, then the str_collect_num suffix.
        listCollnum.setText(t.collectionCount + mApp.getString(ResourceIds.StringRes.str_collect_num));
        int bookListId = t.bookListId;
        // The listener gets the book list id as its sortIndex and the row position as its
        // position. Each bind replaces the listener a recycled image held before.
        booklis_right_img.setOnClickListener(new BookListMoreClickListener(this, booklis_right_img, bookListId, position));
    }
}
