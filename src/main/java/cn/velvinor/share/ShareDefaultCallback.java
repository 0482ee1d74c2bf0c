/*
 * Passes any share result code to NewShareActivity with the activity's current subject and shareId
 * and a fixed type 1; the message is ignored.
 */
package cn.velvinor.share;

import com.belderix.iydtools.share.sharemgr.ShareListener;

class ShareDefaultCallback implements ShareListener {
    final NewShareActivity activity;

    ShareDefaultCallback(NewShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareResult(int resultCode, String message) {
        activity.onShareResult(resultCode, activity.subject, activity.shareId, 1);
    }
}
