/*
 * Handles a tap on a source entry: looks up the TypeItem at that position in the activity's
 * adapter, starts the matching flow, hides the choice panel and records a click under a fixed
 * label.
 */
package com.belderix.iydcore.image;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydtools.utils.EventTracker;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final GetImgActivity activity;

    ItemClickListener(GetImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GetImgActivity.TypeItem item = (GetImgActivity.TypeItem) activity.typeAdapter.getItem(position);
        // Type 0 starts the camera flow and 1 the gallery flow; any other value does nothing and
        // leaves the panel shown.
        switch (item.type) {
            case 0:
                activity.openCamera();
                activity.getImageLayout.setVisibility(View.GONE);
                EventTracker.trackActivityClick(activity, "get_image_camera");
                break;
            case 1:
                activity.openGallery();
                activity.getImageLayout.setVisibility(View.GONE);
                EventTracker.trackActivityClick(activity, "get_image_gallery");
                break;
            default:
                break;
        }
    }
}
