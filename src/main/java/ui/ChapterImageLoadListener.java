package ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * The first completed load only sets commentLoadFlag, and the next one caches the bitmap and
 * clears it. The flag is shared on the activity, so it pairs this load with any other listener
 * that uses the same flag.
 */
class ChapterImageLoadListener implements ImageLoadingListener {
    final IydReaderActivity activity;
    final String fileName;
    final boolean reloadFlag;

    ChapterImageLoadListener(IydReaderActivity arg1, String arg2, boolean arg3) {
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
    public void onLoadingComplete(String arg4, View arg5, Bitmap arg6) {
        // Toggles the flag: if it was set, cache and clear it; if it was clear, set it and wait
        // for the partner load.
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
