/*
 * Image-loading callback that caches the chapter comment bitmap only on every second completed
 * load. It uses the activity's shared commentLoadFlag as a toggle and ignores start, failure and
 * cancel.
 */
package ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ChapterImageLoadListener implements ImageLoadingListener {
    final IydReaderActivity activity;
    final String fileName;
    final boolean reloadFlag;

    ChapterImageLoadListener(IydReaderActivity activity, String fileName, boolean reloadFlag) {
        this.activity = activity;
        this.fileName = fileName;
        this.reloadFlag = reloadFlag;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // commentLoadFlag lives on the activity, so two loads in flight pair up. Example: flag
        // false; the first cover finishes and the flag becomes true; the second cover finishes,
        // caches and sets the flag back to false.
        if(activity.commentLoadFlag) {
            activity.cacheCommentBitmap(this.fileName, this.reloadFlag);
            activity.commentLoadFlag = false;
        }
        else {
            activity.commentLoadFlag = true;
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
