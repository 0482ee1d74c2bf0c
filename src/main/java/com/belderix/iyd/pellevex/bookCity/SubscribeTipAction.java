/*
 * Decides on a background thread whether to ask the UI for a membership-expiry tip or a
 * subscription tip, and posts a SubscribeTipEvent whose bundle flag says which one. Flag 0 is the
 * member tip. Flag 1 is the subscribe tip, which also carries the chosen entries as a JSON string.
 * The member check runs first and ends the handling when it fires. The subscription check is
 * skipped when the stored SUBSCRIBE_TIP time falls on today and reads the MEMBER_BAG_SERVICES
 * array from prefs. Expiry gaps are in seconds and are compared against day windows built from
 * TimeUnit.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.belderix.iydcore.event.bookcity.SubscribeTipEvent;
import com.belderix.iydcore.model.SubscribeInfo;
import com.belderix.iydcore.utils.BagProductData;
import com.belderix.iydcore.utils.BagProductJsonUtils;
import com.belderix.iydcore.utils.MemberUtils;
import com.belderix.iydcore.utils.SubscribeData;
import com.belderix.iydcore.utils.SubscribeDataJson;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.IydLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订阅弹窗提醒
 */
public class SubscribeTipAction extends BaseAction {

    /**
     * Day multiplier for the second-based windows; with 1, TimeUnit * 24 * 3600 is 86400 seconds.
     */
    private static final int TimeUnit = 1;

    public SubscribeTipAction(Context iydApp) {
        super(iydApp);
    }

    public void onEventBackgroundThread(SubscribeTipEvent event) {
        if (!event.isRequest()) {
            return;
        }

        if ("AiXiaoShuo".equals(IydLog.getTagPrefix()))
            return;

        // The member tip takes priority, so when it fires the subscription list is never read.
        if (isNeedMemberTip()) {
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 0);
            SubscribeTipEvent bookFeeCountEvent = new SubscribeTipEvent(true, bundle);
            mEventBus.post(bookFeeCountEvent);
            return;
        }

        // A missing SUBSCRIBE_TIP defaults to 0, the epoch, which is not today, so the check goes
        // on.
        boolean isSameDate = isSameDate(
                Prefs.getLong(SPKey.SUBSCRIBE_TIP, 0L), System.currentTimeMillis());
        if (isSameDate) {
            IydLog.i("bookbag", "SubscribeTipAction isSameDate");
            return;
        }
        List<SubscribeData> newList = getSubscribeDataList();

        // The list is empty when no entry with flag 1 or 2 lies in a tip window, or when the
        // stored JSON could not be parsed.
        if (newList.size() == 0) {
            IydLog.i("bookbag", "SubscribeData list.size()=0");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("flag", 1);
        // The entries are serialised back into a JSON array string for the bundle.
        bundle.putString("subscribeData", getSubscribeDataListStr(newList));
        SubscribeTipEvent bookFeeCountEvent = new SubscribeTipEvent(true, bundle);
        mEventBus.post(bookFeeCountEvent);
    }

    /**
     * Windows are in seconds until expiry. For example, expBack 100000 lies in [86400, 172800] and
     * returns true, while 400000 lies between 345600 and 432000, outside every window, and returns
     * false.
     */
    private boolean isNeedMemberTip(long expBack) {
        if (TimeUnit * 24 * 3600 <= expBack
                && expBack <= 2 * TimeUnit * 24 * 3600)
            return true;

        if (3 * TimeUnit * 24 * 3600 <= expBack
                && expBack <= 4 * TimeUnit * 24 * 3600)
            return true;
        if (5 * TimeUnit * 24 * 3600 < expBack
                && expBack <= 6 * TimeUnit * 24 * 3600)
            return true;

        // An already expired membership is tested by magnitude: -100000 falls inside (86400,
        // 172800) and returns true, and so does any value in (518400, 604800).
        if (expBack < 0) {
            return (1 * TimeUnit * 24 * 3600 < Math.abs(expBack)
                    && Math.abs(expBack) < 2 * TimeUnit * 24 * 3600)
                    || (6 * TimeUnit * 24 * 3600 < Math.abs(expBack)
                    && Math.abs(expBack) < 7 * TimeUnit * 24 * 3600);
        }

        return false;
    }

    /**
     * True when expiry is more than one and at most two days away, or passed by at most one day.
     * For example, 90000 and -3600 give true, while 0 gives false because neither branch includes
     * it.
     */
    private boolean isNeedSubscripeTip(long expBack) {
        if ((TimeUnit * 24 * 3600 < expBack
                && expBack <= 2 * TimeUnit * 24 * 3600)
                || (expBack < 0 && Math.abs(expBack) <= TimeUnit * 24 * 3600)) {
            return true;
        }
        return false;
    }

