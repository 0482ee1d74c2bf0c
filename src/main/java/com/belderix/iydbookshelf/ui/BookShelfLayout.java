/*
 * Stacks an optional header above a content view and slides the header in or out by moving both
 * views in layout, not by scrolling. Both children are inflated from layout attributes; onMeasure
 * records the header height, and onLayout places the header at headerOffset minus that height with
 * the content just below it. While shelfPull is on, onInterceptTouchEvent feeds each event to a
 * GestureDetector whose listener calls showHeader or hideHeader, based on the drag direction and
 * where header and content sit. Those calls start the Scroller, and computeScroll copies each
 * scroll value into headerOffset and relayouts until the animation ends.
 */
package com.belderix.iydbookshelf.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.belderix.iydbookshelf.R;
import com.belderix.iydtools.utils.IydLog;

public class BookShelfLayout extends FrameLayout {

    private View headerView;

    private View contentView;

    /**
     * Animates headerOffset: showHeader runs it from 0 to headerHeight and hideHeader from
     * headerHeight to 0. It is built once in the constructor with the factor read from attributes,
     * so a later setFactor call leaves its interpolator unchanged.
     */
    private Scroller mScroller;

    // 是否下拉
    private boolean shelfPull;

    /**
     * Measured header height plus its top and bottom margins, set in onMeasure and used as the
     * header's travel distance; it stays 0 until the first measure pass.
     */
    private int headerHeight;
    private int mContentHeight;

    /**
     * Receives events only from onInterceptTouchEvent and only while shelfPull is true.
     */
    GestureDetector gestureDetector;

    /**
     * Passed to AccelerateInterpolator, where 1.0 gives a quadratic ease-in.
     */
    private float factor = 1.0f;

    /**
     * Base animation duration in milliseconds, clamped to 100..1000 in initAttributes;
     * computeDuration stretches it up to twice this for slow gestures.
     */
    private int speed = 300;

    // 整个布局中header的offset
    private int headerOffset = 0;

    /**
     * When not 0, onLayout caps the content top at topMargin + headerHeight minus this value, so
     * with no padding the content overlaps the lower part of a shown header by this many pixels.
     */
    private int offsetContentDex = 0;

