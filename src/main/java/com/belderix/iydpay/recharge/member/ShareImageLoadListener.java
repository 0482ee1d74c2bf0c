/*
 * Image loader listener for the share picture. Start, failure and cancel are only logged; a
 * completed load posts a ShareImageSetter to the activity's mHandler, carrying the bitmap for the
 * target image view.
 */
package com.belderix.iydpay.recharge.member;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.belderix.iydtools.utils.IydLog;

class ShareImageLoadListener implements ImageLoadingListener {
    final RechargeMemberResultActivity activity;
    final ImageView imageView;

    ShareImageLoadListener(RechargeMemberResultActivity rechargeMemberResultActivity, ImageView imageView) {
        this.activity = rechargeMemberResultActivity;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        IydLog.i("GKF", "加载开始");
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        IydLog.i("GKF", "加载失败");
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        IydLog.i("GKF", "加载完成");
        // The bitmap is set through the handler rather than directly, so the view change runs on
        // that handler's thread.
        this.activity.mHandler.post(new ShareImageSetter(this, bitmap));
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        IydLog.i("GKF", "加载取消");
    }
}
