/*
 * Relays a ShareDispatcher result to ShareReadActivity.onShareResult with the activity's current
 * subject and content id and the type given at construction, logging the raw code first; the
 * message string is dropped.
 */
package cn.velvinor.share;

import com.belderix.iydtools.share.sharemgr.ShareListener;
import com.belderix.iydtools.utils.IydLog;

class ShareResultCallback implements ShareListener {
    final ShareReadActivity activity;
    final int shareType;

    ShareResultCallback(ShareReadActivity activity, int shareType) {
        this.activity = activity;
        this.shareType = shareType;
    }

    @Override // com.belderix.iydtools.share.sharemgr.ShareListener
    public void onShareResult(int arg0, String arg1) {
        IydLog.i("xxxxx", "arg0==" + arg0);
        this.activity.onShareResult(arg0, this.activity.subject, this.activity.contentId, this.shareType);
    }
}
