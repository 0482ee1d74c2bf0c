/*
 * Routes clicks on the activity's bottom action button according to the activity's current mode.
 */
package com.belderix.iydcore.image.mgrcrop.album;

import android.view.View;

class BottomButtonListener implements View.OnClickListener {

    final CropAlbumActivity activity;

    BottomButtonListener(CropAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // showEditor is what sets currentMode to 2, and in that mode the button saves the crop;
        // any value other than 1 or 2 makes the click do nothing.
        switch (activity.currentMode) {
            case 1: // 专辑模式
                activity.showAlbum();
                break;
            case 2: // 画框模式
                activity.saveCrop();
                break;
        }
    }
}
