/*
 * Follows a touch through onInterceptTouchEvent, which decides whether a vertical pull begins at
 * an edge, and onTouchEvent, which tracks it; pullEvent turns the finger's distance into a scroll
 * of the whole container and steps the state between PULL_TO_REFRESH and RELEASE_TO_REFRESH. A
 * release goes through setState, ending either in a refresh with a listener call or in a reset
 * that smooth-scrolls back to 0. mode is the configured direction, while currentMode is the pull
 * under way and picks the header or footer to update.
 */
package com.belderix.iydtools.control.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A vertical container that wraps a refreshable view between a header and a footer loading
 * layout. Pulling the content down at its start (or up at its end) scrolls the container to reveal
 * the loading layout; releasing past the layout's size starts a refresh and tells the listener.
 * The loading layouts sit outside the visible area through negative padding, and views added to
 * this container (from XML too) go into the refreshable view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Each value carries a bit set: start is 1, end is 2, and BOTH has both bits, 3.
     */
    public enum Mode {
        DISABLED(0x0),
        PULL_FROM_START(0x1),
        PULL_FROM_END(0x2),
        BOTH(0x3);

        private final int intValue;

        Mode(int intValue) {
            this.intValue = intValue;
        }

        /**
         * The mode with the given number, PULL_FROM_START for an unknown one.
         */
        static Mode mapIntToValue(int modeInt) {
            // A number matching no mode, such as 5, falls back to PULL_FROM_START.
            for (Mode value : values()) {
                if (value.intValue == modeInt) {
                    return value;
                }
            }
            return PULL_FROM_START;
        }

        boolean permitsPullToRefresh() {
            return this != DISABLED;
        }

        boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /**
     * ROTATE turns the loading image as it is pulled; FLIP turns the arrow over once a release
     * would refresh.
     */
    public enum AnimationStyle {
        ROTATE,
        FLIP
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Moves from RESET to PULL_TO_REFRESH when a pull starts, to RELEASE_TO_REFRESH past the
     * layout's size, to REFRESHING on a release with a listener, and back to RESET through
     * onRefreshComplete or a release that does not refresh.
     */
    enum State {
        RESET,
        PULL_TO_REFRESH,
        RELEASE_TO_REFRESH,
        REFRESHING
    }

    /**
     * Used both for the scroll back to 0 and for the scroll that shows a refreshing layout fully.
     */
    static final int SMOOTH_SCROLL_DURATION_MS = 200;

    /**
     * How many pixels of finger movement give one pixel of pull.
     */
    protected float friction = 2.0f;

    /**
     * Distance a finger must move vertically before a pull is recognised, taken from
     * ViewConfiguration.
     */
    private int touchSlop;
    private float lastMotionX;
    private float lastMotionY;
    /**
     * Y of the down event; the pull is measured from here even after the drag starts, so the slop
     * counts toward the pull.
     */
    private float initialMotionY;
    private boolean isBeingDragged = false;
    private boolean loadingLayoutScrollLimit = false;

    private State state = State.RESET;
    /**
     * Configured direction; currentMode equals it after it is set, except that BOTH gives
     * PULL_FROM_START, and then follows the direction each drag picks.
     */
    private Mode mode;
    private Mode currentMode;

    private T refreshableView;
    private FrameLayout refreshableViewWrapper;

    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;
    private LoadingLayoutProxy loadingLayoutProxy;

    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    /**
     * Non-null after a smooth scroll has been posted; isScrolling reads it.
     */
    SmoothScrollRunnable currentSmoothScrollRunnable;

    public PullToRefreshBase(Context context) {
        this(context, Mode.PULL_FROM_START);
    }

    public PullToRefreshBase(Context context, int mode) {
        this(context, Mode.mapIntToValue(mode));
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The XML constructor always starts with PULL_FROM_START and ROTATE; attrs only reach
        // createRefreshableView.
        init(context, attrs, Mode.PULL_FROM_START, AnimationStyle.ROTATE);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context, mode, AnimationStyle.ROTATE);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animationStyle) {
        super(context);
        init(context, null, mode, animationStyle);
    }

    /**
     * Creates the view that is wrapped and refreshed; called once, from the constructor.
     */
    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Whether the refreshable view shows its very start, so that a downward pull begins.
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * Whether the refreshable view shows its very end, so that an upward pull begins.
     */
    protected abstract boolean isReadyForPullEnd();

    @SuppressWarnings("unchecked")
    private void init(Context context, AttributeSet attrs, Mode mode, AnimationStyle animationStyle) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.mode = mode;

        // The refreshable view must exist before any child is added, since addView forwards to it;
        // children inflated from XML arrive after the constructor.
        refreshableView = (T) createRefreshableView(context, attrs);
        // the XML's visibility is the outer view's: shown or hidden, the inner one shows with it
        refreshableView.setVisibility(View.VISIBLE);
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // addViewInternal is needed because addView itself is redirected into the refreshable
        // view.
        addViewInternal(refreshableViewWrapper, -1, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        headerLayout = new LoadingLayout(context, Mode.PULL_FROM_START, animationStyle);
        footerLayout = new LoadingLayout(context, Mode.PULL_FROM_END, animationStyle);
        // Header and footer are always both created, even when the mode shows only one, so the
        // proxy and setState can use either.
        loadingLayoutProxy = new LoadingLayoutProxy(headerLayout, footerLayout);
        updateUIForMode();
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    protected final LoadingLayout getHeaderLayout() {
        return headerLayout;
    }

    public final LoadingLayoutProxy getLoadingLayoutProxy() {
        return loadingLayoutProxy;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        // Only one listener kind is kept; setting either drops the other.
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public final void setMode(Mode mode) {
        // Only a real change rebuilds the layouts, which also resets currentMode.
        if (mode != this.mode) {
            this.mode = mode;
            updateUIForMode();
        }
    }

    /**
     * Turns pulling off, or back on from the start.
     */
    public void setPullToRefreshEnabled(boolean enable) {
        // Enabling always restores PULL_FROM_START, even if the mode was END or BOTH before.
        setMode(enable ? Mode.PULL_FROM_START : Mode.DISABLED);
    }

    /**
     * Limits the pull to the size of the loading layout.
     */
    public void setLoadingLayoutScrollLimit(boolean limit) {
        loadingLayoutScrollLimit = limit;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING;
    }

    /**
     * Whether the finger is pulling or the loading layout is still moving.
     */
    public final boolean isScrolling() {
        return isBeingDragged || currentSmoothScrollRunnable != null;
    }

    /**
     * Ends a refresh: the loading layout is hidden again.
     */
    public final void onRefreshComplete() {
        // Outside REFRESHING this does nothing, so a pull in progress is not cut short.
        if (isRefreshing()) {
            setState(State.RESET, false);
        }
    }

    /**
     * Called with the finger's y on every move of a pull.
     */
    public void onPull(float lastMotionY) {
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // ViewGroup's other addView overloads end in this one, so XML and code children land in
        // the refreshable view; a refreshable view that is no ViewGroup takes none and throws.
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    private void addViewInternal(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    private boolean isReadyForPull() {
        switch (mode) {
            case PULL_FROM_START:
                return isReadyForPullStart();
            case PULL_FROM_END:
                return isReadyForPullEnd();
            case BOTH:
                // For BOTH either edge makes the view ready; the move then decides which one
                // pulls.
                return isReadyForPullEnd() || isReadyForPullStart();
            default:
                return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Disabled or refreshing, every touch goes to the children untouched.
        if (!mode.permitsPullToRefresh() || isRefreshing()) {
            return false;
        }
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isBeingDragged = false;
            return false;
        }
        // Once a pull is under way, every following event is taken from the children.
        if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    // Down only records the start when an edge is showing; it never starts a drag
                    // by itself.
                    lastMotionY = initialMotionY = event.getY();
                    lastMotionX = event.getX();
                    isBeingDragged = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isReadyForPull()) {
                    final float y = event.getY();
                    final float x = event.getX();
                    // lastMotionY is not updated by moves that start no drag, so diff grows from
                    // the down point until it passes the slop.
                    final float diff = y - lastMotionY;
                    final float absDiff = Math.abs(diff);
                    // Vertical movement must exceed both the slop and the horizontal movement:
                    // with a slop of 8, moving 12 down and 3 across starts a header pull, while 12
                    // down and 15 across does not.
                    if (absDiff > touchSlop && absDiff > Math.abs(x - lastMotionX)) {
                        // A downward finger (diff of at least 1) pulls the header and an upward
                        // one the footer, each only if that edge is showing.
                        if (mode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullStart()) {
                            startDrag(x, y, Mode.PULL_FROM_START);
                        } else if (mode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullEnd()) {
                            startDrag(x, y, Mode.PULL_FROM_END);
                        }
                    }
                }
                break;
            default:
                break;
        }
        return isBeingDragged;
    }

    private void startDrag(float x, float y, Mode pullMode) {
        lastMotionY = y;
        lastMotionX = x;
        isBeingDragged = true;
        currentMode = pullMode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mode.permitsPullToRefresh() || isRefreshing()) {
            return false;
        }
        // A down that starts at a screen edge is left alone.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    lastMotionY = initialMotionY = event.getY();
                    lastMotionX = event.getX();
                    // Returning true keeps the rest of the gesture coming here when no child took
                    // the down.
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isBeingDragged) {
                    lastMotionY = event.getY();
                    lastMotionX = event.getX();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    // Without any listener a release past the threshold only resets, so nothing
                    // refreshes unless a listener is set.
                    if (state == State.RELEASE_TO_REFRESH
                            && (onRefreshListener != null || onRefreshListener2 != null)) {
                        setState(State.REFRESHING, true);
                    } else {
                        setState(State.RESET, false);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Moves the loading layout with the finger and switches between "pull" and "release" once
     * the pull passes the layout's size.
     */
    private void pullEvent() {
        final int newScrollValue;
        final int itemDimension;
        if (currentMode == Mode.PULL_FROM_END) {
            // Pixels of pull from the down point, divided by friction: a finger at 300 after a
            // down at 100 gives min(-200, 0) / 2 = -100 for the header; the footer side keeps only
            // upward movement, as a positive value.
            newScrollValue = Math.round(Math.max(initialMotionY - lastMotionY, 0) / friction);
            itemDimension = footerLayout.getContentSize();
        } else {
            newScrollValue = Math.round(Math.min(initialMotionY - lastMotionY, 0) / friction);
            itemDimension = headerLayout.getContentSize();
        }
        int scrollValue = newScrollValue;
        if (loadingLayoutScrollLimit) {
            // Optionally capped at the layout's own size, e.g. at -80 for an 80 px header.
            scrollValue = Math.max(-itemDimension, Math.min(itemDimension, scrollValue));
        }
        setHeaderScroll(scrollValue);
        onPull(lastMotionY);

        // A zero scroll leaves the state as it is, and the size check avoids dividing by zero
        // before the layout has a height.
        if (scrollValue != 0 && itemDimension > 0) {
            LoadingLayout layout = currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
            layout.onPull(Math.abs(scrollValue) / (float) itemDimension);
            // With an 80 px layout a scroll of 60 shows the pull state with a scale of 0.75, and
            // 80 or more the release state; RELEASE_TO_REFRESH is entered only from
            // PULL_TO_REFRESH, and going back under 80 returns to it.
            if (state != State.PULL_TO_REFRESH && itemDimension > Math.abs(scrollValue)) {
                setState(State.PULL_TO_REFRESH, false);
            } else if (state == State.PULL_TO_REFRESH && itemDimension <= Math.abs(scrollValue)) {
                setState(State.RELEASE_TO_REFRESH, false);
            }
        }
    }

    final void setState(State state, boolean doScroll) {
        // The state is stored before the layout is told, so isRefreshing is already true when the
        // listener runs.
        this.state = state;
        // currentMode picks the layout that shows the pull and release states; RESET resets both.
        LoadingLayout layout = currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
        switch (state) {
            case RESET:
                onReset();
                break;
            case PULL_TO_REFRESH:
                layout.pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                layout.releaseToRefresh();
                break;
            case REFRESHING:
                onRefreshing(doScroll);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the refreshing state and tells the listener; with doScroll the loading layout is first
     * brought fully into view.
     */
    protected void onRefreshing(boolean doScroll) {
        LoadingLayout layout = currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
        layout.refreshing();
        if (doScroll) {
            // The header's content sits above the top, so it needs a negative scroll of its full
            // size, and the footer a positive one.
            smoothScrollTo(currentMode == Mode.PULL_FROM_END ? footerLayout.getContentSize()
                    : -headerLayout.getContentSize(), SMOOTH_SCROLL_DURATION_MS);
        }
        // The listener runs at once, before the posted scroll has moved anything.
        callRefreshListener();
    }

    private void callRefreshListener() {
        // onRefreshListener wins; OnRefreshListener2 learns the direction through currentMode.
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    private void onReset() {
        // Clearing the drag flag here also covers a reset started from outside, such as
        // onRefreshComplete.
        isBeingDragged = false;
        headerLayout.reset();
        footerLayout.reset();
        smoothScrollTo(0, SMOOTH_SCROLL_DURATION_MS);
    }

    /**
     * Scrolls the loading layouts to the given value (negative shows the header, positive the
     * footer) over the given time.
     */
    public final void smoothScrollTo(int scrollValue, long duration) {
        if (currentSmoothScrollRunnable != null) {
            // A running scroll is stopped first so that two never move the container at once.
            currentSmoothScrollRunnable.stop();
        }
        int oldScrollValue = getScrollY();
        if (oldScrollValue != scrollValue) {
            currentSmoothScrollRunnable = new SmoothScrollRunnable(this, oldScrollValue, scrollValue, duration);
            post(currentSmoothScrollRunnable);
        } else {
            // Already there: nothing is posted, and isScrolling stops counting a scroll.
            currentSmoothScrollRunnable = null;
        }
    }

    /**
     * Scrolls the loading layouts, no further than the pull allows.
     */
    final void setHeaderScroll(int value) {
        // The pull reaches at most the height divided by friction: a 1000 px tall view with
        // friction 2 scrolls no further than 500 either way.
        int maximumPullScroll = Math.round(Math.max(getHeight(), 0) / friction);
        value = Math.min(maximumPullScroll, Math.max(-maximumPullScroll, value));
        scrollTo(0, value);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Padding is recomputed because the layouts may now have a real height.
        refreshLoadingViewsSize();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) refreshableViewWrapper.getLayoutParams();
        // The wrapper is held at exactly the visible height so the loading layouts stay beyond the
        // edges; the new height is applied through a posted RequestLayoutRunnable rather than
        // during this size change.
        if (lp.height != h) {
            lp.height = h;
            post(new RequestLayoutRunnable(this));
        }
    }

    /**
     * Hides the loading layouts above and below the visible area.
     */
    private void refreshLoadingViewsSize() {
        // Negative padding equal to each shown layout's size pushes it out of view: an 80 px
        // header gives a top padding of -80.
        int paddingTop = mode.showHeaderLoadingLayout() ? -headerLayout.getContentSize() : 0;
        int paddingBottom = mode.showFooterLoadingLayout() ? -footerLayout.getContentSize() : 0;
        setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), paddingBottom);
    }

    private void updateUIForMode() {
        // Removing before adding keeps a layout from being added while it already has a parent,
        // which would throw.
        if (headerLayout.getParent() == this) {
            removeView(headerLayout);
        }
        if (mode.showHeaderLoadingLayout()) {
            // Index 0 puts the header above the wrapper, and -1 below puts the footer after it.
            addViewInternal(headerLayout, 0, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (footerLayout.getParent() == this) {
            removeView(footerLayout);
        }
        if (mode.showFooterLoadingLayout()) {
            addViewInternal(footerLayout, -1, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        refreshLoadingViewsSize();
        // BOTH starts from the header side until a pull picks a direction.
        currentMode = mode != Mode.BOTH ? mode : Mode.PULL_FROM_START;
    }
}
