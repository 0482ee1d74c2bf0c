/*
 * Sends each share result code to NewShareActivity along with its subject and shareId read at call
 * time and type 1, dropping the message.
 */
package cn.velvinor.share;

import com.belderix.iydtools.share.sharemgr.ShareListener;

class ShareDefaultCallbackThree implements ShareListener {
    final NewShareActivity activity;

    ShareDefaultCallbackThree(NewShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareResult(int resultCode, String message) {
        activity.onShareResult(resultCode, activity.subject, activity.shareId, 1);
    }
}
