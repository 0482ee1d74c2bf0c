/*
 * Takes a JSON string from the "aLiYunData" extra of a broadcast, waits three seconds on a
 * Handler, then parses it into a StatsEvent and builds request parameters from it. onReceive only
 * queues the message; DelayedStatsHandler calls reportEvent when the delay ends. reportEvent gets
 * the device payload from StatsPayloadBuilder and flattens the event's own data JSON into the same
 * parameter map.
 */
package com.belderix.iydtools.aliyunos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.utils.JsonUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives Aliyun statistics data and processes it after a short delay.
 */
public class StaticsNetReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();

        if (extras != null) {
            String aLiYunData1 = extras.getString("aLiYunData");

            Log.i("isActive", "aLiYunData1=" + aLiYunData1);
            // A null or empty extra is dropped here, so the handler never receives an empty
            // payload.
            if (!TextUtils.isEmpty(aLiYunData1)) {
                // A new Handler is made for each broadcast; its no-argument constructor binds it
                // to the Looper of the receiving thread.
                DelayedStatsHandler delayedStatsHandler = new DelayedStatsHandler(context);
                Message message = new Message();
                message.what = 0;
                message.obj = aLiYunData1;
                // The delay is 3 * 1000 = 3000 ms, and the handler holds the receiver's context
                // until then.
                delayedStatsHandler.sendMessageDelayed(message, 3 * 1000);
            }

        }
    }

    /**
     * This must stay a compile-time constant because handleMessage uses it as a switch case label;
     * it matches what = 0 set in onReceive.
     */
    private final int defaultCode = 0;

    class DelayedStatsHandler extends Handler {

        private Context mContext;

        public DelayedStatsHandler(Context context) {
            super();

            mContext = context;
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case defaultCode:
                    if (msg.obj != null) {

                        reportEvent(msg.obj.toString(), mContext);
                    }
                    break;

            }
        }
    }

    private void reportEvent(String aLiYunData, Context context) {
        // If parsing yields null, nothing further is built.
        StatsEvent event = JsonUtil.fromJson2(aLiYunData, StatsEvent.class);

        if (event != null) {
            String yunosdata = StatsPayloadBuilder.toJsonString(context, event);


            Map<String, String> params = new HashMap<>();

            params.put("yunosdata", yunosdata);


            params.put("counterID", event.getCounterId());

            // getEventArgs() may be null here; String.valueOf logs it as "null" before any
            // merging.
            Log.i("isActive", "key= " + "10" + " value= " + String.valueOf(event.getEventArgs()) + ";;;;;" + event.getData());
            // Top-level keys of data are copied with getString, which turns numbers and booleans
            // into strings. A key named yunosdata or counterID replaces the entry set above.
            // Malformed JSON is printed, and params keep what was added before it.
            if (event.getData() != null && !"".equals(event.getData())) {
                try {
                    JSONObject json = new JSONObject(event.getData());
                    Iterator keys = json.keys();
                    Log.i("isActive", "keys22= " + keys.hasNext());
                    String key;
                    String value;
                    while (keys.hasNext()) {
                        key = (String) keys.next();
                        value = json.getString(key);
                        Log.i("isActive", "key= " + key + " value= " + value);
                        params.put(key, value);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            IydBaseApplication application = (IydBaseApplication) context.getApplicationContext();


            Log.i("isActive", "uid++ " + params.get("yunosdata"));
            Log.i("isActive", "uid++ ref " + params.get("ref"));

            String temp = params.get("yunosdata");

            // Re-parses the stored payload to read uid. If uid is absent, get throws, and the
            // exception is caught and printed.
            try {
                JSONObject json = new JSONObject(temp);
                String uid = (String) json.get("uid");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
