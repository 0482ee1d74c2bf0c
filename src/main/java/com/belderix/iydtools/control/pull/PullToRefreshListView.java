/*
 * Wraps a ListView in the pull base, which calls createRefreshableView once to get the inner list
 * and then asks isReadyForPullStart and isReadyForPullEnd whether a drag at the top or bottom may
 * start a pull. setAdapter and setOnItemClickListener pass straight to the inner list. The "no
 * more data" footer is built on the first showNoMoreData call and added to the list once. After
 * that, only its text child is shown or hidden, so the footer frame stays in the list.
 */
package com.belderix.iydtools.control.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iydtools.utils.DensityUtil;

/**
 * A ListView that can be pulled at its top (refresh) or bottom (load more). Once a list has no
 * further pages, a "no more data" line can be shown at its end.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    /**
     * Null until the first showNoMoreData. Once set, it stays attached, so the hide and reset
     * methods only change its child's visibility.
     */
    private FrameLayout noMoreDataFooter;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The inner ListView takes the XML attributes too, under the id android.R.id.list.
     */
    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        // An empty adapter allows a pull at once. Otherwise the first position must be on screen
        // and its top must not be scrolled above the list's top edge; a first child at top -5
        // means the list can still scroll up. No laid-out child means no pull.
        if (listView.getFirstVisiblePosition() <= 0) {
            View firstChild = listView.getChildAt(0);
            return firstChild != null && firstChild.getTop() >= 0;
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView listView = getRefreshableView();
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        int lastItemPosition = listView.getCount() - 1;
        if (listView.getLastVisiblePosition() >= lastItemPosition) {
            // getChildAt takes an index among visible children, so the position is shifted by the
            // first visible one: with positions 5 to 9 on screen, position 9 is child 4. getCount
            // includes header and footer views, so once the footer is added it must be fully
            // visible before a pull starts.
            View lastChild = listView.getChildAt(listView.getLastVisiblePosition() - listView.getFirstVisiblePosition());
            return lastChild != null && lastChild.getBottom() <= listView.getHeight();
        }
        return false;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    /**
     * Shows the "no more data" line at the end of the list.
     */
    public void showNoMoreData() {
        if (noMoreDataFooter == null) {
            Context context = getContext();
            noMoreDataFooter = new FrameLayout(context);
            TextView textView = new TextView(context);
            textView.setText("没有更多了");
            textView.setGravity(Gravity.CENTER);
            int padding = DensityUtil.dip2px(context, 12);
            textView.setPadding(padding, padding, padding, padding);
            noMoreDataFooter.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Passing false for selectable keeps the footer from being clicked or selected. Adding
            // it only when the field is null keeps it from being added twice.
            getRefreshableView().addFooterView(noMoreDataFooter, null, false);
        }
        // Setting the text visible again undoes an earlier hideNoMoreData.
        noMoreDataFooter.getChildAt(0).setVisibility(View.VISIBLE);
    }

    public void setNoMoreData() {
        showNoMoreData();
    }

    /**
     * Hides the "no more data" line, for a list that loads pages again.
     */
    public void hideNoMoreData() {
        if (noMoreDataFooter != null) {
            // GONE rather than INVISIBLE, so the hidden line takes no space while the frame stays
            // attached.
            noMoreDataFooter.getChildAt(0).setVisibility(View.GONE);
        }
    }

    public void resetNoMoreData() {
        hideNoMoreData();
    }

    public void resetLoadMore() {
        hideNoMoreData();
    }

    public void resetState() {
        hideNoMoreData();
    }
}
