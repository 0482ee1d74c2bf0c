/*
 * Turns media-store change callbacks into message 22 on the given handler, which CropAlbumHandler
 * uses to trigger an album reload.
 */
package com.belderix.iydcore.image.mgrcrop.album;

import android.database.ContentObserver;
import android.os.Handler;

class MediaChangeObserver extends ContentObserver {

    final CropAlbumActivity activity;
    final Handler handler;


    MediaChangeObserver(CropAlbumActivity activity, Handler looperHandler, Handler handler) {
        // Callbacks are delivered on looperHandler's thread; the activity passes the same
        // main-thread handler for both parameters.
        super(looperHandler);
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        handler.sendEmptyMessage(22);
    }

}
