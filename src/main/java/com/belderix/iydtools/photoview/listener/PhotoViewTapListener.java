/*
 * Single callback; PhotoView passes the tap's raw view coordinates unchanged.
 */
package com.belderix.iydtools.photoview.listener;

import android.view.View;

/**
 * Told of a tap on the view outside the picture, with x and y in pixels of the view.
 */
public interface PhotoViewTapListener {
    void onViewTap(View view, float x, float y);
}
