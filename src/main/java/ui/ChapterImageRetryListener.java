package ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Behaves the same as ChapterImageLoadListener and shares activity.commentLoadFlag with it, so the
 * two loads together trigger one cacheCommentBitmap call.
 */
class ChapterImageRetryListener implements ImageLoadingListener {
    final IydReaderActivity activity;
    final String fileName;
    final boolean reloadFlag;

    ChapterImageRetryListener(IydReaderActivity arg1, String arg2, boolean arg3) {
        this.activity = arg1;
        this.fileName = arg2;
        this.reloadFlag = arg3;
    }

    @Override
    public void onLoadingStarted(String arg1, View arg2) {
    }

    @Override
    public void onLoadingFailed(String arg1, View arg2, FailReason arg3) {
    }

    @Override
    public void onLoadingComplete(String arg2, View arg3, Bitmap arg4) {
        if(activity.commentLoadFlag) {
            activity.cacheCommentBitmap(this.fileName, this.reloadFlag);
            activity.commentLoadFlag = false;
        }
        else {
            activity.commentLoadFlag = true;
        }
    }

    @Override
    public void onLoadingCancelled(String arg1, View arg2) {
    }
}
