/*
 * Handles the buttons of the app-update screen by view id. Every click is tracked first; then
 * update, back and title close each record an upgrade event with the offered version name and
 * decide whether the screen closes. Other ids are only tracked.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydtools.utils.EventTracker;

class UpdateAppClickListener implements View.OnClickListener {
    final UpdateAppActivity activity;

    UpdateAppClickListener(final UpdateAppActivity updateAppActivity) {
        this.activity = updateAppActivity;
    }

    @Override
    public void onClick(final View view) {
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag(view.getId()));
        if (view.getId() == R.id.update_app) {
            this.activity.startUpdate();
            EventTracker.trackSystemEvent(this.activity.getThisClass(), "upgrade.user.confirm", this.activity.updateInfo.getVersionName());
            // A forced update keeps the screen open after the update starts.
            if (!this.activity.forceUpdate) {
                this.activity.finish();
            }
        }
        else if (view.getId() == R.id.update_back) {
            EventTracker.trackSystemEvent(this.activity.getThisClass(), "upgrade.user.skip.version", this.activity.updateInfo.getVersionName());
            this.activity.finish();
            // Only back also posts a FinishEvent, 200 ms after finishing, through the activity's
            // handler; title close just finishes.
            this.activity.mHandler.postDelayed(new UpdateAppDelayedEventTask(this), 200L);
        }
        else if (view.getId() == R.id.update_title_close) {
            EventTracker.trackSystemEvent(this.activity.getThisClass(), "upgrade.user.skip.version", this.activity.updateInfo.getVersionName());
            this.activity.finish();
        }
    }
}
