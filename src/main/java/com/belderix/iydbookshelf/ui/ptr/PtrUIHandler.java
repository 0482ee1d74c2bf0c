/*
 * Callbacks for header views. PtrFrameLayout calls every added handler, in the order added, as the
 * frame resets, prepares, begins and completes a refresh, moves the header, and is released.
 */
package com.belderix.iydbookshelf.ui.ptr;

import com.belderix.iydbookshelf.ui.ptr.indicator.PtrIndicator;

/**
 * Told by {@link PtrFrameLayout} how the header moves, so the header view can draw the pull.
 */
public interface PtrUIHandler {

    /** The header is back at the top and the frame is idle again. */
    void onUIReset(PtrFrameLayout frame);

    /** A pull has started from the idle state. */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    /** The header is held open: the refresh runs. */
    void onUIRefreshBegin(PtrFrameLayout frame);

    /** The refresh has been finished and the header goes back. */
    void onUIRefreshComplete(PtrFrameLayout frame);

    /**
     * Called after every nonzero move, whether by finger or by animation; isUnderTouch tells the
     * two apart, and status is the frame's state after the move.
     */
    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);

    /** The finger has been lifted at the indicator's current position. */
    void onUIRelease(PtrFrameLayout frame, byte status, PtrIndicator ptrIndicator);
}
