/*
 * Forwards photo taps to handlePhotoTap with x and y unchanged, unlike PagerViewTapListener, which
 * divides by the screen size.
 */
package com.belderix.iydcartoonreader.adapter;

import android.view.View;

import com.belderix.iydtools.photoview.listener.PhotoTapListener;

class PagerPhotoTapListener implements PhotoTapListener {
    final CartoonPagerAdapter adapter;

    PagerPhotoTapListener(CartoonPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        adapter.handlePhotoTap(x, y);
    }
}
