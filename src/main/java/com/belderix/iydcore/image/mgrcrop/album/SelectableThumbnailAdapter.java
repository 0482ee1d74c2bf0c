/*
 * Grid adapter whose thumbnail clicks open the crop editor for the clicked image.
 */
package com.belderix.iydcore.image.mgrcrop.album;

import android.content.Context;

import java.util.ArrayList;

class SelectableThumbnailAdapter extends ThumbnailAdapter {

    final CropAlbumActivity activity;

    SelectableThumbnailAdapter(CropAlbumActivity activity, Context c, ArrayList<String> paths) {
        super(c, paths);
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // 进入画框模式
        final String path = new String(activity.imagePaths.get(position));
        activity.showEditor(path);
    }
}
