/*
 * Runnable that puts a loaded bitmap into the image view held by the ShareImageLoadListener that
 * created it; it runs through the activity's handler after a load completes.
 */
package com.belderix.iydpay.recharge.member;

import android.graphics.Bitmap;

import com.belderix.iydtools.utils.IydLog;

class ShareImageSetter implements Runnable {
    final Bitmap bitmap;
    final ShareImageLoadListener listener;

    ShareImageSetter(ShareImageLoadListener shareImageLoadListener, Bitmap bitmap) {
        this.listener = shareImageLoadListener;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        IydLog.i("GKF", "shareorder 设置图片");
        this.listener.imageView.setImageBitmap(this.bitmap);
    }
}
