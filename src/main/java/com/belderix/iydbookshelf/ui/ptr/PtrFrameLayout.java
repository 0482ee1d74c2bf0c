/*
 * Places a header above a content view and moves both by one shared offset, held in a
 * PtrIndicator, while a finger drags or a Scroller animates. Finger moves and ScrollChecker steps
 * both go through movePos. updatePos is the only place that changes the offset, and it also
 * advances the status and notifies the PtrUIHandlers. The status runs INIT, PREPARE, LOADING,
 * COMPLETE and back to INIT; a PtrScrollHandler decides whether a downward pull may begin.
 */
package com.belderix.iydbookshelf.ui.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.belderix.iydbookshelf.ui.ptr.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh frame: its first child is the header, its second the content. A downward pull
 * while the content is at its top moves both; released past the refresh offset the header stays
 * open (the frame is refreshing) until {@link #finishRefresh(boolean)}.
 */
public class PtrFrameLayout extends ViewGroup {

    /**
     * Frame states, passed to the PtrUIHandler callbacks: INIT is idle at the start, PREPARE is
     * pulled but not refreshing, LOADING is refreshing, and COMPLETE is finished and closing.
     */
    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    private byte status = PTR_STATUS_INIT;
    private View headerView;
    private View contentView;
    private int headerHeight;
    /**
     * Multiplies the measured header height. With a 100 px header the refresh offset is 120 px, so
     * the header must be pulled past its own full height.
     */
    private float ratioOfHeaderHeightToRefresh = 1.2f;
    private int offsetToRefresh;
    /**
     * Durations in milliseconds: the first is for settling at the refresh offset, the second for
     * closing back to the start.
     */
    private int durationToClose = 200;
    private int durationToCloseHeader = 300;
    /**
     * Set from outside so the rest of the current gesture reaches the children untouched; every
     * ACTION_DOWN clears it.
     */
    private boolean touchCancelled = false;
    /**
     * May stay null; then every downward pull moves the header.
     */
    private PtrScrollHandler ptrHandler;
    private final List<PtrUIHandler> uiHandlers = new ArrayList<PtrUIHandler>();
    private final PtrIndicator indicator = new PtrIndicator();
    private final ScrollChecker scrollChecker;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scrollChecker = new ScrollChecker(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            headerView = getChildAt(0);
        }
        if (getChildCount() > 1) {
            contentView = getChildAt(1);
        }
        // The children were taken by index before bringToFront reorders them, so both references
        // stay correct. Bringing the header to the front draws it over the content.
        if (headerView != null) {
            headerView.bringToFront();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        scrollChecker.abort();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerHeight = headerView.getMeasuredHeight();
            // Recomputed on every measure so it follows the header height. Before the first
            // measure, headerHeight is 0 and so is this offset.
            offsetToRefresh = (int) (headerHeight * ratioOfHeaderHeightToRefresh);
        }
        if (contentView != null) {
            measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places both children from the current offset, so a layout pass during a pull keeps them
        // where offsetTopAndBottom moved them. With a 100 px header at offset 50, the header spans
        // -50 to 50 and the content starts at 50.
        int offset = indicator.getCurrentPosition();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (headerView != null) {
            int headerTop = top + offset - headerHeight;
            headerView.layout(left, headerTop, left + headerView.getMeasuredWidth(), headerTop + headerHeight);
        }
        if (contentView != null) {
            int contentTop = top + offset;
            contentView.layout(left, contentTop, left + contentView.getMeasuredWidth(),
                    contentTop + contentView.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || contentView == null || headerView == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchCancelled = false;
                // Stops a running animation so the finger takes over the header where it is.
                scrollChecker.abort();
                indicator.onPressDown(e.getX(), e.getY());
                super.dispatchTouchEvent(e);
                // Returns true whatever the children do, so the frame keeps receiving this
                // gesture's moves and its release.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchCancelled) {
                    return super.dispatchTouchEvent(e);
                }
                indicator.onMove(e.getX(), e.getY());
                float offsetY = indicator.getOffsetY();
                boolean moveDown = offsetY > 0;
                boolean canMoveUp = indicator.hasLeftStartPosition();
                // A downward pull while the handler refuses goes to the content instead, so the
                // content can scroll.
                if (moveDown && ptrHandler != null && !ptrHandler.checkCanDoRefresh(this, contentView, headerView)) {
                    return super.dispatchTouchEvent(e);
                }
                // canMoveUp lets an upward push close an opened header. These moves are not passed
                // to the children, so the content does not scroll at the same time.
                if (moveDown || canMoveUp) {
                    movePos(offsetY);
                    return true;
                }
                return super.dispatchTouchEvent(e);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a release with the header away from the start needs settling. If the header
                // moved, the children receive a cancel, so a drag does not end as a click on them.
                if (indicator.isUnderTouch() && indicator.hasLeftStartPosition()) {
                    boolean moved = indicator.getCurrentPosition() != indicator.getPressedPosition();
                    onRelease();
                    if (moved) {
                        e.setAction(MotionEvent.ACTION_CANCEL);
                    }
                }
                indicator.onRelease();
                return super.dispatchTouchEvent(e);
            default:
                return super.dispatchTouchEvent(e);
        }
    }

    private void onRelease() {
        // Handlers hear about the release before any animation starts, and they get the status as
        // it was at the moment of release.
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIRelease(this, status, indicator);
        }
        if (status == PTR_STATUS_LOADING) {
            // Already open: it stays open at the refresh offset.
            if (indicator.getCurrentPosition() > offsetToRefresh) {
                // While refreshing, only an overshoot is pulled back. With a 120 px offset, a
                // release at 180 scrolls to 120, and a release at 80 leaves the header where it
                // is.
                scrollChecker.tryToScrollTo(offsetToRefresh, durationToClose);
            }
        } else if (status == PTR_STATUS_PREPARE) {
            // At exactly the offset the refresh starts; one pixel short and the header closes.
            if (indicator.getCurrentPosition() >= offsetToRefresh) {
                startRefresh();
                scrollChecker.tryToScrollTo(offsetToRefresh, durationToClose);
            } else {
                scrollChecker.tryToScrollTo(PtrIndicator.POS_START, durationToCloseHeader);
            }
        } else if (status == PTR_STATUS_COMPLETE) {
            scrollChecker.tryToScrollTo(PtrIndicator.POS_START, durationToCloseHeader);
        }
    }

    private void startRefresh() {
        // The status is set before the handlers run, so isRefreshing is already true inside
        // onUIRefreshBegin.
        status = PTR_STATUS_LOADING;
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIRefreshBegin(this);
        }
    }

    private void movePos(float deltaY) {
        int to = indicator.getCurrentPosition() + (int) deltaY;
        // Clamped so the content never moves above its resting place, whatever the delta.
        if (to < PtrIndicator.POS_START) {
            to = PtrIndicator.POS_START;
        }
        updatePos(to);
    }

    private void updatePos(int to) {
        int change = to - indicator.getCurrentPosition();
        // A zero change returns before any callback, so handlers only hear about real moves.
        if (change == 0) {
            return;
        }
        // Set first, because the just-left and just-back tests compare this new position with the
        // previous one.
        indicator.setCurrentPosition(to);
        if (indicator.hasJustLeftStartPosition() && status == PTR_STATUS_INIT) {
            status = PTR_STATUS_PREPARE;
            for (PtrUIHandler handler : uiHandlers) {
                handler.onUIRefreshPrepare(this);
            }
        }
        // The views are shifted rather than laid out again; onLayout gives the same placement from
        // the new position.
        headerView.offsetTopAndBottom(change);
        contentView.offsetTopAndBottom(change);
        invalidate();
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIPositionChange(this, indicator.isUnderTouch(), status, indicator);
        }
        if (indicator.hasJustBackToStartPosition()) {
            tryToNotifyReset();
        }
    }

    private void tryToNotifyReset() {
        // A LOADING frame stays refreshing even when the header is pushed back to the start; only
        // PREPARE or COMPLETE return to INIT.
        if ((status == PTR_STATUS_COMPLETE || status == PTR_STATUS_PREPARE) && indicator.isInStartPosition()) {
            status = PTR_STATUS_INIT;
            for (PtrUIHandler handler : uiHandlers) {
                handler.onUIReset(this);
            }
            if (ptrHandler != null) {
                ptrHandler.onScrollReset(this);
            }
        }
    }

    /**
     * Opens the header and starts a refresh, as a pull released past the refresh offset would.
     * Only from the idle state.
     */
    public void autoRefresh(boolean atOnce) {
        if (status != PTR_STATUS_INIT) {
            return;
        }
        status = PTR_STATUS_PREPARE;
        // Goes through PREPARE so handlers get the same prepare-then-begin calls as a pull gives.
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIRefreshPrepare(this);
        }
        startRefresh();
        if (atOnce) {
            // updatePos raises no second PREPARE here, because the status is already LOADING.
            updatePos(offsetToRefresh);
        } else {
            scrollChecker.tryToScrollTo(offsetToRefresh, durationToClose);
        }
    }

    /**
     * Ends the refresh and closes the header, at once or scrolling.
     */
    public void finishRefresh(boolean atOnce) {
        if (status != PTR_STATUS_LOADING) {
            return;
        }
        status = PTR_STATUS_COMPLETE;
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIRefreshComplete(this);
        }
        // While a finger is down the header stays put; the release then takes the COMPLETE branch
        // of onRelease and closes it.
        if (indicator.isUnderTouch()) {
            return;
        }
        if (atOnce) {
            scrollChecker.abort();
            updatePos(PtrIndicator.POS_START);
            // Needed when the header was already at the start: updatePos then returns early and
            // would leave the status at COMPLETE.
            tryToNotifyReset();
        } else {
            scrollChecker.tryToScrollTo(PtrIndicator.POS_START, durationToCloseHeader);
        }
    }

    public boolean isRefreshing() {
        return status == PTR_STATUS_LOADING;
    }

    public void setTouchCancelled(boolean touchCancelled) {
        this.touchCancelled = touchCancelled;
    }

    public void setPtrHandler(PtrScrollHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        // Null and repeated handlers are ignored, so each handler is called once per event, in the
        // order it was added.
        if (handler != null && !uiHandlers.contains(handler)) {
            uiHandlers.add(handler);
        }
    }

    public void setResistance(float resistance) {
        indicator.setResistance(resistance);
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        ratioOfHeaderHeightToRefresh = ratio;
        // Uses the last measured height. Before the first measure this gives 0, until onMeasure
        // recomputes it with the new ratio.
        offsetToRefresh = (int) (headerHeight * ratio);
    }

    public int getOffsetToRefresh() {
        return offsetToRefresh;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    public View getHeaderView() {
        return headerView;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Moves the header to a position step by step on the frame's message queue.
     */
    class ScrollChecker implements Runnable {

        private final Scroller scroller;
        private int lastFlingY;
        private boolean running = false;

        ScrollChecker(Context context) {
            scroller = new Scroller(context);
        }

        public void run() {
            // Each step moves by the difference from the previous Scroller value, so the animation
            // shifts the header relative to where it stood when the scroll began.
            boolean finished = !scroller.computeScrollOffset() || scroller.isFinished();
            int curY = scroller.getCurrY();
            int deltaY = curY - lastFlingY;
            lastFlingY = curY;
            if (deltaY != 0) {
                movePos(deltaY);
            }
            if (finished) {
                running = false;
                // Runs the reset check in case the animation ended at the start.
                tryToNotifyReset();
            } else {
                // Re-posting on the view's queue runs the next step on a later frame.
                post(this);
            }
        }

        void abort() {
            // Acts only while running. forceFinished stops the Scroller and removeCallbacks drops
            // a step that was already posted, so no stale step moves the header.
            if (running) {
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                }
                removeCallbacks(this);
                running = false;
            }
        }

        void tryToScrollTo(int to, int duration) {
            // Moving from 180 to 120 gives a distance of -60. The Scroller then runs from 0 to
            // -60, and its steps add up to that distance.
            int distance = to - indicator.getCurrentPosition();
            abort();
            // With nothing to move, the reset check still runs, so a finish with the header
            // already at the start returns the frame to INIT.
            if (distance == 0) {
                tryToNotifyReset();
                return;
            }
            lastFlingY = 0;
            scroller.startScroll(0, 0, 0, distance, duration);
            running = true;
            post(this);
        }
    }
}
