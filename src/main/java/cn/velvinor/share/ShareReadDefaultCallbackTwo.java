/*
 * Sends any share result code to ShareReadActivity with the subject and contentId it holds at that
 * moment and type 1; the message is dropped.
 */
package cn.velvinor.share;

import com.belderix.iydtools.share.sharemgr.ShareListener;

class ShareReadDefaultCallbackTwo implements ShareListener {
    final ShareReadActivity activity;

    ShareReadDefaultCallbackTwo(ShareReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareResult(int resultCode, String message) {
        activity.onShareResult(resultCode, activity.subject, activity.contentId, 1);
    }
}
