/*
 * Handles the result of the authorization step for ShareBlankActivity. It toasts the returned
 * message, then asks the share manager to log in with type 1 and passes the user info on to
 * ShareBlankUserInfoCallback.
 */
package cn.velvinor.share;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.share.sharemgr.ShareListener;
import com.belderix.iydtools.share.sharemgr.ShareManager;

class ShareBlankAuthCallback implements ShareListener {
    final ShareBlankActivity activity;
    final ShareManager shareManager;
    final String url;
    final String jsCallbackName;

    ShareBlankAuthCallback(ShareBlankActivity activity, ShareManager shareManager, String url, String jsCallbackName) {
        this.activity = activity;
        this.shareManager = shareManager;
        this.url = url;
        this.jsCallbackName = jsCallbackName;
    }

    @Override
    public void onShareResult(int resultCode, String message) {
        ToastUtil.showShortToast(activity.getApplication(), message);
        // Login starts whatever the result code is; the next callback reads url and jsCallbackName
        // back through this object.
        shareManager.login(activity, 1, new ShareBlankUserInfoCallback(this));
    }
}
