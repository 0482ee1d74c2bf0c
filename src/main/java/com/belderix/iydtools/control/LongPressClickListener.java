/*
 * When the wrapped view is long-pressed while enabled, posts the increase runnable after
 * longPressDelay. Returning true consumes the long click.
 */
package com.belderix.iydtools.control;

import android.view.View;

class LongPressClickListener implements View.OnLongClickListener {
    final LongPressIncreasedView view;

    LongPressClickListener(LongPressIncreasedView view) {
        this.view = view;
    }

    @Override
    public boolean onLongClick(View v) {
        if (view.view.isEnabled()) {
            view.handler.postDelayed(view.increaseRunnable,
                    view.longPressDelay);
        }
        return true;
    }
}
