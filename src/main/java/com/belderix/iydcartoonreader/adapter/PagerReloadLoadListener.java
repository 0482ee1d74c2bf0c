/*
 * Load callbacks for a retry started by ReloadClickListener. They read the adapter, index and
 * views from that click listener and make the same loadingIndex and visibility changes as
 * PagerImageLoadListener. The differences: a failure here shows the reload layout without focusing
 * or restyling it, and a start leaves the page-number text as it is.
 */
package com.belderix.iydcartoonreader.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class PagerReloadLoadListener extends SimpleImageLoadingListener {
    final ReloadClickListener clickListener;
    /**
     * Null until onLoadingStarted runs on API 11+, and cancelled by whichever of complete or
     * failed comes next.
     */
    ObjectAnimator animator;
    PagerReloadLoadListener(ReloadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        // Records this page as the latest failed load so the adapter's marker points at it.
        clickListener.adapter.loadingIndex = clickListener.index;
        clickListener.loadingImage.setVisibility(View.GONE);
        clickListener.reloadLayout.setVisibility(View.VISIBLE);
        if (animator != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            animator.cancel();
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        clickListener.photoView.setImageBitmap(loadedImage);
        // Cleared only for this page, so another page's failure marker is kept.
        if (clickListener.adapter.loadingIndex == clickListener.index) {
            clickListener.adapter.loadingIndex = -1;
        }
        clickListener.loadingImage.setVisibility(View.GONE);
        clickListener.pageText.setVisibility(View.GONE);
        if (animator != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            animator.cancel();
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        super.onLoadingStarted(imageUri, view);
        // The retry starting clears the marker its earlier failure set.
        if (clickListener.adapter.loadingIndex == clickListener.index) {
            clickListener.adapter.loadingIndex = -1;
        }
        clickListener.loadingImage.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            animator  = ObjectAnimator.ofFloat(clickListener.loadingImage, "rotation", 0f, 360f);
            animator.setInterpolator(clickListener.adapter.interpolator);
            // One full turn every 2000 ms until cancelled.
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setDuration(2000).start();
        }
    }
}
