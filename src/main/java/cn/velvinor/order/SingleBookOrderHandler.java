/*
 * Drives a two-stage single-book purchase and turns each JSON reply into an OrderResult. The order
 * stage uses a versioned userSelectedPurchaseSingle path under ApiUrls.serverBase with parameters
 * from OrderParams.getChapterDownloadParams, and parseOrderResponse reads status fields, an
 * optional recharge notice and an orders array into OrderPack entries tagged 203. The pay stage
 * builds parameters from a Bundle through OrderParams.getPreDownloadParams, and
 * parseOrderPlayResponse adds book names and picks URLs per pack, tagging the result 204. The
 * class keeps no state between calls; both parsers write an active subscription's server timestamp
 * into Prefs.
 */
package cn.velvinor.order;

import android.os.Bundle;
import android.text.TextUtils;

import cn.velvinor.bookdownload.bookpayer.SubchapterOrderDialog;

import com.belderix.iydcore.model.SubscribeInfo;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.IydLog;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 单本订购：order 请求 userSelectedPurchaseSingle，play 请求 prereader/download/autoConfirm，
 * 并解析两者的返回结果
 */
public class SingleBookOrderHandler implements OrderApi {

    public SingleBookOrderHandler() {
    }

    @Override
    public String getOrderUrl() {
        return ApiUrls.serverBase + "/1.0/mobile/r/userSelectedPurchaseSingle";
    }

