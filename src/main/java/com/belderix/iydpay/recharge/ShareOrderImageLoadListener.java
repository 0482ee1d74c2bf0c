/*
 * Receives image-loader callbacks for one target ImageView. Start, failure and cancel are only
 * logged. Completion posts a ShareOrderImageSetter to the activity's mHandler. The setter puts the
 * bitmap on the view given at construction, not on the view passed to the callback.
 */
package com.belderix.iydpay.recharge;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.belderix.iydtools.utils.IydLog;

class ShareOrderImageLoadListener implements ImageLoadingListener {

    /**
     * The activity supplies mHandler, whose thread is where the bitmap is applied.
     */
    final RechargeActivityResult activity;
    final ImageView imageView;

    ShareOrderImageLoadListener(RechargeActivityResult activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }


    @Override
    public void onLoadingStarted(String imageUri, View view) {
        IydLog.i("GKF", "加载成功");
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        IydLog.i("GKF", "加载失败");
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        IydLog.i("GKF", "加载完成");
        // 在主线程设置加载出的图片
        activity.mHandler.post(new ShareOrderImageSetter(this, loadedImage));
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        IydLog.i("GKF", "加载取消");
    }
}
