/*
 * Keeps the user's membership and book-bag service state in preferences current. A successful
 * UserInfoRequestEvent with a user id triggers a server subscription check; MemberVerifyCallback
 * sends a reply to parseMemberInfo and a failure to checkMemberLocal, which also runs directly
 * when offline. parseMemberInfo stores the RedDiamond entry as the membership through MemberUtils
 * and the other services as a JSON array under MEMBER_BAG_SERVICES. checkMemberLocal later
 * re-evaluates those same records against the device clock. Both write MEMBER_LAST_CHECK_TIME, in
 * seconds, which the local check uses to detect a clock moved backwards.
 */
package com.belderix.iyd.pellevex.user;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.belderix.iydcore.event.user.UserInfoRequestEvent;
import com.belderix.iydcore.model.SubscribeInfo;
import com.belderix.iydcore.utils.BagProductData;
import com.belderix.iydcore.utils.BagProductJsonUtils;
import com.belderix.iydcore.utils.MemberUtils;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.IydLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员信息验证
 */
public class MemberVerifyAction extends BaseAction {

    public MemberVerifyAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(UserInfoRequestEvent event) {
        if (event.isSuccess() && !TextUtils.isEmpty(event.userId)) {
            sendVerifyMember(event.userId);
        }
    }

    private void sendVerifyMember(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("tag", "166");
        params.put("user", userId);
        // When offline, the last stored dates are re-evaluated locally instead of asking the
        // server.
        if (NetworkUtils.isNetworkAvailable(mIydApp)) {
            mIydApp.getSettingsManager().get(ApiUrls.URL, UserInfoRequestEvent.class, "TAG_CHECK_SUBSCRIPTION", params, new MemberVerifyCallback(this));
        } else {
            checkMemberLocal();

        }

    }

