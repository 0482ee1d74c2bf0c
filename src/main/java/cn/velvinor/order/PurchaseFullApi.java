package cn.velvinor.order;

import android.os.Bundle;
import android.text.TextUtils;

import com.belderix.iydcore.model.SubscribeInfo;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.IydLog;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order handling for buying a whole book through purchaseFull followed by orderConfirm.
 */
public class PurchaseFullApi implements OrderApi {
    @Override
    public String getOrderUrl() {
        printLog("getOrderUrl");
        return ApiUrls.serverBase + "/1.1/mobile/r/purchaseFull";
    }

    @Override
    public OrderResult parseOrderResponse(String response) {
        printLog("orderResponse 1111 responseString=" + response);
        OrderResult result = null;
        // Empty input returns null, not an empty result; callers must check for it.
        if (TextUtils.isEmpty(response)) {
            printLog("orderResponse 2222");
        } else {
            result = new OrderResult();
            try {
                JSONArray product;
                JSONObject jsonObject = new JSONObject(response);
                try {
                    JSONObject subscriptionObject = jsonObject.optJSONObject("subscription");
                    if (subscriptionObject != null && subscriptionObject.optInt("flag") == 1) {
                        SubscribeInfo info = new SubscribeInfo();
                        info.subscription = true;
                        info.startDate = subscriptionObject.optLong("startDate");
                        info.endDate = subscriptionObject.optLong("expireDate");
                        info.serverCurrentTime = subscriptionObject.optLong("timestamp");
                        info.userId = Prefs.getString(SPKey.USER_ID, "");
                        Prefs.putLong(SPKey.MEMBER_LAST_CHECK_TIME, info.serverCurrentTime);
                    }
                    product = jsonObject.getJSONObject("rechareInfo").getJSONObject("productList").getJSONArray("billingInfo").getJSONObject(0).getJSONArray("product");
                    result.rechargeNotice = product.getJSONObject(0).getString("notice");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                result.showOpenVip = jsonObject.optBoolean("showOpenMember");
                // pop is required; when it is missing the later fields stay at defaults.
                result.pop = jsonObject.getString("pop");
                result.sendDelay = jsonObject.optInt("sendDelay");
                result.activeStatus = jsonObject.optInt("activeStatus");
                result.monthStatus = jsonObject.optInt("monthStatus");
                result.flag = jsonObject.optInt("flag");
                result.code = jsonObject.optInt("code");
                result.remain = jsonObject.optString("remain");
                result.vipHelp = jsonObject.optString("vipHelp");
                result.monthHelp = jsonObject.optString("monthHelp");
                result.activeHelp = jsonObject.optString("activeHelp");
                JSONObject orderObject = jsonObject.optJSONObject("order");
                // packs stays null when the response has no order object.
                if (orderObject != null) {
                    OrderResult.OrderPack pack = new OrderResult.OrderPack();
                    pack.urls = new String[1];
                    pack.fromchapter = orderObject.optString("from");
                    pack.tochapter = orderObject.optString("to");
                    pack.orderId = orderObject.optString("id");
                    pack.chaptersize = orderObject.optInt("size");
                    pack.sizeUnit = orderObject.optString("sizeUnit");
                    pack.chapterpoint = orderObject.optString("point");
                    pack.pointStr = orderObject.optString("pointStr");
                    pack.packType = orderObject.optString("packType");
                    pack.bookname = orderObject.optString("bookName");
                    // The download URL comes from the top-level url field, not from the order
                    // object.
                    pack.urls[0] = jsonObject.optString("url");
                    pack.wordCount = orderObject.optString("wordCount");
                    pack.paperPrice = orderObject.optString("paperPrice");
                    result.chapters = new OrderResult.OrderPack[1];
                    result.chapters[0] = pack;
                }
                JSONObject jsonObject2 = jsonObject.optJSONObject("messType");
                if (jsonObject2 != null) {
                    JSONObject jsonObject3 = jsonObject2.optJSONObject("cmd");
                    if (jsonObject3 != null) {
                        result.cmdKey = jsonObject3.optString("key");
                    }
                }
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
            // The tag is set even when parsing failed partway.
            result.tag = 188;
        }
        return result;
    }

    @Override
    public String getOrderPayUrl() {
        printLog("getOrderPayUrl");
        return ApiUrls.serverBase + "/1.0/mobile/r/orderConfirm";
    }

    @Override
    public Map<String, String> getOrderRequestParams(String bookId, String cids, boolean didPopup, String extraRef, String extraDataString) {
        printLog("getOrderRequestParams");
        String t = null;
        try {
            // The ref value is read only from extraDataString; extraRef and cids are not used
            // here.
            if (!TextUtils.isEmpty(extraDataString)) {
                t = new JSONObject(extraDataString).optString("ref");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Invalid or empty extra data sends a null ref.
        Map<String, String> map = OrderParams.getDedChaptersParams(bookId, "confirm", t);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            printLog("getOrderRequestParams:" + entry.getKey() + "=" + entry.getValue());
        }
        return map;
    }

    @Override
    public Map<String, String> getOrderPayRequestParams(String orderId, Bundle extraDatas) {
        printLog("getOrderPayRequestParams ");
        Map<String, String> map = OrderParams.getOrderConfirmParams(orderId);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            printLog("getOrderPayRequestParams:" + entry.getKey() + "=" + entry.getValue());
        }
        return map;
    }

    @Override
    public OrderResult parseOrderPlayResponse(String payResponseString, String extraDatas) {
        printLog("orderPlayResponse responseString=" + payResponseString);
        OrderResult result = new OrderResult();
        try {
            JSONObject jsonObject = new JSONObject(payResponseString);
            // pop and msg are required; without them packs stays null.
            String popup = jsonObject.getString("pop");
            String msg = jsonObject.getString("msg");
            try {
                result.rechargeNotice = jsonObject.getJSONObject("rechareInfo").getJSONObject("productList").getJSONArray("billingInfo").getJSONObject(0).getJSONArray("product").getJSONObject(0).getString("notice");
            } catch (Exception e) {
            }
            result.showOpenVip = jsonObject.optBoolean("showOpenMember");
            result.pop = popup;
            result.msg = msg;
            // A missing url gives a pack with an empty string as its only URL.
            String url = jsonObject.optString("url");
            OrderResult.OrderPack pack = new OrderResult.OrderPack();
            pack.urls = new String[1];
            pack.urls[0] = url;
            result.chapters = new OrderResult.OrderPack[1];
            result.chapters[0] = pack;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // The tag marks results from this confirm parser and is set even after a parse failure.
        result.tag = 158;
        return result;
    }

    private void printLog(String str) {
        IydLog.i("OAB", str);
    }
}
