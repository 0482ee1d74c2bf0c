package cn.velvinor.order;

import android.os.Bundle;
import android.text.TextUtils;

import com.belderix.iydcore.model.SubscribeInfo;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Order handling for already purchased books: download request, confirm request and parsing of
 * both responses.
 */
public class PurchasedOrderApi implements OrderApi {
    @Override
    public String getOrderUrl() {
        return ApiUrls.serverBase + "/1.0/mobile/r/purchased/download";
    }

    @Override
    public Map<String, String> getOrderRequestParams(String bookId, String cids, boolean didPopup, String extraRef, String extraDataString) {
        printLog("getOrderRequestParams");
        // An empty or null cids value is sent as an empty string.
        Map<String, String> map = OrderParams.getChapterDownloadParams(bookId, TextUtils.isEmpty(cids) ? "" : cids, null, didPopup);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            printLog("getOrderRequestParams:" + entry.getKey() + "=" + entry.getValue());
        }
        return map;
    }

    @Override
    public OrderResult parseOrderResponse(String response) {
        printLog("orderResponse responseString=" + response);
        OrderResult result = new OrderResult();
        // The raw response is written to a file under the storage root before parsing, even when
        // it is invalid.
        FileUtil.writeStringToFile(response, StoragePaths.getAppRoot() + ".AlreadyPurchaseOrderBook");
        try {
            OrderResult.OrderPack[] orderPacks;
            JSONObject object = new JSONObject(response);
            // Subscription and recharge notice parsing sits in its own try so a missing nested
            // field leaves the other fields intact.
            try {
                JSONObject subscriptionObject = object.optJSONObject("subscription");
                // Only flag 1 counts as subscribed; the info object is not kept, only its
                // timestamp is stored.
                if (subscriptionObject != null && subscriptionObject.optInt("flag") == 1) {
                    SubscribeInfo info = new SubscribeInfo();
                    info.subscription = true;
                    info.startDate = subscriptionObject.optLong("startDate");
                    info.endDate = subscriptionObject.optLong("expireDate");
                    info.serverCurrentTime = subscriptionObject.optLong("timestamp");
                    info.userId = Prefs.getString(SPKey.USER_ID, "");
                    Prefs.putLong(SPKey.MEMBER_LAST_CHECK_TIME, info.serverCurrentTime);
                }
                // Takes the notice of the first product of the first billing entry; any missing
                // level skips it.
                result.rechargeNotice = object.getJSONObject("rechareInfo").getJSONObject("productList").getJSONArray("billingInfo").getJSONObject(0).getJSONArray("product").getJSONObject(0).getString("notice");
            } catch (Exception e) {
            }
            result.showOpenVip = object.optBoolean("showOpenMember");
            result.sendDelay = object.optInt("sendDelay");
            result.activeStatus = object.optInt("activeStatus");
            result.monthStatus = object.optInt("monthStatus");
            result.flag = object.optInt("flag");
            result.code = object.optInt("code");
            result.remain = object.optString("remain");
            result.vipHelp = object.optString("vipHelp");
            result.monthHelp = object.optString("monthHelp");
            result.activeHelp = object.optString("activeHelp");
            result.pop = object.optString("pop");
            JSONArray jsonArray = object.optJSONArray("orders");
            // A missing or empty orders array gives an empty packs array, so the loop below never
            // reads the null array.
            if (jsonArray == null || jsonArray.length() == 0) {
                orderPacks = new OrderResult.OrderPack[0];
            } else {
                orderPacks = new OrderResult.OrderPack[jsonArray.length()];
            }
            for (int i = 0; i < orderPacks.length; i++) {
                orderPacks[i] = new OrderResult.OrderPack();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                orderPacks[i].fromchapter = jsonObject.optString("from");
                orderPacks[i].tochapter = jsonObject.optString("to");
                orderPacks[i].orderId = jsonObject.optString("id");
                orderPacks[i].chaptersize = jsonObject.optInt("size");
                orderPacks[i].sizeUnit = jsonObject.optString("sizeUnit");
                orderPacks[i].chapterpoint = jsonObject.optString("point");
                orderPacks[i].pointStr = jsonObject.optString("pointStr");
                orderPacks[i].packType = jsonObject.optString("packType");
                orderPacks[i].bookname = jsonObject.optString("bookName");
                orderPacks[i].freeChapters = jsonObject.optInt("freeChapters");
                orderPacks[i].wordCount = jsonObject.optString("wordCount");
                orderPacks[i].paperPrice = jsonObject.optString("paperPrice");
                String downloadUrl = jsonObject.optString("downloadUrl");
                // Each pack carries exactly one URL, the order's downloadUrl, which may be empty.
                orderPacks[i].urls = new String[1];
                orderPacks[i].urls[0] = downloadUrl;
            }
            result.chapters = orderPacks;
            JSONObject jsonObject2 = object.optJSONObject("messType");
            if (jsonObject2 != null) {
                JSONObject jsonObject3 = jsonObject2.optJSONObject("cmd");
                if (jsonObject3 != null) {
                    result.cmdKey = jsonObject3.optString("key");
                }
            }
        } catch (Exception e22) {
            e22.printStackTrace();
        }
        return result;
    }

    @Override
    public String getOrderPayUrl() {
        printLog("getOrderPayUrl");
        return ApiUrls.serverBase + "/1.0/mobile/r/purchase/confirm";
    }

    @Override
    public Map<String, String> getOrderPayRequestParams(String uniqueTag, Bundle payBundle) {
        printLog("getOrderPayRequestParams");
        return OrderParams.getOrderPayParams(uniqueTag);
    }

    @Override
    public OrderResult parseOrderPlayResponse(String payResponseString, String uniqueTag) {
        printLog("orderPlayResponse responseString=" + payResponseString);
        OrderResult result = new OrderResult();
        try {
            JSONObject jsonObject = new JSONObject(payResponseString);
            int flag = jsonObject.optInt("flag");
            result.flag = flag;
            // pop and msg are required; if either is missing the rest is skipped.
            String popup = jsonObject.getString("pop");
            String msg = jsonObject.getString("msg");
            try {
                result.rechargeNotice = jsonObject.getJSONObject("rechareInfo").getJSONObject("productList").getJSONArray("billingInfo").getJSONObject(0).getJSONArray("product").getJSONObject(0).getString("notice");
            } catch (Exception e) {
            }
            result.showOpenVip = jsonObject.optBoolean("showOpenMember");
            result.pop = popup;
            result.msg = msg;
            if (flag == 1) {
                // With flag 1 a missing urls array throws on length and leaves packs half built.
                JSONArray jsonArray = jsonObject.optJSONArray("urls");
                result.chapters = new OrderResult.OrderPack[1];
                result.chapters[0] = new OrderResult.OrderPack();
                result.chapters[0].urls = new String[jsonArray.length()];
                for (int i = 0; i < result.chapters[0].urls.length; i++) {
                    result.chapters[0].urls[i] = jsonArray.getString(i);
                }
            } else {
                result.chapters = new OrderResult.OrderPack[1];
                result.chapters[0] = new OrderResult.OrderPack();
                // A missing order object throws here, leaving one pack with only defaults.
                JSONObject orderObject = jsonObject.optJSONObject("order");
                result.chapters[0].fromchapter = orderObject.optString("from");
                result.chapters[0].tochapter = orderObject.optString("to");
                result.chapters[0].orderId = orderObject.optString("id");
                result.chapters[0].chaptersize = orderObject.optInt("size");
                result.chapters[0].sizeUnit = orderObject.optString("sizeUnit");
                result.chapters[0].chapterpoint = orderObject.optString("point");
                result.chapters[0].pointStr = orderObject.optString("pointStr");
                result.chapters[0].packType = orderObject.optString("packType");
                result.chapters[0].bookname = orderObject.optString("bookName");
                result.chapters[0].freeChapters = orderObject.optInt("freeChapters");
                result.chapters[0].wordCount = orderObject.optString("wordCount");
                result.chapters[0].paperPrice = orderObject.optString("paperPrice");
                JSONArray jsonArray2 = orderObject.optJSONArray("urls");
                // With no URLs the pack's urls stay null rather than an empty array.
                if (!(jsonArray2 == null || jsonArray2.length() == 0)) {
                    result.chapters[0].urls = new String[jsonArray2.length()];
                    for (int j = 0; j < result.chapters[0].urls.length; j++) {
                        result.chapters[0].urls[j] = jsonArray2.getString(j);
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // The tag is set even after a parse failure, so callers can tell which parser produced the
        // result.
        result.tag = 193;
        return result;
    }

    private void printLog(String str) {
        IydLog.e("APOB", str);
    }
}
