/*
 * Click listener that posts a PayEntryEvent tagged "layout_recharge", for the activity's class,
 * through the activity's event bus on every tap, with no login check.
 */
package cn.velvinor.mine;

import android.view.View;

import com.belderix.iydcore.event.payment.PayEntryEvent;
import com.belderix.iydtools.app.IydBaseActivity;

class RechargeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            PayEntryEvent event = new PayEntryEvent("layout_recharge", activity.getClass(), false);
            activity.getEventBus().post(event);
        }

        final IydBaseActivity activity;
        final UserInfoItem owner;

        RechargeClickListener(UserInfoItem owner, IydBaseActivity activity) {
            this.owner = owner;
            this.activity = activity;
        }
    }
