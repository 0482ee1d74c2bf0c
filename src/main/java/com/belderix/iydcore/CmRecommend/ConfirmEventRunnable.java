/*
 * Posts an ActivityCloseEvent on the fragment's mEvent; ConfirmClickListener runs it 200 ms after
 * confirm, ahead of the book selection.
 */
package com.belderix.iydcore.CmRecommend;

import com.belderix.iydtools.event.ActivityCloseEvent;

class ConfirmEventRunnable implements Runnable {
    final ConfirmClickListener confirmListener;

    ConfirmEventRunnable(ConfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void run() {
        confirmListener.fragment.mEvent.post(new ActivityCloseEvent());
    }
}
