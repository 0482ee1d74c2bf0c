/*
 * Continues an image share after Sina authorization. It toasts the message and passes a nonzero
 * code to the caller's listener when there is one. It then logs in with type 1 and hands the
 * profile to SinaUserInfoWithExtraCallback. text1, text2 and text3 hold the subject, content id
 * and extra from shareByTypeWithExtra, which are later replayed into shareImage.
 */
package cn.velvinor.share;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.share.sharemgr.ShareListener;

class SinaAuthWithExtraCallback implements ShareListener {
    final ShareDispatcher dispatcher;
    final IydBaseShareActivity activity;
    final ShareListener callback;
    final int shareType;
    final String text1;
    final String text2;
    final String text3;

    SinaAuthWithExtraCallback(ShareDispatcher dispatcher, IydBaseShareActivity activity, ShareListener callback, int shareType, String text1, String text2, String text3) {
        this.dispatcher = dispatcher;
        this.activity = activity;
        this.callback = callback;
        this.shareType = shareType;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
    }

    @Override
    public void onShareResult(int resultCode, String message) {
        ToastUtil.showShortToast(activity.getApplication(), message);
        if (resultCode != 0 && callback != null) {
            callback.onShareResult(resultCode, message);
        }
        dispatcher.shareManager.login(activity, 1, new SinaUserInfoWithExtraCallback(this));
    }
}
