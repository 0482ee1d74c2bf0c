/*
 * Runs on the main handler after an image load fails and shows the pending notification without a
 * bitmap, using the builder and application held by the listener.
 */
package cn.velvinor.push;

class PushNotificationRetryTask implements Runnable {

    final PushImageLoadListener listener;

    PushNotificationRetryTask(PushImageLoadListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.notifier.showNotification(listener.application,null);
    }
}
