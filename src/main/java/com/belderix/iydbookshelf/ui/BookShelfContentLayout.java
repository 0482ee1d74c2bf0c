/*
 * Holds the two shelf views, a grid and a list, as AbsListViews stacked in one FrameLayout, and
 * tells PtrFrameLayout whether a pull may start a refresh. A refresh is allowed only while
 * canDoRefresh is set, childMove is clear and the visible view sits at its top. The grid is
 * checked first.
 */
package com.belderix.iydbookshelf.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.belderix.iydbookshelf.ShelfDataSource;
import com.belderix.iydbookshelf.ui.ptr.PtrFrameLayout;
import com.belderix.iydbookshelf.ui.ptr.PtrScrollHandler;

public class BookShelfContentLayout extends FrameLayout implements PtrScrollHandler {

    private AbsListView gridView, listView;

    public BookShelfContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        gridView = (AbsListView) inflater.inflate(ShelfDataSource.layout.book_shelf_grid, this, false);
        // Both views are added; the list goes in last, so it draws above the grid when both are
        // visible.
        addView(gridView);
        listView = (AbsListView) inflater.inflate(ShelfDataSource.layout.book_shelf_list, this, false);
        addView(listView);
    }

    /**
     * Starts false, so pull-to-refresh stays off until setCanDoRefresh(true) is called.
     */
    private boolean canDoRefresh = false;
    /**
     * While true, a refresh is refused whatever the scroll position.
     */
    private boolean childMove = false;

    public boolean isCanDoRefresh() {
        return canDoRefresh;
    }

    public void setCanDoRefresh(boolean canDoRefresh) {
        this.canDoRefresh = canDoRefresh;
    }

    public void setChildMove(boolean childMove) {
        this.childMove = childMove;
    }

    public AbsListView getGridView() {
        return gridView;
    }

    public AbsListView getListView() {
        return listView;
    }

    @Override
    public void onScrollReset(PtrFrameLayout frame) {

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Returns false when a flag blocks the refresh or when neither view is visible.
        if (canDoRefresh && !childMove) {
            if (gridView != null && gridView.getVisibility() == View.VISIBLE)
                return canChildScrollUp(gridView);
            if (listView != null && listView.getVisibility() == View.VISIBLE)
                return canChildScrollUp(listView);
        }
        return false;
    }

    // Returns true when the target is scrolled to its top.
    public boolean canChildScrollUp(View mTarget) {
        // Before ICS the check compares the first child's top with the top padding, and a view
        // with no children returns false. Newer versions ask whether the view can scroll up any
        // further.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (mTarget instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) mTarget;
                return absListView.getChildCount() > 0
                        && absListView.getFirstVisiblePosition() <= 1
                        && absListView.getChildAt(0)
                        .getTop() >= absListView.getPaddingTop();
            } else {
                return mTarget.getScrollY() <= 0;
            }
        } else {
            return !mTarget.canScrollVertically(-1);
        }
    }
}
