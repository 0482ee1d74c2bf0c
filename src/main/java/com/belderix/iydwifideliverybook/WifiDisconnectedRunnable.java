/*
 * Posted to the main thread by WifiStateReceiver when Wi-Fi is not connected; shows the activity's
 * service-off state.
 */
package com.belderix.iydwifideliverybook;

class WifiDisconnectedRunnable implements Runnable {
    final WifiStateReceiver receiver;

    WifiDisconnectedRunnable(WifiStateReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.activity.showServiceOff();
    }
}
