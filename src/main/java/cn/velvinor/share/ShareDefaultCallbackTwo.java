/*
 * Reports each share result code to NewShareActivity with the subject and shareId it holds at that
 * moment and type 1; the message is unused.
 */
package cn.velvinor.share;

import com.belderix.iydtools.share.sharemgr.ShareListener;

class ShareDefaultCallbackTwo implements ShareListener {
    final NewShareActivity activity;

    ShareDefaultCallbackTwo(NewShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareResult(int resultCode, String message) {
        activity.onShareResult(resultCode, activity.subject, activity.shareId, 1);
    }
}
