/*
 * Relays a ShareDispatcher result to ShareReadActivity.onShareResult, adding the activity's
 * subject and content id and the dispatcher type fixed at construction; the message string is
 * ignored.
 */
package cn.velvinor.share;

import com.belderix.iydtools.share.sharemgr.ShareListener;

class ShareFallbackCallback implements ShareListener {
    final ShareReadActivity activity;
    final int shareType;

    ShareFallbackCallback(ShareReadActivity activity, int shareType) {
        this.activity = activity;
        this.shareType = shareType;
    }

    @Override // com.belderix.iydtools.share.sharemgr.ShareListener
    public void onShareResult(int arg0, String arg1) {
        // Subject and content id are read at callback time, not at construction.
        this.activity.onShareResult(arg0, this.activity.subject, this.activity.contentId, this.shareType);
    }
}
