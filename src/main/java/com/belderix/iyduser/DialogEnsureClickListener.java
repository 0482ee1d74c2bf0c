/*
 * Confirms an EditTextDalog: reads its text and sends it to the activity method chosen by the
 * layout id the listener was built with. It then dismisses the dialog and records an "_ensure"
 * event under the activity's dialogTag.
 */
package com.belderix.iyduser;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class DialogEnsureClickListener implements View.OnClickListener {
    final UserInfoActivity activity;
    final EditTextDalog dialog;
    final int layoutId;

    DialogEnsureClickListener(UserInfoActivity activity, EditTextDalog dialog, int layoutId) {
        this.activity = activity;
        this.dialog = dialog;
        this.layoutId = layoutId;
    }
    @Override
    public void onClick(View v) {
        String msg = dialog.getText();
        // An id matching none of the three branches sends nothing, but the dialog is still
        // dismissed and tracked.
        if (R.id.user_briefing_layout == layoutId) {
            activity.updateSign(msg);
        } else if (R.id.user_nickname_layout == layoutId) {
            activity.updateNickname(msg);
        } else if (R.id.str_user_exchange == layoutId) {
            activity.rechargeByCard(msg);
        }
        dialog.dismiss();
        EventTracker.trackActivityClick(activity, activity.dialogTag + "_ensure");
    }
}
