/*
 * Runnable that registers the tag remain_time_btn for the remain_time_framelayout id. It then
 * posts a CountdownEvent carrying the stored mode on the activity's mEvent.
 */
package com.belderix.iyd.ui.activity;

import com.belderix.iyd.R;

class RemainTimeTask implements Runnable {
    final IydLogoActivity activity;
    final int mode;


    RemainTimeTask(IydLogoActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        activity.putItemTag(R.id.remain_time_framelayout, "remain_time_btn");
        // CountdownEvent is an inner class, so it is created through the activity instance.
        activity.mEvent.post(activity.new CountdownEvent(mode));
    }
}
