/*
 * Binds books to rows with cover, name, author and a check image, and tracks the checked rows as a
 * set of list positions. A click on a row goes through a BookCheckListener that holds this
 * adapter. The listener edits selectedPositions and calls back into the owning
 * AddShelfBookActivity. getSelectedBooks maps the positions back to books on demand.
 */
package com.belderix.iydbooklist.activity.activity.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.res.lib.ResourceIds.DrawableRes;
import com.app.res.lib.ResourceIds.IdRes;
import com.belderix.iydbooklist.activity.activity.activity.AddShelfBookActivity;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.BaseListAdapter;
import com.belderix.iydtools.app.IydBaseApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShelfBookAdapter extends BaseListAdapter<Book> {

    private List<Book> selectedBooks;
    /**
     * These are positions, not books: they follow the current list order, so any change to the
     * list needs clearSelection.
     */
    Set<Integer> selectedPositions;
    IydBaseApplication mApp;
    AddShelfBookActivity activity;

    public ShelfBookAdapter(AddShelfBookActivity ct,
                            List<Book> books, int resId, IydBaseApplication app) {
        super(ct, books, resId);
        mApp = app;
        activity = ct;

        selectedPositions = new HashSet<Integer>();
    }

    public List<Book> getSelectedBooks() {

        // Rebuilt on each call in HashSet iteration order, which is not row order; an out-of-range
        // index ends the whole loop, keeping only the books added before it.
        selectedBooks = new ArrayList<Book>();

        // positions that no longer exist in the list are silently skipped
        try {
            for (int position : selectedPositions) {
                selectedBooks.add(getList().get(position));
            }
        } catch (Exception e) {
        }


        return selectedBooks;
    }

    public void selectAll() {
        // Marks rows 0 to getCount()-1 and redraws, but does not update the activity's buttons or
        // title.
        for (int i = 0; i < getCount(); i++) {
            selectedPositions.add(i);
        }
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    @Override
    public void bindView(final ViewHolder viewHolder, final int position,
                         final Book shelfBook) {

        LinearLayout itemLayout = (LinearLayout) viewHolder
                .getView(IdRes.shelf_item_layout);
        ImageView itemImg = (ImageView) viewHolder
                .getView(IdRes.shelfbook_item_img);
        TextView bookName = (TextView) viewHolder.getView(IdRes.book_name);
        TextView bookAuthor = (TextView) viewHolder.getView(IdRes.book_author);
        ImageView check_img = (ImageView) viewHolder
                .getView(IdRes.book_checkbox);

        bookAuthor.setText(shelfBook.getAuthor());
        bookName.setText(shelfBook.getBookName());

        mApp.imageLoaderHolder.displayImage(shelfBook.getCoverUri(), itemImg,
                mApp.displayOptions);

        // The check image is set on every bind because the list reuses row views.
        if (selectedPositions.contains(position)) {
            check_img.setImageResource(DrawableRes.select);
        } else {
            check_img.setImageResource(DrawableRes.no_select);
        }

        itemLayout.setOnClickListener(new BookCheckListener(this, position, check_img));

    }

}
