/*
 * Ad data callback bound to the reader activity; it defines no methods of its own.
 */
package ui;

import com.belderix.ad.AdData;

class ReaderAdListener implements AdData {
    final IydReaderActivity activity;

    ReaderAdListener(IydReaderActivity activity) {
        this.activity = activity;
    }
}
