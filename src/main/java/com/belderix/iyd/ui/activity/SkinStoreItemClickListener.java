/*
 * Opens the preview screen for a tapped skin row and passes the SkinInfo in the intent under
 * "skinInfo".
 */
package com.belderix.iyd.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydcore.model.SkinInfo;
import com.belderix.iydtools.utils.EventTracker;

class SkinStoreItemClickListener implements AdapterView.OnItemClickListener {
    final SkinStoreActivity activity;

    SkinStoreItemClickListener(final SkinStoreActivity skinStoreActivity) {
        this.activity = skinStoreActivity;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        Log.e("--item", position + "," + id);
        // The row id, not the position, indexes skinList; negative ids are ignored, and any other
        // id must be a valid index.
        if (id >= 0L) {
            final Intent intent = new Intent(this.activity, SkinPreviewActivity.class);
            final SkinInfo skinInfo = this.activity.skinList.get((int)id);
            // Skins with no files open nothing and are not tracked.
            if (skinInfo.skinFiles == null || skinInfo.skinFiles.size() == 0) {
                return;
            }
            intent.putExtra("skinInfo", skinInfo);
            this.activity.startActivity(intent);
            // The tracking label joins "_", the position and the name: position 3 of a skin named
            // Ocean gives "_3Ocean".
            EventTracker.trackActivityClickWithExtra(this.activity, "_" + position + skinInfo.skinName, "skin_preview");
        }
    }
}
