/*
 * Hands WeChat callbacks on to other parts of the app. onCreate and onNewIntent give each intent
 * to IWXAPI.handleIntent, which calls onReq for messages from WeChat and onResp for auth or share
 * results. Files shared from WeChat go out as bookshelf events on mEvent, and results go out as
 * broadcasts. The activity closes after each callback.
 */
package com.velvinor.reader.BeldeRix.read52.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.velvinor.share.ShareDispatcher;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iydcore.event.bookshelf.EventOpenBookShelfFile;
import com.belderix.iydtools.AppConfig;
import com.belderix.iydtools.app.IydBaseActivity;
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

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.logo);

        api = WXAPIFactory.createWXAPI(this.getApplicationContext(), AppConfig.getWechatAppId(), false);

        // The intent that started the activity is handled at once, so a cold start from WeChat
        // reaches onReq or onResp right away.
        api.handleIntent(this.getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the stored intent before handling keeps later getIntent calls pointing at this
        // delivery.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        switch (req.getType()) {
            // message shown from WeChat
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                try {
                    // The cast chain fails for any message whose mediaObject is not an app-extend
                    // object; the catch prints it and the case just breaks.
                    WXAppExtendObject obj = (WXAppExtendObject) ((ShowMessageFromWX.Req) req).message.mediaObject;
                    String filePath = obj.filePath;
                    String md5 = obj.extInfo;
                    EventOpenBookShelfFile event = new EventOpenBookShelfFile(filePath, md5);
                    mEvent.post(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        // Closes the activity after every request, handled or not.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("WxEntryActivity", "onResp 11111");
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp response = (SendAuth.Resp) resp;
            Intent intent = new Intent();
            // Success adds code and state; failure adds state alone, so listeners must check
            // isGetCodeSuccess before reading code.
            if (response.errCode == BaseResp.ErrCode.ERR_OK) {
                intent.putExtra("isGetCodeSuccess", true);
                intent.putExtra("code", response.code);
                intent.putExtra("state", response.state);
            } else {
                intent.putExtra("isGetCodeSuccess", false);
                intent.putExtra("state", response.state);
            }
            intent.setAction("cn.velvinor.login.aciton");
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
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
        // Any other response type falls through to here and is dropped without a broadcast.
        finish();
    }
}
