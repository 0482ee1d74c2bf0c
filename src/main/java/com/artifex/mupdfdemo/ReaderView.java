/*
 * Pages horizontally through an adapter's views. At most the current page and its two neighbours
 * are attached, laid side by side, each exactly the view's size. Touch events go through a
 * GestureDetector: scrolls add to mXScroll, a fast horizontal fling turns the page directly, and
 * on finger-up settle either turns the page or springs back. Index changes go through
 * setDisplayedViewIndex, which calls onMoveToChild and requests layout. onLayout then sends far
 * views to mViewCache and fetches missing ones from the adapter. Subclasses hook in through the
 * empty protected callbacks.
 */
package com.artifex.mupdfdemo;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import java.util.LinkedList;

/**
 * Shows the pages of an adapter one at a time, each fitted to the view, with its neighbours kept
 * ready on either side. A horizontal drag past a quarter of the width turns the page; a tap is
 * handed to onSingleTap.
 */
public class ReaderView extends AdapterView<Adapter> implements GestureDetector.OnGestureListener {

    /**
     * Speed in pixels per second, as GestureDetector reports it, that a fling must beat to turn a
     * page. Slower flings are left to settle on finger-up.
     */
    private static final float MIN_FLING_VELOCITY = 1500;

    /**
     * Work done on every page view the reader currently holds.
     */
    public static abstract class ViewVisitor {
        abstract void visit(View v);
    }

    private Adapter mAdapter;
    /**
     * Registered with whatever adapter setAdapter receives, and unregistered from the one before.
     */
    private final DataSetObserver mObserver = new ReaderDataObserver(this);
    /**
     * Index of the shown page. setDisplayedViewIndex and resetupChildren keep it inside 0..count-1
     * while the adapter has pages.
     */
    protected int mCurrent;
    /**
     * Maps a page index to its attached view. onLayout keeps only the keys mCurrent-1 to
     * mCurrent+1, hence the capacity of 3.
     */
    private final SparseArray<View> mChildViews = new SparseArray<View>(3);
    /**
     * Detached page views offered back to the adapter as convert views, oldest first. setAdapter
     * empties it, so one adapter's views never reach another.
     */
    private final LinkedList<View> mViewCache = new LinkedList<View>();
    /**
     * Drag offset in pixels added to every child's left edge. A positive value means the pages
     * were dragged right, towards the previous page.
     */
    private int mXScroll;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL. onScroll ignores movement outside
     * that span.
     */
    private boolean mUserInteracting;
    private final GestureDetector mGestureDetector;

    public ReaderView(Context context) {
        super(context);
        mGestureDetector = new GestureDetector(context, this);
    }

    /**
     * Keeps the page views in step when the adapter's data changes.
     */
    static class ReaderDataObserver extends DataSetObserver {
        final ReaderView view;

        ReaderDataObserver(ReaderView view) {
            this.view = view;
        }

        @Override
        public void onChanged() {
            // Any change or invalidation drops every child and relays out. If the count shrank,
            // mCurrent is clamped first.
            view.resetupChildren();
        }

        @Override
        public void onInvalidated() {
            view.resetupChildren();
        }
    }

    public int getDisplayedViewIndex() {
        return mCurrent;
    }

    public void setDisplayedViewIndex(int i) {
        // A null adapter or an out-of-range index is ignored and the page stays put; with 10
        // pages, index 10 does nothing.
        if (mAdapter == null || i < 0 || i >= mAdapter.getCount()) {
            return;
        }
        mCurrent = i;
        // The offset is zeroed so the new page lands square instead of keeping the drag that led
        // to it.
        mXScroll = 0;
        // The hook runs before layout, so it sees the new mCurrent while the old children are
        // still attached.
        onMoveToChild(i);
        requestLayout();
    }

    public void moveToNext() {
        if (mAdapter != null && mCurrent + 1 < mAdapter.getCount()) {
            setDisplayedViewIndex(mCurrent + 1);
        } else {
            // On the last page there is nothing to move to, so only the drag is undone.
            mXScroll = 0;
            requestLayout();
        }
    }

    public void moveToPrevious() {
        if (mCurrent > 0) {
            setDisplayedViewIndex(mCurrent - 1);
        } else {
            mXScroll = 0;
            requestLayout();
        }
    }

    /**
     * Every view goes through onNotInUse but not into mViewCache, so after a data change the
     * adapter builds every page again.
     */
    public void resetupChildren() {
        for (int i = 0; i < mChildViews.size(); i++) {
            onNotInUse(mChildViews.valueAt(i));
        }
        mChildViews.clear();
        removeAllViewsInLayout();
        if (mAdapter != null && mCurrent >= mAdapter.getCount()) {
            // Example: a count of 5 with mCurrent 7 gives 4, and a count of 0 gives 0.
            mCurrent = Math.max(0, mAdapter.getCount() - 1);
        }
        requestLayout();
    }

    public void refresh() {
        mXScroll = 0;
        resetupChildren();
    }

    /**
     * Visits only the attached views, at most three, in ascending page order.
     */
    public void applyToChildren(ViewVisitor visitor) {
        for (int i = 0; i < mChildViews.size(); i++) {
            visitor.visit(mChildViews.valueAt(i));
        }
    }

