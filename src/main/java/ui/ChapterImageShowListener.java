/*
 * Image-loading callback that caches the chapter comment bitmap as soon as a single load
 * completes. It ignores commentLoadFlag, and start, failure and cancel do nothing.
 */
package ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ChapterImageShowListener implements ImageLoadingListener {
    final IydReaderActivity activity;
    final String fileName;
    final boolean reloadFlag;

    ChapterImageShowListener(IydReaderActivity activity, String fileName, boolean reloadFlag) {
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
        // fileName and reloadFlag are fixed at construction and passed through unchanged.
        activity.cacheCommentBitmap(this.fileName, this.reloadFlag);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
