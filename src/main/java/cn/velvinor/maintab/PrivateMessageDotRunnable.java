/*
 * Applies the private-message result on the UI thread. True shows the letter dot and stores the
 * dot flag as true; false only stores the flag as false.
 */
package cn.velvinor.maintab;

import android.view.View;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;

class PrivateMessageDotRunnable implements Runnable {
    final PrivateMessageDotCallback callback;
    final boolean hasMessage;

    PrivateMessageDotRunnable(PrivateMessageDotCallback callback, boolean z) {
        this.callback = callback;
        this.hasMessage = z;
    }

    @Override
    public void run() {
        if (this.hasMessage) {
            this.callback.fragment.letterDot.setVisibility(View.VISIBLE);
            Prefs.putBoolean(SPKey.MINE_IMAGElETTER_DOT, true);
            return;
        }
        // The dot's visibility is left as it is when there is no message.
        Prefs.putBoolean(SPKey.MINE_IMAGElETTER_DOT, false);
    }
}
