/*
 * Wraps a ScrollView in the pull base, which creates it through createRefreshableView and checks
 * the two isReady methods before starting a pull at the top or bottom. The constructors only pass
 * their arguments on to the base.
 */
package com.belderix.iydtools.control.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that can be pulled at its top or bottom.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshScrollView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshScrollView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    /**
     * The inner ScrollView takes the XML attributes too, under an id of its own.
     */
    protected ScrollView createScrollView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context, attrs);
        // A generated id does not clash with ids already used in the layout.
        scrollView.setId(View.generateViewId());
        return scrollView;
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createScrollView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // Only a ScrollView resting at its very top allows a pull at the start.
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView scrollView = getRefreshableView();
        View child = scrollView.getChildAt(0);
        // With no content there is nothing to pull past, so no pull at the end.
        if (child == null) {
            return false;
        }
        // The end is reached once the scroll equals the child's height less the view's: a 1500px
        // child in a 600px view is at its end from scrollY 900. A child shorter than the view
        // makes the right side negative, so any scroll counts.
        return scrollView.getScrollY() >= child.getHeight() - scrollView.getHeight();
    }
}
