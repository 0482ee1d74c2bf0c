/*
 * Collects analytics events as JSON objects in a pending list held by the app, throttles how fast
 * events are accepted, and uploads them in batches. Each accepted EventMessage is appended to the
 * list. When the network is up and the list grows past the app's statistic limit, postNet sends
 * either one saved file or the live list. A StatisticFlushEvent writes the pending list and the
 * common request parameters to two files named by the same timestamp, then clears the list, so the
 * data waits on disk for a later upload. Throttle state lives in static fields shared by all
 * instances, and StatisticPostCallback removes what the server accepted.
 */
package com.belderix.iyd.pellevex.iydstatistics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.StatisticConfig;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.EventMessage;
import com.belderix.iydtools.event.StatisticFlushEvent;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.RequestParamBuilder;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatisticAction extends BaseAction {

    /**
     * 默认1s之内发送30个计数，就超过限制
     */
    public static final int STATISTIC_TIME_INTERVAL = 1000;
    /**
     * More than this many accepted events within one STATISTIC_TIME_INTERVAL window trips the
     * limiter.
     */
    public static final int STATISTIC_COUNT_MAX = 30;

    /**
     * 10s
     */
    public static final int STATISTIC_STOP_SEND_TIME = 10 * 1000;

    /**
     * 超过限制，停止发送
     */
    private static boolean mIsStopSend = false;

    /**
     * 统计数
     */
    private static int mCount = 0;

    /**
     * 单位时间间隔内发送数，限制用
     */
    private static int mIntervalCount = 0;

    /**
     * 单位时间间隔开始时间，限制用
     */
    private static long mInteravlStartTime = 0;

    /**
     * 停止发送时间
     */
    private static long mStopTime = 0;

    /**
     * 统计开始计时
     */
    private static long mStartTime = 0;

    /**
     * 每个发送周期，只有一个统计事件打印
     */
    private static boolean mIsSendIntervalCount = false;

    public StatisticAction(Context context) {
        super(context);
    }

    /**
     * 将内存中的统计数据和公共属性写入文件
     *
     * @param event
     */
    public void onEventBackgroundThread(StatisticFlushEvent event) {
        if (!event.shouldHandle()) {
            return;
        }

        // With no pending events there is nothing to save, so no empty file pair is created.
        if (mIydApp.getPendingJsonList().size() == 0) {
            return;
        }

        String statisticActionPath = StoragePaths.getAppRoot() + "StatisticAction" + File.separator;// 统计数据
        FileUtil.createParentDirs(statisticActionPath);

        // 数据文件与公共属性文件使用同一时间戳命名，发送时据此配对
        String time = "" + System.currentTimeMillis();
        // The data file is named by the bare timestamp T. postNet finds the matching
        // common-parameter file by appending "common" to that name, so T pairs with Tcommon.
        String path = statisticActionPath + time;
        File f = new File(path);

        //从App中取出一些公共属性
        String statisticCommonPath = StoragePaths.getAppRoot() + "StatisticCommon" + File.separator + time + "common";
        File common = new File(statisticCommonPath);

        String commonString = null;
        List<JSONObject> dataHubList = mIydApp.getPendingJsonList();
        if (dataHubList == null || dataHubList.size() == 0) {
            return;
        }
        // Relies on the list's toString producing bracketed, comma-separated JSON objects, which
        // postNet later parses back with JSONArray.
        String dataStr = dataHubList.toString();

        try {
            FileUtil.writeBytesToFile(dataStr.getBytes("UTF-8"), f.getAbsolutePath(), false);

            Map<String, String> commonMap = RequestParamBuilder.buildAllParams(mIydApp);

            JSONObject commonJArr = new JSONObject();
            Set<String> commonMapKeys = commonMap.keySet();
            for (String key : commonMapKeys) {
                try {
                    // Empty parameter values are left out, so the server sees a missing value and
                    // an empty one the same way.
                    if (!TextUtils.isEmpty(commonMap.get(key))) {
                        commonJArr.put(key, commonMap.get(key));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            commonString = commonJArr.toString();
            FileUtil.writeStringToFile(commonString, common.getAbsolutePath());

            // The list is cleared only after both writes succeed; if either write throws, the
            // events stay pending in memory.
            mIydApp.getPendingJsonList().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A counting rate limiter over the static fields. A window opens when mCount is 0 or when more
     * than STATISTIC_TIME_INTERVAL ms have passed since mStartTime, and each event inside the
     * window is counted. The 31st event in one window is refused and starts a block: every event
     * in the next STATISTIC_STOP_SEND_TIME ms is refused too. Example: 30 events between 0 and 900
     * ms pass, and the event at 950 ms blocks sending until 10950 ms. After that, counting
     * restarts at 1 because mCount was reset to 0.
     */
    private boolean isPermissionSend(EventMessage eventMessage) {
        boolean b = false;

        long nowTime = System.currentTimeMillis();

        int count = mCount;
        long stopTime = mStopTime;

        long limitTime = nowTime - stopTime;
        // While blocked, events only feed mIntervalCount for logging. It grows within one second
        // of mInteravlStartTime, and the first event after that second logs the tally, once per
        // block because of mIsSendIntervalCount.
        if (mIsStopSend && limitTime < STATISTIC_STOP_SEND_TIME) {

            long tempTime = nowTime - mInteravlStartTime;
            if (tempTime <= STATISTIC_TIME_INTERVAL) {
                mIntervalCount++;
            } else {
                if (!mIsSendIntervalCount) {
                    Log.e("StatisticAction", "mIntervalCount StatisticEvent =" + eventMessage);
                    Log.e("StatisticAction", "mIntervalCount=" + mIntervalCount);
                    IydLog.logMessage("单位时间内发送统计数");
                    mIsSendIntervalCount = true;
                }
            }

            IydLog.e("StatisticAction", "isPermissionSend  111111");
        } else {
            long startTime = 0;
            // An mCount of 0 means no window is open, so the current event starts one.
            if (count == 0) {
                startTime = nowTime;
            } else {
                startTime = mStartTime;
            }

            long cTime = nowTime - startTime;
            if (cTime <= STATISTIC_TIME_INTERVAL) {
                count += 1;
            } else {
                count = 1;
            }

            if (count == 1) {
                mStartTime = nowTime;

                //保持统一
                mInteravlStartTime = nowTime;
            }

            //保持统一
            mIntervalCount = count;

            // mCount is reset to 0 so the first event after the block opens a new window.
            // mIsSendIntervalCount is cleared so the next block logs its tally again.
            if (count > STATISTIC_COUNT_MAX) {
                Log.i("StatisticAction", "isPermissionSend  222222");
                String user = Prefs.getString(SPKey.USER_ID, "");
                Log.i("StatisticAction", "User=" + user + " " + eventMessage.toString());
                IydLog.logMessage("大量发送统计");

                mIsStopSend = true;
                mStopTime = nowTime;
                mCount = 0;
                mStartTime = nowTime;

                mIsSendIntervalCount = false;
            } else {
                IydLog.i("StatisticAction", "isPermissionSend  3333");
                // Accepting an event also ends any earlier block, and the updated count is stored
                // for the next call.
                mIsStopSend = false;
                mCount = count;
                b = true;
            }
        }
        return b;
    }

    /**
     * 提供基础只能低频发送统计
     *
     * @param eventMessage
     */
    public void onEventBackgroundThread(EventMessage eventMessage) {

        if (!eventMessage.shouldHandle()) {
            return;
        }

        // Validation runs before the limiter, so events missing a category, action or label never
        // count toward the rate limit.
        if (check(eventMessage)) {
            IydLog.i("StatisticAction", "StatisticEvent 参数非法:" + eventMessage.toString());
            return;
        }

        //发送周期控制
        if (!isPermissionSend(eventMessage)) {
            return;
        }

        // The timestamp is in whole seconds, not milliseconds.
        long ts = System.currentTimeMillis() / 1000;
        JSONObject data = new JSONObject();
        try {
            data.put("category", eventMessage.category);            // 类别
            data.put("action", eventMessage.action);                // 操作
            // The event's own ref wins. Otherwise the app's previous ref is used if the event asks
            // for it, and the current ref in all other cases.
            if (!TextUtils.isEmpty(eventMessage.ref)) {
                data.put("ref", eventMessage.ref);
            } else if (eventMessage.usePreviousRef) {
                data.put("ref", mIydApp.getPreviousRef());
            } else {
                data.put("ref", mIydApp.getRef());
            }
            data.put("timestamp", ts);          // timestamp
            data.put("label", eventMessage.label);                // Label
            data.put("value", eventMessage.value);                // value
            data.put("baseon", eventMessage.baseOn);
            data.put("resourceId", eventMessage.bookId);
            data.put("chapterId", eventMessage.chapterId);
            if (eventMessage.view != null) {
                data.put("view", eventMessage.view); // view
            }
            if (eventMessage.extraData != null) {
                data.put("extraData", eventMessage.extraData); // extraData
            }
            if (eventMessage.id != null) {
                data.put("id", eventMessage.id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If a JSONException interrupts filling the fields, the partly filled object is still
        // queued.
        mIydApp.getPendingJsonList().add(data);
        IydLog.i("StatisticAction", data.toString());

        // pendingRef is applied after this event has recorded its ref, so it only affects later
        // events.
        if (!TextUtils.isEmpty(eventMessage.pendingRef)) {
            mIydApp.setRef(eventMessage.pendingRef);
        }

        if (NetworkUtils.isNetworkAvailable(mIydApp)) {
            int dataHubListSize = mIydApp.getPendingJsonList().size();
            int limt = ((IydVenusApp) mIydApp).getStatisticLimit();
            // An upload starts only when the list is larger than the limit. It is also skipped
            // while the settings manager reports an "IYD_STATISTIC" request in progress.
            if (dataHubListSize > limt && !mIydApp.getSettingsManager().isRequesting("IYD_STATISTIC")) {
                postNet();
            }
        }
    }

    /**
     * Builds and posts one upload body. A saved file takes priority: the first entry listed in the
     * StatisticAction directory is parsed as a JSON array, and its paired common-parameter file is
     * read. If a read fails or the data is not a JSON array, the files found are deleted and the
     * live pending list is sent instead. The pending list is not changed here; the callback
     * removes entries after a successful upload.
     */
    private void postNet() {
        File dataFile = null;
        File commonFile = null;
        String statisticActionPath = StoragePaths.getAppRoot() + "StatisticAction" + File.separator;// 统计数据
        final List<JSONObject> sendList = new ArrayList<JSONObject>();
        boolean usedFile = false;
        File statisticRoot = new File(statisticActionPath);
        String dataStr = null;
        String commonStr = null;

        if (statisticRoot.isDirectory()) {//目录中有未发送的统计文件
            File[] listFiles = statisticRoot.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                // File.listFiles guarantees no order, so which saved batch goes first is
                // undefined; only one file is sent per call.
                dataFile = listFiles[0];
                try {
                    String statStr = org.zeroturnaround.zip.commons.FileUtils.readFileToString(dataFile, "UTF-8");
                    JSONArray data = new JSONArray(statStr);
                    dataStr = data.toString();

                    String name = dataFile.getName();
                    String commonRoot = StoragePaths.getAppRoot() + "StatisticCommon" + File.separator;// 统计数据
                    String statisticCommonPath = commonRoot + name + "common";
                    commonFile = new File(statisticCommonPath);
                    // A failure reading the data file happens before commonFile is set, so in that
                    // case only the data file is deleted below.
                    commonStr = FileUtil.readFileToString(statisticCommonPath);
                } catch (IOException e) {
                    e.printStackTrace();
                    if (dataFile != null && dataFile.exists()) {
                        dataFile.delete();
                    }
                    if (commonFile != null && commonFile.exists()) {
                        commonFile.delete();
                    }
                    dataStr = null;
                    commonStr = null;
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (dataFile != null && dataFile.exists()) {
                        dataFile.delete();
                    }
                    if (commonFile != null && commonFile.exists()) {
                        commonFile.delete();
                    }
                    dataStr = null;
                    commonStr = null;
                }
            }
        }

        JSONObject jsonObject;

        byte[] bytes = null;
        try {
            jsonObject = new JSONObject();

            // An unparseable common string leaves the object empty, and the clientVersion check
            // below then fills it from fresh parameters.
            if (!TextUtils.isEmpty(commonStr)) {
                try {
                    jsonObject = new JSONObject(commonStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            Map<String, String> commonMap = null;
            // A missing clientVersion is taken to mean the common parameters are absent, so the
            // current ones are merged in.
            if (TextUtils.isEmpty(jsonObject.optString("clientVersion"))) {
                commonMap = RequestParamBuilder.buildAllParams(mIydApp);
                Set<String> commonMapKeys = commonMap.keySet();

                for (String key : commonMapKeys) {
                    try {
                        if (!TextUtils.isEmpty(commonMap.get(key))) {
                            jsonObject.put(key, commonMap.get(key));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (!TextUtils.isEmpty(dataStr)) {
                sendList.clear();
                // File data goes out as a string field that holds the JSON array text, not as a
                // nested array. sendList stays empty, so the callback removes nothing from memory.
                jsonObject.put("data", dataStr);
                usedFile = true;
            } else {
                List<JSONObject> dataHubList = mIydApp.getPendingJsonList();
                // sendList is a snapshot, so events added while the request is running are not
                // removed when it succeeds.
                sendList.addAll(dataHubList);
                jsonObject.put("data", sendList.toString());
            }

            try {
                bytes = jsonObject.toString().getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        Map<String, String> header = new HashMap<String, String>();
        // The body built here is plain UTF-8 JSON; this method itself compresses nothing.
        header.put("Content-Encoding", "gzip");
        mIydApp.getSettingsManager().postBytes(StatisticConfig.commonCompressLogUrl, StatisticAction.class,
                "IYD_STATISTIC", bytes, "application/json; charset=UTF-8",
                header, new StatisticPostCallback(this,usedFile,dataFile,commonFile,sendList));
    }

    /**
     * 是否非法参数
     *
     * @param eventMessage
     * @return
     */
    private boolean check(EventMessage eventMessage) {
        // Returns true for an invalid event, meaning category, action or label is null or empty;
        // every other field is optional.
        if (TextUtils.isEmpty(eventMessage.category) || TextUtils.isEmpty(eventMessage.action)
                || TextUtils.isEmpty(eventMessage.label)) {
            return true;
        }
        return false;
    }

}