    public BookShelfLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookShelfLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);

        // the scroller uses the factor read from the attributes
        initScroller(context);
    }

    /**
     * Inflates the header and then the content as children and copies factor, shelfPull and speed
     * into the fields; a missing header or content id leaves that view null.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        IydLog.e("lff112200", "initAttributeSet innnnnnnnnn");
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BookShelfLayout, defStyle, 0);
        if (a != null) {
            // -1 marks a missing id; only positive ids are inflated below.
            int headerId = a.getResourceId(R.styleable.BookShelfLayout_shelfHeader, -1);
            int contentId = a.getResourceId(R.styleable.BookShelfLayout_shelfContent, -1);
            float factor = a.getFloat(R.styleable.BookShelfLayout_shelfFactor, 1.0f);
            boolean shelfPull = a.getBoolean(R.styleable.BookShelfLayout_shelfPull, true);
            int speed = a.getInteger(R.styleable.BookShelfLayout_shelfSpeed, 300);

            final LayoutInflater inflater = LayoutInflater.from(context);

            if (headerId > 0) {
                // Inflating with attachToRoot false gives FrameLayout params, which onMeasure and
                // onLayout cast to MarginLayoutParams.
                headerView = inflater.inflate(headerId, this, false);
                addView(headerView);
            }
            if (contentId > 0) {
                contentView = inflater.inflate(contentId, this, false);
                addView(contentView);
            }

            this.factor = factor;
            this.shelfPull = shelfPull;

            int min_speed = 100;
            int max_speed = 1000;
            // For example, 50 becomes 100 and 2000 becomes 1000.
            this.speed = Math.min(Math.max(speed, min_speed), max_speed);
            IydLog.e("lff112200", "mSpeed: " + this.speed);

            a.recycle();
        }
    }

    public int getOffsetContentDex() {
        return offsetContentDex;
    }

    public void setOffsetContentDex(int offsetContentDex) {
        this.offsetContentDex = offsetContentDex;
    }

    public float getFactor() {
        return factor;
    }

    public void setFactor(float factor) {
        this.factor = factor;
    }

    public void setShelfPull(boolean shelfPull) {
        this.shelfPull = shelfPull;
    }

    /**
     *
     * @return header view. Can be null.
     */
    public View getHeaderView() {
        return headerView;
    }

    /**
     *
     * @return content view, Can be null.
     */
    public View getContentView() {
        return contentView;
    }

    private void initScroller(Context context) {
        mScroller = new Scroller(context, new AccelerateInterpolator(factor));
        gestureDetector = new GestureDetector(context, new ShelfGestureListener());
    }

    /**
     * False when no scroller exists; otherwise advances the animation and reports whether it is
     * still running.
     */
    public boolean computeScrollOffset() {
        return mScroller != null && mScroller.computeScrollOffset();
    }

    /**
     * Only a header whose top is exactly 0 counts as shown, so any other position, including
     * mid-animation, returns false.
     */
    public boolean isHeaderShown() {
        if (headerView != null && headerView.getTop() == 0) {
            return true;
        } else if (headerView != null && headerView.getTop() == -headerHeight) {
            return false;
        }
        return false;
    }

    /**
     * Jumps the header into place by setting headerOffset directly and relayouting, with no
     * animation and no listener call.
     */
    public void setShowHeaderView(boolean show) {
        if (show && !isHeaderShown()) {
            headerOffset = headerHeight;
            requestLayout();
        } else if (!show && isHeaderShown()) {
            headerOffset = 0;
            requestLayout();
        }
    }

    /**
     * dex = 100 - min(|v|, 100) and the duration is speed + speed * dex / 100, so the result lies
     * between speed and 2 * speed. With speed 300 and v = 40, dex is 60 and the duration is 300 +
     * 180 = 480 ms; |v| of 100 or more gives 300.
     */
    private int computeDuration(float velocityY) {
        int dex = (100 - Math.min((int) Math.abs(velocityY), 100));
        IydLog.e("lff112200", "getDexSpeed: " + speed + (speed * dex / 100));
        return speed + (speed * dex / 100);
    }

    /**
     * Acts only when no animation is running and the header top is not already 0; headerOffset is
     * reset to 0 so the first frame starts from the hidden position.
     */
    private void showHeader(float velocityY) {
        if (headerView != null) {
            headerOffset = 0;
            if (mScroller.isFinished()) {
                if (headerView.getTop() == 0) {
                    // do nothing
                } else {
                    mScroller.startScroll(0, 0, 0, headerHeight, computeDuration(velocityY));
                    requestLayout();
                    if (headerListener != null)
                        headerListener.onHeaderToggled(true);
                }
            }
        }
    }

    /**
     * Sends a synthetic ACTION_CANCEL at 0,0 so the content drops any press or scroll it began for
     * this gesture.
     */
    private void dispatchCancelToContent() {
        if (contentView != null) {
            final MotionEvent cancelEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0);
            contentView.dispatchTouchEvent(cancelEvent);
        }
    }

    /**
     * Runs a synthetic cancel through this layout's own dispatchTouchEvent, ending the touch
     * sequence it was tracking.
     */
    private void cancelOwnTouch() {
        final MotionEvent cancelEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0);
        dispatchTouchEvent(cancelEvent);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        postInvalidate();
    }

    /**
     * Mirror of showHeader: acts only when idle with the header top at 0, animating headerOffset
     * from headerHeight down to 0 and telling the listener false.
     */
    private void hideHeader(float velocityY) {
        if (headerView != null) {
            headerOffset = headerHeight;
            if (mScroller.isFinished()) {
                if (headerView.getTop() == 0) {
                    mScroller.startScroll(0, headerHeight, 0, -headerHeight, computeDuration(velocityY));
                    requestLayout();
                    if (headerListener != null)
                        headerListener.onHeaderToggled(false);
                }
            }
        }
    }

    /**
     * onScroll passes the per-step distanceY and onFling passes velocityY in the same slot, so
     * both reach computeDuration through handleScroll.
     */
    class ShelfGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            handleScroll(e1, e2, velocityY);
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return handleScroll(e1, e2, distanceY);
        }

        /**
         * Uses the total movement since the down event e1. More than 20 px to the right only
         * cancels the content. With the header shown, an upward drag (dy < 0) hides it and any
         * other drag only cancels the content. With the header hidden, a downward drag shows it
         * only when canRevealHeader holds. The 30 and 20 added to distanceY shift the value passed
         * to computeDuration.
         */
        private boolean handleScroll(MotionEvent e1, MotionEvent e2, float distanceY) {

            // While an animation runs, or when either event is missing, the gesture only cancels
            // the content and is reported as consumed.
            if (e1 != null && e2 != null && mScroller.isFinished()) {
                final float dx = e2.getX() - e1.getX();
                final float dy = e2.getY() - e1.getY();

                if (dx > 20) {
                    dispatchCancelToContent();
                } else {
                    if (isHeaderAtTop()) {
                        if (dy < 0) {
                            hideHeader(30 + distanceY);
                            cancelOwnTouch();
                            dispatchCancelToContent();
                            return false;
                        } else {
                            dispatchCancelToContent();
                            return false;
                        }
                    } else {
                        if (dy > 0 && canRevealHeader()) {
                            showHeader(20 + distanceY);
                            dispatchCancelToContent();
                            cancelOwnTouch();
                        } else {
                            return false;
                        }
                    }
                }

            } else {
                dispatchCancelToContent();
            }
            return true;
        }
    }

    /**
     * Told true when an animated reveal starts and false when an animated hide starts;
     * setShowHeaderView does not call it.
     */
    public interface HeaderListener {
        public void onHeaderToggled(boolean show);
    }

    // true when the view is scrolled to its top
    public boolean canScrollUp(View view) {
        // canScrollVertically is not available before Ice Cream Sandwich, so the list position or
        // scrollY is checked instead.
        if ( android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH ) {
            if (view instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) view;
                return absListView.getChildCount() > 0
                        && absListView.getFirstVisiblePosition() <= 1 && absListView.getChildAt(0)
                        .getTop() >= absListView.getPaddingTop();

            } else {
                return view.getScrollY() <= 0;
            }
        } else {
            return !view.canScrollVertically(-1);
        }
    }

    /**
     * The header can be pulled in only when both views exist, the content cannot scroll further
     * up, and the header sits fully hidden at -headerHeight.
     */
    private boolean canRevealHeader() {
        return contentView != null && canScrollUp(contentView) &&
                headerView != null && headerView.getTop() == -headerHeight;
    }

    private boolean isHeaderAtTop() {
        return headerView != null && headerView.getTop() == 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Intercepts every event while the header animates, so children get no touches until it
        // settles.
        if (!mScroller.isFinished()) {
            return true;
        }
        // The detector only observes here; the return value still comes from FrameLayout, so
        // children keep receiving events unless the listener sends cancels.
        if (shelfPull)
            gestureDetector.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // Each frame copies the scroller's current y into headerOffset and relayouts; the
        // invalidate posted by requestLayout schedules the next frame until the scroll finishes.
        if (computeScrollOffset()) {
            syncScrollOffset();
            requestLayout();
        }
        super.computeScroll();
    }

    private void syncScrollOffset() {
        headerOffset = mScroller.getCurrY();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // With no padding or margins and headerHeight 200, headerOffset 0 puts the header at
        // -200..0 (hidden), 200 puts it at 0..200, and 80 puts it at -120..80 with the content
        // starting at 80.
        final int init = headerOffset;
        final int actualLeft = getPaddingLeft();
        final int actualTop = getPaddingTop();

        // Nothing is placed unless both children exist.
        if (headerView == null || contentView == null)
            return;

        ViewGroup.MarginLayoutParams puller = (MarginLayoutParams) headerView
                .getLayoutParams();
        int pullerTop = actualTop + puller.topMargin + init ;

        pullerTop -= headerHeight;

        int pullerBottom = pullerTop + headerHeight;
        int pullerLeft = actualLeft + puller.leftMargin;
        int pullerRight = pullerLeft + headerView.getMeasuredWidth();

        headerView.layout(pullerLeft, pullerTop, pullerRight, pullerBottom);

        ViewGroup.MarginLayoutParams params = (MarginLayoutParams) contentView
                .getLayoutParams();
        int contentTop = pullerBottom + params.topMargin;

        // With headerHeight 200, offsetContentDex 50 and no margins, contentTop is
        // min(pullerBottom, 150): the content follows the header down until its top reaches 150,
        // then stays there.
        if (offsetContentDex != 0) {
            contentTop = Math.min(contentTop, params.topMargin + headerHeight - offsetContentDex);
        }

        int contentBottom = contentTop + contentView.getMeasuredHeight();
        int contentLeft = actualLeft + params.leftMargin;
        int contentRight = contentLeft + contentView.getMeasuredWidth();

        contentView
                .layout(contentLeft, contentTop, contentRight, contentBottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // FrameLayout's pass measures every child, then both children are measured again below
        // with this layout's own specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (headerView != null) {
            measureChildWithMargins(headerView, widthMeasureSpec, 0,
                    heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) headerView
                    .getLayoutParams();

            headerHeight = headerView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }

        if (contentView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) contentView
                    .getLayoutParams();

            final int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin
                            + lp.rightMargin, lp.width);
            // The height spec subtracts the padding and the content's top margin from the parent
            // height.
            final int childHeightSpec = getChildMeasureSpec(heightMeasureSpec,
                    getPaddingTop() + getPaddingBottom() + lp.topMargin, lp.height);

            contentView.measure(childWidthSpec, childHeightSpec);
            mContentHeight = contentView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
    }

    /**
     * Null means header toggles are not reported.
     */
    private HeaderListener headerListener;

    public void setOnHeaderViewListener(HeaderListener listener) {
        headerListener = listener;
    }
}
