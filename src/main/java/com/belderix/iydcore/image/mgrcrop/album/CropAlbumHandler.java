/*
 * Receives media-change messages on the main thread and reloads the album grid in response.
 */
package com.belderix.iydcore.image.mgrcrop.album;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class CropAlbumHandler extends Handler {

    final CropAlbumActivity activity;

    CropAlbumHandler(CropAlbumActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 22: // 图片库变化
                // When the activity was opened with crop "true", the grid is never shown, so media
                // changes are ignored. Otherwise the grid is rescanned, even while the editor is
                // open.
                if (activity.cropFlag == null
                        || !activity.cropFlag.equals("true")) { // 进入专辑模式
                    activity.showAlbum();
                }
                break;
        }
    }
}