    /**
     * Returns false when MEMBER_TIP was recorded today; otherwise it derives the seconds left from
     * the stored member info.
     */
    private boolean isNeedMemberTip() {
        boolean isNeed = false;
        long lastTime = Prefs.getLong(SPKey.MEMBER_TIP, 0L);
        long currentTime = System.currentTimeMillis();
        SubscribeInfo sub = MemberUtils.loadMemberInfo();

        boolean isSameDate = isSameDate(lastTime, currentTime);

        if (isSameDate)
            return isNeed;

        long expBack;
        // A positive endDate is measured against serverCurrentTime directly; otherwise the raw
        // JSON in sub.data is parsed.
        if (sub.endDate > 0) {

            expBack = sub.endDate - sub.serverCurrentTime;

        } else {
            if (TextUtils.isEmpty(sub.data)) {
                return isNeed;
            }

            try {
                JSONObject root = new JSONObject(sub.data);
                JSONObject data = root.optJSONObject("data");
                int flag = data.getInt("flag");
                if (flag == 0) {
                    return isNeed;
                }
                // Only flag 2 goes on to the expiry calculation; flag 0 and every other value
                // return false.
                if (flag != 2) {
                    return isNeed;
                }
                long expireDate = data.optLong("expireDate", 0);

                long serverCurrentDate = data.optLong("serverCurrentDate");
                // serverCurrentDate is divided by 1000 before subtracting; for example 200000 -
                // 100000000 / 1000 = 100000.
                expBack = expireDate - serverCurrentDate / 1000;
            } catch (Exception e) {
                e.printStackTrace();
                return isNeed;
            }
        }

        return isNeedMemberTip(expBack);
    }

    /**
     * Builds one entry from a service JSON object, where missing keys become empty strings or 0; a
     * null object gives null.
     */
    private SubscribeData getSubscribeData(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;

        SubscribeData sub = new SubscribeData();
        sub.msg = jsonObject.optString("msg");
        sub.expireDateStr = jsonObject.optString("expireDateStr");
        sub.serviceType = jsonObject.optString("serviceType");
        sub.updateDate = jsonObject.optLong("updateDate", 0);
        sub.startDateStr = jsonObject.optString("startDateStr");
        sub.flag = jsonObject.optInt("flag", 0);
        sub.updateDateStr = jsonObject.optString("updateDateStr");
        sub.expireDate = jsonObject.optLong("expireDate", 0);
        sub.type = jsonObject.optString("type");
        sub.userId = jsonObject.optString("userId");
        sub.startDate = jsonObject.optString("startDate");
        sub.subscribeType = jsonObject.optString("subscribeType");

        // Divided by 1000 like the member path, so that expireDate minus this value matches the
        // second-based windows.
        sub.serverCurrentDate = jsonObject.optLong("serverCurrentDate", 0) / 1000;

        sub.bookbagListUrl = jsonObject.optString("bookbagListUrl");
        JSONObject subscribeProduct = jsonObject.optJSONObject("subscribeProduct");
        BagProductData bagProductData = BagProductJsonUtils.jsonToBagProductData(subscribeProduct);
        // pCode and bookbagUrl are copied only when a subscribeProduct object is present.
        if (subscribeProduct != null) {
            sub.pCode = bagProductData.productCode;
            sub.bookbagUrl = bagProductData.bookbagUrl;
        }
        return sub;
    }

    /**
     * Keeps the entries whose expiry falls in an isNeedSubscripeTip window. Flag 2 entries go into
     * a priority list that, when non-empty, replaces the flag 1 list entirely.
     */
    private List<SubscribeData> getSubscribeDataList() {
        List<SubscribeData> list = new ArrayList<SubscribeData>();
        List<SubscribeData> listPriority = new ArrayList<SubscribeData>();

        String subData = Prefs.getString(SPKey.MEMBER_BAG_SERVICES, "");
        try {
            // A parse error ends the loop, and the entries collected before it are kept.
            JSONArray arrays = new JSONArray(subData);
            int count = arrays.length();
            for (int i = 0; i < count; i++) {
                JSONObject itemObject = arrays.getJSONObject(i);
                SubscribeData subscribeData = getSubscribeData(itemObject);
                if (subscribeData == null || subscribeData.flag == 0)
                    continue;

                long expBack = subscribeData.expireDate
                        - subscribeData.serverCurrentDate;
                if (subscribeData.flag == 2
                        && isNeedSubscripeTip(expBack))
                    listPriority.add(subscribeData);
                if (subscribeData.flag == 1
                        && isNeedSubscripeTip(expBack))
                    list.add(subscribeData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return listPriority.size() <= 0 ? list : listPriority;
    }

    /**
     * A null list gives an empty string, and entries that SubscribeDataJson returns null for are
     * left out.
     */
    private String getSubscribeDataListStr(List<SubscribeData> newList) {
        if (newList == null)
            return "";

        JSONArray jsonArrays = new JSONArray();
        for (SubscribeData subscribeData : newList) {
            JSONObject jsonObj = SubscribeDataJson.toJson(subscribeData);
            if (jsonObj != null) {
                jsonArrays.put(jsonObj);
            }
        }

        return jsonArrays.toString();

    }

    /**
     * Compares year, month and day in the default Calendar time zone, so 23:59 and 00:01 the next
     * day count as different dates even though they are two minutes apart.
     */
    private static boolean isSameDate(long time1, long time2) {
        Date date1 = new Date(time1);
        Date date2 = new Date(time2);

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear
                && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        boolean isSameDate = isSameMonth
                && cal1.get(Calendar.DAY_OF_MONTH) == cal2
                .get(Calendar.DAY_OF_MONTH);
        return isSameDate;
    }

}
