/*
 * On the main thread, a request StopBDServiceEvent clears the collection returned by the
 * application's getBdServices. Response events are ignored.
 */
package cn.velvinor.pellevex;

import android.content.Context;

import com.belderix.iydcore.event.action.StopBDServiceEvent;
import com.belderix.iydtools.app.BaseAction;

public class StopBDServiceAction extends BaseAction {

    public StopBDServiceAction(Context context) {
        super(context);
    }

    public void onEventMainThread(StopBDServiceEvent event) {
        if(event.isRequest()){
            mIydApp.getBdServices().clear();
        }
    }
}