    @Override
    public Map<String, String> getOrderRequestParams(String bookId, String chapterId, boolean isAutoOrder, String cmsToken, String source) {
        // TextUtils.isEmpty treats null and "" alike, so a null chapter id is sent to OrderParams
        // as an empty string.
        if (TextUtils.isEmpty(chapterId)) {
            chapterId = "";
        }
        printLog("---1getOrderRequestParams");
        // The map is returned unchanged; the loop below only logs each key and value under the
        // OPASB tag.
        final Map<String, String> map = OrderParams.getChapterDownloadParams(bookId, chapterId, null, isAutoOrder);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            printLog("OrderSeparatePacksBook " + entry.getKey() + "=" + entry.getValue());
        }
        return map;
    }

    @Override
    public OrderResult parseOrderResponse(String responseString) {
        // Each response body is logged twice, once under LastChapter and once under OPASB.
        IydLog.e("LastChapter", "OrderrPurchaseSingleBook  orderResponse responseString=" + responseString);
        printLog("---2orderResponse responseString=" + responseString);
        OrderResult result = new OrderResult();
        try {
            // A body that is not valid JSON throws here and lands in the outer catch, so the
            // caller still gets a result with tag 203 and default fields.
            JSONObject json = new JSONObject(responseString);
            // This inner try covers both the subscription block and the deep notice lookup; a
            // missing level on the rechareInfo, productList, billingInfo[0], product[0], notice
            // path throws, is swallowed, leaves rechargeNotice unset, and the main fields are
            // still parsed.
            try {
                // 订阅有效时记录会员检查时间
                JSONObject jsonSubscription = json.optJSONObject("subscription");
                // Only flag 1 marks an active subscription; its timestamp, which optLong turns
                // into 0 when absent, is stored as MEMBER_LAST_CHECK_TIME.
                if (jsonSubscription != null && jsonSubscription.optInt("flag") == 1) {
                    SubscribeInfo subscribeInfo = new SubscribeInfo();
                    subscribeInfo.subscription = true;
                    subscribeInfo.startDate = jsonSubscription.optLong("startDate");
                    subscribeInfo.endDate = jsonSubscription.optLong("expireDate");
                    subscribeInfo.serverCurrentTime = jsonSubscription.optLong("timestamp");
                    subscribeInfo.userId = Prefs.getString(SPKey.USER_ID, "");
                    Prefs.putLong(SPKey.MEMBER_LAST_CHECK_TIME, subscribeInfo.serverCurrentTime);
                }

                String notice = json.getJSONObject("rechareInfo").getJSONObject("productList")
                        .getJSONArray("billingInfo").getJSONObject(0).getJSONArray("product")
                        .getJSONObject(0).getString("notice");
                result.rechargeNotice = notice;
            } catch (Exception ignore) {
            }
            // Top-level fields use opt getters, so a missing key gives false, 0 or an empty string
            // rather than aborting the parse.
            result.showOpenVip = json.optBoolean("showOpenMember");
            result.sendDelay = json.optInt("sendDelay");
            result.activeStatus = json.optInt("activeStatus");
            result.monthStatus = json.optInt("monthStatus");
            result.flag = json.optInt("flag");
            result.code = json.optInt("code");
            result.remain = json.optString("remain");
            result.vipHelp = json.optString("vipHelp");
            result.monthHelp = json.optString("monthHelp");
            result.activeHelp = json.optString("activeHelp");
            result.pop = json.optString("pop");
            final JSONArray jsonOrders = json.optJSONArray("orders");

            OrderResult.OrderPack[] orderPacks;
            // A missing or empty orders array yields a zero-length pack array, not null, so
            // result.chapters is non-null once parsing gets this far.
            if (jsonOrders == null || jsonOrders.length() == 0) {
                orderPacks = new OrderResult.OrderPack[0];
            } else {
                orderPacks = new OrderResult.OrderPack[jsonOrders.length()];
            }

            for (int i = 0; i < orderPacks.length; i++) {
                orderPacks[i] = new OrderResult.OrderPack();
                // jsonOrders is non-null here, since the loop body runs only when the array had
                // entries.
                JSONObject jsonOrder = jsonOrders.getJSONObject(i);
                orderPacks[i].fromchapter = jsonOrder.optString("from");
                orderPacks[i].tochapter = jsonOrder.optString("to");
                orderPacks[i].orderId = jsonOrder.optString("id");
                orderPacks[i].chaptersize = jsonOrder.optInt("chapterCount");
                orderPacks[i].sizeUnit = jsonOrder.optString("sizeUnit");
                orderPacks[i].chapterpoint = jsonOrder.optString("point");
                orderPacks[i].pointStr = jsonOrder.optString("pointStr");
                orderPacks[i].packType = jsonOrder.optString("packType");
                orderPacks[i].freeChapters = jsonOrder.optInt("freeChapters");
                orderPacks[i].wordCount = jsonOrder.optString("wordCount");
                orderPacks[i].paperPrice = jsonOrder.optString("paperPrice");
                // A pack with a missing or empty urls array keeps urls unset; otherwise all
                // entries are copied in order, so ["a","b"] gives a two-element array.
                final JSONArray jsonUrlArray = jsonOrder.optJSONArray("urls");
                if (jsonUrlArray != null && jsonUrlArray.length() != 0) {
                    orderPacks[i].urls = new String[jsonUrlArray.length()];
                    for (int k = 0; k < orderPacks[i].urls.length; k++) {
                        orderPacks[i].urls[k] = jsonUrlArray.getString(k);
                    }
                }
            }
            result.chapters = orderPacks;

            // cmdKey is filled only when both messType and its cmd object are present.
            JSONObject messType = json.optJSONObject("messType");
            if (messType != null) {
                JSONObject cmd = messType.optJSONObject("cmd");
                if (cmd != null) {
                    result.cmdKey = cmd.optString("key");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Assigned after the try/catch so every result, including one from a failed parse, carries
        // 203.
        result.tag = 203;
        return result;
    }

    @Override
    public String getOrderPayUrl() {
        return ApiUrls.serverBase + "/1.1/mobile/r/prereader/download/autoConfirm";
    }

    @Override
    public Map<String, String> getOrderPayRequestParams(String payUrl, Bundle bundle) {
        printLog("---3getOrderPayRequestParams");
        Map<String, String> orderPayParams = OrderParams.getPreDownloadParams(bundle);
        for (Map.Entry<String, String> entry : orderPayParams.entrySet()) {
            printLog(entry.getKey() + "=" + entry.getValue());
        }
        return orderPayParams;
    }

    @Override
    public OrderResult parseOrderPlayResponse(String responseString, String extData) {
        IydLog.e("LastChapter", "OrderrPurchaseSingleBook  orderPlayResponse responseString=" + responseString);
        printLog("---4orderPlayResponse responseString=" + responseString);
        OrderResult result = new OrderResult();
        // extData is an optional JSON object whose section string decides the URL choice below;
        // null, empty or malformed extData leaves section null, which matches no special case.
        String section = null;
        try {
            if (!TextUtils.isEmpty(extData)) {
                JSONObject json = new JSONObject(extData);
                section = json.optString("section");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        printLog("---4orderPlayResponse section=" + section);
        try {
            JSONObject json = new JSONObject(responseString);
            try {
                // 订阅有效时记录会员检查时间
                JSONObject jsonSubscription = json.optJSONObject("subscription");
                if (jsonSubscription != null && jsonSubscription.optInt("flag") == 1) {
                    SubscribeInfo subscribeInfo = new SubscribeInfo();
                    subscribeInfo.subscription = true;
                    subscribeInfo.startDate = jsonSubscription.optLong("startDate");
                    subscribeInfo.endDate = jsonSubscription.optLong("expireDate");
                    subscribeInfo.serverCurrentTime = jsonSubscription.optLong("timestamp");
                    subscribeInfo.userId = Prefs.getString(SPKey.USER_ID, "");
                    Prefs.putLong(SPKey.MEMBER_LAST_CHECK_TIME, subscribeInfo.serverCurrentTime);
                }

                String notice = json.getJSONObject("rechareInfo").getJSONObject("productList")
                        .getJSONArray("billingInfo").getJSONObject(0).getJSONArray("product")
                        .getJSONObject(0).getString("notice");
                result.rechargeNotice = notice;
            } catch (Exception ignore) {
            }
            result.showOpenVip = json.optBoolean("showOpenMember");
            result.sendDelay = json.optInt("sendDelay");
            result.activeStatus = json.optInt("activeStatus");
            result.monthStatus = json.optInt("monthStatus");
            result.flag = json.optInt("flag");
            result.code = json.optInt("code");
            result.remain = json.optString("remain");
            result.vipHelp = json.optString("vipHelp");
            result.monthHelp = json.optString("monthHelp");
            result.activeHelp = json.optString("activeHelp");
            result.pop = json.optString("pop");
            // The play response also carries a top-level bookName and a bookName per pack, which
            // the order parser does not read.
            result.bookname = json.optString("bookName");
            final JSONArray jsonOrders = json.optJSONArray("orders");

            OrderResult.OrderPack[] orderPacks;
            if (jsonOrders == null || jsonOrders.length() == 0) {
                orderPacks = new OrderResult.OrderPack[0];
            } else {
                orderPacks = new OrderResult.OrderPack[jsonOrders.length()];
            }

            for (int i = 0; i < orderPacks.length; i++) {
                orderPacks[i] = new OrderResult.OrderPack();
                JSONObject jsonOrder = jsonOrders.getJSONObject(i);
                orderPacks[i].fromchapter = jsonOrder.optString("from");
                orderPacks[i].tochapter = jsonOrder.optString("to");
                orderPacks[i].orderId = jsonOrder.optString("id");
                orderPacks[i].chaptersize = jsonOrder.optInt("chapterCount");
                orderPacks[i].sizeUnit = jsonOrder.optString("sizeUnit");
                orderPacks[i].chapterpoint = jsonOrder.optString("point");
                orderPacks[i].pointStr = jsonOrder.optString("pointStr");
                orderPacks[i].packType = jsonOrder.optString("packType");
                orderPacks[i].bookname = jsonOrder.optString("bookName");
                orderPacks[i].freeChapters = jsonOrder.optInt("freeChapters");
                orderPacks[i].wordCount = jsonOrder.optString("wordCount");
                orderPacks[i].paperPrice = jsonOrder.optString("paperPrice");
                // A pack of type "full" with a non-empty downloadUrl gets that single URL and its
                // urls array is ignored. Example: packType "full", downloadUrl "u" and urls
                // ["a","b"] give ["u"]; if downloadUrl is empty the urls array decides.
                String downloadurl = jsonOrder.optString("downloadUrl");
                if ("full".equals(orderPacks[i].packType) && !TextUtils.isEmpty(downloadurl)) {
                    orderPacks[i].urls = new String[1];
                    orderPacks[i].urls[0] = downloadurl;
                } else {
                    // When section equals
                    // SubchapterOrderDialog.MULTIPLE_ORDER_BUY_REMAINING_CHAPTER, only the first
                    // URL is kept, so ["a","b"] becomes ["a"]; any other section copies every URL.
                    // A missing or empty urls array leaves the pack's urls unset in both branches.
                    if (SubchapterOrderDialog.MULTIPLE_ORDER_BUY_REMAINING_CHAPTER.equals(section)) {
                        IydLog.i("OrderLevelRemain", section);
                        final JSONArray jsonUrlArray = jsonOrder.optJSONArray("urls");
                        if (jsonUrlArray != null && jsonUrlArray.length() != 0) {
                            orderPacks[i].urls = new String[1];
                            orderPacks[i].urls[0] = jsonUrlArray.getString(0);
                            IydLog.i("OrderLevelRemain", "chapters[i].urls[0]=" + orderPacks[i].urls[0]);
                        }
                    } else {
                        final JSONArray jsonUrlArray = jsonOrder.optJSONArray("urls");
                        if (jsonUrlArray != null && jsonUrlArray.length() != 0) {
                            orderPacks[i].urls = new String[jsonUrlArray.length()];
                            for (int k = 0; k < orderPacks[i].urls.length; k++) {
                                orderPacks[i].urls[k] = jsonUrlArray.getString(k);
                            }
                        }
                    }
                }
            }
            result.chapters = orderPacks;

            JSONObject messType = json.optJSONObject("messType");
            if (messType != null) {
                JSONObject cmd = messType.optJSONObject("cmd");
                if (cmd != null) {
                    result.cmdKey = cmd.optString("key");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Assigned outside the try so a failed parse still returns a result tagged 204.
        result.tag = 204;
        return result;
    }

    /**
     * All trace output of this handler, including full response bodies, goes to the error log
     * level under the OPASB tag.
     */
    private void printLog(String msg) {
        IydLog.e("OPASB", msg);
    }
}
