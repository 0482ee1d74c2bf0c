/*
 * Turns pixel tap positions on the page view into screen fractions, using the screen size taken
 * when the adapter was built, and hands them to handlePhotoTap.
 */
package com.belderix.iydcartoonreader.adapter;

import android.view.View;

import com.belderix.iydtools.photoview.listener.PhotoViewTapListener;

class PagerViewTapListener implements PhotoViewTapListener {
    final CartoonPagerAdapter adapter;
    final float screenWidth;
    final float screenHeight;

    PagerViewTapListener(CartoonPagerAdapter adapter, float screenWidth, float screenHeight) {
        this.adapter = adapter;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        // Example: on a 1080-wide portrait screen x=270 gives 0.25, which is below 0.35, so the
        // previous page opens.
        adapter.handlePhotoTap(x / screenWidth, y / screenHeight);
    }
}
