/*
 * Routes login, authorization and share requests to per-platform sharers chosen by an integer
 * shareType, and relays activity results back to them. The constructor builds one sharer per
 * target from AppConfig keys. Each public call first stores its Context in the static mContext,
 * which QqShare, UiShareCallback and ToastRunnable also read. Before a share starts, bindCallback
 * installs the caller's listener, or a toast-showing UiShareCallback when that listener is null.
 * The shareType stored by share calls lets onActivityResult pick which sharer gets the host
 * activity's result, so the host must forward its results here.
 */
package com.belderix.iydtools.share.sharemgr;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Toast;

import com.belderix.iydtools.AppConfig;
import com.belderix.iydtools.utils.IydLog;

public class ShareManager {
    /**
     * Static and shared with the sharers and toast helpers; each entry point overwrites it, so
     * toasts and SDK calls use whichever context called last.
     */
    protected static Context mContext = null;

    private ShareNotifier sinaShare;
    private WxShare wxSessionShare;
    private WxShare wxTimelineShare;
    private QqShare qqShare;
    private QzoneShare qzoneShare;

    /**
     * Last type given to authorize or a share method; login and logout leave it unchanged.
     * onActivityResult routes by it.
     */
    private int shareType;

    public ShareManager(Context context) {

        // Assigned before the sharers are built because QqShare's constructor reads this static.
        mContext = context;
        sinaShare = new ShareNotifier(AppConfig.getSinaAppKey(), AppConfig.getSinaCallbackUrl());
        wxSessionShare = new WxShare(AppConfig.getWechatAppId());
        // A second WxShare built with an extra false argument; shareWebpage and shareImage use it
        // for the timeline while wxSessionShare serves type 0.
        wxTimelineShare = new WxShare(AppConfig.getWechatAppId(), false);
        qqShare = new QqShare(AppConfig.getQqAppId());
        qzoneShare = new QzoneShare(AppConfig.getQqAppId());
    }

    /**
     * Only type 1 is checked, by asking sinaShare for a valid token; any other type shows an
     * unsupported-type toast and returns false.
     */
    public boolean isAuthorized(Context context, int shareType) {
        boolean isAuthorized = false;
        mContext = context;
        switch (shareType) {
            case 1: // 新浪微博
                isAuthorized = sinaShare.hasValidToken();
                break;
            default:
                Toast.makeText(mContext, "输入类型不支持", Toast.LENGTH_SHORT).show();
                break;
        }
        return isAuthorized;
    }

