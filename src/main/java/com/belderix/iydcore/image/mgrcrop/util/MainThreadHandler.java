/*
 * Receives decoded bitmaps from ImageLoader's worker on the main looper, applies each one to its
 * view and triggers the next dispatch.
 */
package com.belderix.iydcore.image.mgrcrop.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MainThreadHandler extends Handler {
    final ImageLoader owner;

    MainThreadHandler(ImageLoader loader, Looper mainLooper) {
        super(mainLooper);
        this.owner = loader;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg != null) {
            switch (msg.what) {
            case 2:
                // Results come back in send order with only one in flight, so the queue head is
                // the request this bitmap belongs to.
                ImageLoader.LoadRequest req = owner.loadingRequests.remove();
                if (req != null && req.view != null && req.view.getTag() != null && req.url != null && msg.obj instanceof Bitmap && msg.obj != null) {
                    Bitmap bm = (Bitmap) msg.obj;
                    String url = (String) req.view.getTag();
                    // Skips views whose tag now names another url, such as reused list rows.
                    if (req.url.equals(url)) {
                        owner.setBitmap(req.view, bm, owner.firstLoad);
                        owner.firstLoad = false;
                    }
                }
                break;
            }
        }

        // Runs for every message, so the next pending request is sent even when this result was
        // discarded.
        owner.workerIdle = true;
        if (owner.workerHandler != null) {
            owner.dispatchNext();
        }
    }
}
