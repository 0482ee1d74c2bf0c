/*
 * Click listener that posts a BookUrlOpenEvent for giftVoucherUrl, tagged "layout_liquan", through
 * the activity's event bus on every tap, with no login check.
 */
package cn.velvinor.mine;

import android.view.View;

import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.net.ApiUrls;

class LiquanClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            BookUrlOpenEvent event = new BookUrlOpenEvent(activity.getClass(), ApiUrls.giftVoucherUrl, "layout_liquan");
            activity.getEventBus().post(event);
        }

        final IydBaseActivity activity;
        final UserInfoItem owner;

        LiquanClickListener(UserInfoItem owner, IydBaseActivity activity) {
            this.owner = owner;
            this.activity = activity;
        }
    }
