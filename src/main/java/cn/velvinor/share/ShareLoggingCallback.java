/*
 * Logs each share result code, then forwards it to NewShareActivity with the activity's current
 * subject and shareId and the share type fixed when this listener was built.
 */
package cn.velvinor.share;

import com.belderix.iydtools.share.sharemgr.ShareListener;
import com.belderix.iydtools.utils.IydLog;

class ShareLoggingCallback implements ShareListener {
    final NewShareActivity activity;
    final int shareType;

    ShareLoggingCallback(NewShareActivity activity, int shareType) {
        this.activity = activity;
        this.shareType = shareType;
    }

    @Override
    public void onShareResult(int resultCode, String message) {
        IydLog.i("xxxxx", "arg0==" + resultCode);
        activity.onShareResult(resultCode, activity.subject, activity.shareId, shareType);
    }
}
