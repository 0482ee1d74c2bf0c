package com.belderix.iydbookshelf.ui.ptr;

import android.view.View;

/**
 * Decides for {@link PtrFrameLayout} whether a pull may move the header.
 */
public interface PtrScrollHandler {

    /** The header has scrolled back to the top. */
    void onScrollReset(PtrFrameLayout frame);

    /** True when the content is at its top, so that a downward pull moves the header. */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);
}