    public View getDisplayedView() {
        // Null before the first layout, or after resetupChildren until the next layout.
        return mChildViews.get(mCurrent);
    }

    /**
     * Called with every index that setDisplayedViewIndex accepts, including those from moveToNext,
     * moveToPrevious and setSelection.
     */
    protected void onMoveToChild(int i) {
    }

    protected void onTapMainDocArea() {
    }

    /**
     * Called on each accepted scroll step, before the relayout.
     */
    protected void onDocMotion() {
    }

    /**
     * Called on a view just before it leaves the children, whether onLayout caches it or
     * resetupChildren discards it.
     */
    protected void onNotInUse(View v) {
    }

    /**
     * A tap anywhere counts as a tap on the document unless a subclass handles page margins.
     */
    protected boolean onSingleTap(float x, float y) {
        onTapMainDocArea();
        return true;
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // Cached views came from the previous adapter, so they are dropped before any new page is
        // made.
        mViewCache.clear();
        resetupChildren();
    }

    @Override
    public View getSelectedView() {
        return getDisplayedView();
    }

    @Override
    public void setSelection(int position) {
        setDisplayedViewIndex(position);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The masked action keeps pointer-index bits from hiding DOWN, UP or CANCEL on
        // multi-touch.
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mUserInteracting = true;
        }
        // The detector sees every event, and may call onFling on the UP event before settle runs
        // below.
        mGestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mUserInteracting = false;
            // When a fling has already turned the page, setDisplayedViewIndex has zeroed mXScroll
            // and settle finds nothing to do.
            settle();
        }
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    /**
     * A drag of more than a quarter of the width turns the page in its direction; a shorter one
     * springs back.
     */
    private void settle() {
        // Integer division, so with a width of 1080 the threshold is 270: an offset of 300 goes to
        // the previous page, -300 to the next, and 100 springs back to 0.
        int threshold = getWidth() / 4;
        if (mXScroll > threshold) {
            moveToPrevious();
        } else if (mXScroll < -threshold) {
            moveToNext();
        } else if (mXScroll != 0) {
            mXScroll = 0;
            requestLayout();
        }
    }

    public boolean onDown(MotionEvent e) {
        return true;
    }

    public void onShowPress(MotionEvent e) {
    }

    public boolean onSingleTapUp(MotionEvent e) {
        // The coordinates are relative to this view, so subclasses can test them against page
        // margins.
        return onSingleTap(e.getX(), e.getY());
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Ignores scrolls once a fling has cleared the flag, until the next ACTION_DOWN.
        if (!mUserInteracting) {
            return false;
        }
        // distanceX is the last position minus the new one, so a finger moving right by 20 px adds
        // 20. The int cast drops the fraction of each step.
        mXScroll -= (int) distanceX;
        onDocMotion();
        requestLayout();
        return true;
    }

    public void onLongPress(MotionEvent e) {
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The fling must beat 1500 px/s and be more horizontal than vertical. A positive velocityX
        // means the finger moved right, which shows the previous page.
        if (Math.abs(velocityX) > MIN_FLING_VELOCITY && Math.abs(velocityX) > Math.abs(velocityY)) {
            mUserInteracting = false;
            if (velocityX > 0) {
                moveToPrevious();
            } else {
                moveToNext();
            }
            return true;
        }
        // Returning false leaves a slow or mostly vertical fling to settle on finger-up.
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is forced to exactly this view's size, matching what getOrCreateChild
            // measures for new children.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        int w = right - left;
        int h = bottom - top;
        // Page views too far from the current one are given back to the cache.
        for (int i = mChildViews.size() - 1; i >= 0; i--) {
            int index = mChildViews.keyAt(i);
            if (index < mCurrent - 1 || index > mCurrent + 1) {
                View v = mChildViews.valueAt(i);
                onNotInUse(v);
                mViewCache.add(v);
                removeViewInLayout(v);
                mChildViews.removeAt(i);
            }
        }
        for (int index = mCurrent - 1; index <= mCurrent + 1; index++) {
            // Skips neighbours past either end, for example the left neighbour of page 0.
            if (index < 0 || index >= mAdapter.getCount()) {
                continue;
            }
            View v = getOrCreateChild(index, w, h);
            // Example: width 1080, mXScroll -200 and the next page give 1080 - 200 = 880, so its
            // left edge peeks in from the right.
            int offset = (index - mCurrent) * w + mXScroll;
            v.layout(offset, 0, offset + w, h);
        }
        invalidate();
    }

    private View getOrCreateChild(int index, int w, int h) {
        View v = mChildViews.get(index);
        if (v == null) {
            // Takes the oldest cached view, or null, and the adapter decides whether to reuse it.
            View cached = mViewCache.isEmpty() ? null : mViewCache.removeFirst();
            v = mAdapter.getView(index, cached, this);
            LayoutParams params = v.getLayoutParams();
            if (params == null) {
                // Used when the adapter supplies no params, since addViewInLayout needs some.
                params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            // addViewInLayout with true avoids requesting another layout from inside onLayout.
            // Index 0 puts the view first in the child list.
            addViewInLayout(v, 0, params, true);
            mChildViews.append(index, v);
            // Measured here because the view was not a child when onMeasure ran.
            v.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        return v;
    }
}
