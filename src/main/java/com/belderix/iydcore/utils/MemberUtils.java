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

        Prefs.put(SPKey.MEMBER_IS_SUBSCRIPTION, data.isSubscription);
        Prefs.put(SPKey.MEMBER_START_DATE, data.startDate);
        Prefs.put(SPKey.MEMBER_END_DATE, data.endDate);
        Prefs.put(SPKey.MEMBER_SERVER_CURRENT_TIME, data.serverCurrentTime);
        if (TextUtils.isEmpty(data.detailData)) {
            Prefs.put(SPKey.MEMBER_DETAIL_DATA, "");
        } else {
            Prefs.put(SPKey.MEMBER_DETAIL_DATA, data.detailData);
        }
        return true;
    }

    public static SubscribeInfo loadMemberInfo() {
        SubscribeInfo data = new SubscribeInfo();
        data.isSubscription = Prefs.get(SPKey.MEMBER_IS_SUBSCRIPTION, false);
        data.startDate = Prefs.get(SPKey.MEMBER_START_DATE, 0l);
        data.endDate = Prefs.get(SPKey.MEMBER_END_DATE, 0l);
        data.serviceType = "RedDiamond";
        data.serverCurrentTime = Prefs.get(SPKey.MEMBER_SERVER_CURRENT_TIME, 0l);
        data.detailData = Prefs.get(SPKey.MEMBER_DETAIL_DATA, "");
        return data;
    }

    /**
     * 获取专栏书包服务类型
     * @return Set<String>
     */
    public static Set<String> getBagServiceTypes() {
        Set<String> set = new HashSet<>();
        String detailData = Prefs.get(SPKey.MEMBER_BAG_SERVICES, "");

        try {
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
