/*
 * Runs as a started service that does nothing when started and refuses binding.
 */
package com.belderix.iydreader.ListenBook;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the reading process alive while a book is read aloud with the screen off. Speech itself
 * runs in the reader; the service holds no state and binds to nothing.
 */
public class ListenBookService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_NOT_STICKY, the system does not recreate the service after killing it unless
        // new start intents arrive.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null gives binders nothing to connect to.
        return null;
    }
}
