/*
 * Runs a share picker that takes per-platform share payloads as JSON extras, shows up to five
 * platform tiles in a grid, and hands the tapped platform's title, message, link and image to
 * ShareDispatcher. The chosen tile is held in mIndex, which later selects the spread-url tag, the
 * statistics platform name and the click-tracking tag. Results come back through dispatcher
 * callbacks or, for WeChat, through a registered broadcast receiver, and both feed onShareResult.
 * That method reports statistics, sets the activity result and usually closes the activity. A
 * share that leaves the app sets shareInProgress, so the next onResume closes the activity after a
 * short delay.
 */
package cn.velvinor.share;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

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
import com.share.lib.res.ResourceIds;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewShareActivity extends IydBaseShareActivity {
	/**
	 * These indexes must match the ids given to the tiles in setupShareItems. Because they are
	 * final and set from constants, they are constant variables and can serve as switch case
	 * labels; dropping final would stop the switches from compiling.
	 */
	protected final int weiboIndex = 2;
	protected final int wechatIndex = 1;
	protected final int wechatFriendsIndex = 0;
	protected final int qqIndex = 4;
	protected final int qzoneIndex = 3;
	/**
	 * Stays -1 until a tile is chosen; with -1, getPlatformName returns "" and no statistic is
	 * sent.
	 */
	protected int mIndex = -1;
	protected String subject = null;
	protected int defaultDrawable = 0;
	protected String shareId = null;
	private String actionId;

	private String referrer;

	protected GrapeGridview gridView;
	FrameLayout baseLayout;
	ShareTypeBaseAdapter adapter;

	protected ShareDispatcher shareDispatcher;

	/**
	 * Set when a share leaves for another app, so that onResume can close this activity on return.
	 */
	private boolean shareInProgress;
	private DelayedFinishHandler finishHandler;

	private List<ShareTypeItem> shareItems = new ArrayList<ShareTypeItem>();
	
	private SimpleShareData wechatShareData;
	private WeChatFriendsShareData wechatFriendsShareData;
	private WeiboShareData weiboShareData;
	private QzoneShareData qzoneShareData;
	private QqShareData qqShareData;
	
	private WeChatResultReceiver resultReceiver = new WeChatResultReceiver();
	private boolean receiverRegistered;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		Log.e("WxEntryActivity", "NewShareActivity onCreate");
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		Bundle extras = getIntent().getExtras();
		// Without extras nothing is set up and the receiver is never registered, so the activity
		// just closes.
		if (extras != null) {
			String weiboData = extras.getString("WeiBo");
			printLog("weiboData=" + weiboData);
			String wechatData = extras.getString("WeChat");
			String wechatFriendsData = extras.getString("WechatFriends");
			String qqData = extras.getString("QQ");
			String qzoneData = extras.getString("Qzone");
			weiboShareData = JsonUtil.fromJson2(weiboData, WeiboShareData.class);
			printLog("mWeiBoShareData=" + weiboShareData);
			wechatShareData = JsonUtil.fromJson2(wechatData, SimpleShareData.class);
			printLog("mWeChatShareData=" + wechatShareData);
			wechatFriendsShareData = JsonUtil.fromJson2(wechatFriendsData, WeChatFriendsShareData.class);
			printLog("mWeChatFriendsData=" + wechatFriendsShareData);
			qqShareData = JsonUtil.fromJson2(qqData, QqShareData.class);
			printLog("mQQShareData=" + qqShareData);
			qzoneShareData = JsonUtil.fromJson2(qzoneData, QzoneShareData.class);
			printLog("mQzonShareData=" + qzoneShareData);
			
			actionId = extras.getString("actionId");
			printLog("mActionId=" + actionId);
			referrer = extras.getString("ref");
			printLog("ref=" + referrer);
			subject = extras.getString("subject");
			printLog("mSubject=" + subject);
			defaultDrawable = extras.getInt("defaultDrawable");
			printLog("mDefaultDrawable=" + defaultDrawable);
			shareId = extras.getString("id");
			// Defaulted to "" so the statistics map gets a non-null book or knowledge id.
			if (shareId == null) {
				shareId = "";
			}
			printLog("mId=" + shareId);
			shareInProgress = false;
			finishHandler = new DelayedFinishHandler();
			setContentView(ResourceIds.LayoutRes.bookcity_share_type_layout);
			
			baseLayout = (FrameLayout) findViewById(ResourceIds.IdRes.share_base_layout);
			gridView = (GrapeGridview) findViewById(ResourceIds.IdRes.share_type_gridview);

			// The grid slides up from one screen height below to its final place in 200 ms.
			int screenHeight = ChannelInfo.getScreenHeight(this);
			TranslateAnimation animation = new TranslateAnimation(0, 0, screenHeight, 0);
			animation.setDuration(200);
			
			// Must run after findViewById, because the gift layout changes gridView's columns and
			// padding.
			setupShareItems();
			adapter = new ShareTypeBaseAdapter(this, shareItems);
			gridView.setAdapter(adapter);
			gridView.startAnimation(animation);
			gridView.setOnItemClickListener(new ShareItemClickListener(this));
			baseLayout.setOnTouchListener(new ActivityFinishTouchListener(this));
			shareDispatcher = new ShareDispatcher(this);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(ShareDispatcher.wechatShareAction);
			Log.e("WxEntryActivity", "NewShareActivity onCreate");
			// Registered only when extras exist, so onDestroy unregisters only when
			// receiverRegistered is set.
			registerReceiver(resultReceiver, intentFilter);
			receiverRegistered = true;
		} else {
			finish();
		}
	}

	/**
	 * Builds the tile list in display order, with ids 0 to 4 equal to the index constants. For the
	 * "gift" subject, or a non-English build whose log tag prefix contains "readingjoykl", only
	 * the two WeChat tiles are added and the grid switches to two padded columns. English builds
	 * get tiles with empty labels.
	 */
	private void setupShareItems() {
		shareItems.clear();
		if (isEnglish()) {
			shareItems.add(new ShareTypeItem("", ResourceIds.DrawableRes.share_wechat_friends, 0, false).setKeepSpace(false));
			shareItems.add(new ShareTypeItem("", ResourceIds.DrawableRes.share_wechat, 1, false).setKeepSpace(false));
			if (!"gift".equals(subject)) {
				shareItems.add(new ShareTypeItem("", ResourceIds.DrawableRes.share_weibo, 2, false).setKeepSpace(false));
				shareItems.add(new ShareTypeItem("", ResourceIds.DrawableRes.qq_zone, 3, false).setKeepSpace(false));
				shareItems.add(new ShareTypeItem("", ResourceIds.DrawableRes.qq, 4, false).setKeepSpace(false));
			} else {
				gridView.setNumColumns(2);
				gridView.setPadding(100, 42, 100, 42);
			}
		} else {
			shareItems.add(new ShareTypeItem(getString(ResourceIds.StringRes.str_share_friends), ResourceIds.DrawableRes.share_wechat_friends, 0, false).setKeepSpace(false));
			shareItems.add(new ShareTypeItem(getString(ResourceIds.StringRes.str_share_wechat), ResourceIds.DrawableRes.share_wechat, 1, false).setKeepSpace(false));
			if (!"gift".equals(subject) && !IydLog.getTagPrefix().contains("readingjoykl")) {
				shareItems.add(new ShareTypeItem(getString(ResourceIds.StringRes.str_share_weibo), ResourceIds.DrawableRes.share_weibo, 2, false).setKeepSpace(false));
				shareItems.add(new ShareTypeItem(getString(ResourceIds.StringRes.str_share_qzone), ResourceIds.DrawableRes.qq_zone, 3, false).setKeepSpace(false));
				shareItems.add(new ShareTypeItem(getString(ResourceIds.StringRes.str_share_qq), ResourceIds.DrawableRes.qq, 4, false).setKeepSpace(false));
			} else {
				gridView.setNumColumns(2);
				gridView.setPadding(100, 42, 100, 42);
			}
		}
		
		// Tags are set for all five indexes even when only two tiles are shown.
		putItemTag(wechatFriendsIndex, "WECHAT_FRIENDS_ID");
		putItemTag(wechatIndex, "WECHAT_ID");
		putItemTag(weiboIndex, "WEIBO_ID");
		putItemTag(qzoneIndex, "QZONE_ID");
		putItemTag(qqIndex, "QQ_ID");
	}

	/**
	 * The trailing numbers passed to shareWithData are the dispatcher's share-type codes; the
	 * click callbacks get the same code.
	 */
	protected void shareByWeChatFriends() {
		String spreadUrl = buildSpreadUrl(wechatFriendsIndex, wechatFriendsShareData.getSpreadUrl());
		shareWithData(wechatFriendsShareData, spreadUrl, 4);
	}
	
	protected void shareByQQ() {
		String spreadUrl = buildSpreadUrl(qqIndex, qqShareData.getSpreadUrl());
		shareWithData(qqShareData, spreadUrl, 5);
	}
	
	protected void shareByQzone() {
		String spreadUrl = buildSpreadUrl(qzoneIndex, qzoneShareData.getSpreadUrl());
		shareWithData(qzoneShareData, spreadUrl, 6);
	}

	protected void shareByWeChat() {
		String spreadUrl = buildSpreadUrl(wechatIndex, wechatShareData.getSpreadUrl());
		printLog("shareByWeiXin spreadUrl=" + spreadUrl);
		shareWithData(wechatShareData, spreadUrl, 0);
	}

	/**
	 * Picks one of three dispatcher calls. A non-empty spread url sends a link share. With no
	 * link, an image value that is neither an http(s) url nor an existing file gives a text-only
	 * share. Otherwise the image path or url goes along as an extra. Each path gets a different
	 * callback class built with the same share type.
	 */
	private void shareWithData(ShareData data, String spreadUrl, int shareType) {
		IydLog.e("----share data=" + data + " spreadUrl=" + spreadUrl + " type=" + shareType);
		IydLog.i("xxxll", "data.getImgUrl()==" + data.getImgUrl());
		if (!TextUtils.isEmpty(spreadUrl)) {
			shareDispatcher.shareByTypeWithUrl(this, shareType, data.getTitle(), data.getMsg(), spreadUrl, data.getImgUrl(), new ShareTypeCallback(this, shareType));
		} else if (!isUrlOrExistingFile(data.getImgUrl())) {
			shareDispatcher.shareByType(this, data.getTitle(), data.getMsg(), shareType, new ShareTypeCallbackTwo(this, shareType));
		} else {
			shareDispatcher.shareByTypeWithExtra(this, shareType, data.getTitle(), data.getMsg(), data.getImgUrl(), new ShareLoggingCallback(this, shareType));
		}
	}

	protected String buildSpreadUrl(int position, String url) {
		if (TextUtils.isEmpty(url)) {
			url = "";
		} else {
			String typeFlag = "";
			switch (position) {
			case wechatIndex:
				typeFlag = "sourceid=weixin";
				break;
			case wechatFriendsIndex:
				typeFlag = "sourceid=pengyou";
				break;
			case weiboIndex:
				typeFlag = "sourceid=sina";
				break;
			case qzoneIndex:
				typeFlag = "sourceid=QZone";
				break;
			case qqIndex:
				typeFlag = "sourceid=QQ";
				break;
			default:break;
			}
			// tag the link with its share channel and the app id
			if (!TextUtils.isEmpty(typeFlag)) {
				if (url.contains("?")) {
					url += "&" + typeFlag;
				} else {
					url += "?" + typeFlag;
				}
				url += "&appid=" + ChannelInfo.getProductName(this);
			}
		}
		return url;
	}

	/**
	 * An http(s) prefix counts as usable without checking the address; any other non-empty value
	 * must name an existing file. Null, empty, or a check that throws gives false.
	 */
	protected boolean isUrlOrExistingFile(String drawableUrl) {
		boolean isUriOrExistFile = false;
		try {
			if (!TextUtils.isEmpty(drawableUrl)) {
				if (drawableUrl.startsWith("http://") || drawableUrl.startsWith("https://")) {
					isUriOrExistFile = true;
				} else {
					File file = new File(drawableUrl);
					isUriOrExistFile = file.exists();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isUriOrExistFile;
	}

	/**
	 * Status 17 and 14 only hide or show the wait dialog. Success (0), 16 and unknown codes report
	 * a statistic and, when subjectName is non-empty, return the boolean "shareResult" extra and
	 * finish. Status 1 with platform 1, and status 2, show a message and set a failed result but
	 * keep the activity open; status 2 also skips the statistic. A status 1 with any other
	 * platform falls into the final branch.
	 */
	protected void onShareResult(int status, String subjectName, String shareId, int platform) {
		IydLog.i("xxxxx", "arg011111==" + status);

		if (status == 17) {
			dismissLoadingDialog();
		} else if (status == 14) {
			showLoadingDialog(getString(ResourceIds.StringRes.str_share_common_send_wait), false);
		} else if (status == 0) {
			dismissLoadingDialog();
			ToastUtil.showShortToast(getApplication(), getString(ResourceIds.StringRes.str_share_common_share_prompt));
			if (!TextUtils.isEmpty(subjectName)) {
				reportShareStatistic(true);
				Intent data = new Intent();
				data.putExtra("shareResult", true);
				setResult(Activity.RESULT_OK, data);
				finish();
			}
		} else if (status == 16) {
			dismissLoadingDialog();
			reportShareStatistic(false);
			if (!TextUtils.isEmpty(subjectName)) {
				Intent data = new Intent();
				data.putExtra("shareResult", false);
				setResult(Activity.RESULT_OK, data);
				finish();
			}
		} else if (status == 1 && 1 == platform) {
			ToastUtil.showShortToast(getApplication(), ShareStrings.getMessage(1));
			dismissLoadingDialog();
			reportShareStatistic(false);
			if (!TextUtils.isEmpty(subjectName)) {
				Intent data = new Intent();
				data.putExtra("shareResult", false);
				setResult(Activity.RESULT_OK, data);
			}
		} else if (status == 2) {
			ToastUtil.showShortToast(getApplication(), ShareStrings.getMessage(2));
			dismissLoadingDialog();
			if (!TextUtils.isEmpty(subjectName)) {
				Intent data = new Intent();
				data.putExtra("shareResult", false);
				setResult(Activity.RESULT_OK, data);
			}
		} else {
			dismissLoadingDialog();
			reportShareStatistic(false);
			if (!TextUtils.isEmpty(subjectName)) {
				Intent data = new Intent();
				data.putExtra("shareResult", false);
				setResult(Activity.RESULT_OK, data);
				finish();
			}
		}
	}

	/**
	 * Sends nothing unless both a platform (from mIndex) and a subject exist. The subject "invite"
	 * is reported under ShareConfig.friendShareType. Book-like types attach shareId as book_id,
	 * and knowledge types attach it as kr_id.
	 */
	private void reportShareStatistic(boolean isSuccess) {
		String url = ApiUrls.shareStatisticsUrl;
		Map<String, String> map = new HashMap<String, String>();
		String platform = getPlatformName();
		IydLog.d("xxxxxx", "paltform==" + platform);

		if (!TextUtils.isEmpty(platform)) {
			map.put("platform", platform);
			String type = subject;
			if (!TextUtils.isEmpty(type)) {
				if ("invite".equals(type)) {
					type = ShareConfig.friendShareType;
				}
				IydLog.d("xxxxxx", "type=="+type);
				map.put("type", type);
				if ("book".equals(type) || ShareConfig.bookCommentShareScope.equals(type) || (ShareConfig.bookCommentType).equals(type)
						|| ShareConfig.noteImageShareType.equals(type)) {
					map.put("book_id", shareId);
				} else if ("knowledge".equals(type) || ShareConfig.knowledgeLibraryCommentShareScope.equals(type)) {
					map.put("kr_id", shareId);
				}
				map.put("share_result", isSuccess?"1":"0");
				map.put("action_id", actionId);
				IydLog.i("NewShareActivity", "shareStatistic url=" + url);
				IydLog.i("NewShareActivity", "shareStatistic map=" + map);
				mApp.getSettingsManager().sendStatistics(url, map, new ShareStatisticCallback(this));
				IydLog.i("NewShareActivity", "shareStatistic map=" + map);
			}
		}
	}

	private String getPlatformName() {
		String result = "";
		switch (mIndex) {
		case wechatFriendsIndex:
			result = "wechat.moments";
			break;
		case wechatIndex:
			result = "wechat";
			break;
		case weiboIndex:
			result = "weibo";
			break;
		case qzoneIndex:
			result = "qzone";
			break;
		case qqIndex:
			result = "qq";
			break;
		default:break;
		}
		return result;
	}

	/**
	 * Each chosen platform sets shareInProgress before anything else. WeChat, WeChat moments and
	 * Weibo are refused under the "AnZhi" tag prefix and need a network; with no network the
	 * method returns before click tracking. QQ and Qzone skip both checks. Hiding the grid leaves
	 * only the loading state while the share runs.
	 */
	protected void startShareForIndex() {
		switch (mIndex) {
		case weiboIndex:
			if ("AnZhi".equals(IydLog.getTagPrefix())) {
				ToastUtil.showShortToast(mApp, "暂不支持此类型分享");
				break;
			}
			shareInProgress = true;
			if (!NetworkUtils.isNetworkAvailable(this)) {
				ToastUtil.showShortToast(getApplication(), getString(ResourceIds.StringRes.str_neterror_nonet));
				return;
			}
			gridView.setVisibility(View.GONE);
			shareByWeibo();
			break;
		case wechatIndex:
			if ("AnZhi".equals(IydLog.getTagPrefix())) {
				ToastUtil.showShortToast(mApp, "暂不支持此类型分享");
				break;
			}
			shareInProgress = true;
			if (!NetworkUtils.isNetworkAvailable(this)) {
				ToastUtil.showShortToast(getApplication(), getString(ResourceIds.StringRes.str_neterror_nonet));
				return;
			}
			gridView.setVisibility(View.GONE);
			shareByWeChat();
			break;
		case wechatFriendsIndex:
			if ("AnZhi".equals(IydLog.getTagPrefix())) {
				ToastUtil.showShortToast(mApp, "暂不支持此类型分享");
				break;
			}
			shareInProgress = true;
			if (!NetworkUtils.isNetworkAvailable(this)) {
				ToastUtil.showShortToast(getApplication(), getString(ResourceIds.StringRes.str_neterror_nonet));
				return;
			}
			gridView.setVisibility(View.GONE);
			shareByWeChatFriends();
			break;
		case qqIndex:
			shareInProgress = true;
			gridView.setVisibility(View.GONE);
			shareByQQ();
			break;
		case qzoneIndex:
			shareInProgress = true;
			gridView.setVisibility(View.GONE);
			shareByQzone();
			break;
		default:break;
		}
		
		IydLog.d("xxxxxx", "mIndex==" + mIndex);
		// Both branches give the same tag, because setupShareItems stored "WECHAT_FRIENDS_ID" for
		// this index.
		if (mIndex == wechatFriendsIndex) {
			EventTracker.trackActivityClick(this, "WECHAT_FRIENDS_ID");
		} else {
			EventTracker.trackActivityClick(this, getItemTag(mIndex));
		}
		IydLog.d("xxxxxx", "getItemTag(mIndex)==" + getItemTag(mIndex));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is forwarded so the dispatcher can complete SDK flows that return through
		// an activity result.
		shareDispatcher.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		Log.e("WxEntryActivity", "onDestroy unregisterReceiver");
		// Guarded because onCreate registers the receiver only when extras were present.
		if (receiverRegistered) {
			unregisterReceiver(resultReceiver);
			receiverRegistered = false;
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// On returning from an external share app, message 0 is sent after 50 ms so
		// DelayedFinishHandler hides the dialog and closes the activity.
		if (shareInProgress) {
			finishHandler.sendEmptyMessageDelayed(0, 50);
		}
		super.onResume();
	}

	/**
	 * Uses the same three-way choice as shareWithData with Weibo's share type 1. It shows the wait
	 * dialog first and uses its own callback classes.
	 */
	protected void shareByWeibo() {
		showLoadingDialog(getString(ResourceIds.StringRes.str_share_common_send_wait), false);
		String spreadUrl = buildSpreadUrl(weiboIndex, weiboShareData.getSpreadUrl());
		printLog("shareByWeibo title=" + weiboShareData.getTitle());
		printLog("shareByWeibo url=" + weiboShareData.getImgUrl());
		if (!TextUtils.isEmpty(spreadUrl)) {
			shareDispatcher.shareByTypeWithUrl(this, 1, weiboShareData.getTitle(), weiboShareData.getMsg(), spreadUrl, weiboShareData.getImgUrl(), new ShareDefaultCallback(this));
		} else if (!isUrlOrExistingFile(weiboShareData.getImgUrl())) {
			shareDispatcher.shareByType(this, weiboShareData.getTitle(), weiboShareData.getMsg(), 1, new ShareDefaultCallbackTwo(this));
		} else {
			shareDispatcher.shareByTypeWithExtra(this, 1, weiboShareData.getTitle(), weiboShareData.getMsg(), weiboShareData.getImgUrl(), new ShareDefaultCallbackThree(this));
		}
	}

	/**
	 * Only message 0 acts; any other message is passed to the base handler alone.
	 */
	class DelayedFinishHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				dismissLoadingDialog();
				finish();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	}

	/**
	 * Turns a WeChat send-message response into onShareResult codes, always with platform 0.
	 * ERR_OK gives 0 (success, finish). A user cancel keeps the default 2, so a toast is shown and
	 * the result is set, but the activity stays open. Any other error gives 1, and since the
	 * platform is not 1 it reaches the final failed-and-finish branch.
	 */
	private class WeChatResultReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.e("WxEntryActivity", "WeChatListenerReceiver onReceive 1111");
			Bundle bundle = intent.getExtras();
				if (bundle != null) {
					Log.e("WxEntryActivity", "WeChatListenerReceiver onReceive 2222");
					int type = bundle.getInt("type");
					int errCode = bundle.getInt("errCode");
					// Broadcasts for other WeChat commands are ignored.
					if (type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
						Log.e("WxEntryActivity", "WeChatListenerReceiver onReceive 333333");
						int errorCode = 2;
						if (errCode == BaseResp.ErrCode.ERR_OK) {
							Log.e("WxEntryActivity", "WeChatListenerReceiver onReceive 44444");
							errorCode = 0;
						} else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
							Log.e("WxEntryActivity", "WeChatListenerReceiver onReceive 555555");
						} else {
							Log.e("WxEntryActivity", "WeChatListenerReceiver onReceive 6666666");
							errorCode = 1;
						}
						
						onShareResult(errorCode, subject, shareId, 0);
					}	
			}
		}
	}
	
    /**
     * Plays the same fade used on entry on each close, including closes made by the handler and by
     * onShareResult.
     */
    @Override  
    public void finish() {  
        super.finish();  
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);  
    }
    private void printLog(String s) {
		IydLog.e("NewShareActivity", s);
	}
}
