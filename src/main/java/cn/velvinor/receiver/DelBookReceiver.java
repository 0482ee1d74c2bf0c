/*
 * Broadcast receiver that posts a BookSelectEvent for the "bookId" extra on the base receiver's
 * event bus. It does so only when the "url" extra is also non-empty.
 */
package cn.velvinor.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belderix.iydcore.event.d.BookSelectEvent;
import com.belderix.iydtools.app.IydBaseReceiver;

/**
 * Both extras must be present; the url itself is not passed on.
 */
public class DelBookReceiver extends IydBaseReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Bundle bundle = intent.getExtras();
        String bookId = bundle.getString("bookId");
        String url = bundle.getString("url");
        if (!TextUtils.isEmpty(bookId) && !TextUtils.isEmpty(url)) {
            this.mEventBus.post(new BookSelectEvent(bookId));
        }
    }
}
