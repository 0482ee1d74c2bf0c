/*
 * Passes each share result code to NewShareActivity with the activity's subject and shareId read
 * at call time and the share type fixed at construction.
 */
package cn.velvinor.share;

import com.belderix.iydtools.share.sharemgr.ShareListener;

// 分享回调
class ShareTypeCallback implements ShareListener {
    final NewShareActivity activity;
    final int shareType;

    ShareTypeCallback(NewShareActivity activity, int shareType) {
        this.activity = activity;
        this.shareType = shareType;
    }

    @Override
    public void onShareResult(int resultCode, String message) {
        activity.onShareResult(resultCode, activity.subject, activity.shareId, shareType);
    }
}