    /**
     * When offline nothing starts and only message 12 is toasted; the listener gets no result.
     */
    public void login(Context context, int shareType, ShareListener listener) {
        mContext = context;
        if (isNetworkAvailable(mContext)) {
            switch (shareType) {
                case 1: // 新浪微博
                    bindCallback(sinaShare, listener);
                    sinaShare.loginWeibo();
                    break;
                default:
                    Toast.makeText(mContext, "输入类型不支持", Toast.LENGTH_SHORT).show();
                    break;
            }
        } else {
            Toast.makeText(mContext, ShareStrings.getMessage(12), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same as login except that it records shareType, so a later onActivityResult with type 1
     * reaches sinaShare.
     */
    public void authorize(Context context, int shareType, ShareListener listener) {
        mContext = context;
        this.shareType = shareType;
        if (isNetworkAvailable(mContext)) {
            switch (shareType) {
                case 1: // 新浪微博
                    IydLog.e("WeiBo", "authorize TYPE_SINA 11111");
                    bindCallback(sinaShare, listener);
                    sinaShare.loginWeibo();
                    break;
                default:
                    Toast.makeText(mContext, "输入类型不支持", Toast.LENGTH_SHORT).show();
                    break;
            }
        } else {
            Toast.makeText(mContext, ShareStrings.getMessage(12), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * When offline this returns silently, with no toast.
     */
    public void logout(Context context, int shareType) {
        mContext = context;
        if (isNetworkAvailable(mContext)) {
            switch (shareType) {
                case 1: // 新浪微博
                    sinaShare.logoutWeibo();
                    break;
                default:
                    Toast.makeText(mContext, "输入类型不支持", Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    }

    public void shareText(Context context, int shareType, String mid, String str, ShareListener listener) {
        mContext = context;
        this.shareType = shareType;
        // Null or empty text is rejected before the network check, with message 13 as a toast
        // only; the listener is not called.
        if ((str == null) || str.equals("")) {
            Toast.makeText(mContext, ShareStrings.getMessage(13), Toast.LENGTH_SHORT).show();
            return;
        }
        if (isNetworkAvailable(mContext)) {
            switch (shareType) {
                case 1: // 新浪微博
                    bindCallback(sinaShare, listener);
                    sinaShare.shareText(mid, str);
                    break;

                case 0: // 微信好友
                    // Without the app installed no SDK call can report back, so code 16 goes
                    // straight to the listener as well as to a toast.
                    if (wxSessionShare.isWXAppInstalled()) {
                        IydLog.i("xxxxx", "arg022222+type156161" + shareType);
                        bindCallback(wxSessionShare, listener);
                        wxSessionShare.shareText(mid, str);
                    } else {
                        Toast.makeText(mContext, ShareStrings.getMessage(16), Toast.LENGTH_SHORT)
                                .show();
                        if (listener != null) {
                            listener.onShareResult(16, ShareStrings.getMessage(16));
                        }
                    }
                    break;

                case 4: // 微信朋友圈
                    if (wxSessionShare.isWXAppInstalled()) {
                        bindCallback(wxSessionShare, listener);
                        wxSessionShare.shareText(mid, str);
                    } else {
                        Toast.makeText(mContext, ShareStrings.getMessage(16), Toast.LENGTH_SHORT)
                                .show();
                        if (listener != null) {
                            listener.onShareResult(16, ShareStrings.getMessage(16));
                        }
                    }
                    break;

                case 5: // QQ
                    bindCallback(qqShare, listener);
                    // No install check is made for QQ or Qzone; for QQ, mid becomes the title and
                    // str the summary.
                    qqShare.shareText(mid, str);
                    break;

                case 6: // QQ空间
                    bindCallback(qzoneShare, listener);
                    qzoneShare.shareText(mid, str);
                    break;
                // Unknown types start nothing and never call the listener.
                default:
                    break;
            }
        } else {
            Toast.makeText(mContext, ShareStrings.getMessage(12), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Skips the network check. Type 0 picks wxSessionShare and every other value picks
     * wxTimelineShare, so type 4 lands on the timeline. An empty link gets toast 13 and no
     * listener call.
     */
    public void shareWebpage(Context context, int shareType, String title, String text, String webUrl, String imgUrl,
                             ShareListener listener) {
        this.shareType = shareType;
        mContext = context;

        if ((webUrl == null) || webUrl.equals("")) {
            Toast.makeText(mContext, ShareStrings.getMessage(13), Toast.LENGTH_SHORT).show();
            return;
        }

        WxShare wxShare = null;
        if (shareType == 0) {
            wxShare = wxSessionShare;
        } else {
            wxShare = wxTimelineShare;
        }
        if (wxShare.isWXAppInstalled()) {
            bindCallback(wxShare, listener);
            wxShare.shareLink(title, text, webUrl, imgUrl);
        } else {
            Toast.makeText(mContext, ShareStrings.getMessage(16), Toast.LENGTH_SHORT).show();
            if (listener != null) {
                listener.onShareResult(16, ShareStrings.getMessage(16));
            }
        }
    }

    /**
     * No network or install check is made; onActivityResult forwards to qqShare only when the
     * shareType passed here is 5.
     */
    public void shareQqHtml(Context context, int shareType, String title, String summary, String tageturl, String imgurl, ShareListener listener) {
        this.shareType = shareType;
        mContext = context;

        if ((tageturl == null) || tageturl.equals("")) {
            Toast.makeText(mContext, ShareStrings.getMessage(13), Toast.LENGTH_SHORT).show();
            return;
        }
        {
            bindCallback(qqShare, listener);
            qqShare.shareHtml(title, summary, tageturl, imgurl);
        }
    }

    /**
     * Works like shareQqHtml but through qzoneShare.shareLink; onActivityResult reaches qzoneShare
     * only when shareType is 6.
     */
    public void shareQzoneHtml(Context context, int shareType, String title, String summary, String tageturl, String imgurl, ShareListener listener) {
        this.shareType = shareType;
        mContext = context;

        if ((tageturl == null) || tageturl.equals("")) {
            Toast.makeText(mContext, ShareStrings.getMessage(13), Toast.LENGTH_SHORT).show();
            return;
        }
        {
            bindCallback(qzoneShare, listener);
            qzoneShare.shareLink(title, summary, tageturl, imgurl);
        }
    }

    public void shareSinaHtml(Context context, int shareType, String title, String summary, String tageturl, String imgurl, ShareListener listener) {
        this.shareType = shareType;
        mContext = context;

        if ((tageturl == null) || tageturl.equals("")) {
            Toast.makeText(mContext, ShareStrings.getMessage(13), Toast.LENGTH_SHORT).show();
            return;
        }

        {
            // Sets the listener directly rather than through bindCallback, so a null listener gets
            // no UiShareCallback toast here. Note the argument order: image URL first, then title,
            // summary and link.
            sinaShare.setListener(listener);
            sinaShare.shareLink(imgurl, title, summary, tageturl);
        }
    }

    /**
     * Same routing and offline handling as shareText, with no empty check on the image path; type
     * 4 here uses wxTimelineShare. For example, type 5 with /sdcard/a.png reaches
     * qqShare.shareImage, which sends it as a local image.
     */
    public void shareImage(Context context, int shareType, String title, String summary, String imagpath, ShareListener listener) {
        this.shareType = shareType;
        mContext = context;

        if (isNetworkAvailable(mContext)) {
            switch (shareType) {
                case 1: // 新浪微博
                    bindCallback(sinaShare, listener);
                    sinaShare.shareImage(imagpath, title, summary);
                    break;

                case 0: // 微信好友
                    if (wxSessionShare.isWXAppInstalled()) {
                        bindCallback(wxSessionShare, listener);
                        wxSessionShare.shareImage(imagpath, title, summary);
                    } else {
                        Toast.makeText(mContext, ShareStrings.getMessage(16), Toast.LENGTH_SHORT)
                                .show();
                        if (listener != null) {
                            listener.onShareResult(16, ShareStrings.getMessage(16));
                        }
                    }
                    break;

                case 4: // 微信朋友圈
                    if (wxTimelineShare.isWXAppInstalled()) {
                        bindCallback(wxTimelineShare, listener);
                        wxTimelineShare.shareImage(imagpath, title, summary);
                    } else {
                        Toast.makeText(mContext, ShareStrings.getMessage(16), Toast.LENGTH_SHORT)
                                .show();
                        if (listener != null) {
                            listener.onShareResult(16, ShareStrings.getMessage(16));
                        }
                    }

                    break;

                case 5: // QQ
                    bindCallback(qqShare, listener);
                    qqShare.shareImage(imagpath, title, summary);
                    break;

                case 6: // QQ空间
                    bindCallback(qzoneShare, listener);
                    qzoneShare.shareImage(imagpath, title, summary);
                    break;

                default:
                    break;
            }
        } else {
            Toast.makeText(mContext, ShareStrings.getMessage(12), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * ShareResultNotifier keeps one static listener, so binding on any sharer replaces the
     * listener seen by all of them. A null listener becomes a UiShareCallback that toasts the
     * result on the UI thread.
     */
    private void bindCallback(ShareResultNotifier share, ShareListener listener) {
        if (listener == null) {
            share.setListener(new UiShareCallback(this));
        } else {
            share.setListener(listener);
        }
    }

    /**
     * False when there is no active network at all (getActiveNetworkInfo gives null) or when the
     * active one reports itself unavailable.
     */
    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        return (connectivityManager.getActiveNetworkInfo() != null && connectivityManager
                .getActiveNetworkInfo().isAvailable());
    }

    /**
     * Routes by the last stored shareType: 5 to qqShare, 6 to qzoneShare and 1 to sinaShare. Types
     * 0 and 4 and any other value are ignored. The host activity has to call this from its own
     * onActivityResult so those sharers see the result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (shareType == 5) {
            qqShare.onActivityResult(requestCode, resultCode, data);
        } else if (shareType == 6) {
            qzoneShare.onActivityResult(requestCode, resultCode, data);
        } else if (shareType == 1) {
            sinaShare.onActivityResult(requestCode, resultCode, data);
        }
    }

}
