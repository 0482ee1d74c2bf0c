/*
 * Click handler for an ad or link row: linkType 0 opens linkUrl inside the app through a
 * BookUrlOpenEvent, and any other value hands the URL to the system with an ACTION_VIEW intent.
 */
package cn.velvinor.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydtools.app.IydBaseActivity;

class UrlClickListener implements View.OnClickListener {
    final UrlItem item;
    final IydBaseActivity activity;

    UrlClickListener(UrlItem urlItem, IydBaseActivity activity) {
        this.item = urlItem;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (item.linkType == 0) {
            BookUrlOpenEvent event = new BookUrlOpenEvent(activity.getClass(), item.linkUrl, "mine_custom");
            activity.getEventBus().post(event);

        } else {
            // 外链跳转
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.linkUrl));
            activity.startActivity(intent);
        }
    }

}
