/*
 * WebSocket client for the push service, with its callbacks driving the service. When the
 * connection opens it sends a login message. Each incoming message is parsed and, by its show
 * type, becomes a status-bar notification, an in-app alert dispatch or a toast, followed by a
 * "response" JSON that acknowledges the msgid. Closing clears the service's socket reference and
 * queues a reconnect on the service handler. An error closes the socket through the service.
 */
package cn.velvinor.push;

import android.text.TextUtils;

import com.belderix.iydcore.event.push.PushUtils;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.push.PushItemData;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.RequestParamBuilder;

import java.net.URI;
import java.util.Map;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

class PushWebSocketClient extends WebSocketClient {
    final IydPushService service;

    PushWebSocketClient(IydPushService iydPushService, URI serverUri) {
        super(serverUri);
        this.service = iydPushService;
    }

    @Override
    public void onOpen(ServerHandshake serverHandshake) {
        IydLog.i("IydPush", "opened connection");
        try {
            JSONObject param = new JSONObject();
            param.put("type", "login");
            // The login message carries every request parameter whose key and value are both
            // non-empty, for example a pair with an empty value is left out, alongside type
            // "login".
            for (Map.Entry<String, String> entry : RequestParamBuilder.buildAllParams(this.service.mApp).entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    param.put(entry.getKey(), entry.getValue());
                }
            }
            this.service.sendMessage(param.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessage(String message) {
        IydLog.i("IydPush", "received:" + message);
        try {
            PushItemData data = PushUtils.parseMessage(message);
            IydLog.i("IydPush", "received IydPushItemData data=" + data);
            if (data != null) {
                RequestParamBuilder.buildAllParams(this.service.mApp);
                JSONObject json;
                // Each of the three show types sends its own acknowledgement; any other show type,
                // or a null parse result, is dropped without a reply.
                if ("statusbar".equals(data.showType)) {
                    new PushNotificationBuilder().handlePushData(this.service.mApp, data);
                    json = new JSONObject();
                    json.put("msgid", data.msgId);
                    json.put("msg_status", "successful_reception");
                    json.put("type", "response");
                    // app_status reports "doing" when the app is in the foreground and
                    // "suspending" otherwise; msg_status stays "successful_reception" either way
                    // in this branch.
                    if (this.service.isAppInForeground()) {
                        json.put("app_status", "doing");
                    } else {
                        json.put("app_status", "suspending");
                    }
                    // The user field falls back to an empty string when no user id is stored.
                    json.put("user", Prefs.getString(SPKey.USER_ID, ""));
                    IydLog.i("IydPush", "received  json=" + json);
                    this.service.sendMessage(json.toString());
                    // Tracking runs only for messages with a msgid, after the acknowledgement has
                    // been sent.
                    if (!TextUtils.isEmpty(data.msgId)) {
                        EventTracker.trackLcMessage("client.received", data.msgId, this.service.TAG);
                    }
                } else if ("alert".equals(data.showType)) {
                    // Alerts are acted on only while the app is in the foreground; in the
                    // background the alert is logged and no acknowledgement is sent.
                    if (!this.service.isAppInForeground()) {
                        IydLog.i("IydPush", "received alert 11111");
                    } else {
                        new PushDataDispatcher().dispatchPushData(data, this.service.mEvent);
                        json = new JSONObject();
                        json.put("msgid", data.msgId);
                        // Foreground state is read again here, so the reply labels depend on this
                        // second check rather than on the one above.
                        if (this.service.isAppInForeground()) {
                            json.put("msg_status", "successful_reception");
                            json.put("app_status", "doing");
                        } else {
                            json.put("msg_status", "deny_receive");
                            json.put("app_status", "suspending");
                        }
                        json.put("user", Prefs.getString(SPKey.USER_ID, ""));
                        json.put("type", "response");
                        IydLog.i("IydPush", "received  json=" + json);
                        this.service.sendMessage(json.toString());
                        if (!TextUtils.isEmpty(data.msgId)) {
                            EventTracker.trackLcMessage("client.received", data.msgId, this.service.TAG);
                        }
                    }
                } else if ("toast".equals(data.showType)) {
                    // The toast itself may still be skipped by ForegroundNotifier, but the
                    // acknowledgement below is sent regardless.
                    new ForegroundNotifier().show(this.service.mApp, data);
                    json = new JSONObject();
                    json.put("msgid", data.msgId);
                    json.put("msg_status", "successful_reception");
                    if (this.service.isAppInForeground()) {
                        json.put("app_status", "doing");
                    } else {
                        json.put("app_status", "suspending");
                    }
                    json.put("user", Prefs.getString(SPKey.USER_ID, ""));
                    json.put("type", "response");
                    IydLog.i("IydPush", "received  json=" + json);
                    this.service.sendMessage(json.toString());
                    if (!TextUtils.isEmpty(data.msgId)) {
                        EventTracker.trackLcMessage("client.received", data.msgId, this.service.TAG);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        IydLog.i("IydPush", "Connection closed by " + (remote ? "remote peer" : "us") + ", info=" + reason);
        // Clearing the reference marks the service as having no live connection before the
        // reconnect is queued.
        this.service.socketClient = null;
        // Schedule a reconnect attempt in ten seconds
        this.service.handler.removeMessages(0);
        this.service.handler.sendEmptyMessageDelayed(0, 10000);
    }

    @Override
    public void onError(Exception ex) {
        IydLog.i("IydPush", "error:" + ex);
        this.service.closeSocket();
    }
}
