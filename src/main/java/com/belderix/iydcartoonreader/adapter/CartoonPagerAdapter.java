/*
 * Supplies one zoomable page per entry of pages to a view pager. instantiateItem inflates a fresh
 * view for each page and destroyItem removes it, with no recycling. When wifiOn is true the image
 * is requested through the fetcher with a PagerImageLoadListener; otherwise the reload layout
 * shows at once. Taps on the photo and on the view both arrive as screen fractions at
 * handlePhotoTap, which maps them to previous page, next page or menu. loadingIndex is shared with
 * the load listeners: it holds the index of the latest failed load until that page loads again,
 * and -1 otherwise.
 */
package com.belderix.iydcartoonreader.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydcartoonreader.listener.CartoonMenuCallback;
import com.belderix.iydcartoonreader.utils.CartoonImageLoader;
import com.belderix.iydtools.photoview.PhotoView;
import com.belderix.iydtools.photoview.listener.PhotoTapListener;
import com.belderix.iydtools.photoview.listener.PhotoViewTapListener;
import com.belderix.iydtools.utils.DensityUtil;

import java.util.List;

public class CartoonPagerAdapter extends PagerAdapter {

    /**
     * Both tap listeners are created once and shared by every page view.
     */
    private PhotoTapListener tapListener;
    private PhotoViewTapListener viewTapListener;

    private int width;

    /**
     * May be null, and handlePhotoTap then ignores the tap.
     */
    private CartoonMenuCallback pageListener;

    /**
     * When true, handlePhotoTap reads the vertical fraction instead of the horizontal one.
     */
    private boolean landscape;
    private List<CartoonChapter> items;
    /**
     * Set to a page index by a failed load, and reset to -1 when that same page starts or finishes
     * loading.
     */
    int loadingIndex = -1;
    List<String[]> pages;
    Context context;
    CartoonImageLoader fetcher;
    IydCartoonReaderActivity activity;
    LayoutInflater inflater;
    DisplayImageOptions displayOptions;
    LinearInterpolator interpolator;

    public CartoonPagerAdapter(Context context, List<String[]> pages, CartoonImageLoader fetcher) {
        this.pages = pages;
        this.context = context;
        this.fetcher = fetcher;
        this.activity = (IydCartoonReaderActivity) context;
        this.inflater = LayoutInflater.from(context);
        this.displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

        // Float copies so PagerViewTapListener can turn pixel coordinates into fractions without
        // integer division.
        float screenWidth = DensityUtil.getScreenWidth(context);
        float screenHeight = DensityUtil.getScreenHeight(context);

        width = DensityUtil.getScreenWidth(context);

        tapListener = new PagerPhotoTapListener(this);
        viewTapListener = new PagerViewTapListener(this, screenWidth, screenHeight);
        interpolator = new LinearInterpolator();
    }

    public boolean getLandscape() {
        return this.landscape;
    }

    public void setPageListener(CartoonMenuCallback listener) {
        this.pageListener = listener;
    }

    // x and y are fractions of the screen; the tap zone picks the callback
    final boolean handlePhotoTap(float x, float y) {
        float xPercentage = x;
        float yPercentage = y;

        float leftPercentage = 0.35f;
        float rightPercentage = 0.65f;

        final float positionVar;
        // In landscape the three tap zones run along the vertical axis.
        if (landscape) {
            positionVar = yPercentage;
        } else {
            positionVar = xPercentage;
        }

        // Both bounds are exclusive, so 0.35 and 0.65 fall in the middle zone. For example, in
        // portrait x=0.2 calls goToPreviousPage, 0.8 calls goToNextPage and 0.5 calls showMenu.
        if (positionVar < leftPercentage) {

            if (pageListener != null) {
                pageListener.goToPreviousPage();
            }

        } else if (positionVar > rightPercentage) {
            if (pageListener != null) {
                pageListener.goToNextPage();
            }

        } else {
            if (pageListener != null) {
                pageListener.showMenu();
            }
        }

        // Reports the tap as handled whatever the zone, even when no listener is set.
        return true;
    }

    /**
     * items is only stored here. The page count follows pages, and notifyDataSetChanged makes the
     * pager refresh.
     */
    public void setData(List<CartoonChapter> items, List<String[]> pages) {
        this.items = items;
        this.pages = pages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages != null ? pages.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key object, so an identity check is
        // enough.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final View view = inflater.inflate(com.belderix.iydcartoonreader.AppResources.layout.cartoon_view, container, false);
        final PhotoView photoview = (PhotoView) view.findViewById(com.belderix.iydcartoonreader.AppResources.id.cartoon_image);
        final RelativeLayout reloatLayout = (RelativeLayout) view.findViewById(com.belderix.iydcartoonreader.AppResources.id.cartoon_reload_layout);
        final ImageView loadImg = (ImageView) view.findViewById(com.belderix.iydcartoonreader.AppResources.id.loading_image);
        final TextView loadText = (TextView) view.findViewById(com.belderix.iydcartoonreader.AppResources.id.loading_text);
        // The click listener gets this position and its child views so a retry reloads only this
        // page.
        reloatLayout.setOnClickListener(new ReloadClickListener(this, reloatLayout, position, photoview, loadImg, loadText));

        photoview.setOnPhotoTapListener(tapListener);
        photoview.setOnViewTapListener(viewTapListener);

        if (activity.wifiOn) {
            fetcher.resume();
            // Throws if the entry at position has fewer than two elements.
            final String url = fetcher.buildShrinkUrl(pages.get(position)[0], pages.get(position)[1]);
            fetcher.displayImage(url, photoview, displayOptions, new PagerImageLoadListener(this, position, loadImg, reloatLayout, photoview, loadText));
        } else {
            // Offline path: no request is made, the reload layout is shown and focused, the
            // spinner is hidden and the page number is shown.
            reloatLayout.setVisibility(View.VISIBLE);
            reloatLayout.requestFocus();
            reloatLayout.setBackgroundDrawable(activity.getResources().getDrawable(com.belderix.iydcartoonreader.AppResources.drawable.focus_style));
            loadImg.setVisibility(View.GONE);
            loadText.setText(String.valueOf(activity.getPageInChapter(position)));
        }
        // Added at child index 0 of the container, and the same view is returned as the page key.
        container.addView(view, 0);
        return view;
    }

}
