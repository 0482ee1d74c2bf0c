/*
 * Runnable that applies a downloaded font to the font menu fragment, using the id carried by the
 * download event.
 */
package ui;

import android.support.v4.app.Fragment;

import com.belderix.iydcore.event.reader.FileDownloadEvent;
import com.belderix.iydreader.menu.NewFontFragment;

class FontFragmentSelectTask implements Runnable {
    final IydReaderActivity activity;
    final Fragment fragment;
    final FileDownloadEvent event;

    FontFragmentSelectTask(IydReaderActivity activity, Fragment fragment, FileDownloadEvent event) {
        this.activity = activity;
        this.fragment = fragment;
        this.event = event;
    }

    /**
     * The stored fragment must be a NewFontFragment, or this cast throws ClassCastException.
     */
    @Override
    public void run() {
        ((NewFontFragment) fragment).setFont(this.event.id);
    }
}
