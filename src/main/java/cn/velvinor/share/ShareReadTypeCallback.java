/*
 * Forwards every share result code to ShareReadActivity with its current subject and contentId and
 * the share type given at construction.
 */
package cn.velvinor.share;

import com.belderix.iydtools.share.sharemgr.ShareListener;

// 分享回调
class ShareReadTypeCallback implements ShareListener {
    final ShareReadActivity activity;
    final int shareType;

    ShareReadTypeCallback(ShareReadActivity activity, int shareType) {
        this.activity = activity;
        this.shareType = shareType;
    }

    @Override
    public void onShareResult(int resultCode, String message) {
        activity.onShareResult(resultCode, activity.subject, activity.contentId, shareType);
    }
}
