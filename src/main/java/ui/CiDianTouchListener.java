/*
 * Touch listener for the dictionary panel that logs each event and returns true, so the panel
 * consumes every touch and views behind it never receive it.
 */
package ui;

import android.view.MotionEvent;
import android.view.View;

import com.belderix.iydtools.utils.IydLog;

class CiDianTouchListener implements View.OnTouchListener {
    final CiDianFragment fragment;

    CiDianTouchListener(CiDianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        IydLog.d("xielei", "cidian");
        return true;
    }
}
