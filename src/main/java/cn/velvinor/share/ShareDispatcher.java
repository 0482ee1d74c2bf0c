/*
 * Routes share requests by platform type through one ShareManager per dispatcher. Types 0 and 4 go
 * straight to the manager. Sina (type 1) is checked with isPlatformAvailable first; when it is not
 * authorized, the caller's listener gets code 17 at once and authorize starts with a Sina auth
 * callback. On a successful login that callback repeats the same share and posts the user's
 * profile. onActivityResult passes activity results on to the same manager.
 */
package cn.velvinor.share;

import android.content.Context;
import android.content.Intent;

import com.belderix.iydtools.share.sharemgr.ShareListener;
import com.belderix.iydtools.share.sharemgr.ShareManager;
import com.belderix.iydtools.share.sharemgr.ShareStrings;
import com.belderix.iydtools.utils.IydLog;

/**
 * Description : 发送分享请求
 */
public class ShareDispatcher {

    public static String wechatShareAction = "com.velvinor.reader.BeldeRix.wechat.share";

    /**
     * Built in the constructor and shared by every method; the Sina auth and user-info callbacks
     * reach it directly through the dispatcher they hold.
     */
    ShareManager shareManager;

    public ShareDispatcher(Context context) {
        shareManager = new ShareManager(context);
    }

    /**
     * Text share. Types 0 and 4 share directly, and any other type must be authorized first. If it
     * is not, the callback (if non-null) gets code 17 before authorize runs with the application
     * context and a SinaAuthCallback that carries these arguments.
     */
    public void shareByType(final IydBaseShareActivity activity, final String subject, final String contentId, final int type, final ShareListener callback) {
        if (type == 0) {
            IydLog.i("xxxxx", "arg022222+type" + type);
            shareManager.shareText(activity, type, subject, contentId, callback);
        } else if (4 == type) {
            shareManager.shareText(activity, type, subject, contentId, callback);
        } else {
            if (isPlatformAvailable(activity, type)) {
                shareManager.shareText(activity, type, subject, contentId, callback);
            } else {
                if (callback != null) {
                    callback.onShareResult(17, ShareStrings.getMessage(17));
                }
                shareManager.authorize(activity.getApplicationContext(), type, new SinaAuthCallback(this, activity, callback, type, subject, contentId));
            }
        }
    }

    /**
     * Webpage share. Types 0 and 4 call shareWebpage, 5 and 6 call the QQ and Qzone HTML methods
     * with no authorization check, and 1 goes through the Sina check. Any other type does nothing,
     * and the callback is never called.
     */
    public void shareByTypeWithUrl(final Context context, final int type, final String subject, final String contentId, final String contentUrl, final String imgUrl, final ShareListener callback) {
        if (type == 0 || 4 == type) {
            shareManager.shareWebpage(context, type, subject, contentId, contentUrl, imgUrl, callback);
        } else {

            if (5 == type) {      // QQ分享
                shareManager.shareQqHtml(context, type, subject, contentId, contentUrl, imgUrl, callback);
            } else if (6 == type) {            // QQ空间分享
                shareManager.shareQzoneHtml(context, type, subject, contentId, contentUrl, imgUrl, callback);
            } else if (1 == type) {             // 新浪微博分享
                ShareConfig.printLog("type_sina");
                if (isPlatformAvailable(context, type)) {
                    ShareConfig.printLog("type_sina 111111");
                    shareManager.shareSinaHtml(context, type, subject, contentId, contentUrl, imgUrl, callback);
                } else {
                    ShareConfig.printLog("type_sina 22222");
                    if (callback != null) {
                        ShareConfig.printLog("type_sina 33333");
                        callback.onShareResult(17, ShareStrings.getMessage(17));
                    }
                    // The context given here is later cast to IydBaseActivity and
                    // IydBaseShareActivity by the Sina callbacks, so a caller taking this branch
                    // must pass such an activity.
                    shareManager.authorize(context, type, new SinaAuthWithUrlCallback(this, context, callback, type, subject, contentId, contentUrl, imgUrl));
                }
            }
        }
    }

    /**
     * Image share with extra as shareImage's fifth argument. Types 0, 4, 5 and 6 share at once,
     * and 1 goes through the Sina authorization check. Other types are ignored without calling the
     * callback.
     */
    public void shareByTypeWithExtra(final IydBaseShareActivity activity, final int type, final String subject, final String contentId, final String extra, final ShareListener callback) {
        if (type == 0 || 4 == type || 5 == type || 6 == type) {
            shareManager.shareImage(activity, type, subject, contentId, extra, callback);
        } else {
            if (1 == type) {

                // 新浪微博分享
                if (isPlatformAvailable(activity, type)) {
                    shareManager.shareImage(activity, type, subject, contentId, extra, callback);
                } else {
                    if (callback != null) {
                        callback.onShareResult(17, ShareStrings.getMessage(17));
                    }
                    shareManager.authorize(activity, type, new SinaAuthWithExtraCallback(this, activity, callback, type, subject, contentId, extra));
                }
            }
        }
    }

    /**
     * Availability here means only that the manager reports the type as authorized; nothing else
     * is checked.
     */
    public boolean isPlatformAvailable(final Context context, final int type) {
        if (shareManager.isAuthorized(context, type)) {
            return true;
        }

        return false;
    }

    /**
     * 将 Activity 结果转交给分享管理
     */
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // Passes all three values unchanged to the shared manager.
        shareManager.onActivityResult(requestCode, resultCode, data);
    }
}
