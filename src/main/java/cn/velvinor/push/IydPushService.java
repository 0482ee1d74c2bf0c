/*
 * Keeps a WebSocket push connection alive while a user id is stored. Each start command
 * reschedules PushHeartbeatTask on the base class's mHandler five seconds out and, when USER_ID is
 * non-empty, builds or refreshes the socket client in initSocketClient. A newly created client
 * queues message 0 on PushServiceHandler, whose connect() opens the socket if the network is up.
 * The heartbeat sends a JSON status through sendMessage every five seconds, but only while the
 * socket is open; onDestroy closes and drops the client.
 */
package cn.velvinor.push;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseService;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.ChannelInfo;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.RequestParamBuilder;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import org.java_websocket.client.WebSocketClient;

public class IydPushService extends IydBaseService {
    /**
     * Stays null until initSocketClient runs with a user id. It is reset to null by onDestroy,
     * closeSocket and URL changes, so the next initSocketClient builds a fresh client.
     */
    WebSocketClient socketClient;
    /**
     * Created lazily in onStartCommand before initSocketClient, which needs it to queue message 0.
     * The no-argument Handler binds to the creating thread's looper, which is the main thread for
     * service callbacks.
     */
    PushServiceHandler handler;
    String TAG = IydPushService.class.getSimpleName();
    /**
     * A single PushHeartbeatTask instance is kept so removeCallbacks can find and cancel its
     * pending post before rescheduling.
     */
    Runnable mRunnable;

    /**
     * Any exception from startService is printed and swallowed, so callers such as IydPushReceiver
     * never fail here.
     */
    public static void startPushService(Context context) {
        IydLog.i("IydPush", "start");
        try {
            Intent intent = new Intent(context, IydPushService.class);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        IydLog.i("IydPush", "onBind");
        // Returning null means clients cannot bind; the service is used only through startService.
        return null;
    }

    @Override
    public void onCreate() {
        IydLog.i("IydPush", "onCreate");
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        IydLog.i("IydPush", "onStartCommand");

        Prefs.getString(SPKey.USER_ID, "");

        ChannelInfo.getFullChannelId(getBaseContext());
        ChannelInfo.getVersionName();
        ChannelInfo.getProductName(getBaseContext());
        if (handler == null) {
            handler = new PushServiceHandler();
        }

        if (mRunnable == null) {
            mRunnable = new PushHeartbeatTask(this);
        }

        // Removing before posting keeps one heartbeat chain: repeated start commands restart the
        // five-second delay instead of stacking extra loops.
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 5000);

        // Without a stored user id no socket is created, yet the heartbeat is still scheduled;
        // sendMessage then skips because there is no open client.
        if (TextUtils.isEmpty(Prefs.getString(SPKey.USER_ID, ""))) {
            return super.onStartCommand(intent, flags, startId);
        } else {
            try {
                // URISyntaxException or any other failure here is only printed, and the start
                // command still returns the base class result.
                initSocketClient();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.onStartCommand(intent, flags, startId);
        }
    }

    @Override
    public void onDestroy() {
        IydLog.i("IydPush", "onDestroy");

        if (socketClient != null) {
            socketClient.close();
            socketClient = null;
        }
        super.onDestroy();
    }

    /**
     * Builds the push URL from ApiUrls.host plus RequestParamBuilder's query string. With no
     * client it creates a PushWebSocketClient and queues message 0 to connect. With a client it
     * rebuilds the URL and, only if it differs from the client's URI, closes the client, clears it
     * and recurses into the creation branch.
     */
    private void initSocketClient() throws URISyntaxException {
        IydLog.i("IydPush", "initSocketClient 11111 mWebSocketClient=" + socketClient);
        if (socketClient == null) {
            IydLog.i("IydPush", "initSocketClient 2222 ");

            String responseParam = RequestParamBuilder.buildQueryString(mApp, "");

            String url = com.belderix.iydtools.net.ApiUrls.host("ws://push.example:3104");
            // The query is joined with '&' when the host URL already has one, else with '?'. A
            // base ending in /p with query a=1 becomes /p?a=1, and one ending in /p?x=2 becomes
            // /p?x=2&a=1.
            if (url.contains("?")) {
                url = url + "&" + responseParam;
            } else {
                url = url + "?" + responseParam;
            }
            IydLog.i("IydPush", "initSocketClient url= " + url);

            URI uri = new URI(url);
            socketClient = new PushWebSocketClient(this, uri);

            // Dropping any pending message 0 before sending a new one leaves at most one queued
            // connect.
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        } else {
            IydLog.i("IydPush", "initSocketClient mWebSocketClient != null");
            String responseParam = RequestParamBuilder.buildQueryString(mApp, "");
            String url = com.belderix.iydtools.net.ApiUrls.host("ws://push.example:3104");
            if (url.contains("?")) {
                url = url + "&" + responseParam;
            } else {
                url = url + "?" + responseParam;
            }
            URI uri = new URI(url);

            // reconnect when the query parameters have changed
            if (!uri.equals(socketClient.getURI())) {
                IydLog.i("IydPush", "initSocketClient mWebSocketClient != null 111111");
                socketClient.close();
                socketClient = null;
                // The recursive call sees socketClient as null and takes the creation branch, so
                // it goes only one level deep.
                initSocketClient();
            }
        }

        IydLog.i("IydPush", "initSocketClient 3333 ");
    }

    /**
     * With no client it falls back to initSocketClient, which queues another message 0. Otherwise
     * it connects only when the network is available; without a network nothing here retries.
     */
    private void connect() {
        IydLog.i("IydPush", "connect()");

        try {
            if (socketClient == null) {
                initSocketClient();
            } else {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    socketClient.connect();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class PushServiceHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 is the only code handled; all messages still reach the base Handler
            // afterwards.
            switch (msg.what) {
                case 0:
                    connect();
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * A null client throws inside the try and is only printed; socketClient ends null either way
     * because of the finally block.
     */
    final void closeSocket() {
        try {
            socketClient.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            socketClient = null;
        }
    }


    /**
     * The message is dropped silently when there is no client or it is not open, so heartbeats
     * sent before the connection opens are lost, not queued.
     */
    final void sendMessage(String json) {
        try {

            IydLog.i("IydPush", "sendMsgxxxxxx start" + json);

            if (socketClient != null && socketClient.isOpen()) {
                IydLog.i("IydPush", "sendMsgxxxxxx");
                socketClient.send(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports foreground when the top activity of the most recent running task belongs to this
     * app's package and is not IydLogoActivity. Any exception or an empty task list yields false.
     * PushHeartbeatTask uses it to choose app_status.
     */
    final boolean isAppInForeground() {
        try {
            String packageName = mApp.getPackageName();
            ActivityManager am = (ActivityManager) mApp.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasksInfo = am.getRunningTasks(1);
            if (tasksInfo != null && tasksInfo.size() > 0) {
                IydLog.e("IydPush", "isTopActivity packageName=" + packageName);
                IydLog.e("IydPush", "isTopActivity tasksInfo.get(0).topActivity.getPackageName()=" + tasksInfo.get(0).topActivity.getPackageName());

                //应用程序位于堆栈的顶层
                if (packageName.equals(tasksInfo.get(0).topActivity.getPackageName())
                        && !"com.belderix.iyd.ui.activity.IydLogoActivity".equals(tasksInfo.get(0).topActivity.getClassName())) {
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
