/*
 * Handles the server reply to a reward request and turns it into toasts and bus events, posted
 * through the owning action's bus. The JSON "flag" picks one of three outcomes: success, a
 * hand-off into payment, or failure. The stored request event supplies the webview position,
 * payment reference, pay data and url that the follow-up events need.
 */
package cn.velvinor.pellevex;

import android.os.Bundle;
import android.text.TextUtils;

import com.belderix.iydcore.event.action.RewardEvent;
import com.belderix.iydcore.event.g.BookNoteEvent;
import com.belderix.iydcore.event.payment.PayEntryEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.resource.Resources2;

import okhttp3.Headers;

import org.json.JSONObject;

class RewardCallback extends RequestCallback {
    final RewardAction rewardAction;
    /**
     * The request event being answered; its ref, payData, url and webview fields feed the
     * follow-up events.
     */
    final RewardEvent rewardEvent;

    RewardCallback(RewardAction rewardAction, RewardEvent rewardEvent) {
        this.rewardAction = rewardAction;
        this.rewardEvent = rewardEvent;
    }

    @Override
    public void onFailure(int statusCode, String reasonPhrase, Throwable arg1) {
        // A network failure only shows the failure toast; no RewardEvent is posted, unlike the
        // outcomes below.
        IydLog.i("RewardAction", "onFailure");
        ToastUtil.showShortToast(rewardAction.mIydApp, rewardAction.mIydApp.getString(Resources2.Strings.str_reward_fail));
    }

    @Override
    public void onSuccess(int statusCode, Headers headers, String s) {
        IydLog.i("RewardAction", "onSuccess  s=" + s);
        // An empty body counts as failure and is toasted without posting any RewardEvent.
        if (TextUtils.isEmpty(s)) {
            ToastUtil.showShortToast(rewardAction.mIydApp, rewardAction.mIydApp.getString(Resources2.Strings.str_reward_fail));
            return;
        }
        try {
            JSONObject json = new JSONObject(s);
            // optInt yields 0 when "flag" is absent or not numeric, so such a reply takes the
            // payment branch below. A body that is not JSON throws, ends in the catch, and
            // produces neither a toast nor an event.
            int flag = json.optInt("flag");
            String message = json.optString("msg");
            if (flag == 1) {
                if (TextUtils.isEmpty(message)) {
                    ToastUtil.showShortToast(rewardAction.mIydApp, rewardAction.mIydApp.getString(Resources2.Strings.str_reward_success));
                } else {
                    ToastUtil.showShortToast(rewardAction.mIydApp, message);
                }
                // Success posts a RewardEvent(true), followed by a BookNoteEvent carrying the
                // webview position from the original request.
                RewardEvent rewardHandleEvent = new RewardEvent(true);
                rewardAction.mEventBus.post(rewardHandleEvent);
                BookNoteEvent bookNoteEvent = new BookNoteEvent(rewardEvent.webviewPosition);
                rewardAction.mEventBus.post(bookNoteEvent);
            } else if (flag == 0) {
                // With flag 0 the user is sent to payment. The JSON built below travels with it as
                // "postFunctionData", giving the payment side this event's class name and the
                // request url.
                PayEntryEvent payEntryEvent = new PayEntryEvent(rewardEvent.ref,
                        rewardEvent.payData, false);
                JSONObject object = new JSONObject();
                // Refresh details are added only when a refresh is requested and a webview
                // position exists.
                if (rewardEvent.isRefreshCurrentWebview && !TextUtils.isEmpty(rewardEvent.webviewPosition)) {
                    object.put("isRefreshCurrentWebview", rewardEvent.isRefreshCurrentWebview);
                    object.put("webviewPositon", rewardEvent.webviewPosition);
                    object.put("isPostAction", "true");
                }
                object.put("isClosePay", true);
                // isPostAction is written here unconditionally, so it is present whether or not
                // the refresh block ran.
                object.put("isPostAction", "true");
                object.put("eventName", RewardEvent.class.getName());
                object.put("url", rewardEvent.url);
                Bundle bundle = new Bundle();
                // The bundle is attached before it is filled. The puts below still reach the event
                // because it holds the same Bundle object, and posting waits until they are done.
                payEntryEvent.bundle = bundle;
                IydLog.i("RewardAction", "flag == 0 onSuccess  postFunctionDataJson=" + object);
                bundle.putString("postFunctionData",
                        object.toString());
                bundle.putBoolean("GetVouchersData", true);
                rewardAction.mEventBus.post(payEntryEvent);
                // After the payment entry, a RewardEvent(false) is posted as well, as in the
                // failure branch.
                RewardEvent rewardHandleEvent = new RewardEvent(false);
                rewardAction.mEventBus.post(rewardHandleEvent);
            } else {
                // Any flag other than 1 or 0 lands here, for example 2 as well as -1. The server
                // message is preferred over the generic failure string.
                IydLog.i("RewardAction", "flag == -1");
                if (TextUtils.isEmpty(message)) {
                    ToastUtil.showShortToast(rewardAction.mIydApp, rewardAction.mIydApp.getString(Resources2.Strings.str_reward_fail));
                } else {
                    ToastUtil.showShortToast(rewardAction.mIydApp, message);
                }
                RewardEvent rewardHandleEvent = new RewardEvent(false);
                rewardAction.mEventBus.post(rewardHandleEvent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
