/*
 * Forwards every share result code to ShareReadActivity with its current subject and contentId and
 * a fixed share type 1; the message is not used.
 */
package cn.velvinor.share;

import com.belderix.iydtools.share.sharemgr.ShareListener;

class ShareReadDefaultCallback implements ShareListener {
    final ShareReadActivity activity;

    ShareReadDefaultCallback(ShareReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareResult(int resultCode, String message) {
        activity.onShareResult(resultCode, activity.subject, activity.contentId, 1);
    }
}
