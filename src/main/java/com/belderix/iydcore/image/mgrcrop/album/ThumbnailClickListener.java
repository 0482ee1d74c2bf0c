/*
 * Forwards a thumbnail button click to the adapter's onItemClick with the position fixed when the
 * cell was bound.
 */
package com.belderix.iydcore.image.mgrcrop.album;

import android.view.View;

class ThumbnailClickListener implements View.OnClickListener {

    final ThumbnailAdapter adapter;
    final int position;

    ThumbnailClickListener(ThumbnailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        adapter.onItemClick(position);
    }
}
