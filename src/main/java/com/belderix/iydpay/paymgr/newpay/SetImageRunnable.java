/*
 * Sets a loaded share image on the image view held by its ShareImageLoadListener. That listener
 * posts this runnable through the activity's mHandler once loading completes.
 */
package com.belderix.iydpay.paymgr.newpay;

import android.graphics.Bitmap;

import com.belderix.iydtools.utils.IydLog;

class SetImageRunnable implements Runnable {

    final ShareImageLoadListener owner;

    final Bitmap bitmap;

    SetImageRunnable(ShareImageLoadListener shareImageLoadListener, Bitmap bitmap) {
        owner = shareImageLoadListener;
        this.bitmap = bitmap;
    }

    public void run()
    {
        IydLog.i("GKF", "shareorder 设置图片");
        owner.imageView.setImageBitmap(bitmap);
    }
}
