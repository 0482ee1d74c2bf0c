/*
 * Click listener that opens UserInfoActivity for a logged-in user and posts a LoginRequiredEvent
 * otherwise, then records a click under the fragment's class.
 */
package cn.velvinor.mine;

import android.content.Intent;
import android.view.View;

import cn.velvinor.maintab.TLMineFragment;

import com.belderix.iydcore.event.login.LoginRequiredEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iyduser.UserInfoActivity;

class UserInfoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // A missing login flag counts as logged out.
            if (Prefs.getBoolean(SPKey.IS_LOGIN_USER, false)) {
                Intent intent = new Intent(activity, UserInfoActivity.class);
                activity.startActivity(intent);
            } else {
                activity.getEventBus().post(new LoginRequiredEvent(activity.getClass()));
            }

            // Runs after both branches; the tag comes from the fragment's getItemTag with "mine"
            // and the clicked view's id.
            EventTracker.trackFragmentClassClick(fragment.getClass(), fragment.getItemTag("mine", view.getId()));
        }

        final IydBaseActivity activity;
        final TLMineFragment fragment;
        final UserInfoItem owner;

        UserInfoClickListener(UserInfoItem owner, IydBaseActivity activity, TLMineFragment fragment) {
            this.owner = owner;
            this.activity = activity;
            this.fragment = fragment;
        }
    }
