/*
 * Image-loader listener for the share image. Only the completion callback acts: it posts
 * SetShareImageTask through the activity's mHandler, so the ImageView is set on that handler's
 * thread. The start, failure and cancel callbacks only log.
 */
package com.belderix.iydpay.recharge;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.belderix.iydtools.utils.IydLog;

/**
 * Image loading listener that puts the loaded share image into the ImageView.
 */
class ShareImageLoadListener2 implements ImageLoadingListener {

    final RechargeWarmResultActivity activity;
    final ImageView imageView;

    ShareImageLoadListener2(RechargeWarmResultActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        IydLog.i("devtrace", "加载开始");
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // On failure the ImageView is left as it was; nothing retries or clears it.
        IydLog.i("devtrace", "加载失败");
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        IydLog.i("devtrace", "加载完成");
        // Posting through mHandler, instead of setting the bitmap here, keeps the view update on
        // the handler's thread whatever thread delivers this callback.
        activity.mHandler.post(new SetShareImageTask(this, bitmap));
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        IydLog.i("devtrace", "加载取消");
    }
}
