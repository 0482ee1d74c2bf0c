/*
 * Retry handler for one pager page. It hides the reload layout, shows the continue-reading tip
 * when online with wifiOn false, and then either re-requests the page image with a
 * PagerReloadLoadListener or restores the reload layout with its page number.
 */
package com.belderix.iydcartoonreader.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.photoview.PhotoView;

class ReloadClickListener implements View.OnClickListener {
    final CartoonPagerAdapter adapter;
    final RelativeLayout reloadLayout;
    /**
     * Page index fixed when instantiateItem built this listener, and used to look up the entry's
     * ids.
     */
    final int index;
    final PhotoView photoView;
    final ImageView loadingImage;
    final TextView pageText;

    ReloadClickListener(CartoonPagerAdapter adapter, RelativeLayout reloadLayout, int index, PhotoView photoView, ImageView loadingImage, TextView pageText) {
        this.adapter = adapter;
        this.reloadLayout = reloadLayout;
        this.index = index;
        this.photoView = photoView;
        this.loadingImage = loadingImage;
        this.pageText = pageText;
    }

    @Override
    public void onClick(View view) {
        // Hidden first so the layout disappears at once; the else branch below shows it again when
        // no load is made.
        reloadLayout.setVisibility(View.GONE);
        if (NetworkUtils.isNetworkAvailable(adapter.context)) {
            // Online but with images held back (wifiOn false), the continue-reading tip asks
            // first.
            if (!adapter.activity.wifiOn) {
                adapter.activity.showContinueReadTips();
            }
        }
        // Images load only while wifiOn; otherwise the retry layout shows again.
        if (adapter.activity.wifiOn) {
            adapter.fetcher.resume();
            // Builds the URL and options the same way instantiateItem does, while
            // PagerReloadLoadListener updates this listener's own views.
            adapter.fetcher.displayImage(adapter.fetcher.buildShrinkUrl(adapter.pages.get(index)[0], adapter.pages.get(index)[1]), photoView, adapter.displayOptions, new PagerReloadLoadListener(this));
        } else {
            reloadLayout.setVisibility(View.VISIBLE);
            reloadLayout.requestFocus();
            reloadLayout.setBackgroundDrawable(adapter.activity.getResources().getDrawable(com.belderix.iydcartoonreader.AppResources.drawable.focus_style));
            loadingImage.setVisibility(View.GONE);
            pageText.setText(String.valueOf(adapter.activity.getPageInChapter(index)));
        }
    }
}
