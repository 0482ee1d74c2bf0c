/*
 * Image-load listener for the share image. Start, failure and cancel only write log lines.
 * Completion posts the loaded bitmap to the activity's mHandler, where a runnable sets it on the
 * target view.
 */
package com.belderix.iydpay.recharge;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.belderix.iydtools.utils.IydLog;

class ShareImageLoadListener implements ImageLoadingListener {
    final RechargeNewResultActivity activity;
    final ImageView imageView;

    ShareImageLoadListener(RechargeNewResultActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        IydLog.i("GKF", "加载开始");
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // A failed load only logs, so the view keeps whatever image it had.
        IydLog.i("GKF", "加载失败");
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        IydLog.i("GKF", "加载完成");
        // The bitmap is applied through mHandler instead of here, so setImageBitmap runs on that
        // handler's thread.
        activity.mHandler.post(new ShareImageRunnable(this, bitmap));
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        IydLog.i("GKF", "加载取消");
    }
}
