/*
 * Receives WeChat Open SDK callbacks and turns them into in-app events or broadcasts. onCreate
 * builds the IWXAPI for the configured app id and hands it the launching intent, and onNewIntent
 * does the same for later intents; the SDK then calls onReq or onResp on this activity. A
 * show-message request opens the shared file through an EventOpenBookShelfFile posted on mEvent. A
 * login result is broadcast with the "cn.velvinor.login.aciton" action, and a share result is
 * broadcast under ShareDispatcher.wechatShareAction. The activity finishes after each callback.
 */
package com.velvinor.reader.BeldeRix.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.velvinor.share.ShareDispatcher;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.AppConfig;
import com.belderix.iydcore.event.bookshelf.EventOpenBookShelfFile;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends IydBaseActivity implements IWXAPIEventHandler {
	
    /**
     * Set in onCreate; onNewIntent relies on it already being set.
     */
    private IWXAPI api;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.logo);

        // The false argument turns off the SDK's app signature check.
        api = WXAPIFactory.createWXAPI(getApplicationContext(), AppConfig.getWechatAppId(), false);
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent() calls return this intent rather than the launching
		// one.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
		case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
			// If the message carries anything other than a WXAppExtendObject, the cast fails, the
			// exception is printed and no event is posted; the activity still finishes.
			try {
				ShowMessageFromWX.Req wxReq = (ShowMessageFromWX.Req) req;
				WXAppExtendObject obj = (WXAppExtendObject) wxReq.message.mediaObject;
				String filePath = obj.filePath;
				String messageExt = obj.extInfo;
				EventOpenBookShelfFile event = new EventOpenBookShelfFile(filePath, messageExt);
				mEvent.post(event);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.e("WxEntryActivity", "onResp 11111");
		if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) { // 认证回调
			SendAuth.Resp response = (SendAuth.Resp) resp;
			Intent intent = new Intent();
			// On failure no "code" extra is added, so receivers must check isGetCodeSuccess before
			// reading code; state is sent either way.
			if (response.errCode == BaseResp.ErrCode.ERR_OK) {
				intent.putExtra("isGetCodeSuccess", true);
				intent.putExtra("code", response.code);
				intent.putExtra("state", response.state);
			} else {
				intent.putExtra("isGetCodeSuccess", false);
				intent.putExtra("state", response.state);
			}
			intent.setAction("cn.velvinor.login.aciton");
			sendBroadcast(intent);
		} else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) { // 微信分享回调
			Log.e("WxEntryActivity", "onResp 222222222");
			Intent intent = new Intent();
			intent.setAction(ShareDispatcher.wechatShareAction);
			Bundle bundle = new Bundle();
			Log.e("WxEntryActivity", "onResp type = " + resp.getType());
			Log.e("WxEntryActivity", "onResp errCode = " + resp.errCode);

			bundle.putInt("type", resp.getType());
			bundle.putInt("errCode", resp.errCode);
			intent.putExtras(bundle);

			sendBroadcast(intent);
		}

		// Response types other than login and share only reach this finish().
		finish();
	}

}
