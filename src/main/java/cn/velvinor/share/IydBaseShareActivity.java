/*
 * Base for share activities; it exposes the inherited mEvent bus so callers can post
 * DialogClickEvents.
 */
package cn.velvinor.share;

import com.belderix.iydtools.app.DialogClickEvent;
import com.belderix.iydtools.app.IydBaseActivity;

/**
 * 分享的baseActivity
 */
public class IydBaseShareActivity extends IydBaseActivity {

    public void postEvent(DialogClickEvent event) {
        mEvent.post(event);
    }
}
