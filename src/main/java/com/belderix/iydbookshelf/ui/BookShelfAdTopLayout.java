/*
 * Pull-to-refresh header for the shelf that inflates an ad area and a loading indicator and reacts
 * to PtrFrameLayout UI callbacks. When a refresh begins, the ad area is swapped for the loading
 * view, whose progress follows the pull distance while it is visible. When the refresh completes,
 * the swap is reversed and the optional HeaderViewListener is told. Refresh begin, every position
 * change and a short release each send ACTION_CANCEL to the frame's content view, so it drops its
 * pending touch handling.
 */
package com.belderix.iydbookshelf.ui;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.belderix.iydbookshelf.ShelfDataSource;
import com.belderix.iydbookshelf.ui.ptr.PtrFrameLayout;
import com.belderix.iydbookshelf.ui.ptr.PtrUIHandler;
import com.belderix.iydbookshelf.ui.ptr.indicator.PtrIndicator;

public class BookShelfAdTopLayout extends FrameLayout implements PtrUIHandler {

    private LayoutInflater inflater;
    private View headerView;
    private LinearLayout adLayout;
    private BookShelfLoadingView loadingView;
    private PtrFrameLayout ptrFrame;

    public BookShelfAdTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BookShelfAdTopLayout(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false and then added explicitly, so the header keeps the
        // layout params generated from this parent.
        headerView = inflater.inflate(ShelfDataSource.layout.book_shelf_grid_header, this, false);
        adLayout = (LinearLayout) headerView.findViewById(ShelfDataSource.id.shelf_ad_layout);
        loadingView = (BookShelfLoadingView) headerView.findViewById(ShelfDataSource.id.shelf_ad_loading);
        addView(headerView);
    }

    public void setLoadingStrokeColor(int strokeColor) {
        loadingView.setStrokeColor(strokeColor);
    }

    public void setBindPtrFrameLayout(PtrFrameLayout ptrFrameLayout) {
        ptrFrame = ptrFrameLayout;
    }

    /* Sends a cancel event so the content view drops its pending touch handling. */
    private void sendCancelTouch(View contentView) {
        if (contentView != null) {
            final long now = SystemClock.uptimeMillis();
            final MotionEvent cancelEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            contentView.dispatchTouchEvent(cancelEvent);
        }
    }

    /**
     * Keeps the ad area and loading view opposite: true shows loading and hides the ads, false
     * does the reverse. Each change happens only from the expected starting state, so a view left
     * INVISIBLE elsewhere is not touched. For example, an INVISIBLE loading view stays hidden on
     * true.
     */
    private void updateLoadingVisibility(boolean loading) {
        if (loading && loadingView.getVisibility() == View.GONE) {
            loadingView.setVisibility(View.VISIBLE);
        } else if (!loading && loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
        if (loading && adLayout.getVisibility() == View.VISIBLE) {
            adLayout.setVisibility(View.GONE);
        } else if (!loading && adLayout.getVisibility() == View.GONE) {
            adLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        sendCancelTouch(frame.getContentView());
        updateLoadingVisibility(true);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        updateLoadingVisibility(false);
        // The listener is optional and is always given true here.
        if (headerListener != null) headerListener.onHeaderRefresh(true);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch,
                                    byte status, PtrIndicator ptrIndicator) {
        if (loadingView.getVisibility() == View.VISIBLE) {
            // Progress is the pulled position divided by the header height. For example, 60px of a
            // 120px header gives 0.5, and pulling past the header gives more than 1. A zero header
            // height yields an infinite or NaN float, not an exception.
            loadingView.setProgress(ptrIndicator.getCurrentPosition() * 1.0f / frame.getHeaderHeight());
        }
        // Sent on every position change, so the content view keeps discarding touch state while
        // the header moves.
        sendCancelTouch(frame.getContentView());
    }

    @Override
    public void onUIRelease(PtrFrameLayout frame, byte status, PtrIndicator mPtrIndicator) {
        final int offsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = mPtrIndicator.getCurrentPosition();
        mPtrIndicator.onRelease();
        // Acts only when the status is 3 and the release is short of the refresh offset, for
        // example 80px against an offset of 120px. The content's touch is then cancelled and the
        // refresh is finished at once; otherwise the frame is left to carry on.
        if (status == 3) {
            if (currentPos < offsetToRefresh) {
                sendCancelTouch(frame.getContentView());
                frame.finishRefresh(true);
            }
        }
    }

    private HeaderViewListener headerListener;

    public void setOnHeaderViewListener(HeaderViewListener headerListener) {
        this.headerListener = headerListener;
    }

    public interface HeaderViewListener {
        void onHeaderRefresh(boolean complete);
    }
}
