/*
 * Single callback; PhotoView calls it only for taps inside the picture, so x and y lie between 0
 * and 1.
 */
package com.belderix.iydtools.photoview.listener;

import android.view.View;

/**
 * Told of a tap that lands on the picture, with x and y as fractions (0 to 1) of the picture's
 * shown width and height.
 */
public interface PhotoTapListener {
    void onPhotoTap(View view, float x, float y);
}
