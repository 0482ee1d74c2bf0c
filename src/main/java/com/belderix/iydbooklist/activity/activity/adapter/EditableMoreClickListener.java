package com.belderix.iydbooklist.activity.activity.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.belderix.iydbooklist.activity.activity.popwindow.BookListMorePop;

/**
 * Opens a BookListMorePop, built with true, directly under the tapped image. It wires the popup's
 * three entries to the EditableDelete, EditableEdit and EditableTop listeners. Those listeners
 * reach the adapter's actionListener through owner.
 */
class EditableMoreClickListener implements View.OnClickListener {

    final EditableBookListAdapter owner;

    final ImageView view;

    final int position;

    /**
     * Book list id supplied by EditableBookListAdapter; the entry listeners read it through this
     * object.
     */
    final int sortIndex;

    EditableMoreClickListener(EditableBookListAdapter owner, ImageView view, int sortIndex, int position) {
        this.owner = owner;
        this.view = view;
        this.position = position;
        this.sortIndex = sortIndex;
    }

    @Override
    public void onClick(View v) {
        BookListMorePop pop = new BookListMorePop(owner.activity, true);
        int[] location = new int[2];
        // Screen coordinates of the image; at (20, 500) with height 60, the popup's top-left is
        // placed at (20, 560).
        view.getLocationOnScreen(location);
        int y = location[1];
        int x = location[0];
        pop.showAtLocation(view, Gravity.NO_GRAVITY, x, y + view.getHeight());
        pop.setAddBookListener(new EditableDeleteClickListener(this, pop));
        pop.setDeleteListener(new EditableEditClickListener(this, pop));
        pop.setEditListener(new EditableTopClickListener(this, pop));
    }
}
