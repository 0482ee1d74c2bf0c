/*
 * Backs the album GridView with a list of image paths, inflating one item view per cell and
 * reusing views through a ViewHolder tag. Each bound cell loads its thumbnail through ImageLoader
 * and gets a ThumbnailClickListener carrying its position, which calls onItemClick. The base
 * onItemClick does nothing, and subclasses supply the action. The list is held by reference, so
 * callers change the grid by mutating the list and calling notifyDataSetChanged.
 */
package com.belderix.iydcore.image.mgrcrop.album;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.belderix.iydcore.image.mgrcrop.util.ImageLoader;

import java.util.ArrayList;

public class ThumbnailAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> paths;

    private DisplayMetrics metrics;

    /**
     * The context must be an Activity, because it is cast to reach the window manager; any other
     * context type throws ClassCastException.
     */
    public ThumbnailAdapter(Context context, ArrayList<String> paths) {
        this.mContext = context;
        this.paths = paths;
        this.metrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vHolder;
        // A fresh item view is inflated only when the grid has none to recycle. The holder saved
        // as its tag avoids repeating findViewById when the view is reused.
        if (convertView == null) {
            vHolder = new ViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(
                    com.belderix.iydcore.IydResources.LayoutIds.crop_oncrop_item, parent, false);

            vHolder.imageView = (ImageView) convertView
                    .findViewById(com.belderix.iydcore.IydResources.ViewIds.image_view);
            vHolder.itemButton = (Button) convertView.findViewById(com.belderix.iydcore.IydResources.ViewIds.button);

            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) convertView.getTag();
        }
        final String path;

        // A position beyond the list, for example position 2 when the list holds only 2 paths,
        // falls back to the placeholder name.
        if (paths != null && paths.size() > position) {
            path = paths.get(position);
        } else {
            path = "camera_default";
        }

        // Any path containing "default", including a real file path, shows the placeholder
        // drawable directly. Other paths go to ImageLoader at 100 by 100, with the same drawable
        // passed as the default image.
        if (path.contains("default")) {
            vHolder.imageView.setImageResource(com.belderix.iydcore.IydResources.DrawableIds.crop_img_default);
        } else if (ImageLoader.getInstance(mContext) != null) {
            ImageLoader.getInstance(mContext).display(vHolder.imageView, path,
                    com.belderix.iydcore.IydResources.DrawableIds.crop_img_default, 100, 100);
        }

        // A new listener is attached on every bind, so a recycled view's button reports its
        // current position rather than the one it was first built for.
        View.OnClickListener clickListener = new ThumbnailClickListener(this,
                position);
        vHolder.itemButton.setOnClickListener(clickListener);
        return convertView;
    }

    private class ViewHolder {
        public ImageView imageView;
        Button itemButton;
    }

    /**
     * Click hook called with the cell's position; it does nothing here, and subclasses override
     * it.
     */
    public void onItemClick(int position) {
    }
}
