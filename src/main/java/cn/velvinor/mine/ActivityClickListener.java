/*
 * Click handler for one activity row: when the item's URL type is "url", it posts a
 * BookUrlOpenEvent on the activity's event bus, with the item's sortId appended to the URL as a
 * query parameter; any other type does nothing.
 */
package cn.velvinor.mine;

import android.view.View;

import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydtools.app.IydBaseActivity;

class ActivityClickListener implements View.OnClickListener {
    final ActivityItem item;
    final IydBaseActivity activity;

    ActivityClickListener(ActivityItem myPageItem, IydBaseActivity activity) {
        this.item = myPageItem;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (item.activityUrlType.equals("url")) {
            BookUrlOpenEvent event = new BookUrlOpenEvent(activity.getClass(), item.activityUrl + "&sortId=" + item.sortId, "mine_custom");
            event.setShowTitle(item.showTitle);
            activity.getEventBus().post(event);
        }
    }
}
