/*
 * Scroll view with a pull-from-top header that serves as a gesture for adding a bookmark. Only the
 * constructor taking an AttributeSet sets the mode, the header labels, padding and background, and
 * the scroll limit; the other constructors keep the base defaults. Each pull position is passed on
 * to an optional PullListener, and whether a pull may start comes from a flag the owner sets.
 */
package com.belderix.iydreader.uireader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.control.pull.PullToRefreshBase;
import com.belderix.iydtools.control.pull.PullToRefreshScrollView;
import com.belderix.iydtools.utils.DensityUtil;

public class PullToAddBookMarkView extends PullToRefreshScrollView {

    private PullListener pullListener;

    /**
     * Starts true, so pulling is allowed until the owner clears it.
     */
    private boolean readyForPullStart = true;

    public PullToAddBookMarkView(Context context) {
        super(context);
    }

    public PullToAddBookMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // The labels prompt to pull down, then to release, to add a bookmark; the loading drawable
        // is cleared so none is shown.
        getLoadingLayoutProxy().setPullLabel("下拉添加书签");
        getLoadingLayoutProxy().setReleaseLabel("松手添加书签");
        getLoadingLayoutProxy().setLoadingDrawable(null);

        // 6 dp of vertical padding on the header's inner frame.
        getHeaderLayout().findViewById(ResourceIds.Id.fl_inner).setPadding(0, DensityUtil.dipToPx(context, 6f), 0, DensityUtil.dipToPx(context, 6f));
        getHeaderLayout().setBackgroundResource(ResourceIds.Drawable2.pull_to_bookmark_header_bg);

        // The cast needs the label's parent to be a LinearLayout; the text is aligned right and
        // kept 75 dp from the right edge.
        LinearLayout textParent = (LinearLayout) getHeaderLayout().findViewById(ResourceIds.Id.pull_to_refresh_text).getParent();
        textParent.setGravity(Gravity.RIGHT);
        textParent.setPadding(0, 0, DensityUtil.dipToPx(context, 75f), 0);

        getHeaderLayout().invalidate();

        this.setLoadingLayoutScrollLimit(true);

    }

    public PullToAddBookMarkView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
    }

    public PullToAddBookMarkView(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    protected ScrollView createScrollView(Context context, AttributeSet attrs) {
        friction = 6f;
        return super.createScrollView(context, attrs);
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createScrollView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // Pull readiness comes only from the flag set through setIsReadyForPullStart.
        return readyForPullStart;
    }

    @Override
    protected void onRefreshing(boolean doScroll) {
        // Always passes false, whatever doScroll is.
        super.onRefreshing(false);
    }

    @Override
    public void onPull(float lastMotionY) {
        // Without a listener, pull positions are dropped.
        if (pullListener != null) {
            pullListener.onPull(lastMotionY);
        }
    }


    public interface PullListener {

        public void onPull(float lastMotionY);

    }

    public void setOnPullListener(PullListener pullListener) {
        this.pullListener = pullListener;
    }

    public void setIsReadyForPullStart(boolean imRead) {
        readyForPullStart = imRead;
    }


}
