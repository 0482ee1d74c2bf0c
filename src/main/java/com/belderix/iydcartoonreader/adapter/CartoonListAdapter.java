/*
 * Binds a list of page entries to rows of a scrolling list, where each entry is a String array
 * with a chapter id at index 0 and a page id at index 1. getView reuses rows through a ViewHolder
 * and records on it the position it now shows. It then puts the row in one of four states:
 * page-number placeholder, spinning loader for "loading" entries, page image, or retry.
 * ListImageLoadListener answers asynchronous loads through showBitmap, showPageNumber and
 * showRetry. Each of these checks holder.position so a recycled row ignores results meant for an
 * earlier position.
 */
package com.belderix.iydcartoonreader.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belderix.iydcartoonreader.AppResources;
import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydcartoonreader.utils.CartoonImageLoader;
import com.belderix.iydtools.utils.DensityUtil;

import java.util.List;

public class CartoonListAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private CartoonImageLoader fetcher;

    /**
     * Entries are read as [0] chapter id and [1] page id, and a chapter id equal to "loading"
     * marks a placeholder row. getCount treats null as empty, but getItem and getView index into
     * it directly and throw on null or a short entry.
     */
    private List<String[]> pages;

    /**
     * Decode target of screen width by screen height, taken once in the constructor and not
     * recomputed afterwards.
     */
    private com.nostra13.universalimageloader.core.assist.ImageSize imageSize;
    /**
     * Caches in memory and on disk, decodes to RGB_565 (2 bytes per pixel), and downsamples by
     * whole-number factors.
     */
    private DisplayImageOptions displayOptions;

    /**
     * Screen width in pixels; showBitmap scales each row's height from it.
     */
    private int width;

    Context context;
    IydCartoonReaderActivity activity;
    LinearInterpolator interpolator;

    public CartoonListAdapter(Context context, List<String[]> pages, CartoonImageLoader fetcher) {
        this.pages = pages;
        this.context = context;
        this.fetcher = fetcher;
        // The context must be an IydCartoonReaderActivity or this cast throws ClassCastException;
        // the activity supplies chapterSyncPaused, wifiOn and getPageInChapter.
        this.activity = (IydCartoonReaderActivity) context;
        this.inflater = LayoutInflater.from(context);
        this.displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
        width = DensityUtil.getScreenWidth(context);
        int height = DensityUtil.getScreenHeight(context);
        imageSize = new com.nostra13.universalimageloader.core.assist.ImageSize(width, height);
        interpolator = new LinearInterpolator();
    }

    public void setData(List<String[]> pages) {
        this.pages = pages;
        // Makes the list rebind its visible rows, so they pick up the new entries.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages != null ? pages.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return pages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    final void showBitmap(int index, Bitmap bm, CartoonListAdapter.ViewHolder holder) {
        if (index == holder.position) {
            // scale the row height so the page fills the screen width
            double newHeight = (width * 1.0D * bm.getHeight()) / bm.getWidth();
            // AbsListView.LayoutParams is the type a list row's parent expects, and the (int) cast
            // truncates the height.
            holder.itemLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) newHeight));
            holder.pageImage.setVisibility(View.VISIBLE);
            holder.loadingLayout.setVisibility(View.GONE);
            holder.pageImage.setImageBitmap(bm);
        }
    }

    /**
     * Placeholder state: the loading image and page-number text show, with the number from the
     * activity's page-within-chapter mapping. No spin animation starts here.
     */
    final void showPageNumber(int index, CartoonListAdapter.ViewHolder holder) {
        if (holder.position == index) {
            holder.pageImage.setVisibility(View.GONE);
            holder.loadingLayout.setVisibility(View.VISIBLE);
            holder.loadingImage.setVisibility(View.VISIBLE);
            holder.reloadImage.setVisibility(View.GONE);
            holder.pageText.setVisibility(View.VISIBLE);
            holder.pageText.setText(String.valueOf(activity.getPageInChapter(index)));
        }
    }

    /**
     * Failure or offline state: the reload image is shown and given focus in place of the spinner,
     * and the page number stays visible.
     */
    final void showRetry(int index, CartoonListAdapter.ViewHolder holder) {
        if (holder.position == index) {
            holder.pageImage.setVisibility(View.GONE);
            holder.loadingLayout.setVisibility(View.VISIBLE);
            holder.reloadImage.setVisibility(View.VISIBLE);
            holder.reloadImage.requestFocus();
            holder.loadingImage.setVisibility(View.GONE);
            holder.pageText.setVisibility(View.VISIBLE);
            holder.pageText.setText(String.valueOf(activity.getPageInChapter(index)));
        }
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {
        final CartoonListAdapter.ViewHolder holder;
        if (convertView == null) {
            holder = new CartoonListAdapter.ViewHolder();
            convertView = inflater.inflate(AppResources.layout.list_cartoon_view, parent, false);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(AppResources.id.cartoon_item_layout);
            holder.pageImage = (ImageView) convertView.findViewById(AppResources.id.cartoon_image);
            holder.loadingLayout = (RelativeLayout) convertView.findViewById(AppResources.id.cartoon_layout);
            holder.loadingImage = (ImageView) convertView.findViewById(AppResources.id.loading_image);
            holder.reloadImage = (ImageView) convertView.findViewById(AppResources.id.cartoon_reload_img);
            holder.pageText = (TextView) convertView.findViewById(AppResources.id.cartoon_loading_text);
            convertView.setTag(holder);
        } else {
            holder = (CartoonListAdapter.ViewHolder) convertView.getTag();
        }
        // Set before any asynchronous work so that callbacks from a load for an earlier position
        // fail the holder.position checks.
        holder.position = index;
        // Stops a spinner left from this row's previous binding. The animator classes exist only
        // from API 11 (Honeycomb).
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB && holder.spinAnimator != null) {
            holder.spinAnimator.cancel();
            holder.spinAnimator = null;
        }
        // Every bind installs a fresh ListReloadClickListener on the reload image.
        bindReloadClick(index, holder);

        final String chapterId = pages.get(index)[0];
        final String pageId = pages.get(index)[1];

        // Order matters: a paused sync or an uninitialised fetcher wins over everything, then the
        // "loading" marker, then wifiOn, and otherwise retry.
        if (activity.chapterSyncPaused || !fetcher.isInited()) {
            showPageNumber(index, holder);
        } else if ("loading".equals(chapterId)) {
            holder.pageImage.setVisibility(View.GONE);
            holder.loadingLayout.setVisibility(View.VISIBLE);
            holder.loadingImage.setVisibility(View.VISIBLE);
            holder.reloadImage.setVisibility(View.GONE);
            holder.pageText.setVisibility(View.GONE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                final ObjectAnimator animator = ObjectAnimator.ofFloat(holder.loadingImage, "rotation", 0f, 360f);
                animator.setInterpolator(interpolator);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.setDuration(2000).start();
                holder.spinAnimator = animator;
            }
        } else if (activity.wifiOn) {
            final String url = fetcher.buildShrinkUrl(chapterId, pageId);
            // A cache hit is shown at once. On a miss the fetcher is resumed and an asynchronous
            // load starts, and its listener later fills or fails this row.
            Bitmap bitmap = fetcher.getCachedBitmap(url);
            if (bitmap == null) {
                fetcher.resume();
                fetcher.displayImage(
                        url,
                        new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(holder.pageImage, false),
                        displayOptions, imageSize,
                        new ListImageLoadListener(this, index, holder),
                        null);
            } else {
                showBitmap(index, bitmap, holder);
            }
        } else {
            // With wifiOn false the row skips loading and goes straight to the retry state.
            showRetry(index, holder);
        }

        return convertView;
    }

    private void bindReloadClick(int position, CartoonListAdapter.ViewHolder holder) {
        holder.reloadImage.setOnClickListener(new ListReloadClickListener(this));
    }

    public void release() {
    }

    /**
     * Child views of one row, cached as the row's tag. position is the index bound last, and
     * spinAnimator is the running spinner, or null.
     */
    class ViewHolder {
        RelativeLayout itemLayout;
        ImageView pageImage;
        RelativeLayout loadingLayout;
        ImageView loadingImage;
        ImageView reloadImage;
        TextView pageText;
        int position;
        ObjectAnimator spinAnimator;
    }

}
