/*
 * Implements the OrderApi flow against the operator purchase endpoints. getOrderUrl and
 * getOrderRequestParams describe the order request, and parseOrderResponse reads its reply.
 * getOrderPayUrl and getOrderPayRequestParams describe the confirm request, and
 * parseOrderPlayResponse reads that reply. Request maps come from OrderParams, and both parsers
 * turn server JSON into an OrderResult whose chapters array holds OrderPack entries with their
 * download URLs. JSON errors are caught inside each parser, which then returns the partly filled
 * result, and the class keeps no state between calls.
 */
package cn.velvinor.order;

import android.os.Bundle;
import android.text.TextUtils;

import cn.velvinor.order.OrderResult.OrderPack;

import com.belderix.iydcore.model.SubscribeInfo;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class OperatorOrderApi implements OrderApi {

    @Override
    public String getOrderUrl() {
        // The URL is built from ApiUrls.serverBase on every call, so whatever base is current at
        // call time is used.
        String url = ApiUrls.serverBase + "/mobile/r/operatorConfigPurchase";
        printLog("getOrderUrl url=" + url);
        return url;
    }

    @Override
    public Map<String, String> getOrderRequestParams(String resourceId, String wCid, boolean isContainCurrent, String confirmMode, String price) {
        printLog("getOrderRequestParams");
        String currentChapterId;
        // TextUtils.isEmpty is true for both null and "", so a missing chapter id is sent as an
        // empty chapterId value rather than a null one.
        if (TextUtils.isEmpty(wCid)) {
            currentChapterId = "";
        } else {
            currentChapterId = wCid;
        }
        // confirmMode is passed as null, so OrderParams fills in "confirm", and isContainCurrent
        // becomes containCurrent "true" or "false".
        Map<String, String> map = OrderParams.getChapterOrderParams(resourceId, currentChapterId, null, isContainCurrent);
        // Each parameter is logged on its own line before the map is returned unchanged.
        Set<Entry<String, String>> entrySet = map.entrySet();
        for (Entry<String, String> entry : entrySet) {
            printLog("getOrderRequestParams:" + entry.getKey() + "=" + entry.getValue());
        }
        return map;
    }

    @Override
    public OrderResult parseOrderResponse(String responseString) {
        printLog("orderResponse responseString=" + responseString);
        OrderResult orderModule = new OrderResult();
        // The raw reply is written to the .OrderNewPacksBook file under the app root before any
        // parsing, so it is saved even when it is not valid JSON.
        FileUtil.writeStringToFile(responseString, StoragePaths.getAppRoot() + ".OrderNewPacksBook");
        try {
            JSONObject json = new JSONObject(responseString);
            // Subscription and recharge-notice parsing share this inner try. If any step of the
            // rechareInfo path is missing, for example an empty billingInfo array, the exception
            // is swallowed, rechargeNotice stays null and the remaining fields are still parsed.
            try {
                // subscription
                JSONObject subscription = json.optJSONObject("subscription");
                if (subscription != null) {
                    int flag = subscription.optInt("flag");
                    // Only a subscription flag of exactly 1 stores the server timestamp under
                    // MEMBER_LAST_CHECK_TIME. optLong gives 0 when "timestamp" is absent, so 0 is
                    // stored in that case.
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

            // These top-level fields use opt getters, so a missing key yields false, 0 or ""
            // instead of throwing; for example, a reply without "sendDelay" leaves sendDelay at 0.
            orderModule.showOpenVip = json.optBoolean("showOpenMember");
            orderModule.sendDelay = json.optInt("sendDelay");
            orderModule.activeStatus = json.optInt("activeStatus");
            orderModule.monthStatus = json.optInt("monthStatus");
            orderModule.flag = json.optInt("flag");
            orderModule.code = json.optInt("code");
            orderModule.remain = json.optString("remain");
            orderModule.vipHelp = json.optString("vipHelp");
            orderModule.monthHelp = json.optString("monthHelp");
            orderModule.activeHelp = json.optString("activeHelp");
            orderModule.pop = json.optString("pop");

            JSONArray ordersArray = json.optJSONArray("orders");
            OrderPack[] chapters = null;
            // A missing or empty "orders" array yields a zero-length chapters array. After a
            // successful parse chapters is then never null, and the loop below never touches the
            // null ordersArray.
            if (ordersArray != null && ordersArray.length() != 0) {
                chapters = new OrderPack[ordersArray.length()];
            } else {
                chapters = new OrderPack[0];
            }
            for (int i = 0; i < chapters.length; i++) {
                chapters[i] = new OrderPack();
                JSONObject orderJson = ordersArray.getJSONObject(i);
                chapters[i].fromchapter = orderJson.optString("from");
                chapters[i].tochapter = orderJson.optString("to");
                chapters[i].orderId = orderJson.optString("id");
                chapters[i].chaptersize = orderJson.optInt("size");
                chapters[i].sizeUnit = orderJson.optString("sizeUnit");
                chapters[i].chapterpoint = orderJson.optString("point");
                chapters[i].pointStr = orderJson.optString("pointStr");
                chapters[i].packType = orderJson.optString("packType");
                chapters[i].bookname = orderJson.optString("bookName");
                chapters[i].freeChapters = orderJson.optInt("freeChapters");
                chapters[i].wordCount = orderJson.optString("wordCount");
                chapters[i].paperPrice = orderJson.optString("paperPrice");

                String downloadUrl = orderJson.optString("downloadUrl");
                // A "full" pack with a non-empty downloadUrl gets exactly that one URL, and its
                // "urls" array is ignored. Any other pack copies "urls" in order, and if that
                // array is missing or empty the pack's urls stays null.
                if ("full".equals(chapters[i].packType) && !TextUtils.isEmpty(downloadUrl)) {
                    String[] urls = new String[1];
                    urls[0] = downloadUrl;
                    chapters[i].urls = urls;
                } else {
                    JSONArray packsArray = orderJson.optJSONArray("urls");
                    if (packsArray != null && packsArray.length() != 0) {
                        String[] urls = new String[packsArray.length()];
                        chapters[i].urls = urls;
                        for (int j = 0; j < chapters[i].urls.length; j++) {
                            chapters[i].urls[j] = packsArray.getString(j);
                        }
                    }
                }

            }

            orderModule.chapters = chapters;
            // cmdKey is read from messType.cmd.key and stays null when either object is absent.
            JSONObject messJson = json.optJSONObject("messType");
            if (messJson != null) {
                JSONObject cmdJson = messJson.optJSONObject("cmd");
                if (cmdJson != null) {
                    orderModule.cmdKey = cmdJson.optString("key");

                }
            }
        } catch (Exception e) {
            // A JSON error ends parsing early: fields assigned before it keep their values and
            // later ones keep their defaults. This parser never sets tag, so it stays 0.
            e.printStackTrace();
        }
        return orderModule;
    }

    @Override
    public String getOrderPayUrl() {
        printLog("getOrderPayUrl");
        // OrderPacksBookApi uses the same confirm endpoint.
        return ApiUrls.serverBase + "/1.0/mobile/r/purchase/confirm";
    }

    @Override
    public Map<String, String> getOrderPayRequestParams(String price, Bundle bundle) {
        printLog("getOrderPayRequestParams");
        // The value passed as price is sent as the orderId parameter, together with tag "193".
        return OrderParams.getOrderPayParams(price);
    }

    @Override
    public OrderResult parseOrderPlayResponse(String responseString, String responseHeader) {
        printLog("orderPlayResponse responseString=" + responseString);
        OrderResult orderModule = new OrderResult();
        try {
            JSONObject json = new JSONObject(responseString);

            // flag is stored before "pop" and "msg" are read with getString. When either key is
            // missing, the JSONException still leaves flag set, while pop, msg and chapters stay
            // null.
            int flag = json.optInt("flag");
            orderModule.flag = flag;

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

            OrderPack pack = null;
            // With flag 1 the single pack takes its URLs from the top-level "urls" array. Any
            // other flag builds the pack from the "order" object, like one entry of
            // parseOrderResponse but without the downloadUrl shortcut. If "urls" is absent under
            // flag 1, the exception is caught after chapters was assigned, so chapters holds one
            // pack with null urls.
            if (flag == 1) {
                JSONArray urlsArr = json.optJSONArray("urls");
                OrderPack[] packs = new OrderPack[1];
                orderModule.chapters = packs;
                pack = new OrderPack();
                packs[0] = pack;
                packs[0].urls = new String[urlsArr.length()];

                for (int i = 0; i < packs[0].urls.length; i++) {
                    packs[0].urls[i] = urlsArr.getString(i);
                }
            } else {
                OrderPack[] orders = new OrderPack[1];
                orderModule.chapters = orders;
                pack = new OrderPack();
                orders[0] = pack;
                JSONObject order = json.optJSONObject("order");
                pack.fromchapter = order.optString("from");
                pack.tochapter = order.optString("to");
                pack.orderId = order.optString("id");
                pack.chaptersize = order.optInt("size");
                pack.sizeUnit = order.optString("sizeUnit");
                pack.chapterpoint = order.optString("point");
                pack.pointStr = order.optString("pointStr");
                pack.packType = order.optString("packType");
                pack.bookname = order.optString("bookName");
                pack.freeChapters = order.optInt("freeChapters");
                pack.wordCount = order.optString("wordCount");
                pack.paperPrice = order.optString("paperPrice");
                JSONArray packsArray = order.optJSONArray("urls");
                if (packsArray != null && packsArray.length() != 0) {
                    String[] urls = new String[packsArray.length()];
                    pack.urls = urls;
                    for (int i = 0; i < pack.urls.length; i++) {
                        pack.urls[i] = packsArray.getString(i);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The tag is set after the try block, so it is 193 even when parsing failed, matching the
        // tag that OrderParams.getOrderPayParams sends.
        orderModule.tag = 193;
        return orderModule;
    }

    /**
     * All logging in this class goes through IydLog at info level with one fixed tag.
     */
    private void printLog(String msg) {
        IydLog.i("ONPB", msg);
    }
}
