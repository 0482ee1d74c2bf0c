/*
 * Reports each share result code to ShareReadActivity along with its subject and contentId read at
 * call time and type 1, ignoring the message.
 */
package cn.velvinor.share;

import com.belderix.iydtools.share.sharemgr.ShareListener;

class ShareReadDefaultCallbackThree implements ShareListener {
    final ShareReadActivity activity;

    ShareReadDefaultCallbackThree(ShareReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareResult(int resultCode, String message) {
        activity.onShareResult(resultCode, activity.subject, activity.contentId, 1);
    }
}
