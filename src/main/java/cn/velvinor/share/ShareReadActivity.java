/*
 * Shows a share sheet for a book and sends its content to WeChat moments, WeChat, Weibo, Qzone or
 * QQ through ShareDispatcher. onCreate parses one JSON payload per platform from the intent
 * extras, builds the five grid items and registers a receiver for WeChat results. startShare
 * routes the chosen mIndex to a per-platform method, which tags the spread url and picks a link,
 * image or text share. Every outcome, from dispatcher callbacks or the WeChat broadcast, goes
 * through onShareResult, which drives the loading dialog, the returned intent, the statistics
 * report and closing. mIndex, subject and contentId are the state these steps share.
 */
package cn.velvinor.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.share.res.ui.R;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.control.GrapeGridview;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.share.model.QqShareData;
import com.belderix.iydtools.share.model.QzoneShareData;
import com.belderix.iydtools.share.model.ShareData;
import com.belderix.iydtools.share.model.SimpleShareData;
import com.belderix.iydtools.share.model.WeChatFriendsShareData;
import com.belderix.iydtools.share.model.WeiboShareData;
import com.belderix.iydtools.share.sharemgr.ShareStrings;
import com.belderix.iydtools.utils.ChannelInfo;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.JsonUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareReadActivity extends IydBaseShareActivity {
    /**
     * Sent unchanged as action_id in the share statistics; it is null when the extra is absent.
     */
    private String actionId;
    private FrameLayout baseLayout;
    private ImageView bookCoverView;
    private String bookCoverUrl;
    private ImageView closeButton;
    private TextView countTextView;
    protected GrapeGridview shareGridView;
    private String ref;
    ShareTypeAdapter shareAdapter;
    protected ShareDispatcher shareHelper;
    private WeiboShareData weiboShareData = null;
    private SimpleShareData weChatShareData = null;
    private WeChatFriendsShareData weChatFriendsShareData = null;
    private QqShareData qqShareData = null;
    private QzoneShareData qzoneShareData = null;
    /**
     * Set when a share is launched; the next onResume then schedules the screen to close, so
     * returning from the share target ends this activity.
     */
    private boolean waitingForShare = false;
    /**
     * Created only on the onCreate path that has extras; onResume uses it only while
     * waitingForShare is true, which only startShare sets.
     */
    private DismissHandler dismissHandler = null;
    /**
     * Filled by initShareItems before the adapter is built, because the adapter copies the list
     * when it is constructed.
     */
    private List<ShareTypeItem> shareItems = new ArrayList();
    /**
     * These are the grid item ids used by startShare, buildShareUrl and getPlatformName. They
     * differ from the type codes handed to ShareDispatcher: for example, Weibo is 2 here but 1 in
     * the dispatcher call.
     */
    protected final int typeWeibo = 2;
    protected final int typeWeChat = 1;
    protected final int typeWeChatFriends = 0;
    protected final int typeQq = 4;
    protected final int typeQzone = 3;
    /**
     * -1 until a cell is chosen; it matches no case, so startShare shares nothing and
     * getPlatformName returns an empty string.
     */
    protected int mIndex = -1;
    /**
     * Package-private so the result callbacks can pass them to onShareResult; an empty subject
     * means results are neither reported nor returned to the caller.
     */
    String subject = null;
    String contentId = null;
    /**
     * Registered in onCreate for the dispatcher's WeChat action; receiverRegistered keeps
     * onDestroy from unregistering it when it was never registered or twice.
     */
    private WeChatResultReceiver resultReceiver = new WeChatResultReceiver();
    private boolean receiverRegistered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fade on entry; finish applies the same transition on exit.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        Bundle paramsBundle = getIntent().getExtras();
        // The status bar is hidden unless the caller passes isShowStatusBar=true; a missing bundle
        // also counts as false.
        boolean showStatusBar = paramsBundle != null && paramsBundle.getBoolean("isShowStatusBar");
        IydLog.i("OOCAAStatus", "ShareReadActivity  isStatusBarVisible=" + showStatusBar);
        if (!showStatusBar) {
            isFullScreen = true;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Without extras nothing can be shared, so layout and receiver setup are skipped and the
        // activity closes at the end of onCreate.
        if (paramsBundle != null) {
            this.bookCoverUrl = paramsBundle.getString("bookCoverUrl");
            String weiBoStr = paramsBundle.getString("WeiBo");
            printLog("weiboData=" + weiBoStr);
            String weChatStr = paramsBundle.getString("WeChat");
            String strWechatFriends = paramsBundle.getString("WechatFriends");
            String qqStr = paramsBundle.getString("QQ");
            String qzoneStr = paramsBundle.getString("Qzone");
            // Each platform has its own payload and model class; the share methods read title,
            // message, image and spread url from these objects.
            this.weiboShareData = JsonUtil.fromJson2(weiBoStr, WeiboShareData.class);
            printLog("mWeiBoShareData=" + this.weiboShareData);
            this.weChatShareData = JsonUtil.fromJson2(weChatStr, SimpleShareData.class);
            printLog("mWeChatShareData=" + this.weChatShareData);
            this.weChatFriendsShareData = JsonUtil.fromJson2(strWechatFriends, WeChatFriendsShareData.class);
            printLog("mWeChatFriendsData=" + this.weChatFriendsShareData);
            this.qqShareData = JsonUtil.fromJson2(qqStr, QqShareData.class);
            printLog("mQQShareData=" + this.qqShareData);
            this.qzoneShareData = JsonUtil.fromJson2(qzoneStr, QzoneShareData.class);
            printLog("mQzonShareData=" + this.qzoneShareData);
            this.actionId = paramsBundle.getString("actionId");
            printLog("mActionId=" + this.actionId);
            this.ref = paramsBundle.getString("ref");
            printLog("ref=" + this.ref);
            this.subject = paramsBundle.getString("subject");
            printLog("mSubject=" + this.subject);
            this.contentId = paramsBundle.getString("id");
            // A missing id becomes an empty string, so it is sent as an empty book_id or kr_id in
            // the statistics rather than null.
            if (this.contentId == null) {
                this.contentId = "";
            }
            printLog("mId=" + this.contentId);
            // Reset so a fresh screen does not close itself on its first onResume.
            this.waitingForShare = false;
            this.dismissHandler = new DismissHandler();
            // FEATURE_NO_TITLE is requested before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.share_read_layout);
            this.baseLayout = (FrameLayout) findViewById(R.id.share_base_layout);
            this.shareGridView = (GrapeGridview) findViewById(R.id.share_type_gridview);
            this.closeButton = (ImageView) findViewById(R.id.share_read_close);
            this.bookCoverView = (ImageView) findViewById(R.id.share_book_cover);
            this.countTextView = (TextView) findViewById(R.id.share_count_text);
            this.mApp.imageLoaderHolder.displayImage(this.bookCoverUrl, this.bookCoverView, this.mApp.displayOptions);
            this.countTextView.setText(getString(R.string.str_share_read_tip));
            // Items must exist before the adapter below is created, as the base adapter copies the
            // list at construction and sees no later changes.
            initShareItems();
            this.shareAdapter = new ShareTypeAdapter(this, this.shareItems);
            this.shareGridView.setAdapter(this.shareAdapter);
            this.shareGridView.setOnItemClickListener(new ShareReadItemClickListener(this));
            this.baseLayout.setOnTouchListener(new ShareReadTouchListener(this));
            this.closeButton.setOnClickListener(new ShareReadCloseClickListener(this));
            // The dispatcher also receives onActivityResult calls, so it is created before any
            // share can start.
            this.shareHelper = new ShareDispatcher(this);
            IntentFilter intent = new IntentFilter();
            intent.addAction(ShareDispatcher.wechatShareAction);
            printLog("NewShareActivity onCreate");
            // Registered only on the non-finishing path; onDestroy unregisters it only if registered.
            registerReceiver(this.resultReceiver, intent);
            this.receiverRegistered = true;
            return;
        }
        finish();
    }

    /**
     * Builds the five cells in display order QQ, Qzone, Weibo, WeChat moments, WeChat. Each cell's
     * id is its type constant, so the share type does not depend on position. English locales get
     * icons without labels, and keepSpace false makes the adapter remove the unselected mark with
     * GONE.
     */
    private void initShareItems() {
        this.shareItems.clear();
        if (isEnglish()) {
            this.shareItems.add(new ShareTypeItem("", R.drawable.share_read_qq, 4L, false).setKeepSpace(false));
            this.shareItems.add(new ShareTypeItem("", R.drawable.share_read_qq_zone, 3L, false).setKeepSpace(false));
            this.shareItems.add(new ShareTypeItem("", R.drawable.share_read_weibo, 2L, false).setKeepSpace(false));
            this.shareItems.add(new ShareTypeItem("", R.drawable.share_read_wechat_friends, 0L, false).setKeepSpace(false));
            this.shareItems.add(new ShareTypeItem("", R.drawable.share_read_wechat, 1L, false).setKeepSpace(false));
        } else {
            this.shareItems.add(new ShareTypeItem(getString(R.string.str_share_qq), R.drawable.share_read_qq, 4L, false).setKeepSpace(false));
            this.shareItems.add(new ShareTypeItem(getString(R.string.str_share_qzone), R.drawable.share_read_qq_zone, 3L, false).setKeepSpace(false));
            this.shareItems.add(new ShareTypeItem(getString(R.string.str_share_weibo_short), R.drawable.share_read_weibo, 2L, false).setKeepSpace(false));
            this.shareItems.add(new ShareTypeItem(getString(R.string.str_share_friends_short), R.drawable.share_read_wechat_friends, 0L, false).setKeepSpace(false));
            this.shareItems.add(new ShareTypeItem(getString(R.string.str_share_wechat), R.drawable.share_read_wechat, 1L, false).setKeepSpace(false));
        }
        // Maps each type constant, and the close button's view id, to the event tag that
        // startShare looks up by mIndex.
        putItemTag(0, "WECHAT_FRIENDS_ID");
        putItemTag(1, "WECHAT_ID");
        putItemTag(2, "WEIBO_ID");
        putItemTag(3, "QZONE_ID");
        putItemTag(4, "QQ_ID");
        putItemTag(Integer.valueOf(R.id.share_read_close), "share_read_close");
    }

    /**
     * Dispatches on mIndex to one of the five per-platform share methods, then records a click
     * event for the chosen index.
     */
    protected void startShare() {
        switch (this.mIndex) {
            case typeWeChatFriends:
                // Under the AnZhi log prefix these three targets are refused with a toast, yet the
                // click is still tracked below.
                if ("AnZhi".equals(IydLog.getTagPrefix())) {
                    ToastUtil.showShortToast(this.mApp, "暂不支持此类型分享");
                    break;
                } else {
                    this.waitingForShare = true;
                    // Only WeChat moments, WeChat and Weibo check connectivity; without it a toast
                    // is shown and startShare returns before the click is tracked.
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        shareToWeChatFriends();
                        break;
                    } else {
                        ToastUtil.showShortToast(getApplication(), getString(R.string.str_neterror_nonet));
                        return;
                    }
                }
            case typeWeChat:
                if ("AnZhi".equals(IydLog.getTagPrefix())) {
                    ToastUtil.showShortToast(this.mApp, "暂不支持此类型分享");
                    break;
                } else {
                    this.waitingForShare = true;
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        shareToWeChat();
                        break;
                    } else {
                        ToastUtil.showShortToast(getApplication(), getString(R.string.str_neterror_nonet));
                        return;
                    }
                }
            case typeWeibo:
                if ("AnZhi".equals(IydLog.getTagPrefix())) {
                    ToastUtil.showShortToast(this.mApp, "暂不支持此类型分享");
                    break;
                } else {
                    this.waitingForShare = true;
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        shareToWeibo();
                        break;
                    } else {
                        ToastUtil.showShortToast(getApplication(), getString(R.string.str_neterror_nonet));
                        return;
                    }
                }
            case typeQzone:
                this.waitingForShare = true;
                shareToQzone();
                break;
            case typeQq:
                this.waitingForShare = true;
                shareToQq();
                break;
        }
        printLog("mIndex==" + this.mIndex);
        // WeChat moments is tracked with its literal tag; other indices use the tag registered for
        // them in initShareItems.
        if (this.mIndex == typeWeChatFriends) {
            EventTracker.trackActivityClick(this, "WECHAT_FRIENDS_ID");
        } else {
            EventTracker.trackActivityClick(this, getItemTag(Integer.valueOf(this.mIndex)));
        }
        printLog("getItemTag(mIndex)==" + getItemTag(Integer.valueOf(this.mIndex)));
    }

    protected void shareToWeChatFriends() {
        String shareUrl = buildShareUrl(0, this.weChatFriendsShareData.getSpreadUrl());
        // Moments goes to the dispatcher as type 4; the other wrappers pass 5 for QQ, 6 for Qzone
        // and 0 for WeChat, and the same code is stored in the result callback.
        doShare(this.weChatFriendsShareData, shareUrl, 4);
    }

    protected void shareToQq() {
        String shareUrl = buildShareUrl(4, this.qqShareData.getSpreadUrl());
        doShare(this.qqShareData, shareUrl, 5);
    }

    protected void shareToQzone() {
        String shareUrl = buildShareUrl(3, this.qzoneShareData.getSpreadUrl());
        doShare(this.qzoneShareData, shareUrl, 6);
    }

    protected void shareToWeChat() {
        String shareUrl = buildShareUrl(1, this.weChatShareData.getSpreadUrl());
        printLog("shareByWeiXin spreadUrl=" + shareUrl);
        doShare(this.weChatShareData, shareUrl, 0);
    }

    /**
     * Weibo uses dispatcher type 1 and its own callbacks, and shows a waiting dialog first, which
     * onShareResult later dismisses. It tries the same order as doShare: link, then a usable
     * image, then title and message only.
     */
    protected void shareToWeibo() {
        showLoadingDialog(getString(R.string.str_share_common_send_wait), false);
        String shareUrl = buildShareUrl(2, this.weiboShareData.getSpreadUrl());
        printLog("shareByWeibo title=" + this.weiboShareData.getTitle());
        printLog("shareByWeibo url=" + this.weiboShareData.getImgUrl());
        if (!TextUtils.isEmpty(shareUrl)) {
            this.shareHelper.shareByTypeWithUrl(this, 1, this.weiboShareData.getTitle(), this.weiboShareData.getMsg(), shareUrl, this.weiboShareData.getImgUrl(), new ShareReadDefaultCallback(this));
        } else if (!isValidImageSource(this.weiboShareData.getImgUrl())) {
            this.shareHelper.shareByType(this, this.weiboShareData.getTitle(), this.weiboShareData.getMsg(), 1, new ShareReadDefaultCallbackTwo(this));
        } else {
            this.shareHelper.shareByTypeWithExtra(this, 1, this.weiboShareData.getTitle(), this.weiboShareData.getMsg(), this.weiboShareData.getImgUrl(), new ShareReadDefaultCallbackThree(this));
        }
    }

    // Adds the platform's source id and the app id to the spread url.
    protected String buildShareUrl(int type, String spreadUrl) {
        // An empty spread url stays empty, which makes the share methods fall back to an image or
        // plain share. For WeChat, a url without '?' gets '?sourceid=weixin' and then '&appid='
        // plus the product name; a url that already has a query gets '&sourceid=weixin' instead.
        if (TextUtils.isEmpty(spreadUrl)) {
            return "";
        }
        String sourceStr = "";
        switch (type) {
            case typeWeChatFriends:
                sourceStr = "sourceid=pengyou";
                break;
            case typeWeChat:
                sourceStr = "sourceid=weixin";
                break;
            case typeWeibo:
                sourceStr = "sourceid=sina";
                break;
            case typeQzone:
                sourceStr = "sourceid=QZone";
                break;
            case typeQq:
                sourceStr = "sourceid=QQ";
                break;
        }
        // A type outside the five constants returns the url unchanged, without the app id.
        if (TextUtils.isEmpty(sourceStr)) {
            return spreadUrl;
        }
        if (spreadUrl.contains("?")) {
            spreadUrl = spreadUrl + "&" + sourceStr;
        } else {
            spreadUrl = spreadUrl + "?" + sourceStr;
        }
        return spreadUrl + "&appid=" + ChannelInfo.getProductName(this);
    }

    /**
     * Accepts any http or https url without contacting it; anything else counts only if it names
     * an existing local file. Empty input, or an exception from the file check, yields false.
     */
    protected boolean isValidImageSource(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            try {
                if (imgUrl.startsWith("http://") || imgUrl.startsWith("https://")) {
                    return true;
                }
                File file = new File(imgUrl);
                if (file.exists()) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Picks the richest share the data allows: a link share when the tagged url is non-empty, else
     * an image share when the image source is usable, else title and message only. Each callback
     * keeps the dispatcher type so onShareResult knows which target replied.
     */
    private void doShare(ShareData data, String shareUrl, int type) {
        IydLog.e("----share data=" + data + " spreadUrl=" + shareUrl + " type=" + type);
        IydLog.i("xxxll", "data.getImgUrl()==" + data.getImgUrl());
        if (!TextUtils.isEmpty(shareUrl)) {
            this.shareHelper.shareByTypeWithUrl(this, type, data.getTitle(), data.getMsg(), shareUrl, data.getImgUrl(), new ShareReadTypeCallback(this, type));
        } else if (isValidImageSource(data.getImgUrl())) {
            this.shareHelper.shareByTypeWithExtra(this, type, data.getTitle(), data.getMsg(), data.getImgUrl(), new ShareResultCallback(this, type));
        } else {
            this.shareHelper.shareByType(this, data.getTitle(), data.getMsg(), type, new ShareFallbackCallback(this, type));
        }
    }

    /**
     * Plays the fade transition on every close, including the early finish in onCreate and those
     * from onShareResult and DismissHandler.
     */
    @Override // android.app.Activity
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override // android.app.Activity
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded to the dispatcher, which handles share results that come back through activity
        // results.
        this.shareHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        // Returning after a share closes the screen 50 ms later through DismissHandler. The flag
        // is false on the first resume, so the sheet stays open until a share starts.
        if (this.waitingForShare) {
            this.dismissHandler.sendEmptyMessageDelayed(0, 50L);
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        printLog("onDestroy unregisterReceiver");
        if (this.receiverRegistered) {
            unregisterReceiver(this.resultReceiver);
            this.receiverRegistered = false;
        }
        super.onDestroy();
    }

    final void printLog(String str) {
        IydLog.e("ShareReadActivity", str);
    }

    /**
     * Maps a result code to UI and result handling. 17 only dismisses the dialog and 14 shows it.
     * 0 is success. 16 and any unmatched code are failures that close the screen. 2, and 1 from
     * Weibo (type 1), show a message and stay open. Returning data and finishing happen only when
     * subject is non-empty.
     */
    protected void onShareResult(int result, String subject, String id, int type) {
        IydLog.i("xxxxx", "arg011111==" + result);
        if (result == 17) {
            dismissLoadingDialog();
        } else if (result == 14) {
            showLoadingDialog(getString(R.string.str_share_common_send_wait), false);
        } else if (result == 0) {
            dismissLoadingDialog();
            ToastUtil.showShortToast(getApplication(), getString(R.string.str_share_common_share_prompt));
            if (!TextUtils.isEmpty(subject)) {
                reportShareStatistic(true);
                Intent intent = new Intent();
                intent.putExtra("shareResult", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (result == 16) {
            dismissLoadingDialog();
            reportShareStatistic(false);
            if (!TextUtils.isEmpty(subject)) {
                Intent intent = new Intent();
                intent.putExtra("shareResult", false);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (result == 1 && 1 == type) {
            ToastUtil.showShortToast(getApplication(), ShareStrings.getMessage(1));
            dismissLoadingDialog();
            reportShareStatistic(false);
            if (!TextUtils.isEmpty(subject)) {
                Intent intent = new Intent();
                intent.putExtra("shareResult", false);
                setResult(RESULT_OK, intent);
            }
        } else if (result == 2) {
            ToastUtil.showShortToast(getApplication(), ShareStrings.getMessage(2));
            dismissLoadingDialog();
            reportShareStatistic(false);
            if (!TextUtils.isEmpty(subject)) {
                Intent intent = new Intent();
                intent.putExtra("shareResult", false);
                setResult(RESULT_OK, intent);
            }
        } else {
            dismissLoadingDialog();
            reportShareStatistic(false);
            if (!TextUtils.isEmpty(subject)) {
                Intent intent = new Intent();
                intent.putExtra("shareResult", false);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Sends nothing unless mIndex maps to a platform and subject is non-empty. Example: subject
     * "book", mIndex 1 and success give platform=wechat, type=book, book_id=contentId,
     * share_result=1 and action_id.
     */
    private void reportShareStatistic(final boolean result) {
        String url = ApiUrls.shareStatisticsUrl;
        final Map params = new HashMap<>();
        String platform = getPlatformName();
        printLog("paltform==" + platform);
        if (!TextUtils.isEmpty(platform)) {
            params.put("platform", platform);
            String type = this.subject;
            if (!TextUtils.isEmpty(type)) {
                // The invite subject is reported under ShareConfig's friend share type.
                if ("invite".equals(type)) {
                    type = ShareConfig.friendShareType;
                }
                printLog("type==" + type);
                params.put("type", type);
                // Book-related types attach contentId as book_id and knowledge types attach it as
                // kr_id; other types send no content id.
                if ("book".equals(type) || ShareConfig.bookCommentShareScope.equals(type) || ShareConfig.bookCommentType.equals(type) || ShareConfig.noteImageShareType.equals(type) || ShareConfig.orderCancelShareType.equals(type)) {
                    params.put("book_id", this.contentId);
                } else if ("knowledge".equals(type) || ShareConfig.knowledgeLibraryCommentShareScope.equals(type)) {
                    params.put("kr_id", this.contentId);
                }
                String shareResult = result ? "1" : "0";
                params.put("share_result", shareResult);
                params.put("action_id", this.actionId);
                IydLog.i("NewShareActivity", "shareStatistic url=" + url);
                IydLog.i("NewShareActivity", "shareStatistic map=" + params);
                this.mApp.getSettingsManager().sendStatistics(url, params, new ShareReadStatisticCallback(this));
                printLog("shareStatistic map=" + params);
            }
        }
    }

    /**
     * Turns mIndex into the platform name used in statistics; an unmatched index gives an empty
     * string, which suppresses the report.
     */
    private String getPlatformName() {
        String platform = "";
        switch (this.mIndex) {
            case typeWeChatFriends:
                platform = "wechat.moments";
                break;
            case typeWeChat:
                platform = "wechat";
                break;
            case typeWeibo:
                platform = "weibo";
                break;
            case typeQzone:
                platform = "qzone";
                break;
            case typeQq:
                platform = "qq";
                break;
        }
        return platform;
    }

    /**
     * Receives WeChat results broadcast under the dispatcher's WeChat action and converts them to
     * onShareResult codes with type 0: user cancel to 2, success to 0 and any other error to 1.
     * Broadcasts without extras or for other commands are ignored.
     */
    private class WeChatResultReceiver extends BroadcastReceiver {
        private WeChatResultReceiver() {
        }

        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            int status = 2;
            ShareReadActivity.this.printLog("WeChatListenerReceiver onReceive 1111");
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                ShareReadActivity.this.printLog("WeChatListenerReceiver onReceive 2222");
                int type = bundle.getInt("type");
                int errCode = bundle.getInt("errCode");
                if (type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    ShareReadActivity.this.printLog("WeChatListenerReceiver onReceive 333333");
                    switch (errCode) {
                        case BaseResp.ErrCode.ERR_USER_CANCEL:
                            status = 2;
                            ShareReadActivity.this.printLog("WeChatListenerReceiver onReceive 555555");
                            break;
                        case BaseResp.ErrCode.ERR_OK:
                            status = 0;
                            ShareReadActivity.this.printLog("WeChatListenerReceiver onReceive 44444");
                            break;
                        default:
                            status = 1;
                            ShareReadActivity.this.printLog("WeChatListenerReceiver onReceive 6666666");
                            break;
                    }
                    ShareReadActivity.this.onShareResult(status, ShareReadActivity.this.subject, ShareReadActivity.this.contentId, 0);
                }
            }
        }
    }

    // Closes the screen once the user returns from the share target.
    class DismissHandler extends Handler {
        /**
         * Built in onCreate on the main thread, so with the no-argument Handler constructor the
         * delayed message runs on that thread's looper.
         */
        DismissHandler() {
        }

        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            // Only message 0, sent from onResume, is handled; other codes just pass to the base
            // Handler.
            switch (msg.what) {
                case 0:
                    ShareReadActivity.this.dismissLoadingDialog();
                    ShareReadActivity.this.finish();
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
