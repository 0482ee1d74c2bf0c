/*
 * Implements the OrderApi flow for buying a single book. The order request goes to the
 * purchaseSingle endpoint with OrderParams.getSingleBookParams, and the confirm request goes to
 * orderConfirm with getOrderConfirmParams. On success, both replies are parsed into an OrderResult
 * holding one pack with a single URL, tagged 151 for the order reply and 158 for the confirm
 * reply. Parsing errors are caught and the partly filled result is still returned.
 */
package cn.velvinor.order;

import android.os.Bundle;

import cn.velvinor.order.OrderResult.OrderPack;

import com.belderix.iydcore.model.SubscribeInfo;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.IydLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SingleBookOrderApi implements OrderApi {
    @Override
    public String getOrderUrl() {
        return ApiUrls.serverBase + "/1.1/mobile/r/purchaseSingle";
    }

    @Override
    public Map<String, String> getOrderRequestParams(String resourceId, String wCid, boolean isContainCurrent, String confirmMode, String priceStr) {
        // Only resourceId and wCid are forwarded, as bookId and cId. Unlike the other order APIs,
        // an empty chapter id is not turned into "" here.
        return OrderParams.getSingleBookParams(resourceId, wCid);
    }

    @Override
    public OrderResult parseOrderResponse(String responseString) {
        printLog("OrderOneBook orderResponse responseString=" + responseString);
        OrderResult orderModule = new OrderResult();
        try {
            JSONObject json = new JSONObject(responseString);
            try {
                // subscription
                JSONObject subscription = json.optJSONObject("subscription");
                if (subscription != null) {
                    int flag = subscription.optInt("flag");
                    if (flag == 1) {
                        SubscribeInfo subscribeInfo = new SubscribeInfo();
                        subscribeInfo.subscription = true;
                        subscribeInfo.startDate = subscription.optLong("startDate");
                        subscribeInfo.endDate = subscription.optLong("expireDate");
                        subscribeInfo.serverCurrentTime = subscription.optLong("timestamp");
                        subscribeInfo.userId = com.belderix.iydtools.Prefs.getString(SPKey.USER_ID, "");
                        com.belderix.iydtools.Prefs.putLong(SPKey.MEMBER_LAST_CHECK_TIME, subscribeInfo.serverCurrentTime);
                    }
                }
                // rechargeInfo
                orderModule.rechargeNotice = json.getJSONObject("rechareInfo").getJSONObject("productList")
                        .getJSONArray("billingInfo").getJSONObject(0).getJSONArray("product").getJSONObject(0).getString("notice");
            } catch (Exception e) {
            }
            // pop and msg are required: if either is missing, getString throws, the catch below
            // runs and chapters stays null.
            orderModule.pop = json.getString("pop");
            orderModule.msg = json.getString("msg");
            orderModule.showOpenVip = json.optBoolean("showOpenMember");
            // optString returns "" when "url" is absent, so the single pack always has one URL
            // entry, possibly empty.
            String url = json.optString("url");
            OrderPack[] chapters = new OrderPack[1];
            chapters[0] = new OrderPack();
            chapters[0].urls = new String[1];
            chapters[0].urls[0] = url;
            orderModule.chapters = chapters;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The tag is set after the try, so even a failed parse is tagged 151, matching the tag
        // that getSingleBookParams sends.
        orderModule.tag = 151;
        return orderModule;
    }

    @Override
    public String getOrderPayUrl() {
        return ApiUrls.serverBase + "/1.0/mobile/r/orderConfirm";
    }

    @Override
    public Map<String, String> getOrderPayRequestParams(String price, Bundle mBundle) {
        // The value passed as price is sent as orderId with tag "158".
        return OrderParams.getOrderConfirmParams(price);
    }

    @Override
    public OrderResult parseOrderPlayResponse(String responseString, String responseHeader) {
        OrderResult orderModule = new OrderResult();
        try {
            JSONObject json = new JSONObject(responseString);

            String pop = json.getString("pop");
            String msg = json.getString("msg");
            try {
                // rechargeInfo
                orderModule.rechargeNotice = json.getJSONObject("rechareInfo").getJSONObject("productList")
                        .getJSONArray("billingInfo").getJSONObject(0).getJSONArray("product").getJSONObject(0).getString("notice");
            } catch (Exception e) {
            }
            orderModule.showOpenVip = json.optBoolean("showOpenMember");
            orderModule.pop = pop;
            orderModule.msg = msg;
            OrderPack[] chapters = new OrderPack[1];
            chapters[0] = new OrderPack();
            chapters[0].urls = new String[1];
            chapters[0].urls[0] = json.optString("url");
            orderModule.chapters = chapters;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The tag is set outside the try, so the result is tagged 158 either way, matching the tag
        // that getOrderConfirmParams sends.
        orderModule.tag = 158;
        return orderModule;
    }

    private void printLog(String msg) {
        IydLog.i("OOB", msg);
    }
}
