/*
 * Horizontal strip that lays out one view per adapter item inside the LinearLayout that must be
 * its first child. setAdapter measures the first item once to learn the item size, then
 * populateItems rebuilds the row and maps each view to its index so that clicks can report it.
 * Clicking an item resets every child background to white and calls the item listener.
 * populateItems calls updateSelection, which also resets the backgrounds and notifies the image
 * listener, but only when that listener is already set, so setCurrentImageChangeListener must come
 * before setAdapter.
 */
package com.belderix.iydcore.model;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.belderix.iydtools.utils.DensityUtil;

import java.util.HashMap;
import java.util.Map;

public class MyHorizontalScrollView extends HorizontalScrollView implements View.OnClickListener {

    /**
     * Maps each added item view to its adapter position; populateItems clears and refills it, and
     * onClick reads it.
     */
    private Map<View, Integer> viewIndexMap = new HashMap<>();

    public interface OnItemClickListener {
        void onItemClick(View v, int index);
    }

    public interface OnCurrentImageChangeListener {
        void onImageChanged(int index, View v);
    }

    /**
     * Left at the last index whose view was added by populateItems.
     */
    private int mCurrentIndex;
    // 每个Item的宽度
    private int itemWidth;
    private int itemHeight;

    private LinearLayout container;

    /**
     * Nothing in this class assigns it, so it stays 0 and updateSelection passes that value on.
     */
    private int selectedIndex;

    private ImageGalleryAdapter adapter;

    // Item点击的回调接口
    private OnItemClickListener itemClickListener;
    /**
     * Set in the constructor from the screen width in pixels, less the pixel value DensityUtil
     * gives for 60 dp.
     */
    private int itemMaxWidth;
    private OnCurrentImageChangeListener currentImageChangeListener;


    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        itemMaxWidth = outMetrics.widthPixels - DensityUtil.dip2px(context, 60.0F);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Refreshes the container reference on each measure pass, so it is set even when a
        // listener method runs before setAdapter.
        container = (LinearLayout) getChildAt(0);
    }

    /**
     * 清除选择效果并通知当前图片变化
     */
    public void updateSelection() {
        // 清除所有view的选择效果
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setBackgroundColor(Color.WHITE);
        }

        // Requires currentImageChangeListener to be non-null, which populateItems checks before
        // calling; it reports the first child rather than the view at selectedIndex.
        currentImageChangeListener.onImageChanged(selectedIndex, container.getChildAt(0));
    }

    public void setAdapter(ImageGalleryAdapter adapter) {
        this.adapter = adapter;
        // Looks up the first child here as well, because setAdapter can run before the first
        // onMeasure.
        container = (LinearLayout) getChildAt(0);

        // Item 0 is inflated and added only so it can be measured; populateItems removes it again
        // with removeAllViews.
        View view = adapter.getView(0, null, container);
        container.addView(view);

        // Measures only once. With both specs UNSPECIFIED the view reports its natural size, so
        // itemWidth and itemHeight end up as the item layout's own size.
        if (itemWidth == 0 && itemHeight == 0) {
            view.measure(
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED));
            itemHeight = view.getMeasuredHeight();
            itemWidth = view.getMeasuredWidth();

            Log.e("MyHorizontalScrollView", view.getMeasuredWidth() + "," + view.getMeasuredHeight());

            itemHeight = view.getMeasuredHeight();

        }

        populateItems(adapter);
    }

    public void populateItems(ImageGalleryAdapter adapter) {
        container = (LinearLayout) getChildAt(0);
        container.removeAllViews();
        viewIndexMap.clear();
        // Each getView call passes null, so every item is inflated fresh; a null view or a caught
        // exception skips that position and leaves it out of viewIndexMap.
        for (int i = 0; i < adapter.getCount(); i++) {
            // 获得每个item的View
            try {
                View view = adapter.getView(i, null, container);
                if (view != null) {
                    view.setOnClickListener(this);
                    container.addView(view);
                    viewIndexMap.put(view, i);
                    mCurrentIndex = i;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (currentImageChangeListener != null) {
            updateSelection();
        }
    }

    @Override
    public void onClick(View v) {
        // With no item listener set, a click does nothing, not even clearing the backgrounds.
        if (itemClickListener != null) {
            for (int i = 0; i < container.getChildCount(); i++) {
                container.getChildAt(i).setBackgroundColor(Color.WHITE);
            }

            // Only views added by populateItems carry this click listener, so the lookup finds
            // their position; a view missing from the map would fail when the Integer is unboxed.
            itemClickListener.onItemClick(v, viewIndexMap.get(v));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setCurrentImageChangeListener(OnCurrentImageChangeListener currentImageChangeListener) {
        this.currentImageChangeListener = currentImageChangeListener;
    }
}
