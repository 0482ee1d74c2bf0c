package ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Unlike the paired listeners, this one caches on every completed load and ignores
 * commentLoadFlag. Failed and cancelled loads cache nothing.
 */
class ChapterImageShowListener implements ImageLoadingListener {
    final IydReaderActivity activity;
    final String fileName;
    final boolean reloadFlag;

    ChapterImageShowListener(IydReaderActivity arg1, String arg2, boolean arg3) {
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
    public void onLoadingComplete(String arg1, View arg2, Bitmap arg3) {
        activity.cacheCommentBitmap(this.fileName, this.reloadFlag);
    }

    @Override
    public void onLoadingCancelled(String arg1, View arg2) {
    }
}
