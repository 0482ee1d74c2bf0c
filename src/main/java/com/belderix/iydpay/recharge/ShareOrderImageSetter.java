/*
 * Runnable that applies a loaded bitmap to the ImageView held by the ShareOrderImageLoadListener
 * that created it, logging first.
 */
package com.belderix.iydpay.recharge;

import android.graphics.Bitmap;

import com.belderix.iydtools.utils.IydLog;

class ShareOrderImageSetter implements Runnable {

    final ShareOrderImageLoadListener loader;
    final Bitmap bitmap;


    ShareOrderImageSetter(ShareOrderImageLoadListener loader, Bitmap bitmap) {

        this.loader = loader;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        IydLog.i("GKF", "shareorder 设置图片");
        loader.imageView.setImageBitmap(bitmap);
    }
}
