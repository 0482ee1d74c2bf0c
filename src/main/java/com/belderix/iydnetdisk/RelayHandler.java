/*
 * Main-looper handler that copies each message into a new one and forwards it to
 * DiskFileLoader.uiHandler; messages with arg2 200 and a non-null obj are not forwarded.
 */
package com.belderix.iydnetdisk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class RelayHandler extends Handler {
    RelayHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {

        Message nMsg = new Message();
        if (msg.arg2 == 200 && null != msg.obj) {
            msg.getData();

        } else {
            nMsg.copyFrom(msg);
            DiskFileLoader.uiHandler.sendMessage(nMsg);
        }
    }
}
