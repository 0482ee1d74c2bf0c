/*
 * Continues a text share after Sina authorization. It toasts the result message and forwards any
 * nonzero result code to the caller's listener when there is one. It then always starts login with
 * type 1, and SinaUserInfoCallback uses the profile to repeat the share. text1 and text2 are the
 * subject and content id from shareByType.
 */
package cn.velvinor.share;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.share.sharemgr.ShareListener;

class SinaAuthCallback implements ShareListener {
    final ShareDispatcher dispatcher;
    final IydBaseShareActivity activity;
    final ShareListener callback;
    final int shareType;
    final String text1;
    final String text2;

    SinaAuthCallback(ShareDispatcher dispatcher, IydBaseShareActivity activity, ShareListener callback, int shareType, String text1, String text2) {
        this.dispatcher = dispatcher;
        this.activity = activity;
        this.callback = callback;
        this.shareType = shareType;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    public void onShareResult(int resultCode, String message) {
        ToastUtil.showShortToast(activity.getApplication(), message);
        if (resultCode != 0 && callback != null) {
            callback.onShareResult(resultCode, message);
        }
        dispatcher.shareManager.login(activity, 1, new SinaUserInfoCallback(this));
    }
}
