/*
 * Continues a webpage share after Sina authorization. It keeps the subject, content id, content
 * url and image url as text1, text2, url and text3, which SinaUserInfoWithUrlCallback replays into
 * shareSinaHtml. It toasts the message and forwards a nonzero code to the listener if one exists.
 * It then logs in with type 1 whatever the code was.
 */
package cn.velvinor.share;

import android.content.Context;

import com.belderix.iydtools.share.sharemgr.ShareListener;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;

class SinaAuthWithUrlCallback implements ShareListener {

    final ShareDispatcher dispatcher;
    final Context context;
    final ShareListener callback;
    final int shareType;
    final String text1;
    final String text2;
    final String url;
    final String text3;

    SinaAuthWithUrlCallback(ShareDispatcher dispatcher, Context context, ShareListener callback, int shareType, String text1, String text2, String url, String text3) {
        this.dispatcher = dispatcher;
        this.context = context;
        this.callback = callback;
        this.shareType = shareType;
        this.text1 = text1;
        this.text2 = text2;
        this.url = url;
        this.text3 = text3;
    }

    @Override
    public void onShareResult(int resultCode, String message) {
        ShareConfig.printLog("type_sina 4444");
        // The cast needs context to be an IydBaseActivity; any other Context would throw
        // ClassCastException here, before login starts.
        ToastUtil.showShortToast(((IydBaseActivity) context).getApplication(), message);
        if (resultCode != 0 && callback != null) {
            callback.onShareResult(resultCode, message);
        }
        dispatcher.shareManager.login(context, 1, new SinaUserInfoWithUrlCallback(this));
    }
}
