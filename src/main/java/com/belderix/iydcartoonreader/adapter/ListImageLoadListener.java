/*
 * Receives asynchronous load events for one list row and passes them to the adapter's show
 * methods, using the index captured at bind time. Those methods, and the checks here, drop events
 * once the holder has been rebound to another position. On start it shows the page number and
 * starts a spinner, which it keeps both here and on the holder. Completion or failure then swaps
 * in the bitmap or the retry view and stops that spinner.
 */
package com.belderix.iydcartoonreader.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ListImageLoadListener extends SimpleImageLoadingListener {
    final CartoonListAdapter adapter;
    /**
     * Position at bind time, compared with holder.position to spot a recycled row.
     */
    final int index;
    final CartoonListAdapter.ViewHolder holder;
    ObjectAnimator animator;
    ListImageLoadListener(CartoonListAdapter adapter, int index, CartoonListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.index = index;
        this.holder = holder;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // showPageNumber does its own position check, so this is a no-op for a rebound row.
        adapter.showPageNumber(index, holder);
        if (index == holder.position) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                // Stored so a later callback can cancel it, and on the holder so a rebind cancels
                // it. It spins endlessly at 2000 ms per turn and is created only on API 11+.
                animator = ObjectAnimator.ofFloat(holder.loadingImage, "rotation", 0f, 360f);
                animator.setInterpolator(adapter.interpolator);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.setDuration(2000).start();
                holder.spinAnimator = animator;
            }
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        adapter.showBitmap(index, loadedImage, holder);
        // If the holder was rebound, getView has cancelled it already.
        if (index == holder.position) {
            if (animator != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                animator.cancel();
            }
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Shows the retry view only if the row still shows this index.
        adapter.showRetry(index, holder);
        if (index == holder.position) {
            if (animator != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                animator.cancel();
            }
        }
    }
}
