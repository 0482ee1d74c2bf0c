package cn.velvinor.mine;

import android.view.View;

import com.belderix.iydcore.event.subscribe.SubscribeEntryEvent;
import com.belderix.iydtools.app.IydBaseActivity;

/**
 * Opens the subscription entry for the current activity class.
 */
class MineEventClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            SubscribeEntryEvent event = new SubscribeEntryEvent(activity.getThisClass());
            activity.getEventBus().post(event);
        }

        final IydBaseActivity activity;
        final UserInfoItem owner;

        MineEventClickListener(UserInfoItem owner, IydBaseActivity activity) {
            this.owner = owner;
            this.activity = activity;
        }
    }
