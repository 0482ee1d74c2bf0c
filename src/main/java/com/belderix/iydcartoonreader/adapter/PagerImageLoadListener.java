/*
 * Callbacks for the first image load of a pager page. Start shows the spinner and page number and
 * starts an endless rotation. Completion puts the bitmap into the photo view and hides the spinner
 * and number. Failure hides the spinner and shows the focused reload layout. Each callback records
 * or clears adapter.loadingIndex. No position check is needed, because instantiateItem inflates a
 * fresh view for each page and this listener holds that page's own views.
 */
package com.belderix.iydcartoonreader.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.belderix.iydcartoonreader.AppResources;
import com.belderix.iydtools.photoview.PhotoView;

class PagerImageLoadListener extends SimpleImageLoadingListener {
    final CartoonPagerAdapter adapter;
    final int index;
    final ImageView loadingImage;
    final RelativeLayout reloadLayout;
    final PhotoView photoView;
    final TextView pageText;
    /**
     * Created in onLoadingStarted only on API 11+, and left null otherwise, which is why the later
     * callbacks check for null.
     */
    ObjectAnimator animator;
    PagerImageLoadListener(CartoonPagerAdapter adapter,int index, ImageView loadingImage,
                           RelativeLayout reloadLayout, PhotoView photoView, TextView pageText) {
        this.adapter = adapter;
        this.index = index;
        this.loadingImage = loadingImage;
        this.reloadLayout = reloadLayout;
        this.photoView = photoView;
        this.pageText = pageText;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        // Marks this page as the latest failed load.
        adapter.loadingIndex = index;
        loadingImage.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.VISIBLE);
        reloadLayout.requestFocus();
        reloadLayout.setBackgroundDrawable(adapter.activity.getResources().getDrawable(AppResources.drawable.focus_style));
        if (animator != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            animator.cancel();
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        photoView.setImageBitmap(loadedImage);
        // Cleared only when it matches, so a marker left by another failed page survives this
        // success.
        if (adapter.loadingIndex == index) {
            adapter.loadingIndex = -1;
        }
        loadingImage.setVisibility(View.GONE);
        // The page number is hidden on success but stays visible after a failure.
        pageText.setVisibility(View.GONE);
        if (animator != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            animator.cancel();
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        super.onLoadingStarted(imageUri, view);
        // A fresh start for the failed page clears its failure marker.
        if (adapter.loadingIndex == index) {
            adapter.loadingIndex = -1;
        }
        loadingImage.setVisibility(View.VISIBLE);
        // While loading, the text shows the page's number within its chapter.
        pageText.setText(String.valueOf(adapter.activity.getPageInChapter(index)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            animator  = ObjectAnimator.ofFloat(loadingImage, "rotation", 0f, 360f);
            animator.setInterpolator(adapter.interpolator);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setDuration(2000).start();
        }
    }
}
