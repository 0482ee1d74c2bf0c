/*
 * Sends a reward request. For each request RewardEvent it checks connectivity, then issues a GET
 * to the event's url through the settings manager. The outcome is left to a RewardCallback bound
 * to this action and the original event.
 */
package cn.velvinor.pellevex;

import android.content.Context;

import com.belderix.iydcore.event.action.RewardEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.resource.Resources2;

public class RewardAction extends BaseAction {

    public RewardAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(final RewardEvent event) {
        if (event.isRequest()) {
            IydLog.i("RewardAction", "event=" + event);
            // Without a network, the user gets a "no network" toast, and no request or follow-up
            // event is made.
            if (!NetworkUtils.isNetworkAvailable(mIydApp)) {
                ToastUtil.showShortToast(mIydApp, mIydApp.getString(Resources2.Strings.str_neterror_nonet));
                return;
            }
            String url = event.url;
            mIydApp.getSettingsManager().get(url, RewardEvent.class, RewardEvent.class.getSimpleName(), null, false,
                    new RewardCallback(this,event));
        }
    }

}
