package com.belderix.iydbooklist.activity.activity.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.belderix.iydbooklist.activity.activity.popwindow.BookListMorePop;

/**
 * Opens a BookListMorePop, built with false, just below the tapped image. Its three entries are
 * wired to Top, Delete and Edit listeners, which report to the adapter's actionListener and then
 * dismiss the popup. A new popup is made on every tap.
 */
class BookListMoreClickListener implements View.OnClickListener {

    final BookListAdapter owner;

    final ImageView view;

    final int position;

    /**
     * Holds the book list id from BookListAdapter; passed as the int argument of onTop, onDelete
     * and onEdit.
     */
    final int sortIndex;

    BookListMoreClickListener(BookListAdapter owner, ImageView view, int sortIndex, int position) {
        this.owner = owner;
        this.view = view;
        this.position = position;
        this.sortIndex = sortIndex;
    }

    @Override
    public void onClick(View v) {
        BookListMorePop pop = new BookListMorePop(owner.activity, false);
        int[] location = new int[2];
        // Fills location with screen x and y. With the image at (40, 300) and height 48, the
        // popup's top-left is placed at (40, 348).
        view.getLocationOnScreen(location);
        int y = location[1];
        int x = location[0];
        pop.showAtLocation(view, Gravity.NO_GRAVITY, x, y + view.getHeight());
        pop.setAddBookListener(new MoreDeleteClickListener(this, pop));
        pop.setDeleteListener(new MoreEditClickListener(this, pop));
        pop.setEditListener(new MoreTopClickListener(this, pop));
    }
}
