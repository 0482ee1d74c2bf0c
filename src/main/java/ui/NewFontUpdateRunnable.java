/*
 * Runnable that passes the event's fontId to setFont on the fragment it was built with.
 */
package ui;

import android.support.v4.app.Fragment;

import com.belderix.iydcore.event.reader.NewFontDownloadEvent;
import com.belderix.iydreader.menu.NewFontFragment;

/**
 * Selects a newly downloaded font in the open font panel. The fragment must be a NewFontFragment.
 */
class NewFontUpdateRunnable implements Runnable {
    final IydReaderActivity activity;
    final Fragment fragment;
    final NewFontDownloadEvent event;

    NewFontUpdateRunnable(IydReaderActivity activity, Fragment fragment, NewFontDownloadEvent event) {
        this.activity = activity;
        this.fragment = fragment;
        this.event = event;
    }

    /**
     * run casts the fragment, so anything other than a NewFontFragment throws ClassCastException
     * when the runnable executes, not when it is built.
     */
    @Override
    public void run() {
        ((NewFontFragment) fragment).setFont(event.fontId);
    }
}
