/*
 * Receives OrderCancelEvent on a background thread through the BaseAction event handler, filtering
 * for events that are not requests.
 */
package cn.velvinor.pellevex;

import android.content.Context;

import com.belderix.iydcore.event.action.OrderCancelEvent;
import com.belderix.iydtools.app.BaseAction;

public class OrderCancelAction extends BaseAction {

    public OrderCancelAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(OrderCancelEvent event) {
        if (!event.isRequest()) {

        }
    }
}
