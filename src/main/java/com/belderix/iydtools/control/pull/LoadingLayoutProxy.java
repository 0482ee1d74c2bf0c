/*
 * Fans each setter out to every layout it was built with, in order; PullToRefreshBase builds it
 * with its header and footer, so one call changes both even when only one is shown.
 */
package com.belderix.iydtools.control.pull;

import android.graphics.drawable.Drawable;

/**
 * Sets labels and image on the header and the footer at once.
 */
public class LoadingLayoutProxy {

    private final LoadingLayout[] layouts;

    LoadingLayoutProxy(LoadingLayout... layouts) {
        // The array is kept as given, so the set of layouts is fixed for the proxy's life.
        this.layouts = layouts;
    }

    public void setPullLabel(CharSequence label) {
        for (LoadingLayout layout : layouts) {
            layout.setPullLabel(label);
        }
    }

    public void setReleaseLabel(CharSequence label) {
        for (LoadingLayout layout : layouts) {
            layout.setReleaseLabel(label);
        }
    }

    public void setLoadingDrawable(Drawable drawable) {
        for (LoadingLayout layout : layouts) {
            layout.setLoadingDrawable(drawable);
        }
    }
}
