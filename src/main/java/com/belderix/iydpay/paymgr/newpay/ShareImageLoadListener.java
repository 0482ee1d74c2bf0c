/*
 * Image-loading listener for the share image. Only a completed load has an effect: it posts a
 * SetImageRunnable through the activity's mHandler so the bitmap is set on the given view. Start,
 * failure and cancellation are only logged, so after a failure the view keeps whatever it showed
 * before.
 */
package com.belderix.iydpay.paymgr.newpay;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.belderix.iydtools.utils.IydLog;

class ShareImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener
{
    final DirectPayResultActivity activity;

    final ImageView imageView;

    ShareImageLoadListener(DirectPayResultActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
        IydLog.i("GKF", "加载开始");
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        IydLog.i("GKF", "加载失败");
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        IydLog.i("GKF", "加载完成");
        activity.mHandler.post(new SetImageRunnable(this, bitmap));
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
        IydLog.i("GKF", "加载取消");
    }
}
