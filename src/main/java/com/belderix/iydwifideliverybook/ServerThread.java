/*
 * Thread that lazily creates the activity's BookServer, then blocks in listen with its transfer
 * callback until the server stops.
 */
package com.belderix.iydwifideliverybook;

class ServerThread extends Thread {
    final WifiDeliveryBookActivity activity;

    ServerThread(WifiDeliveryBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.server == null) {
            activity.server = new BookServer(activity);
        }
        activity.server.listen(activity.transferCallback);
    }
}
