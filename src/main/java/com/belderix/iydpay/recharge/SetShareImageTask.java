/*
 * Runnable, posted by ShareImageLoadListener2, that puts a loaded bitmap into that listener's
 * ImageView.
 */
package com.belderix.iydpay.recharge;

import android.graphics.Bitmap;

import com.belderix.iydtools.utils.IydLog;

/**
 * Sets the loaded bitmap on the share ImageView.
 */
class SetShareImageTask implements Runnable {

    final ShareImageLoadListener2 owner;
    final Bitmap bitmap;

    SetShareImageTask(ShareImageLoadListener2 owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        IydLog.i("devtrace", "shareorder 设置图片");
        owner.imageView.setImageBitmap(bitmap);
    }
}
