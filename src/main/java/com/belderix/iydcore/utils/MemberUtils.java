/*
 * Persists the user's membership state in Prefs and reads it back. saveMemberInfo writes the
 * subscription flag, the start, end and server times, and a detail string. loadMemberInfo rebuilds
 * a SubscribeInfo from those keys, with false or 0 defaults. getBagServiceTypes reads a separate
 * JSON array stored under MEMBER_BAG_SERVICES, which no method here writes.
 */
package com.belderix.iydcore.utils;

import android.text.TextUtils;

import com.belderix.iydcore.model.SubscribeInfo;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberUtils {

    /**
     * 保存会员信息
     *
     * @param data SubscribeInfo
     * @return 是否成功
     */
    public static boolean saveMemberInfo(SubscribeInfo data) {
        if (data == null) return false;

        Prefs.putBoolean(SPKey.MEMBER_IS_SUBSCRIPTION, data.subscription);
        Prefs.putLong(SPKey.MEMBER_START_DATE, data.startDate);
        Prefs.putLong(SPKey.MEMBER_END_DATE, data.endDate);
        Prefs.putLong(SPKey.MEMBER_SERVER_CURRENT_TIME, data.serverCurrentTime);
        // Null detail data is stored as an empty string rather than null.
        if (TextUtils.isEmpty(data.data)) {
            Prefs.putString(SPKey.MEMBER_DETAIL_DATA, "");
        } else {
            Prefs.putString(SPKey.MEMBER_DETAIL_DATA, data.data);
        }
        return true;
    }

    public static SubscribeInfo loadMemberInfo() {
        SubscribeInfo data = new SubscribeInfo();
        data.subscription = Prefs.getBoolean(SPKey.MEMBER_IS_SUBSCRIPTION, false);
        data.startDate = Prefs.getLong(SPKey.MEMBER_START_DATE, 0l);
        data.endDate = Prefs.getLong(SPKey.MEMBER_END_DATE, 0l);
        // serviceType is not persisted; every loaded object gets the fixed value RedDiamond.
        data.serviceType = "RedDiamond";
        data.serverCurrentTime = Prefs.getLong(SPKey.MEMBER_SERVER_CURRENT_TIME, 0l);
        data.data = Prefs.getString(SPKey.MEMBER_DETAIL_DATA, "");
        return data;
    }

    /**
     * 获取专栏书包服务类型
     * @return Set<String>
     */
    public static Set<String> getBagServiceTypes() {
        Set<String> set = new HashSet<>();
        String detailData = Prefs.getString(SPKey.MEMBER_BAG_SERVICES, "");

        try {
            // Each element needs a string serviceType and an int flag, and only flag 1 adds the
            // type. Any JSON error, including an unset or empty stored value, stops parsing and
            // keeps what was collected so far. Example:
            // [{"serviceType":"A","flag":1},{"serviceType":"B","flag":0}] gives {A}.
            JSONArray memberSvList = new JSONArray(detailData);
            int length = memberSvList.length();
            for (int i = 0; i < length; i++){
                JSONObject object = memberSvList.getJSONObject(i);
                String serviceType = object.getString("serviceType");
                int flag = object.getInt("flag");
                if (flag == 1) {
                    set.add(serviceType);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return set;
    }
}
