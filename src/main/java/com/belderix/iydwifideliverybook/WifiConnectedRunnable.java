/*
 * Posted to the main thread by WifiStateReceiver on Wi-Fi connect; shows the activity's service-on
 * state.
 */
package com.belderix.iydwifideliverybook;

class WifiConnectedRunnable implements Runnable {
    final WifiStateReceiver receiver;

    WifiConnectedRunnable(WifiStateReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.activity.showServiceOn();
    }
}
