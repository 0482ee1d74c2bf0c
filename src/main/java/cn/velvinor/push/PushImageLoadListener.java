/*
 * Bridges the image loader's callbacks to PushNotificationBuilder. A finished load shows the
 * notification with the bitmap, and a cancelled load shows it without one. A failed load posts
 * PushNotificationRetryTask on the application's main handler, which also shows it without an
 * image, so every outcome except start ends in one notification.
 */
package cn.velvinor.push;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.belderix.iydcore.event.push.PushUtils;
import com.belderix.iydtools.app.IydBaseApplication;

class PushImageLoadListener implements ImageLoadingListener {


    /**
     * The builder's title, text and link fields were filled by handlePushData before the load
     * began; showNotification reads them when the result arrives.
     */
    final PushNotificationBuilder notifier ;

    final IydBaseApplication application ;

    PushImageLoadListener(PushNotificationBuilder builder, IydBaseApplication application){
        this.notifier = builder;
        this.application = application;
    }

    @Override
    public void onLoadingStarted( String imageUri, View view) {
        PushUtils.printLog("IydPushNotification onLoadingStarted ");
    }

    @Override
    public void onLoadingFailed( String imageUri, View view,  FailReason failReason) {
        PushUtils.printLog("IydPushNotification onLoadingFailed ");

        // Only the failure path is routed through the main handler; complete and cancel call
        // showNotification directly on the loader's callback thread.
        application.getMainHandler().post(new PushNotificationRetryTask(this));
    }

    @Override
    public void onLoadingComplete( String imageUri, View view,  Bitmap loadedImage) {
        PushUtils.printLog("IydPushNotification onLoadingComplete ");
        notifier.showNotification(application, loadedImage);
    }

    @Override
    public void onLoadingCancelled( String imageUri, View view) {
        PushUtils.printLog("IydPushNotification onLoadingCancelled ");
        notifier.showNotification(application, null);
    }
}