    /**
     * Compares times in seconds since the epoch, so the stored start, end and last-check values
     * are read as seconds too.
     */
    final void checkMemberLocal() {
        SubscribeInfo subscribeInfo = MemberUtils.loadMemberInfo();
        // 本地修改了系统时间，超出当前系统时间了
        long curTime = System.currentTimeMillis() / 1000L;
        boolean reset = false;
        long preCheckTime = Prefs.getLong(SPKey.MEMBER_LAST_CHECK_TIME, 0L);
        // A current time earlier than the last check means the clock went backwards, and then
        // every membership and service is switched off. Example: last check 1000 and now 900 give
        // reset true.
        if (curTime < preCheckTime) {
            reset = true;
        }
        // 修改了手机时间，需要重置会员
        if (reset) {
            subscribeInfo.subscription = false;
        }else{
            // Both ends are inclusive: with start 100 and end 200, times 100 and 200 count as
            // subscribed and 201 does not.
            if (curTime >= subscribeInfo.startDate && curTime <= subscribeInfo.endDate) {
                subscribeInfo.subscription = true;
            } else {
                subscribeInfo.subscription = false;
            }
        }

        MemberUtils.saveMemberInfo(subscribeInfo);

        //更新服务
        JSONArray mArr = new JSONArray();
        // If parsing throws JSONException, mArr holds only the entries handled before the failure,
        // and that shorter array is written back below.
        String bag_services = Prefs.getString(SPKey.MEMBER_BAG_SERVICES, "");
        try {
            JSONArray mData = new JSONArray(bag_services);
            int count = mData.length();
            for (int i = 0; i < count; i++) {
                JSONObject obj = mData.getJSONObject(i);
                long start_time = obj.getLong("startDate");
                long end_time = obj.getLong("expireDate");

                if (reset){ // 时间回退了，需要进行清空
                    obj.put("flag", 0);
                } else{
                    int flag = 0;

                    // A service stays on only if it was on before and the time lies in its
                    // inclusive range, so the local check can switch services off but never on.
                    // Example: flag 0 inside its range stays 0.
                    int org_flag = obj.getInt("flag");
                    if (org_flag == 1 && curTime >= start_time && curTime <= end_time)
                        flag = 1;

                    obj.put("flag", flag);
                }

                mArr.put(obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Prefs.putString(SPKey.MEMBER_BAG_SERVICES, mArr.toString());
        // The check time is saved even after a reset, so the next check compares against the
        // rolled-back clock.
        Prefs.putLong(SPKey.MEMBER_LAST_CHECK_TIME, curTime);
    }

    /**
     * Parses the server reply. It caches the recommended products, stores the RedDiamond entry as
     * the membership, and stores the other services, each with its matching product attached. An
     * empty reply is ignored and posts no event.
     */
    final void parseMemberInfo(String s) {
        if (!TextUtils.isEmpty(s)) {
            Log.e("member_trace", "parseMemberInfo data=" + s);
            try {
                JSONObject obj = new JSONObject(s);
                // A missing timestamp or data array throws before anything is written; the
                // timestamp becomes both the membership's server time and the last check time.
                Long timestamp = obj.getLong("timestamp");
                JSONArray mArr = new JSONArray();
                JSONArray mData = obj.getJSONArray("data");
                JSONArray mRecommend = obj.optJSONArray("recommendService");
                String bookbagListUrl = obj.optString("bookbagListUrl");
                final List<BagProductData> bagProductDataList = getBagProductData(mRecommend);
                // The cached product list is replaced only when the reply has at least one
                // recommendation; otherwise the earlier list stays.
                if (bagProductDataList != null && bagProductDataList.size() != 0) {
                    JSONArray jsonArr = BagProductJsonUtils.toJsonArray(bagProductDataList);
                    if (jsonArr != null) {
                        Prefs.putString(SPKey.SUBSCRIBE_LIST, jsonArr.toString());
                        IydLog.i("bookbag", "bagArray = " + jsonArr.toString());
                    }
                }
                int count = mData.length();
                for (int i = 0; i < count; i++) {
                    JSONObject dbobj = mData.getJSONObject(i);
                    String serviceType = dbobj.getString("serviceType");
                    // Each RedDiamond entry overwrites the stored membership, so with several the
                    // last one wins; when none appears, the stored membership is left as it was.
                    if ("RedDiamond".equals(serviceType)) {
                        SubscribeInfo subscribeInfo = new SubscribeInfo();
                        subscribeInfo.serviceType = serviceType;
                        int flag = dbobj.getInt("flag");
                        // Any flag other than 1 clears the dates to 0, so a later local check
                        // finds no valid range and reports not subscribed.
                        if (flag == 1) {
                            subscribeInfo.subscription = true;
                            subscribeInfo.startDate = dbobj.getLong("startDate");
                            subscribeInfo.endDate = dbobj.getLong("expireDate");
                            subscribeInfo.serverCurrentTime = timestamp;
                        } else {
                            subscribeInfo.subscription = false;
                            subscribeInfo.startDate = 0;
                            subscribeInfo.endDate = 0;
                            subscribeInfo.serverCurrentTime = 0;
                        }
                        JSONObject memberData = new JSONObject();
                        memberData.put("data", dbobj);
                        subscribeInfo.data = memberData.toString();
                        MemberUtils.saveMemberInfo(subscribeInfo);
                    } else {
                        // Other services get the first recommended product with the same service
                        // type, plus the list URL when present.
                        JSONObject data = getProductByServiceType(serviceType, bagProductDataList);
                        if (data != null) dbobj.put("subscribeProduct", data);
                        if (!TextUtils.isEmpty(bookbagListUrl)) dbobj.put("bookbagListUrl", bookbagListUrl);
                        mArr.put(dbobj);
                    }
                }
                IydLog.i("bookbag", "bag_service = " + mArr.toString());
                // The whole list is replaced, so services missing from this reply are dropped.
                Prefs.putString(SPKey.MEMBER_BAG_SERVICES, mArr.toString());
                Prefs.putLong(SPKey.MEMBER_LAST_CHECK_TIME, timestamp.longValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Posted after every non-empty reply, including one whose parsing failed.
            mEventBus.post(new UserInfoRequestEvent(false));
        }
    }

    //get bagProductDataList
    private List<BagProductData> getBagProductData(JSONArray mRecommend) {
        // Returns null for a missing array or when any entry fails to parse, never a partial list.
        List<BagProductData> bagProductDataList = null;
        if (mRecommend != null) {
            try {
                List<BagProductData> parsedList = new ArrayList<>();
                for (int i = 0; i < mRecommend.length(); i++) {
                    JSONObject jsonObject = mRecommend.getJSONObject(i);
                    BagProductData bagProductData = jsonToBagProductData(jsonObject);
                    parsedList.add(bagProductData);
                }
                bagProductDataList = parsedList;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bagProductDataList;
    }

    /**
     * 解析Json 到BagProductData
     */
    public BagProductData jsonToBagProductData(JSONObject obj) {
        // Missing keys become 0 or an empty string through the opt getters instead of throwing.
        if (obj == null) return null;

        BagProductData item = new BagProductData();
        item.pid = obj.optInt("pid");
        item.productName = obj.optString("pName");
        item.productCode = obj.optString("pcode");
        item.productAlias = obj.optString("pAlias");
        item.price = obj.optInt("price"); //价格
        item.productType = obj.optInt("pType");
        item.desc = obj.optString("desc"); //描述
        item.state = obj.optInt("state"); // 状态
        item.cnyPrice = obj.optInt("cny");
        item.createDate = obj.optString("cDate"); //创建时间
        item.discount = obj.optInt("discount"); //折扣
        item.period = obj.optInt("period"); //订阅周期
        item.serviceType = obj.optString("serviceType");
        item.serviceLevel = obj.optInt("serviceLevel");
        item.bookbagUrl = obj.optString("bookbagUrl");
        return item;
    }

    // 通过serviceType 从BagProduct PList中获取Product
    private JSONObject getProductByServiceType(String serviceType, final List<BagProductData> bagProductList) {
        JSONObject json = null;

        if (TextUtils.isEmpty(serviceType) || bagProductList == null || bagProductList.size() == 0) {
            return null;
        }

        try {
            for (BagProductData item : bagProductList) {
                if (serviceType.equals(item.serviceType)) {
                    // Stops at the first match, so earlier products win over later ones with the
                    // same service type.
                    json = BagProductJsonUtils.toJson(item);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }
}
