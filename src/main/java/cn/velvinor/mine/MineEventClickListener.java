/*
 * Click listener that posts a CouponEvent on each tap, with no login check or tracking.
 */
package cn.velvinor.mine;

import android.view.View;

import com.belderix.iydcore.event.recharge.CouponEvent;
import com.belderix.iydtools.app.IydBaseActivity;

/**
 * Opens the coupon list for the current activity class.
 */
class MineEventClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The class comes from getThisClass(), where the sibling listeners use getClass().
            CouponEvent event = new CouponEvent(activity.getThisClass());
            activity.getEventBus().post(event);
        }

        final IydBaseActivity activity;
        final UserInfoItem owner;

        MineEventClickListener(UserInfoItem owner, IydBaseActivity activity) {
            this.owner = owner;
            this.activity = activity;
        }
    }
