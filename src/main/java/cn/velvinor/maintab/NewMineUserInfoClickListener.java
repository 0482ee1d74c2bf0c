/*
 * Handles a click on the user info area. A logged-in user, per the IS_LOGIN_USER preference, is
 * taken to UserInfoActivity; anyone else gets a LoginRequiredEvent.
 */
package cn.velvinor.maintab;

import android.content.Intent;
import android.view.View;

import com.belderix.iydcore.event.login.LoginRequiredEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iyduser.UserInfoActivity;

class NewMineUserInfoClickListener implements View.OnClickListener {
    final NewMineFragment fragment;

    NewMineUserInfoClickListener(NewMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (Prefs.getBoolean(SPKey.IS_LOGIN_USER, false)) {
            this.fragment.startActivity(new Intent(this.fragment.mActivity, UserInfoActivity.class));
        } else {
            this.fragment.mEvent.post(new LoginRequiredEvent(this.fragment.mActivity.getClass()));
        }
        // The click is tracked in both cases, using the tag stored for the view id under the
        // "mine" page key.
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag("mine", Integer.valueOf(v.getId())));
    }
}
