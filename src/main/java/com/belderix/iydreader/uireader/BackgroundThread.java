/*
 * Creates and starts a HandlerThread at default priority in its constructor, so getLooper can be
 * called as soon as the object exists.
 */
package com.belderix.iydreader.uireader;

import android.os.HandlerThread;
import android.os.Process;

/**
 * The reader's own worker thread: page layout and drawing run here, off the UI thread. It is
 * started as soon as it is made, so its looper is ready for the view's handler.
 */
class BackgroundThread extends HandlerThread {

    BackgroundThread() {
        super("ReaderBackground", Process.THREAD_PRIORITY_DEFAULT);
        start();
    }
}
