/*
 * Implements the OrderApi flow for multi-chapter pack orders. An order request built by
 * OrderParams.getMultiChapterParams is paired with a parser that turns the reply into an
 * OrderResult of OrderPack entries, followed by a confirm request and its own parser. Both parsers
 * catch JSON errors and still return a result stamped with a fixed tag: 208 for the order reply
 * and 193 for the confirm reply. The parsing follows OperatorOrderApi but differs in how orders,
 * free chapters and the first pack are handled.
 */
package cn.velvinor.order;

import android.os.Bundle;
import android.text.TextUtils;

import cn.velvinor.order.OrderResult.OrderPack;

import com.belderix.iydcore.model.SubscribeInfo;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.IydLog;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderPacksBookApi implements OrderApi {
    @Override
    public String getOrderUrl() {
        printLog("getOrderUrl");
        return ApiUrls.serverBase + "/mobile/r/mulityChapterId";
    }

    @Override
    public Map<String, String> getOrderRequestParams(String mResourceId, String wCid, boolean isContainCurrent, String confirmMode, String price) {
        printLog("getOrderRequestParams");
        String currentChapterId;
        // null and "" both become "", which OrderParams sends under the chapterIds key; passing
        // null for confirmMode makes it "confirm".
        if (TextUtils.isEmpty(wCid)) {
            currentChapterId = "";
        } else {
            currentChapterId = wCid;
        }
        Map<String, String> params = OrderParams.getMultiChapterParams(mResourceId, currentChapterId, null, isContainCurrent);
        Set<Entry<String, String>> entrySet = params.entrySet();
        for (Entry<String, String> entry : entrySet) {
            printLog("getOrderRequestParams:" + entry.getKey() + "=" + entry.getValue());
        }
        return params;
    }

    @Override
    public OrderResult parseOrderResponse(String responseString) {
        printLog("orderResponse responseString=" + responseString);
        OrderResult orderEntity = new OrderResult();
        try {
            JSONObject json = new JSONObject(responseString);
            try {
                // Only a subscription flag of 1 stores the server timestamp in preferences, and 0
                // is stored when "timestamp" is absent.
                JSONObject subscription = json.optJSONObject("subscription");
                if (subscription != null) {
                    int flag = subscription.optInt("flag");
                    if (flag == 1) {
                        SubscribeInfo entity = new SubscribeInfo();
                        entity.subscription = true;
                        entity.startDate = subscription.optLong("startDate");
                        entity.endDate = subscription.optLong("expireDate");
                        entity.serverCurrentTime = subscription.optLong("timestamp");
                        entity.userId = com.belderix.iydtools.Prefs.getString(SPKey.USER_ID, "");
                        com.belderix.iydtools.Prefs.putLong(SPKey.MEMBER_LAST_CHECK_TIME, entity.serverCurrentTime);
                    }
                }
                // If any step of the rechareInfo chain is missing, the exception is swallowed here
                // and rechargeNotice stays null. A timestamp already stored above is kept.
                orderEntity.rechargeNotice = json.getJSONObject("rechareInfo").getJSONObject("productList")
                        .getJSONArray("billingInfo").getJSONObject(0).getJSONArray("product").getJSONObject(0).getString("notice");
            } catch (Exception e) {
            }
            orderEntity.showOpenVip = json.optBoolean("showOpenMember");
            orderEntity.sendDelay = json.optInt("sendDelay");
            orderEntity.activeStatus = json.optInt("activeStatus");
            orderEntity.monthStatus = json.optInt("monthStatus");
            orderEntity.flag = json.optInt("flag");
            orderEntity.code = json.optInt("code");
            orderEntity.remain = json.optString("remain");
            orderEntity.vipHelp = json.optString("vipHelp");
            orderEntity.monthHelp = json.optString("monthHelp");
            orderEntity.activeHelp = json.optString("activeHelp");
            orderEntity.pop = json.optString("pop");
            // Unlike OperatorOrderApi, the book name is also copied onto the result itself.
            orderEntity.bookname = json.optString("bookName");

            // getJSONArray throws when "orders" is absent, which jumps straight to the outer catch
            // and leaves chapters null.
            JSONArray ordersArray = json.getJSONArray("orders");
            OrderPack[] chapters = null;
            if (ordersArray != null && ordersArray.length() != 0) {
                chapters = new OrderPack[ordersArray.length()];
            } else {
                chapters = new OrderPack[1];
            }
            for (int index = 0; index < chapters.length; index++) {
                chapters[index] = new OrderPack();
                JSONObject orderJson = ordersArray.getJSONObject(index);
                chapters[index].fromchapter = orderJson.optString("from");
                chapters[index].tochapter = orderJson.optString("to");
                chapters[index].orderId = orderJson.optString("id");
                chapters[index].chaptersize = orderJson.optInt("size");
                chapters[index].sizeUnit = orderJson.optString("sizeUnit");
                chapters[index].chapterpoint = orderJson.optString("point");
                chapters[index].pointStr = orderJson.optString("pointStr");
                chapters[index].packType = orderJson.optString("packType");
                chapters[index].bookname = orderJson.optString("bookName");
                // Here freeChapters is read from the "isFree" key, so a reply that only carries
                // "freeChapters" gives 0.
                chapters[index].freeChapters = orderJson.optInt("isFree");
                chapters[index].wordCount = orderJson.optString("wordCount");
                chapters[index].paperPrice = orderJson.optString("paperPrice");
                // A pack without a non-empty "urls" array keeps urls null; this parser has no
                // downloadUrl shortcut.
                JSONArray packsArray = orderJson.optJSONArray("urls");
                if (packsArray != null && packsArray.length() != 0) {
                    String[] urls = new String[packsArray.length()];
                    chapters[index].urls = urls;
                    for (int i = 0; i < chapters[index].urls.length; i++) {
                        chapters[index].urls[i] = packsArray.getString(i);
                    }
                }
            }
            // After the loop, the first pack's fromchapter is overwritten with the fixed marker
            // "OrderDiscretePacksBook", so the server's "from" value for that pack is not kept. If
            // the loop threw, this line and the assignment below are skipped.
            chapters[0].fromchapter = "OrderDiscretePacksBook";
            orderEntity.chapters = chapters;
            JSONObject messJson = json.optJSONObject("messType");
            if (messJson != null) {
                JSONObject cmdJson = messJson.optJSONObject("cmd");
                if (cmdJson != null) {
                    orderEntity.cmdKey = cmdJson.optString("key");

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The tag is set after the try, so the result is tagged 208 even when parsing fails,
        // matching the tag that getMultiChapterParams sends.
        orderEntity.tag = 208;
        return orderEntity;
    }

    @Override
    public String getOrderPayUrl() {
        printLog("getOrderPayUrl");
        return ApiUrls.serverBase + "/1.0/mobile/r/purchase/confirm";
    }

    @Override
    public Map<String, String> getOrderPayRequestParams(String price, Bundle bundle) {
        printLog("getOrderPayRequestParams");
        return OrderParams.getOrderPayParams(price);
    }

    @Override
    public OrderResult parseOrderPlayResponse(String responseString, String responseHeader) {
        printLog("orderPlayResponse responseString=" + responseString);
        OrderResult orderEntity = new OrderResult();
        try {
            JSONObject json = new JSONObject(responseString);

            // pop and msg are read with getString before anything else, so a reply missing either
            // key ends parsing with chapters null.
            String pop = json.getString("pop");
            String msg = json.getString("msg");
            try {
                orderEntity.rechargeNotice = json.getJSONObject("rechareInfo").getJSONObject("productList")
                        .getJSONArray("billingInfo").getJSONObject(0).getJSONArray("product").getJSONObject(0).getString("notice");
            } catch (Exception e) {
            }
            orderEntity.showOpenVip = json.optBoolean("showOpenMember");
            orderEntity.pop = pop;
            orderEntity.msg = msg;
            // optJSONArray returns null when "urls" is absent. The pack then gets an empty urls
            // array and the flag is still read.
            JSONArray urlsArray = json.optJSONArray("urls");
            OrderPack[] chapters = new OrderPack[1];
            orderEntity.chapters = chapters;
            chapters[0] = new OrderPack();
            chapters[0].urls = new String[urlsArray == null ? 0 : urlsArray.length()];

            for (int i = 0; i < chapters[0].urls.length; i++) {
                chapters[0].urls[i] = urlsArray.getString(i);
            }
            // Because flag is read last, it stays 0 whenever an earlier step throws.
            orderEntity.flag = json.optInt("flag");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The tag is set outside the try, so it is always 193, matching the tag that
        // getOrderPayParams sends.
        orderEntity.tag = 193;
        return orderEntity;
    }

    private void printLog(String msg) {
        IydLog.i("OPB", msg);
    }
}
