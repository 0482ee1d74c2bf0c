/*
 * Connects the base reader view to the activity. A single tap in the outer fifth of either side
 * moves one page, and a tap elsewhere goes to the activity. Page changes, document motion and
 * views no longer in use are passed on as well.
 */
package com.artifex.mupdfdemo;

import android.view.View;

/**
 * The reader's page view: taps near the left or right edge turn the page, other taps toggle the
 * menu, and every page change is reported to the activity.
 */
public class MuPDFReaderView extends ReaderView {

    private static final float TAP_PAGE_MARGIN = 5f;

    private final MuPDFActivity mActivity;

    public MuPDFReaderView(MuPDFActivity activity) {
        super(activity);
        this.mActivity = activity;
    }

    @Override
    protected boolean onSingleTap(float x, float y) {
        // Example: on a 1000 px wide view the margin is 200, so a tap below x=200 goes back and
        // one above 800 goes forward.
        int margin = (int) (getWidth() / TAP_PAGE_MARGIN);
        if (x < margin) {
            moveToPrevious();
        } else if (x > getWidth() - margin) {
            moveToNext();
        } else {
            onTapMainDocArea();
        }
        return true;
    }

    @Override
    protected void onMoveToChild(int i) {
        mActivity.onPageChanged(i);
    }

    @Override
    protected void onTapMainDocArea() {
        mActivity.onDocTapped();
    }

    @Override
    protected void onDocMotion() {
        mActivity.hideButtons();
    }

    @Override
    protected void onNotInUse(View v) {
        ((MuPDFView) v).releaseBitmaps();
    }
}
