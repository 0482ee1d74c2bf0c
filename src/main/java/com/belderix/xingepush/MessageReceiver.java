/*
 * Receives push callbacks from the push SDK; only text messages are acted on. Each entry of the
 * payload's list is repacked as extras and rebroadcast to ClientPushReceiver, which applies quiet
 * hours and handles the content. The other callbacks are empty.
 */
package com.belderix.xingepush;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belderix.iydtools.app.IydBaseApplication;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息推送广播接收器
 */
public class MessageReceiver extends XGPushBaseReceiver {

    private EventBus mEventBus;

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {

    }

    @Override
    public void onNotifactionClickedResult(Context context,
                                           XGPushClickedResult result) {

    }

    @Override
    public void onNotifactionShowedResult(Context context,
                                          XGPushShowedResult notifiShowedRlt) {

    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult registerResult) {
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {

    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // The application must be an IydBaseApplication, or this cast throws.
        mEventBus = ((IydBaseApplication) context.getApplicationContext()).getEventBus();
        handleTextPayload(context, message.getContent());
    }

    public void handleTextPayload(Context context, String payload) {

        if (payload == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(payload);
            // Only flag 1 is handled; any other flag, or a missing one, leaves the payload
            // ignored.
            int type = json.getInt("flag");
            if (type == 1) {
                JSONArray jsonArray = json.optJSONArray("list");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // msgId, noti_mode, ct_hdlr and content are required. A missing one throws
                        // to the outer catch and abandons the remaining entries. getString turns a
                        // content array into its JSON text, which ClientPushReceiver wraps as
                        // {"content":...}.
                        String msgId = jsonArray.getJSONObject(i).getString("msgId");
                        String noti_mode = jsonArray.getJSONObject(i).getString("noti_mode");
                        String ct_hdlr = jsonArray.getJSONObject(i).getString("ct_hdlr");
                        String content = jsonArray.getJSONObject(i).getString("content");
                        String actionLocKey = null;
                        String locKey = null;
                        String msgPushIcon = null;
                        String smallIcon = null;
                        JSONObject aps;
                        // The alert texts and icons are optional and read in order, so a failure
                        // keeps what was already read. For example, a missing loc_key leaves
                        // actionLocKey set but locKey, msgIcon and smallIcon null.
                        try {
                            aps = jsonArray.getJSONObject(i)
                                    .getJSONObject("aps");
                            JSONObject alert = aps.getJSONObject("alert");
                            actionLocKey = alert.getString("action_loc_key");
                            locKey = alert.getString("loc_key");
                            msgPushIcon = jsonArray.getJSONObject(i).getString("msgIcon");
                            smallIcon = jsonArray.getJSONObject(i).getString("smallIcon");
                        } catch (JSONException e) {
                        }

                        Intent broadcastIntent = new Intent(context, ClientPushReceiver.class);
                        broadcastIntent.setPackage(context.getPackageName());
                        broadcastIntent.putExtra("msgId", msgId);
                        broadcastIntent.putExtra("msg", content);
                        broadcastIntent.putExtra("noti_mode", noti_mode);
                        broadcastIntent.putExtra("ct_hdlr", ct_hdlr);
                        broadcastIntent.putExtra("smallIcon", smallIcon);
                        // When these are absent, alerttitle or alerttext is missing on the other
                        // side, and ClientPushReceiver's notification methods return without
                        // showing anything.
                        if (locKey != null) {
                            broadcastIntent.putExtra("alerttext", locKey);
                        }
                        if (actionLocKey != null) {
                            broadcastIntent.putExtra("alerttitle", actionLocKey);
                        }
                        // Always empty, so ClientPushReceiver keeps its msgIcon default.
                        broadcastIntent.putExtra("msgIcon", "");
                        // Sent once per list entry, so a two-entry list produces two separate
                        // broadcasts.
                        context.sendBroadcast(broadcastIntent);
                        if ((msgPushIcon != null) && (!"".equals(msgPushIcon))) {
                            Uri uri = Uri.parse(msgPushIcon);
                        } else {
                            Uri uri = Uri.EMPTY;
                        }

                    }
                }
            }
        } catch (Exception e) {
        }
    }

}
