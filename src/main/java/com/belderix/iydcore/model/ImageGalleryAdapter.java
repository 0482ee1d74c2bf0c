/*
 * Builds one view per image resource id for a gallery strip: getCount gives the list size, and
 * getView inflates or reuses an item layout and sets its image.
 */
package com.belderix.iydcore.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belderix.iydcore.IydResources;

import java.util.List;

public class ImageGalleryAdapter {

    private LayoutInflater mInflater;

    private Context mContext;

    private List<Integer> imageResIds;

    public ImageGalleryAdapter(Context context, List<Integer> imageResIds) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.imageResIds = imageResIds;
    }

    public int getCount() {
        return imageResIds.size();
    }

    public View getView(int position, View v, ViewGroup parent) {
        // Positions past the end return null instead of throwing;
        // MyHorizontalScrollView.populateItems skips a null view.
        if (position > imageResIds.size() - 1) {
            return null;
        }
        ViewHolder viewHolder ;
        // A null v means a fresh inflate. The ViewHolder stored as the tag lets a reused view skip
        // findViewById, and inflating with attachToRoot false leaves it to the caller to add the
        // view to its parent.
        if (null == v) {
            viewHolder = new ViewHolder();
            v = mInflater.inflate(IydResources.LayoutIds.activity_index_gallery_item, parent, false);
            viewHolder.imageView = (ImageView) v.findViewById(IydResources.ViewIds.id_index_gallery_item_image);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }

        viewHolder.imageView.setImageResource(imageResIds.get(position));

        return v;
    }

    private class ViewHolder {
        ImageView imageView;
    }
}
