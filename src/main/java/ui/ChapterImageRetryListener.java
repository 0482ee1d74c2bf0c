/*
 * Image-loading callback that shares commentLoadFlag with the other paired listener, so
 * cacheCommentBitmap runs on alternate completions only; start, failure and cancel do nothing.
 */
package ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ChapterImageRetryListener implements ImageLoadingListener {
    final IydReaderActivity activity;
    final String fileName;
    final boolean reloadFlag;

    ChapterImageRetryListener(IydReaderActivity activity, String fileName, boolean reloadFlag) {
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
        // Example: the flag is true from an earlier completion, so this load caches with its own
        // fileName and reloadFlag and resets the flag to false.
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
