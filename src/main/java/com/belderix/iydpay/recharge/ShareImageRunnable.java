/*
 * Runnable posted by the share-image listener that puts the loaded bitmap into that listener's
 * image view.
 */
package com.belderix.iydpay.recharge;

import android.graphics.Bitmap;

import com.belderix.iydtools.utils.IydLog;

class ShareImageRunnable implements Runnable {
    final ShareImageLoadListener parent;
    final Bitmap bitmap;

    ShareImageRunnable(ShareImageLoadListener parent, Bitmap bitmap) {
        this.parent = parent;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        IydLog.i("GKF", "shareorder 设置图片");
        // The target view comes from the parent listener, so this always updates the view given
        // when the load started.
        parent.imageView.setImageBitmap(bitmap);
    }
}
