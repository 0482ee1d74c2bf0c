/*
 * Sends every share result code to NewShareActivity along with its current subject and shareId and
 * the share type stored when this listener was created.
 */
package cn.velvinor.share;

import com.belderix.iydtools.share.sharemgr.ShareListener;

class ShareTypeCallbackTwo implements ShareListener {
    final NewShareActivity activity;
    final int shareType;

    ShareTypeCallbackTwo(NewShareActivity activity, int shareType) {
        this.activity = activity;
        this.shareType = shareType;
    }

    @Override
    public void onShareResult(int resultCode, String message) {
        activity.onShareResult(resultCode, activity.subject, activity.shareId, shareType);
    }
}
